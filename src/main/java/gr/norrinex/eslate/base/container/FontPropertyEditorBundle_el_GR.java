package gr.norrinex.eslate.base.container;

import java.util.ListResourceBundle;

/**
 * Localized string for the FontPropertyEditor class.
 *
 */
public class FontPropertyEditorBundle_el_GR extends ListResourceBundle{

    /**
     * Keys must equal those in FontPropertyEditorBundle, or lookups fall back to its English
     * values.
     */
    static final Object[][] translations = {
        {"Bold" , "Έντονα"},
        {"Italic" , "Πλάγια"}
    };

     /**
     * Return the localized translations. The pairs are (key,translation).
     */
    public Object[][] getContents() {
        return translations;
    }

}

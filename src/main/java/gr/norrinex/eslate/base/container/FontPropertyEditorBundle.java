package gr.norrinex.eslate.base.container;

import java.util.ListResourceBundle;

/**
 * A bundle containing strings used by the FontPropertyEditor.
 *
 */
public class FontPropertyEditorBundle extends ListResourceBundle{

    /**
     * Default bundle, used when no locale-specific class matches and for keys a locale bundle
     * lacks.
     */
    static final Object[][] translations = {
        {"Bold" , "Bold"},
        {"Italic" , "Italic"}
    };

     /**
     * Return the localized translations. The pairs are (key,translation).
     */
    public Object[][] getContents() {
        return translations;
    }
}

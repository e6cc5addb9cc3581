/*
 * Answers the font dialog's getString lookups from a key-to-text table; a key missing from it
 * makes the lookup throw MissingResourceException.
 */
package gr.norrinex.eslate.base.container;

import java.util.ListResourceBundle;

/**
 * The English strings of the FontEditorDialog: the keys it reads.
 */
public class FontEditorDialog2Bundle extends ListResourceBundle {

    /**
     * The keys must match the ones the dialog reads exactly, colons included.
     */
    static final Object[][] translations = {
        {"OK", "OK"},
        {"Cancel", "Cancel"},
        {"ChooseFont", "Choose font"},
        {"Name:", "Name:"},
        {"Size:", "Size:"},
        {"Bold", "Bold"},
        {"Italic", "Italic"},
        {"PreviewFont", "E-Slate  Desktop"}
    };

    public Object[][] getContents() {
        return translations;
    }

}

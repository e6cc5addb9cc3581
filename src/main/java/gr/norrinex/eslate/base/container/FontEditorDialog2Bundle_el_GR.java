/*
 * Supplies the Greek-locale strings for a font chooser dialog as a ListResourceBundle, which
 * Java's ResourceBundle lookup picks for the el_GR locale.
 */
package gr.norrinex.eslate.base.container;

import java.util.ListResourceBundle;

/**
 * The Greek strings for the FontEditorDialog2.
 *
 */
public class FontEditorDialog2Bundle_el_GR extends ListResourceBundle {

    /**
     * Each row pairs a lookup key with its Greek text; keys must match those the dialog asks for.
     */
    static final Object[][] translations = {
        {"OK", "Εντάξει"},
        {"Cancel", "Άκυρο"},
        {"Apply", "Εφαρμογή"},
        {"ChooseFont", "Επιλογή γραμματοσειράς"},
        {"Font", "Γραμματοσειρά"},
        {"Name:", "Όνομα:"},
        {"Size:", "Μέγεθος:"},
        {"Effects", "Στυλ"},
        {"Bold", "Έντονα"},
        {"Italic", "Πλάγια"},
        {"Preview", "Προεπισκόπιση"},
        {"PreviewFont", "E-Slate  Αβάκιο"}
    };

     /**
     * Return the localized translations. The pairs are (key,translation).
     */
    public Object[][] getContents() {
        // ListResourceBundle calls this when loading and builds its key lookup from these rows.
        return translations;
    }

}

/*
 * Greek-locale variant of the Logo text-area primitive names. ResourceBundle lookup prefers it
 * over the base bundle for the el_GR locale, and keys absent here fall back to the parent. Each
 * key must match a base-bundle key exactly, while the value is the word scripts use for that
 * primitive. All values share one prefix before the dot, much as the base names share "AREA.".
 */
package gr.norrinex.eslate.scripting.logo;

import java.util.ListResourceBundle;

public class TextAreaPrimitivesBundle_el_GR extends ListResourceBundle {


// Assign localize primitive names to the entries of the next array
// The key is a description message and should not be localized
// The value is the localized word for the Logo primitive
static final Object[][] contents = {
{ "AREA.COPY"                   , "Κείμενο.Αντιγραφή" },
{ "AREA.PASTE"                  , "Κείμενο.Επικόλληση" },
{ "AREA.CUT"                    , "Κείμενο.Αποκοπή"}, 
{ "AREA.TEXT"                   , "Κείμενο.Κείμενο" },
{ "AREA.SETTEXT"                , "Κείμενο.ΘέσεΚείμενο"},
{ "AREA.SELECTALL"              , "Κείμενο.Επιλογή\u038Cλων"},
{ "AREA.ENABLE"                  , "Κείμενο.Ενεργοποίησε"},
{ "AREA.DISABLE"                 , "Κείμενο.Απενεργοποίησε" },
{ "AREA.OPAQUE"                 , "Κείμενο.ΘέσεΑδιαφανές" },
{ "AREA.NOTOPAQUE"              , "Κείμενο.ΘέσεΔιαφανό" },
{ "AREA.EDITABLE"               , "Κείμενο.ΘέσεΔιορθώσιμο" },
{ "AREA.NOTEDITABLE"            , "Κείμενο.ΘέσεΜηΔιορθώσιμο" },
{ "AREA.APPEND"               , "Κείμενο.ΠρόσθεσεΣτοΤέλος" },
{ "AREA.INSERT"               , "Κείμενο.ΕισήγαγεΚείμενο" },
{ "AREA.LINEWRAP"               , "Κείμενο.ΘέσεΤύλιγμαΓραμμών" },
{ "AREA.NOTLINEWRAP"            , "Κείμενο.ΘέσεΜήΤύλιγμαΓραμμών" },
{ "AREA.LINECOUNT"              , "Κείμενο.ΑριθμόςΓραμμών" },
{ "AREA.ENABLED"               , "Κείμενο.Ενεργό" },
{ "AREA.ISOPAQUE"               , "Κείμενο.Αδιαφανές" },
{ "AREA.ISEDITABLE"             , "Κείμενο.Διορθώσιμο" },
{ "AREA.GETLINEWRAP"            , "Κείμενο.ΤύλιγμαΓραμμών" },
{ "AREA.SETBGCOLOR"             , "Κείμενο.ΘέσεΧρώμαΥποβάθρου" },
{ "AREA.SETFGCOLOR"             , "Κείμενο.ΘέσεΧρώμαΠροσκηνίου" },
{ "AREA.FGCOLOR"                , "Κείμενο.ΧρώμαΠροσκηνίου" },
{ "AREA.BGCOLOR"                , "Κείμενο.ΧρώμαΥποβάθρου" },};

/**
 * Returns the shared static array itself rather than a copy; ListResourceBundle reads it into its
 * own lookup map on first use.
 */
public Object[][] getContents() {
    // The trailing comma after the last row is legal Java and adds no entry.
    return contents;
}

}

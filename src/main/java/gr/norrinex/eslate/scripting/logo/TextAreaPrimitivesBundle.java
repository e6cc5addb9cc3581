package gr.norrinex.eslate.scripting.logo;

import java.util.ListResourceBundle;

/**
 * Base bundle: used when no locale-specific bundle matches, and as the parent that locale bundles
 * fall back to for keys they lack.
 */
public class TextAreaPrimitivesBundle extends ListResourceBundle {


// Assign localize primitive names to the entries of the next array
// The key is a description message and should not be localized
// The value is the localized word for the Logo primitive
static final Object[][] contents = {
{ "AREA.COPY"                   , "AREA.COPY" },
{ "AREA.PASTE"                  , "AREA.PASTE" },
{ "AREA.CUT"                    , "AREA.CUT" },
{ "AREA.TEXT"                   , "AREA.TEXT" },
{ "AREA.SETTEXT"                , "AREA.SETTEXT" },
{ "AREA.SELECTALL"              , "AREA.SELECTALL" },
{ "AREA.ENABLE"                  , "AREA.ENABLE" },
{ "AREA.DISABLE"                 , "AREA.DISABLE" },
{ "AREA.OPAQUE"                 , "AREA.OPAQUE" },
{ "AREA.NOTOPAQUE"              , "AREA.NOTOPAQUE" },
{ "AREA.EDITABLE"               , "AREA.EDITABLE" },
{ "AREA.NOTEDITABLE"            , "AREA.NOTEDITABLE" },
{ "AREA.APPEND"               , "pAPPEND" },
{ "AREA.INSERT"               , "pINSERT" },
{ "AREA.LINEWRAP"               , "pLINEWRAP" },
{ "AREA.NOTLINEWRAP"               , "pNOTLINEWRAP" },
{ "AREA.LINECOUNT"               , "pLINECOUNT" },
{ "AREA.ENABLED"                  , "AREA.ENABLED" },
{ "AREA.ISOPAQUE"                 , "AREA.ISOPAQUE" },
{ "AREA.ISEDITABLE"               , "AREA.ISEDITABLE" },
{ "AREA.GETLINEWRAP"               , "AREA.GETLINEWRAP" },
{ "AREA.SETBGCOLOR"                  , "AREA.SETBGCOLOR" },
{ "AREA.SETFGCOLOR"                 , "AREA.SETFGCOLOR" },
{ "AREA.FGCOLOR"               , "AREA.FGCOLOR" },
{ "AREA.BGCOLOR"               , "AREA.BGCOLOR" }};

/**
 * Hands back the shared static array itself, not a copy; ListResourceBundle reads it once into its
 * lookup table.
 */
public Object[][] getContents() {
    return contents;
}

}

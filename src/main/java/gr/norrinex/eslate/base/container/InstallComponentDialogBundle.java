/*
 * Answers the install component dialog's getString lookups from its key-to-text table; a key
 * missing here makes getString throw MissingResourceException.
 */
package gr.norrinex.eslate.base.container;

import java.util.ListResourceBundle;

/**
 * The resources of the install component dialog in English.
 */
public class InstallComponentDialogBundle extends ListResourceBundle
{
    static final Object[][] contents =
    {
        { "DialogTitle", "Install component" },
        { "Name", "Name" },
        { "Class", "Class" },
        { "OK", "OK" },
        { "Cancel", "Cancel" },
    };

    public Object[][] getContents()
    {
        return contents;
    }
}

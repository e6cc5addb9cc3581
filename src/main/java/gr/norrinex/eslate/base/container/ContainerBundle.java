/*
 * Supplies the English texts of the container's menus, dialogs and messages as a
 * ListResourceBundle whose getContents returns a fixed table of key and text pairs.
 * ESlateContainer loads it into containerBundle through ResourceBundle.getBundle under the default
 * locale, and its menus and dialogs then look up each text by key with getString. Many messages
 * are built by joining texts around a name or a path, so the leading and trailing spaces and
 * quotes in these texts are part of what the user reads.
 */
package gr.norrinex.eslate.base.container;

import java.util.ListResourceBundle;

/**
 * The resources for ESlate container in English: the keys the code reads.
 */
public class ContainerBundle extends ListResourceBundle
{
    /**
     * Each row is a key and its text. Keys are case-sensitive, and getString throws
     * MissingResourceException for a key that is not here. Split messages are joined in code.
     * installComponent shows ContainerMsg2 + className + ContainerMsg6 + the exception, so for
     * class a.B the text starts "Cannot create a component of class a.B. Problem: ".
     * saveMicroworld shows ContainerMsg16 + path + "\": " + message, which closes the quote opened
     * here. loadLocalMicroworld shows "The component" + " " + name + ContainerMsg25, and the
     * leading space of ContainerMsg25 keeps the name apart from "cannot".
     */
    static final Object[][] messages =
    {
        { "ESlate", "E-Slate" },
        { "MicroworldMenu", "Microworld" },
        { "MicroworldLoad", "Open..." }, { "MicroworldLoadRemote", "Remote microworld..." },
        { "MicroworldReopen", "Reopen" },
        { "MicroworldSave", "Save" },
        { "MicroworldExit", "Exit" },
        { "MicroworldProperties", "Settings..." },

        { "ComponentMenu", "Component" },
        { "ComponentNew", "New..." },
        { "ComponentRemove", "Remove" },
        { "ComponentCustomizer", "Customizer..." },
        { "ComponentResizable", "Resizable" },
        { "ComponentFrozen", "Frozen" },
        { "ComponentActivatableByMousePress", "Activated by click" },
        { "FrameTitleDisplayed", "Component bar visible" },
        { "ComponentBarProperties", "Component bar settings" },
        { "ComponentMinimizable", "'Minimize' button enabled" },
        { "ComponentMaximizable", "'Maximize' button enabled" },
        { "ComponentClosable", "'Remove' button enabled" },
        { "PinDisplayEnabled", "'Pins' button enabled" },
        { "HelpEnabled", "'Help' button enabled" },
        { "InfoEnabled", "'Info' button enabled" },
        { "ComponentNameChangeableFromMenuBar", "Name can be changed" },

        { "Components", "Components" }, { "PreferencesMenu", "Tools" },
        { "HelpMenu", "Help" }, { "ESlateHelp", "E-Slate" }, { "AboutESlate", "About E-Slate" },

        // dialogs titles
        { "Component", "The component" }, { "Error", "Error" },

        { "ContainerMsg2", "Cannot create a component of class " }, { "ContainerMsg6", ". Problem: " },
        { "ContainerMsg7", "Save microworld" }, { "ContainerMsg8", "Open microworld" },
        { "ContainerMsg16", "Error while saving the microworld in the file \"" },
        { "ContainerMsg17", "Error while opening the microworld file \"" },
        { "ContainerMsg25", " cannot be created from the file it was saved in" },
        { "ContainerMsg30", "Are you sure you want to remove the component \"" },
        { "ContainerMsg31", "Remove component" }, { "ContainerMsg32", "\"?" },

        { "About", "About E-Slate" },

        // the selected component's menu, the frames, the Java console
        { "ComponentHelp", "Help" }, { "ComponentRename", "Rename..." },
        { "ContainerMsg21", "Rename component" }, { "ContainerMsg22", "Component name" },
        { "Restore", "Restore" },
        { "PreferencesJavaConsole", "Java console..." }, { "JavaConsole", "Java console" },
        { "Find", "Find:" }, { "FindNext", "Find next" },
        // the component's properties
        { "ComponentSettings", "Settings..." }, { "Apply", "Apply" }, { "Refresh", "Refresh" },
        // a component's script
        { "ComponentScript", "Script..." }, { "ScriptOf", "Script of " }, { "Cut", "Cut" }, { "Copy", "Copy" },
        { "Edit", "Edit..." }, { "LineCount", "Lines: " }, { "ScriptEditor", "Script editor" }, { "Compile", "Compile" },
        { "CompileDenialMsg1", "The script of the component of class " },
        { "CompileDenialMsg3", " cannot be compiled: the component has no name." },
        { "CompileErrorMsg", "The script does not compile:" }, { "ScriptErrorMsg", "The script failed: " },
        // menu items and the dialogs they open.
        { "MicroworldInterface", "Appearance..." }, { "MicroworldLayers", "Layers..." }, { "MicroworldFTP", "File exchange..." },
        { "PreferencesContainer", "Desktop settings..." }, { "PreferencesGrid", "Grid..." },
        { "OK", "OK" }, { "Cancel", "Cancel" }, { "Close", "Close" }, { "Reset", "Reset" },
        { "GridStepX", "Horizontal step" }, { "GridStepY", "Vertical step" }, { "GridColor", "Colour..." }, { "GridVisible", "Grid visible" },
        { "PropertiesEditable", "Settings can be changed" }, { "ComponentRemovable", "Components can be removed" },
        { "ComponentFreezable", "Components can be frozen" }, { "ActivationChangeable", "Activation by click can be changed" },
        { "InfoControl", "'Info' buttons enabled" }, { "MinimizeAllowed", "Components can be minimized" },
        { "MwdResizable", "Microworld resizable" }, { "PinViewEnabled", "Pins can be managed" }, { "StorageAllowed", "Microworld can be saved" },
        { "LayerAdd", "Add..." }, { "LayerRemove", "Remove" }, { "LayerUp", "Up" }, { "LayerDown", "Down" }, { "LayerName", "Name of the new layer" },
        { "SiteNameColumn", "Site" }, { "WebSiteColumn", "Address" }, { "CommonDirColumn", "Common folder" }, { "SiteAvailabilityColumn", "Available" },
        { "LoadRemoteMwdMsg1", "Open remote microworld" }, { "WebSiteLocalDirName", "Web sites" },
        { "ContainerMsg15", "Cannot contact the web site \"" },
        { "SystemLook", "The system's look" }, { "NimbusLook", "The Nimbus look" }, { "FTPSites", "Sites to exchange files with" },
        // the component's customizer, the Desktop's help.
        { "Customizer", "Customizer" },
        { "Customizer1", "The customizer is not visible. A useful customizer must be visible." },
        { "Customizer2", "This customizer does not implement the \"java.beans.Customizer\" interface." },
        { "Customizer3", "The customizer cannot be created" },
        { "ESlateHelpTitle", "E-Slate help" },
    };

    /**
     * Returns the list of resources.
     */
    public Object[][] getContents()
    {
        // Every call returns the same static array. ListResourceBundle builds its lookup from
        // these pairs when the first text is looked up.
        return messages;
    }
}

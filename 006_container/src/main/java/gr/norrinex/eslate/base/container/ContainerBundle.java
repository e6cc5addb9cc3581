package gr.norrinex.eslate.base.container;

import java.util.ListResourceBundle;

/**
 * The resources for ESlate container in English: the keys the code reads.
 */
public class ContainerBundle extends ListResourceBundle
{
    static final Object[][] messages =
    {
        { "ESlate", "E-Slate" },
        { "MicroworldMenu", "Microworld" },
        { "MicroworldLoad", "Open..." },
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

        // [desktop-dialogs]: menu items and the dialogs they open.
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
        { "SystemLook", "The system's look" }, { "NimbusLook", "The Nimbus look" }, { "FTPSites", "Sites to exchange files with" },
    };

    /**
     * Returns the list of resources.
     */
    public Object[][] getContents()
    {
        return messages;
    }
}

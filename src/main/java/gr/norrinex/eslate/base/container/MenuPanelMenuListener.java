package gr.norrinex.eslate.base.container;

import java.beans.BeanInfo;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/** Listener of the menus of the menu bar of the ESlateContainer. */
class MenuPanelMenuListener implements MenuListener
{
    final MenuPanel menuPanel;

    /** Constructor.
     * @param menuPanel The menu panel that the listener is listening to.
     * @undocumented */
    MenuPanelMenuListener(MenuPanel menuPanel)
    {
        this.menuPanel = menuPanel;
    }

    /** Updates the enabled and checked states of the menu items before a menu is shown. */
    public void menuSelected(MenuEvent e)
    {
        // Layers added with no microworld would be lost when the first component creates one.
        menuPanel.layersItem.setEnabled(menuPanel.container.microworld != null);
        // If there is no microworld, disable pretty much everything.
        if (menuPanel.container.microworld == null) {
            // With no microworld every item is disabled and the checkable ones unchecked;
            // returning skips all later checks, which assume a loaded microworld.
            menuPanel.microworldPropertiesItem.setEnabled(false);
            menuPanel.maximizableItem.setEnabled(false);
            menuPanel.iconifiableItem.setEnabled(false);
            menuPanel.closableItem.setEnabled(false);
            menuPanel.pinButtonItem.setEnabled(false);
            menuPanel.helpButtonItem.setEnabled(false);
            menuPanel.infoButtonItem.setEnabled(false);
            menuPanel.titlePanelItem.setEnabled(false);
            menuPanel.titlePanelItem.setSelected(false);
            menuPanel.resizableItem.setEnabled(false);
            menuPanel.resizableItem.setSelected(false);
            menuPanel.renameComponentItem.setEnabled(false);
            menuPanel.nameChangeableItem.setEnabled(false);
            menuPanel.activateOnMousePressItem.setEnabled(false);
            menuPanel.activateOnMousePressItem.setSelected(false);
            menuPanel.removeComponentItem.setEnabled(false);
            menuPanel.freezeComponentItem.setEnabled(false);
            menuPanel.selectedComponentMenu.setEnabled(false);
            menuPanel.componentHelpItem.setEnabled(false);
            menuPanel.componentListItem.setEnabled(false);
            menuPanel.customizeItem.setEnabled(false);
            return;
        }

        // Enable/disable the "microworld properties" menu item.
        if ((menuPanel.container.mwdProperties == null) || (!menuPanel.container.mwdProperties.propertiesEditable)) {
            // A missing mwdProperties is treated as every permission being off; the same rule
            // applies below to removal, freezing and activation.
            menuPanel.microworldPropertiesItem.setEnabled(false);
        } else {
            menuPanel.microworldPropertiesItem.setEnabled(true);
        }

        // Both the component and its frame must exist, because every later step reads the frame
        // without a null check.
        ESlateComponent selected = menuPanel.container.components.selectedComponent;

        // If no component is currently selected, disable pretty much everything.
        if ((selected == null) || (selected.frame == null)) {
            // This is the same reset as above except for the microworld properties item, which was
            // already decided and keeps its setting.
            menuPanel.removeComponentItem.setEnabled(false);
            menuPanel.titlePanelItem.setEnabled(false);
            menuPanel.titlePanelItem.setSelected(false);
            menuPanel.maximizableItem.setEnabled(false);
            menuPanel.iconifiableItem.setEnabled(false);
            menuPanel.closableItem.setEnabled(false);
            menuPanel.pinButtonItem.setEnabled(false);
            menuPanel.helpButtonItem.setEnabled(false);
            menuPanel.infoButtonItem.setEnabled(false);
            menuPanel.resizableItem.setEnabled(false);
            menuPanel.resizableItem.setSelected(false);
            menuPanel.renameComponentItem.setEnabled(false);
            menuPanel.nameChangeableItem.setEnabled(false);
            menuPanel.activateOnMousePressItem.setEnabled(false);
            menuPanel.activateOnMousePressItem.setSelected(false);
            menuPanel.freezeComponentItem.setEnabled(false);
            menuPanel.selectedComponentMenu.setEnabled(false);
            menuPanel.componentHelpItem.setEnabled(false);
            menuPanel.componentListItem.setEnabled(false);
            menuPanel.customizeItem.setEnabled(false);
            return;
        }

        // Items that only need a selected component.
        menuPanel.componentHelpItem.setEnabled(true);
        // Selection alone enables these two items; every item below also depends on frozen state,
        // the title panel or microworld permissions.
        menuPanel.selectedComponentMenu.setEnabled(true);

        // Enable/disable the "delete component" menu item.
        if ((menuPanel.container.mwdProperties == null) || (!menuPanel.container.mwdProperties.componentRemovable))
            menuPanel.removeComponentItem.setEnabled(false);
        else
            menuPanel.removeComponentItem.setEnabled(true);

        // Enable/disable the "freeze component" menu item.
        if ((menuPanel.container.mwdProperties == null) || (!menuPanel.container.mwdProperties.componentFreezable))
            menuPanel.freezeComponentItem.setEnabled(false);
        else
            menuPanel.freezeComponentItem.setEnabled(true);
        menuPanel.freezeComponentItem.setSelected(selected.frame.isFrozen());

        // Enable/disable the "show title panel for this component" menu item.
        // (Disabled if the selected component is frozen.)
        if (selected.frame.isFrozen()) {
            // A frozen component shows this item unchecked, whatever its real title panel state
            // is.
            menuPanel.titlePanelItem.setEnabled(false);
            menuPanel.titlePanelItem.setSelected(false);
        } else {
            menuPanel.titlePanelItem.setEnabled(true);
            menuPanel.titlePanelItem.setSelected(selected.frame.isTitlePanelVisible());
        }

        // This item is disabled if the selected component is frozen or its name can't be changed.
        if (selected.frame.isFrozen()) {
            menuPanel.renameComponentItem.setEnabled(false);
        } else {
            menuPanel.renameComponentItem.setEnabled(selected.frame.isComponentNameChangeableFromMenuBar());
        }

        // Enable/disable the "component is activated on mouse press" menu item.
        // (When enabled, its "checked" state reflects the setting of the component.)
        if (selected.frame.isFrozen()) {
            menuPanel.activateOnMousePressItem.setEnabled(false);
            menuPanel.activateOnMousePressItem.setSelected(false);
        } else {
            if ((menuPanel.container.mwdProperties == null) || (!menuPanel.container.mwdProperties.activationChangeable))
                menuPanel.activateOnMousePressItem.setEnabled(false);
            else
                menuPanel.activateOnMousePressItem.setEnabled(true);
            // The checked state follows the component even when missing permissions keep the item
            // disabled.
            menuPanel.activateOnMousePressItem.setSelected(selected.frame.isComponentActivatedOnMousePress());
        }

        // Enable/disable the "component is resizable" menu item.
        // (Enabled only if the component is neither frozen nor maximized. When enabled,
        // its "checked" state reflects the setting of the component.)
        if ((selected.frame.isFrozen()) || (selected.frame.isMaximum())) {
            // Disabled and unchecked while frozen or maximized, whatever the component's own
            // resizable setting is.
            menuPanel.resizableItem.setEnabled(false);
            menuPanel.resizableItem.setSelected(false);
        } else {
            menuPanel.resizableItem.setEnabled(true);
            menuPanel.resizableItem.setSelected(selected.frame.isResizable());
        }

        // This item is enabled only if the container has components.
        if ((menuPanel.container.components == null) || (menuPanel.container.components.size() == 0)) {
            menuPanel.componentListItem.setEnabled(false);
        } else {
            menuPanel.componentListItem.setEnabled(true);
        }

        // Enable/disable a bunch of menu items, depending on whether the title panel
        // of the component is visible or not.
        if (selected.frame.isTitlePanelVisible()) {
            // Title-bar items apply only with a visible title panel; they are then checked from
            // the frame's current settings.
            menuPanel.maximizableItem.setEnabled(true);
            menuPanel.iconifiableItem.setEnabled(true);
            menuPanel.closableItem.setEnabled(true);
            menuPanel.pinButtonItem.setEnabled(true);
            menuPanel.helpButtonItem.setEnabled(true);
            menuPanel.infoButtonItem.setEnabled(true);
            menuPanel.nameChangeableItem.setEnabled(true);
            menuPanel.closableItem.setSelected(selected.frame.isClosable());
            menuPanel.maximizableItem.setSelected(selected.frame.isMaximizable());
            menuPanel.iconifiableItem.setSelected(selected.frame.isIconifiable());
            menuPanel.pinButtonItem.setSelected(selected.frame.isPinButtonVisible());
            menuPanel.helpButtonItem.setSelected(selected.frame.isHelpButtonVisible());
            menuPanel.infoButtonItem.setSelected(selected.frame.isInfoButtonVisible());
            menuPanel.nameChangeableItem.setSelected(selected.frame.isComponentNameChangeableFromMenuBar());
        } else {
            // With the title panel hidden these items are disabled and unchecked, but the
            // name-changeable item is only disabled and keeps its checked state.
            menuPanel.maximizableItem.setEnabled(false);
            menuPanel.iconifiableItem.setEnabled(false);
            menuPanel.closableItem.setEnabled(false);
            menuPanel.pinButtonItem.setEnabled(false);
            menuPanel.helpButtonItem.setEnabled(false);
            menuPanel.infoButtonItem.setEnabled(false);
            menuPanel.closableItem.setSelected(false);
            menuPanel.maximizableItem.setSelected(false);
            menuPanel.iconifiableItem.setSelected(false);
            menuPanel.pinButtonItem.setSelected(false);
            menuPanel.helpButtonItem.setSelected(false);
            menuPanel.infoButtonItem.setSelected(false);
            menuPanel.nameChangeableItem.setEnabled(false);
        }

        // Enable/disable the "customize component" menu item.
        // (The item is enabled if the selected component has a customizer class, which is
        // looked up through the component's BeanInfo if it has not been looked up yet.)
        if (!selected.frame.customizerChecked) {
            // The BeanInfo lookup is skipped when customizerChecked is true, and the stored
            // customizerClass is reused; this method never sets the flag itself.
            BeanInfo info = BeanInfoFactory.getBeanInfo(selected.handle.getComponent().getClass());
            // No BeanInfo, or a descriptor without a customizer class, leaves the customize item
            // disabled.
            if (info != null)
                selected.frame.customizerClass = info.getBeanDescriptor().getCustomizerClass();
            else
                selected.frame.customizerClass = null;
        }
        menuPanel.customizeItem.setEnabled(selected.frame.customizerClass != null);
    }

    /**
     * Nothing needs undoing when a menu closes, because all state is recomputed on each
     * menuSelected.
     */
    public void menuCanceled(MenuEvent e)
    {
    }

    public void menuDeselected(MenuEvent e)
    {
    }

}

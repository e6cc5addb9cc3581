/*
 * Builds every menu and item once, in the constructor, and wires each item to an action on the
 * container or to a dialog. Component items act on container.components.selectedComponent, read
 * when the item is chosen; the script item instead uses the registry's active component. One
 * MenuPanelMenuListener is shared by the microworld and components menus. The check items of the
 * frame settings are tied to the selected frame through join.
 */
package gr.norrinex.eslate.base.container;

import horst.webwindow.WebWindow;

import java.util.ResourceBundle;
import java.util.function.BiConsumer;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * The container's menu bar: the microworld, components, preferences and help menus.
 */
class MenuPanel extends JMenuBar
{
  /**
   * The container that every item's action works on.
   */
  final ESlateContainer container;
  JMenu microworldMenu, componentsMenu, preferencesMenu, reopenMenu, selectedComponentMenu, componentBarMenu;
  HelpMenu helpMenu;
  JMenuItem loadLocalItem, loadRemoteItem, saveItem, exitItem, microworldPropertiesItem, newComponentItem, removeComponentItem,
            freezeComponentItem, componentListItem, customizeItem, renameComponentItem, componentHelpItem;
  JMenuItem javaConsoleItem, aboutItem;
  JMenuItem interfaceItem, layersItem, ftpItem, containerSettingsItem, gridItem;
  JCheckBoxMenuItem maximizableItem, iconifiableItem, closableItem, pinButtonItem, helpButtonItem, infoButtonItem,
                    titlePanelItem, resizableItem, nameChangeableItem, activateOnMousePressItem;
  JMenuItem componentSettingsItem, componentScriptItem;

  MenuPanel(ESlateContainer container)
  {this.container=container;
   ResourceBundle b=ESlateContainer.containerBundle;
   // One instance serves both the microworld and the components menus.
   MenuPanelMenuListener menuListener=new MenuPanelMenuListener(this);

   microworldMenu=add(new JMenu(b.getString("MicroworldMenu")));
   loadLocalItem=microworldMenu.add(new JMenuItem(b.getString("MicroworldLoad")));
   loadLocalItem.addActionListener(new OpenMicroworldListener(this));
   loadRemoteItem=microworldMenu.add(new JMenuItem(b.getString("MicroworldLoadRemote")));
   loadRemoteItem.addActionListener(e -> WebFileDialog.loadRemoteMicroworld(container));
   // Left empty here; the cast works because JMenu.add returns the item it was given.
   reopenMenu=(JMenu)microworldMenu.add(new JMenu(b.getString("MicroworldReopen")));
   saveItem=microworldMenu.add(new JMenuItem(b.getString("MicroworldSave")));
   saveItem.addActionListener(new SaveMicroworldListener(container));
   microworldPropertiesItem=microworldMenu.add(new JMenuItem(b.getString("MicroworldProperties")));
   // The microworld's properties, appearance, layers and file exchange.
   microworldPropertiesItem.addActionListener(e -> new MwdPropertiesDialog2(container));
   interfaceItem=microworldMenu.add(new JMenuItem(b.getString("MicroworldInterface")));
   interfaceItem.addActionListener(e -> UIDialog.chooseLookAndFeel(container));
   layersItem=microworldMenu.add(new JMenuItem(b.getString("MicroworldLayers")));
   layersItem.addActionListener(e -> new LayerDialog(container));
   ftpItem=microworldMenu.add(new JMenuItem(b.getString("MicroworldFTP")));
   ftpItem.addActionListener(e -> new FTPDialog(container));
   microworldMenu.addSeparator();
   exitItem=microworldMenu.add(new JMenuItem(b.getString("MicroworldExit")));
   microworldMenu.addMenuListener(menuListener);

   componentsMenu=add(new JMenu(b.getString("ComponentMenu")));
   newComponentItem=componentsMenu.add(new JMenuItem(b.getString("ComponentNew")));
   newComponentItem.addActionListener(e -> container.installComponent());
   removeComponentItem=componentsMenu.add(new JMenuItem(b.getString("ComponentRemove")));
   removeComponentItem.addActionListener(new RemoveComponentAction(this));
   componentsMenu.addSeparator();
   // The casts here rely on add returning the same object that was passed in.
   resizableItem=(JCheckBoxMenuItem)componentsMenu.add(new JCheckBoxMenuItem(b.getString("ComponentResizable")));
   resizableItem.addActionListener(new ResizableMenuItemListener(this));
   // Kept as a JMenuItem, but it is a check box, so join's isSelected reads its check state.
   freezeComponentItem=componentsMenu.add(new JCheckBoxMenuItem(b.getString("ComponentFrozen")));
   activateOnMousePressItem=(JCheckBoxMenuItem)componentsMenu.add(new JCheckBoxMenuItem(b.getString("ComponentActivatableByMousePress")));
   componentBarMenu=(JMenu)componentsMenu.add(new JMenu(b.getString("ComponentBarProperties")));
   titlePanelItem=(JCheckBoxMenuItem)componentBarMenu.add(new JCheckBoxMenuItem(b.getString("FrameTitleDisplayed")));
   iconifiableItem=(JCheckBoxMenuItem)componentBarMenu.add(new JCheckBoxMenuItem(b.getString("ComponentMinimizable")));
   maximizableItem=(JCheckBoxMenuItem)componentBarMenu.add(new JCheckBoxMenuItem(b.getString("ComponentMaximizable")));
   closableItem=(JCheckBoxMenuItem)componentBarMenu.add(new JCheckBoxMenuItem(b.getString("ComponentClosable")));
   pinButtonItem=(JCheckBoxMenuItem)componentBarMenu.add(new JCheckBoxMenuItem(b.getString("PinDisplayEnabled")));
   helpButtonItem=(JCheckBoxMenuItem)componentBarMenu.add(new JCheckBoxMenuItem(b.getString("HelpEnabled")));
   infoButtonItem=(JCheckBoxMenuItem)componentBarMenu.add(new JCheckBoxMenuItem(b.getString("InfoEnabled")));
   nameChangeableItem=(JCheckBoxMenuItem)componentBarMenu.add(new JCheckBoxMenuItem(b.getString("ComponentNameChangeableFromMenuBar")));
   // Each check item sets the selected frame's setting that the menu listener shows it by.
   join(freezeComponentItem,(f,on) -> f.frozen=on);
   join(activateOnMousePressItem,(f,on) -> f.componentActivatedOnMousePress=on);
   join(titlePanelItem,(f,on) -> f.titlePanelVisible=on);
   // The setters fit the BiConsumer, the Boolean being unboxed to their boolean argument.
   join(iconifiableItem,ESlateInternalFrame::setIconifiable);
   join(maximizableItem,ESlateInternalFrame::setMaximizable);
   join(closableItem,ESlateInternalFrame::setClosable);
   join(pinButtonItem,(f,on) -> f.pinButtonVisible=on);
   join(helpButtonItem,(f,on) -> f.helpButtonVisible=on);
   join(infoButtonItem,(f,on) -> f.infoButtonVisible=on);
   join(nameChangeableItem,(f,on) -> f.componentNameChangeableFromMenuBar=on);
   customizeItem=componentsMenu.add(new JMenuItem(b.getString("ComponentCustomizer")));
   customizeItem.addActionListener(e -> container.customizeComponent(container.components.selectedComponent));
   componentListItem=componentsMenu.add(new JMenuItem(b.getString("Components")));
   componentListItem.addActionListener(e -> container.chooseComponent());
   // The selected component's own menu: its help, and its renaming unless it is frozen or its name can't be changed.
   selectedComponentMenu=(JMenu)componentsMenu.add(new JMenu(b.getString("Component")));
   componentHelpItem=selectedComponentMenu.add(new JMenuItem(b.getString("ComponentHelp")));
   // Reads the selected component's handle directly, so a component must be selected when this
   // item is chosen.
   componentHelpItem.addActionListener(e -> ComponentHelpItemListener.showHelp(container,container.components.selectedComponent.handle));
   renameComponentItem=selectedComponentMenu.add(new JMenuItem(b.getString("ComponentRename")));
   renameComponentItem.addActionListener(e -> container.renameComponent(container.components.selectedComponent));
   // Its properties, and the active component's script (MethodListenerDialog, then the script editor).
   componentSettingsItem=selectedComponentMenu.add(new JMenuItem(b.getString("ComponentSettings")));
   // Does nothing when no component is selected.
   componentSettingsItem.addActionListener(e -> {if (container.components.selectedComponent!=null)
     new BeanInfoDialog(container,container.components.selectedComponent).setVisible(true);});
   componentScriptItem=selectedComponentMenu.add(new JMenuItem(b.getString("ComponentScript")));
   // Uses the registry's active component, not the selected one as the items above do.
   componentScriptItem.addActionListener(e -> MethodListenerDialog.showScript(container));
   componentsMenu.addMenuListener(menuListener);

   preferencesMenu=add(new JMenu(b.getString("PreferencesMenu")));
   javaConsoleItem=preferencesMenu.add(new JMenuItem(b.getString("PreferencesJavaConsole")));
   javaConsoleItem.addActionListener(new ShowConsoleAction(this));
   // The Desktop's settings and the grid.
   containerSettingsItem=preferencesMenu.add(new JMenuItem(b.getString("PreferencesContainer")));
   containerSettingsItem.addActionListener(new MenuActionListener(this));
   gridItem=preferencesMenu.add(new JMenuItem(b.getString("PreferencesGrid")));
   gridItem.addActionListener(new GridDialogListener(container));
   // The cast holds because add returns the HelpMenu just made.
   helpMenu=(HelpMenu)add(new HelpMenu(b.getString("HelpMenu")));
   helpMenu.add(new JMenuItem(b.getString("ESlateHelp"))).addActionListener(e -> showESlateHelp());
   aboutItem=helpMenu.add(new JMenuItem(b.getString("AboutESlate")));
   aboutItem.addActionListener(e -> new AboutDialog(container));
  }

  /** Makes the check item set the selected component's frame's setting, shown on the frame. */
  private void join(JMenuItem item, BiConsumer<ESlateInternalFrame,Boolean> setting)
  {item.addActionListener(e -> {ESlateComponent selected=container.components.selectedComponent;
     // The title bar is refreshed after the setting changes, so the frame shows it at once.
     if (selected!=null) {setting.accept(selected.frame,item.isSelected()); selected.frame.updateTitleBar();}});
  }

  /** Shows the Desktop's help page (help.html beside these classes) in a window. */
  static void showESlateHelp()
  {WebWindow page=new WebWindow(false);
   // Each call opens a new window; DISPOSE_ON_CLOSE frees that window alone on closing, without
   // ending the program.
   JFrame window=new JFrame(ESlateContainer.containerBundle.getString("ESlateHelpTitle"));
   window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
   window.add(page);
   window.setSize(500,400);
   window.setVisible(true);
   // The page loads after the window is shown; getResource gives null when help.html is not beside
   // the class.
   page.getHTMLPane().loadPage(MenuPanel.class.getResource("help.html"));
  }

  /** Closes the given menus if they are open. */
  void forceMenuClose(JMenu[] menus)
  {for (JMenu m : menus)
   {m.setPopupMenuVisible(false);
    // Clearing the selection as well as the popup leaves no menu title highlighted; an empty array
    // does nothing.
    m.setSelected(false);
   }
  }
}

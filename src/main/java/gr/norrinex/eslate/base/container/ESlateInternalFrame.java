package gr.norrinex.eslate.base.container;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * The internal frame holding a component on the container's desktop. Closing it removes its
 * component (RemoveFrameListener) if the microworld lets components be removed; activating it
 * makes its component the active one.
 * <p>
 * Its border and title bar (TitleBarPanel, whose buttons minimize, maximize and close it) take
 * the activation color while it is selected. The title bar's popup menu restores it.
 * <p>
 * Its settings (the Component menu's items) show on it: a frozen frame is neither moved
 * (ESlateDesktopManager) nor resized; the title bar, and its help, minimize, maximize and close
 * buttons, show as set; a press inside the component activates the frame only if so set.
 */
public class ESlateInternalFrame extends JInternalFrame
{
  static final Color ACTIVATION_COLOR=new Color(0,0,140);
  static final Color TITLE_BG_COLOR=new Color(128,128,160);

  final ESlateContainer container;
  ESlateComponent component;
  boolean customizerChecked;
  Class customizerClass;
  boolean frozen;
  boolean titlePanelVisible=true, componentActivatedOnMousePress=true, pinButtonVisible=true,
          helpButtonVisible=true, infoButtonVisible=true, componentNameChangeableFromMenuBar=true;
  TitleBarPanel titleBar;
  ComponentPanel componentPanel;
  ESlatePopupMenu popupMenu=new ESlatePopupMenu();
  MouseAdapter popupListener;

  ESlateInternalFrame(ESlateContainer container, String title)
  {super(title,true,true,true,true);
   this.container=container;
   // Closing goes through internalFrameClosing, which removes the component only when the
   // microworld allows it; otherwise the frame stays.
   setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
   setBorder(new InternalFrameBorder(this));
   setContentPane(componentPanel=new ComponentPanel(this,container));
   titleBar=new TitleBarPanel(title,null);
   titleBar.setBackground(TITLE_BG_COLOR);
   titleBar.add(titleButton("InternalFrame.iconifyIcon",e -> {try {setIcon(true);} catch (PropertyVetoException x) {}}));
   titleBar.add(titleButton("InternalFrame.maximizeIcon",e -> {try {setMaximum(!isMaximum());} catch (PropertyVetoException x) {}}));
   titleBar.add(titleButton("InternalFrame.closeIcon",e -> doDefaultCloseAction()));
   JMenuItem restoreItem=popupMenu.add(new JMenuItem(ESlateContainer.containerBundle.getString("Restore")));
   restoreItem.addActionListener(new IconRestoreAction(componentPanel));
   popupListener=new MouseAdapter()
   {
     // Both press and release are checked, because the popup trigger comes on a press on some
     // platforms and on a release on others.
     public void mousePressed(MouseEvent e) {mouseReleased(e);}

     public void mouseReleased(MouseEvent e)
     {if (e.isPopupTrigger()) popupMenu.show(e.getComponent(),e.getX(),e.getY());}
   };
   titleBar.addMouseListener(popupListener);
   // Called again now that popupListener exists, because the call made by the super constructor
   // returned early.
   updateUI();
   // The component is read when the button is clicked; addComponent sets it after construction.
   JButton helpButton=titleButton("",e -> ComponentHelpItemListener.showHelp(container,component.handle));
   helpButton.setText("?");
   helpButton.setForeground(Color.white);
   // Inserted at index 2, ahead of minimize, maximize and close. Indices 2 to 5 then hold help,
   // minimize, maximize and close, as updateTitleBar expects.
   titleBar.add(helpButton,2);
   addInternalFrameListener(new InternalFrameAdapter()
   {
     public void internalFrameClosing(InternalFrameEvent e)
     {if (ESlateInternalFrame.this.container.mwdProperties.componentRemovable) new RemoveFrameListener(ESlateInternalFrame.this).actionPerformed(null);}

     public void internalFrameActivated(InternalFrameEvent e)
     {ESlateInternalFrame.this.container.activate(component);
      titleBar.setBackground(ACTIVATION_COLOR);
      repaint();
     }

     public void internalFrameDeactivated(InternalFrameEvent e)
     {titleBar.setBackground(TITLE_BG_COLOR);
      repaint();
     }
   });
   updateTitleBar();
  }

  /** Puts the title bar in place of the look's own and the popup menu on the icon, again under each new look. */
  public void updateUI()
  {super.updateUI();
   if (popupListener==null) return; // not built yet
   setRootPaneCheckingEnabled(false); // the title bar goes beside the root pane, not into it
   ((BasicInternalFrameUI)getUI()).setNorthPane(titleBar);
   setRootPaneCheckingEnabled(true);
   for (Component c : getDesktopIcon().getComponents()) c.addMouseListener(popupListener);
  }

  /** A button of the title bar, showing the look and feel's icon, whose border shows under the mouse. */
  private JButton titleButton(String iconKey, ActionListener action)
  {JButton button=new JButton((Icon)UIManager.get(iconKey));
   button.setBorderPainted(false);
   button.setContentAreaFilled(false);
   button.setMargin(new Insets(1,1,1,1));
   button.setFocusable(false);
   button.addMouseListener(new ButtonHoverBorderListener());
   button.addActionListener(action);
   return button;
  }

  /** Shows the new title in the title bar too. */
  public void setTitle(String title)
  {super.setTitle(title);
   // The title bar is null while the super constructor sets the title.
   if (titleBar!=null) titleBar.setTitle(title,null);
  }

  /** Shows or hides the title bar and its help, minimize, maximize and close buttons as the frame's settings say. */
  void updateTitleBar()
  {titleBar.setVisible(titlePanelVisible);
   // An empty preferred size makes a hidden bar take no room; null gives back the computed size.
   titleBar.setPreferredSize(titlePanelVisible?null:new Dimension());
   // Same order as the buttons at indices 2 to 5 of the title bar.
   boolean[] shown={helpButtonVisible,isIconifiable(),isMaximizable(),isClosable()};
   for (int i=0;i<shown.length;i++) titleBar.getComponent(2+i).setVisible(shown[i]);
   revalidate();
  }

  /** The settings saved with the frame. */
  boolean[] getSettings()
  {return new boolean[] {frozen,resizable,titlePanelVisible,iconable,maximizable,closable,helpButtonVisible,pinButtonVisible,
                         infoButtonVisible,componentActivatedOnMousePress,componentNameChangeableFromMenuBar};
  }

  /**
   * Needs at least eleven entries, in getSettings' order; fewer throws
   * ArrayIndexOutOfBoundsException.
   */
  void setSettings(boolean[] settings)
  {frozen=settings[0]; setResizable(settings[1]); titlePanelVisible=settings[2]; setIconifiable(settings[3]); setMaximizable(settings[4]); setClosable(settings[5]);
   helpButtonVisible=settings[6]; pinButtonVisible=settings[7]; infoButtonVisible=settings[8]; componentActivatedOnMousePress=settings[9];
   componentNameChangeableFromMenuBar=settings[10];
   updateTitleBar();
  }

  /** Minimizable only while the microworld lets its components be minimized. */
  public boolean isIconifiable()
  {return super.isIconifiable() && (container==null || container.mwdProperties.minimizeAllowed);}

  /** A frozen frame is not resizable. */
  public boolean isResizable() {return super.isResizable() && !frozen;}

  /** A press inside the component selects the frame only while the component is activated by a press. */
  public void setSelected(boolean selected) throws PropertyVetoException
  {AWTEvent e=EventQueue.getCurrentEvent();
   // Only a press inside the component is ignored; a press on the title bar or border still
   // selects. The refusal is silent, with no PropertyVetoException.
   if (selected && !componentActivatedOnMousePress && e!=null && e.getID()==MouseEvent.MOUSE_PRESSED
       && componentPanel.contains(SwingUtilities.convertPoint((Component)e.getSource(),((MouseEvent)e).getPoint(),componentPanel))) return;
   super.setSelected(selected);
  }

  boolean isFrozen() {return frozen;}
  boolean isTitlePanelVisible() {return titlePanelVisible;}
  boolean isComponentActivatedOnMousePress() {return componentActivatedOnMousePress;}
  boolean isPinButtonVisible() {return pinButtonVisible;}
  boolean isHelpButtonVisible() {return helpButtonVisible;}
  boolean isInfoButtonVisible() {return infoButtonVisible;}
  boolean isComponentNameChangeableFromMenuBar() {return componentNameChangeableFromMenuBar;}
}

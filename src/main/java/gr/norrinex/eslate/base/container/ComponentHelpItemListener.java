package gr.norrinex.eslate.base.container;

import gr.norrinex.eslate.base.ESlateHandle;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;

import javax.swing.JLayeredPane;
import javax.swing.JTextArea;

/** Listener of a component's item of the help menu: shows the help of the item's component. */
class ComponentHelpItemListener implements ActionListener
{
  final HelpMenu helpMenu;

  ComponentHelpItemListener(HelpMenu helpMenu) {this.helpMenu=helpMenu;}

  public void actionPerformed(ActionEvent e)
  {int index=helpMenu.names.indexOf(((javax.swing.JMenuItem)e.getSource()).getText());
   if (index>=0) showHelp(((MenuPanel)helpMenu.getParent()).container,(ESlateHandle)helpMenu.handles.get(index));
  }

  /**
   * Shows on the desktop, at the top left of its visible part, a panel titled by the component's
   * name with what its bean information tells of it and its class.
   */
  static TitledContentPanel showHelp(ESlateContainer container, ESlateHandle handle)
  {Class type=handle.getComponent().getClass();
   BeanInfo info=BeanInfoFactory.getBeanInfo(type);
   BeanDescriptor descriptor=(info==null)?null:info.getBeanDescriptor();
   JTextArea text=new JTextArea(((descriptor==null)?type.getSimpleName():descriptor.getShortDescription())+"\n"+type.getName());
   text.setEditable(false);
   TitledContentPanel panel=new TitledContentPanel(handle.getTitle(),text);
   Rectangle visible=container.desktop.getVisibleRect();
   // The width is at least 200 pixels. For example, a preferred width of 150 gives 200, and a
   // preferred width of 260 stays 260.
   panel.setBounds(visible.x+10,visible.y+10,Math.max(panel.getPreferredSize().width,200),panel.getPreferredSize().height);
   // POPUP_LAYER places the panel above the component frames on the desktop.
   container.desktop.add(panel,JLayeredPane.POPUP_LAYER);
   panel.revalidate();
   panel.repaint();
   return panel;
  }
}

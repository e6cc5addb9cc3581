package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Listener of a component's item of the help menu (filled in by [desktop-frames]). */
class ComponentHelpItemListener implements ActionListener
{
  final HelpMenu helpMenu;

  ComponentHelpItemListener(HelpMenu helpMenu) {this.helpMenu=helpMenu;}

  public void actionPerformed(ActionEvent e) {}
}

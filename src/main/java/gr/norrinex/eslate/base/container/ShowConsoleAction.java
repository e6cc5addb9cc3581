/*
 * Shows the container's Java output console when the menu item is chosen, creating it on first use
 * and bringing it to the front.
 */
package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;

/**
 * An action that is executed when the "Console" menu item is selected.
 */
class ShowConsoleAction implements ActionListener
{
  final MenuPanel menuPanel;

  ShowConsoleAction(MenuPanel menuPanel)
  {  this.menuPanel = menuPanel;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The console is created only once and kept on the container, so later selections reuse it.
    if (menuPanel.container.javaConsole==null) menuPanel.container.javaConsole=new JavaOutputConsole(new ByteArrayOutputStream(0));
    menuPanel.container.javaConsole.showConsole(menuPanel.container);
    menuPanel.container.javaConsole.bringToFront();
  }
}

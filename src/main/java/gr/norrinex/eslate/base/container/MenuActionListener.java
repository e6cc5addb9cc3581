/*
 * Forwards any menu action to performContainerAction on the menu panel's container, without
 * inspecting the event.
 */
package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuActionListener implements ActionListener {
	final MenuPanel menuPanel;
	MenuActionListener(MenuPanel menuPanel) {
		this.menuPanel = menuPanel;
	}

	public void actionPerformed(ActionEvent e) {
		menuPanel.container.performContainerAction();
	}
}

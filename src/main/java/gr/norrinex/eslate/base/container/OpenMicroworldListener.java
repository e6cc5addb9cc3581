/*
 * Asks the user for a microworld file, using a localized prompt and the container's microworld
 * extensions, and passes the chosen path to loadLocalMicroworld.
 */
package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;

class OpenMicroworldListener implements ActionListener {
	final MenuPanel menuPanel;
	OpenMicroworldListener(MenuPanel menuPanel) {
		this.menuPanel = menuPanel;
	}

	public void actionPerformed(ActionEvent e) {
		// When a microworld is already open, its microworld and components menus are force-closed
		// before the file is requested.
		if (menuPanel.container.microworld != null)
			menuPanel.container.containerMenuBar.forceMenuClose(new JMenu[] {
					menuPanel.microworldMenu, menuPanel.componentsMenu });
		String path = menuPanel.container.getSystemFile(false, ESlateContainer.containerBundle
				.getString("ContainerMsg8"), null, menuPanel.container
				.getMwdFileExtensions());

		menuPanel.container.loadLocalMicroworld(path, true, true);
	}
}

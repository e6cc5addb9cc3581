/*
 * Forwards any action event to the container's performContainerAction, without inspecting the
 * event.
 */
package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ContainerActionListener implements ActionListener {
	final ESlateContainer eslateContainer;
	ContainerActionListener(ESlateContainer eslateContainer) {
		this.eslateContainer = eslateContainer;
	}

	public void actionPerformed(ActionEvent e) {
		eslateContainer.performContainerAction();
	}
}

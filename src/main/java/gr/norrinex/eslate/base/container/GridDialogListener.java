/*
 * Opens a grid dialog seeded with the container's grid step sizes, colour and visibility, but only
 * while a microworld is loaded; the container is passed as both final arguments.
 */
package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GridDialogListener implements ActionListener {
	final ESlateContainer eslateContainer;
	GridDialogListener(ESlateContainer eslateContainer) {
		this.eslateContainer = eslateContainer;
	}

	public void actionPerformed(ActionEvent e) {
		if (eslateContainer.microworld != null) {
			new GridDialog(eslateContainer.gridSettings.gridStepX,
					eslateContainer.gridSettings.gridStepY, eslateContainer.gridSettings.gridColor,
					eslateContainer.gridSettings.gridVisible, eslateContainer,
					eslateContainer);
		}
	}
}

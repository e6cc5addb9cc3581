/*
 * After every key release, has the confirm dialog recompute its OK button status.
 */
package gr.norrinex.eslate.base.container;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class OKButtonKeyListener extends KeyAdapter {
	final ConfirmDialog confirmDialog;
	OKButtonKeyListener(ConfirmDialog confirmDialog) {
		this.confirmDialog = confirmDialog;
	}

	public void keyReleased(KeyEvent e) {
		confirmDialog.setOKButtonStatus();
	}
}

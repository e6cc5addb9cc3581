/*
 * On every caret move, shows the caret's 1-based line and 0-based column and the total line count
 * in the dialog's labels. It also enables or disables the cut and copy buttons by whether any text
 * is selected.
 */
package gr.norrinex.eslate.base.container;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;

class CaretStatusListener implements CaretListener {
	final MethodListenerDialog methodListenerDialog;

	CaretStatusListener(MethodListenerDialog methodListenerDialog) {
		this.methodListenerDialog = methodListenerDialog;
	}

	public void caretUpdate(CaretEvent e) {
		try {
			int dot = e.getDot();
			int row = methodListenerDialog.textArea.getLineOfOffset(dot);
			// The column is the offset from the start of the caret's line; e.g. dot 15 on row 1,
			// which starts at offset 10, shows (2, 5).
			int col = dot
					- methodListenerDialog.textArea.getLineStartOffset(row);
			methodListenerDialog.positionLabel.setText("(" + (row + 1)
					+ ", " + col + ")");
			methodListenerDialog.lineCountLabel
					.setText(methodListenerDialog.lineCountPrefix
							+ methodListenerDialog.textArea
									.getLineCount());

			// Buttons are touched only when their state must flip; the edit button is enabled
			// along with a selection but never disabled here.
			if (methodListenerDialog.textArea.getSelectedText() != null) {
				if (methodListenerDialog.cutButton.isEnabled() == false) {
					methodListenerDialog.cutButton.setEnabled(true);
					methodListenerDialog.copyButton.setEnabled(true);

					if (methodListenerDialog.editButton
							.isEnabled() == false)
						methodListenerDialog.editButton
								.setEnabled(true);
				}
			} else if (methodListenerDialog.cutButton
					.isEnabled() == true) {
				methodListenerDialog.cutButton.setEnabled(false);
				methodListenerDialog.copyButton.setEnabled(false);
			}
		} catch (BadLocationException blEx) {
		}
	}
}

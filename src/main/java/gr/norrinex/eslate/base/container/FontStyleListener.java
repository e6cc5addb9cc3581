/*
 * Rebuilds the dialog's current font from the bold and italic boxes, keeping its name and size,
 * and repaints the preview label at once.
 */
package gr.norrinex.eslate.base.container;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FontStyleListener implements ActionListener {
	final FontEditorDialog fontEditorDialog;
	FontStyleListener(FontEditorDialog fontEditorDialog) {
		this.fontEditorDialog = fontEditorDialog;
	}

	public void actionPerformed(ActionEvent e) {
		// Style flags are added onto PLAIN (0); e.g. with both boxes checked, BOLD 1 plus ITALIC 2
		// gives 3.
		int newStyle = Font.PLAIN;

		if (fontEditorDialog.boldBox.isSelected())
			newStyle += Font.BOLD;
		if (fontEditorDialog.italicBox.isSelected())
			newStyle += Font.ITALIC;
		fontEditorDialog.currentFont = new Font(
				fontEditorDialog.currentFont.getName(), newStyle,
				fontEditorDialog.currentFont.getSize());

		fontEditorDialog.previewLabel.setFont(fontEditorDialog.currentFont);
		// A synchronous paint shows the new font before this handler returns.
		fontEditorDialog.previewLabel
				.paintImmediately(fontEditorDialog.previewLabel
						.getVisibleRect());
	}
}

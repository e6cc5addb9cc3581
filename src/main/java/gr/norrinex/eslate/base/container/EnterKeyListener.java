/*
 * Commits the editor's text as soon as Enter is pressed; all other keys are ignored here.
 */
package gr.norrinex.eslate.base.container;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyListener extends KeyAdapter {
	final ShortPropertyEditor shortPropertyEditor;

	EnterKeyListener(ShortPropertyEditor shortPropertyEditor) {
		this.shortPropertyEditor = shortPropertyEditor;
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) shortPropertyEditor.commitText();
	}
}

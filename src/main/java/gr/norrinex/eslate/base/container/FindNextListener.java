/*
 * Repeats the stored search from the output area's current caret position; with no stored search
 * text, the action does nothing.
 */
package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindNextListener implements ActionListener {
	final JavaOutputConsole javaOutputConsole;
	FindNextListener(JavaOutputConsole javaOutputConsole) {
		this.javaOutputConsole = javaOutputConsole;
	}

	public void actionPerformed(ActionEvent e) {
		if (javaOutputConsole.findText == null)
			return;

		javaOutputConsole.find(javaOutputConsole.findText,
				javaOutputConsole.outputArea.getCaretPosition(), true);
	}
}

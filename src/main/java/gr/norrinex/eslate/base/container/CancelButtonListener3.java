/*
 * On an action, clears the pressed state of the dialog's cancel button model, so it stops showing
 * as held down.
 */
package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener3 implements ActionListener

{
	private final ButtonDialog buttonDialog;
	CancelButtonListener3(ButtonDialog buttonDialog)
	{
		this.buttonDialog=buttonDialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		buttonDialog.getCancelButton().getModel().setPressed(false);
	}
}

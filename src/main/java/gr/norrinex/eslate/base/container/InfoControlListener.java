/*
 * Copies the info-control check box's selected state into the properties dialog's setting each
 * time the box fires an action.
 */
package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InfoControlListener implements ActionListener

{
	final MwdPropertiesDialog2 mwdPropertiesDialog;

	InfoControlListener(MwdPropertiesDialog2 mwdPropertiesDialog)
	{
		this.mwdPropertiesDialog=mwdPropertiesDialog;
	}
	
	
	public void actionPerformed(ActionEvent e)
	{
		mwdPropertiesDialog.setInfoControlEnabled(mwdPropertiesDialog.infoControlBox.isSelected());
	}
}

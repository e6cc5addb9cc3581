package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Listener of the "mwd resizable" checkbox. */
class MwdResizableListener implements ActionListener
{
    final MwdPropertiesDialog2 dialog;

    /** Constructor.
     * @param dialog The microworld properties dialog that the listener is listening to.
     * @undocumented */
    MwdResizableListener(MwdPropertiesDialog2 dialog)
    {
        this.dialog = dialog;
    }

    /** Makes the microworld resizable (or not) when the associated checkbox is clicked. */
    public void actionPerformed(ActionEvent e)
    {
        // The checkbox has already toggled when the action fires, so its current state is the
        // value to apply.
        dialog.setMwdResizable(dialog.resizableCheckBox.isSelected());
    }

}

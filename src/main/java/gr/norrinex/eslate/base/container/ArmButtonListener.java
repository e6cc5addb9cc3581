package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonModel;
import javax.swing.JButton;

/** Listener used for arming a JButton. */
class ArmButtonListener implements ActionListener
{
	private final JButton button;

	/** Constructor.
	 * @param button The button that the listener arms.
	 * @undocumented */
	ArmButtonListener(JButton button)
	{
		this.button = button;
	}

	/** Arms and presses the button. */
	public void actionPerformed(ActionEvent evt)
	{
		ButtonModel model = button.getModel();
		// Only the pressed state is set. With the default button model, the action fires once
		// pressed is later cleared while the button is still armed.
		model.setArmed(true);
		model.setPressed(true);
	}
}

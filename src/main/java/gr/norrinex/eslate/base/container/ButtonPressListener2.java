/*
 * On an action, arms and presses the wrapped button's model, so the button is shown as held down.
 */
package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonModel;

class ButtonPressListener2 implements ActionListener {
	final ButtonWrapper holder;
	ButtonPressListener2(ButtonWrapper holder) {
		this.holder = holder;
	}

	public void actionPerformed(ActionEvent e) {
		ButtonModel model = holder.button.getModel();
		model.setArmed(true);
		model.setPressed(true);
	}
}

package gr.norrinex.eslate.base.container;

import javax.swing.JButton;

/** Holds the button that a key presses (ButtonPressListener2). */
class ButtonWrapper
{
  /**
   * This field is not final, so the button that is pressed can be replaced later.
   */
  JButton button;

  ButtonWrapper(JButton button) {this.button=button;}
}

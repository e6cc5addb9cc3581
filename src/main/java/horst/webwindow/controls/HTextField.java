package horst.webwindow.controls;

import javax.swing.JTextField;

/**
 * This class represents a TextField. It extends JTextField.
 */
public class HTextField extends JTextField {

  String initText = "";

  /**
   * Resets the TextField.
   */
  public void reset() {
    setText(initText);
  }

  /**
   * Defines the initial text.
   * @param text Value of initial text after a reset().
   */
  public void setInitData(String text) {
    // Only stores the text; the visible text changes only when reset() runs.
    initText = text;
  }

}

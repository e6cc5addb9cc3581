package horst.webwindow.controls;

import javax.swing.JCheckBox;

/**
 * This class represents a checkbox. It extends JCheckBox.
 */
public class HCheckbox extends JCheckBox {

  /**
   * False until setInitData() is called, so by default reset() leaves the checkbox unchecked.
   */
  boolean initState;

  /**
   * Resets the Checkbox.
   */
  public void reset() {
    setSelected(initState);
  }

  /**
   * Defines the initial state restored by reset().
   * @param checked If true, the Checkbox will be checked after a reset.
   */
  public void setInitData(boolean checked) {
    // Only stores the value; the current state changes when reset() runs.
    initState = checked;
  }

  /**
   * Sets the state of the Checkbox.
   * @param checked If true, the Checkbox will be checked.
   */
  public void setState(boolean checked) {
    setSelected(checked);
  }

}

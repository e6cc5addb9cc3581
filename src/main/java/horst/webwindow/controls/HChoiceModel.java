package horst.webwindow.controls;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * This class represents the model for a combo box. It extends DefaultComboBoxModel.
 */
public class HChoiceModel extends DefaultComboBoxModel {

  Vector defaultIndices = new Vector();

  /**
   * Adds the element to the Combobox.
   * @param element The element to be added.
   * @param selected Indicates if element has to be selected.
   */
  public void addElement(String element, boolean selected) {
    addElement(element);
    if (selected) {
      // The element was just appended, so its index is the size minus one: the third element gets
      // 2.
      Integer elemIndex = new Integer(getSize() - 1);
      defaultIndices.addElement(elemIndex);
    }
  }

  /**
   * @return Indices of all Elements which need to be selected.
   */
  Vector getDefaultSelectionIndices() {
    // Returns the live Vector, so later additions show up in it.
    return defaultIndices;
  }

}

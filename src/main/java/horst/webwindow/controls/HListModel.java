package horst.webwindow.controls;

import java.util.Vector;

import javax.swing.DefaultListModel;

/**
 * This class represents the model of a list. It extends DefaultListModel.
 */
public class HListModel extends DefaultListModel {

  Vector defaultIndices = new Vector();

  /**
   * Adds the element to the list.
   * @param element Element to be added to the list.
   * @param selected Indicates if element has to be selected.
   */
  public void addElement(String element, boolean selected) {
    addElement(element);
    if (selected) {
      // The element was just appended, so its index is the size minus one: the third element gets
      // 2.
      Integer elemIndex = new Integer(size() - 1);
      defaultIndices.addElement(elemIndex);
    }
  }

  /**
   * @return Indices of all items which need to be selected.
   */
  Vector getDefaultSelectionIndices() {
    // Returns the live Vector, so later additions show up in it.
    return defaultIndices;
  }

}

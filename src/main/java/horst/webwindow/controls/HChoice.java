/*
 * A combo box that keeps each option's attribute table under its label, so getValue can send the
 * option's "value" attribute instead of the shown text, and reset can restore the default choice
 * recorded in an HChoiceModel.
 */
package horst.webwindow.controls;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * This class represents a combobox. It extends JComboBox.
 */
public class HChoice extends JComboBox {

  Hashtable itemAttributes;
  Vector selectedItems = new Vector();

  public HChoice() {
    itemAttributes = new Hashtable();
  }

  public void add(String value, Hashtable attr) {
    itemAttributes.put(value, attr);
    super.addItem(value);
    // Any non-null "selected" entry counts, whatever its text; if several options carry it, the
    // last one added stays selected.
    String selectedAttr = (String) attr.get("selected");
    if (selectedAttr != null) {
      setSelectedItem(value);
      selectedItems.addElement(value);
    }
  }

  /** Keeps an option's attributes by its label: getValue sends its value. */
  public void setItemAttributes(String item, Hashtable attr) {
    itemAttributes.put(item, attr);
  }

  public String getValue() {
    String selItem = (String) getSelectedItem();
    if (selItem != null) {
      Hashtable attr = (Hashtable) itemAttributes.get(selItem);
      if (attr != null) {
        String value = (String) attr.get("value");
        if (value != null) {
          return value;
        }
      }
    }
    return selItem;
  }

  public void reset() {
    // The model must be an HChoiceModel, else this cast throws ClassCastException; the first
    // recorded default index wins, otherwise index 0 if the box has items.
    HChoiceModel model = (HChoiceModel) getModel();
    Vector indices = model.getDefaultSelectionIndices();
    if (indices.size() > 0) {
      Integer index = (Integer) indices.elementAt(0);
      setSelectedIndex(index.intValue());
    } else if (getItemCount() > 0) {
      setSelectedIndex(0);
    }
  }

}

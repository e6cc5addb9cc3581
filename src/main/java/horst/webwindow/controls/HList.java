/*
 * A scroll pane wrapping a multiple-selection list, with the pane's methods passing each call on
 * to the inner list. The list keeps each option's attribute table under its label, so getValues
 * can send the "value" attributes in place of the labels. reset restores the default selection
 * recorded in an HListModel.
 */
package horst.webwindow.controls;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

/**
 * This class represents a list. It extends JScrollPane.
 */
public class HList extends JScrollPane {

  /**
   * The one list shown in this pane's viewport; every selection and model call made on HList goes
   * to it.
   */
  MyList list = new MyList();

  /**
   * Inner list class. It extends JList for multiple selection.
   */
  public class MyList extends JList {

    Vector values;
    Hashtable itemAttributes;

    public MyList() {
      values = new Vector();
      setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      itemAttributes = new Hashtable();
    }

    /**
     * @return All selected values.
     */
    public String[] getValues() {
      Vector selValues = new Vector();
      Object[] selItems = this.getSelectedValues();
      // Each selected label is replaced by its "value" attribute when one exists: a label "Red"
      // with value "r" gives "r", while a label without attributes is sent as it is.
      for (int i = 0; i < selItems.length; i++) {
        String item = (String) selItems[i];
        String value = item;
        Hashtable attr = (Hashtable) itemAttributes.get(item);
        if (attr != null) {
          String valueAttr = (String) attr.get("value");
          if (valueAttr != null) {
            value = valueAttr;
          }
        }
        selValues.addElement(value);
      }
      String[] svArr = new String[selValues.size()];
      selValues.copyInto(svArr);
      return svArr;
    }

    /**
     * Resets the List to default selection.
     */
    public void reset() {
      // Clearing first ensures only the recorded defaults remain selected; with no defaults, the
      // list ends up with nothing selected.
      clearSelection();
      // The model must be an HListModel, else this cast throws ClassCastException.
      HListModel model = (HListModel) getModel();
      Vector indices = model.getDefaultSelectionIndices();
      int[] selectedIndices = new int[indices.size()];
      for (int i = 0; i < indices.size(); i++) {
        selectedIndices[i] = ((Integer) indices.elementAt(i)).intValue();
      }
      this.setSelectedIndices(selectedIndices);
    }

  }

  public HList() {
    this.setViewportView(list);
    list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
  }

  public Object[] getSelectedValues() {
    return list.getSelectedValues();
  }

  public String[] getValues() {
    return list.getValues();
  }

  /** Keeps an option's attributes by its label: getValues sends its value. */
  public void setItemAttributes(String item, Hashtable attr) {
    list.itemAttributes.put(item, attr);
  }

  public void reset() {
    list.reset();
  }

  public void setModel(ListModel model) {
    list.setModel(model);
  }

  public void setVisibleRowCount(int rowCount) {
    list.setVisibleRowCount(rowCount);
  }

}

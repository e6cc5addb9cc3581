package gr.norrinex.eslate.base.container;

import javax.swing.DefaultComboBoxModel;
import javax.swing.tree.TreeModel;

/** The model of a ComboTreeBox (filled in by [desktop-properties]). */
class TreeComboBoxModel extends DefaultComboBoxModel
{
  TreeComboBoxModel(ComboTreeBox box, TreeModel model) {}
}

/*
 * Shows a tree model as a combo box list, drawn by TreeNodeRenderer, and switches to WinComboBoxUI
 * under a Windows look and feel.
 */
package gr.norrinex.eslate.base.container;

import javax.swing.JComboBox;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.tree.TreeModel;

class ComboTreeBox extends JComboBox
{
	ComboBoxUI comboBoxUI;

	public BeanNode getSelectedNode(){
		// This needs a selection, because a null selected item throws when its node field is read.
		return ((BeanNode) ((ComboItem) getSelectedItem ()).node);
		}

	public ComboTreeBox(TreeModel model)
		{
		setModel(new TreeComboBoxModel(this,model));
		setRenderer(new TreeNodeRenderer());
		comboBoxUI = getUI();
		if (comboBoxUI.getClass().getName().startsWith("com.sun.java.swing.plaf.windows"))
			{
			comboBoxUI = new WinComboBoxUI();
			setUI(comboBoxUI);
			}
		}
}

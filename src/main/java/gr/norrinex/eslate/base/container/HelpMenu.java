package gr.norrinex.eslate.base.container;

import gr.norrinex.eslate.base.ESlateHandle;
import gr.norrinex.typeArray.ObjectBaseArray;
import gr.norrinex.typeArray.StringBaseArray;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Component items follow a separator at index 2. The names and handles lists are parallel and kept
 * in the same order.
 */
class HelpMenu extends JMenu {
	ObjectBaseArray handles;
	StringBaseArray names = new StringBaseArray();

	//============================================================
	// Set the title of the component help menu item with the specified
	// old title to the new title
	//============================================================

	public void renameComponentHelpItem(String oldTitle, String newTitle) {
		JMenuItem item = getComponentHelpItem(oldTitle);
		if (item != null) {
			item.setText(newTitle);
			// The handle keeps its index, so only the name changes.
			names.replace(oldTitle, newTitle);
		}
	}

	//============================================================
	// Get the component help menu item with the specified name
	//============================================================

	private JMenuItem getComponentHelpItem(String controlName) {
		if (names.contains(controlName) == false)
			return null;

		JMenuItem item = null;
		// Items 0 to 2 are the fixed entries and the separator, so the search starts at index 3.
		for (int i = 3; i < getItemCount(); i++) {
			if (getItem(i).getText().equals(controlName)) {
				item = getItem(i);
				break;
			}
		}

		// A name is listed but has no matching item, so the names and the menu have drifted apart.
		if (item == null) {
			System.out
					.println("Inconsistency in getComponentHelpItem() in HelpMenu");
		}
		return item;
	}

	//============================================================
	// Remove the component help menu item with the specified control name
	//============================================================

	public void removeComponentHelpItem(String controlName) {
		JMenuItem item = getComponentHelpItem(controlName);
		if (item != null) {
			remove(item);
			// An index in names also indexes handles, because both are appended together.
			int index = names.indexOf(controlName);
			names.remove(index);
			handles.remove(index);
			// Drops the separator once the last component item is gone, mirroring
			// addComponentHelpItem.
			if (names.size() == 0)
				remove(2); //The separator
		}
	}

	//============================================================
	// Add the specified control to the component help menu item
	//============================================================

	public void addComponentHelpItem(String controlName, ESlateHandle controlHandle) {
		if (controlName == null)
			return;
		
		// Duplicate names are ignored, keeping one item per name.
		if (names.contains(controlName) == true)
			return;

		JMenuItem item = new JMenuItem(controlName);
		item.addActionListener(new ComponentHelpItemListener(this));
		// The first component item brings the separator that removeComponentHelpItem later
		// removes.
		if (names.size() == 0)
			addSeparator();		
		add(item);
		names.add(controlName);
		handles.add(controlHandle);
	}

	//============================================================
	// The menu constructor
	//============================================================	

	public HelpMenu(String label) {
		super(label);
		handles = new ObjectBaseArray();
	}
}

/*
 * Greek labels for a component-position dialog: its title, prompt and button texts.
 */
package gr.norrinex.eslate.base.container;

import java.util.ListResourceBundle;

public class ComponentLocationDialogBundle_el_GR extends ListResourceBundle {
	
	/**
	 * getString throws MissingResourceException for any absent key.
	 */
	static final Object[][] entries = {
		{"DialogTitle", "Θέση ψηφίδας"},
		{"SupplyPosition", "Προσδιορίστε την σχετική θέση της ψηφίδας"},
		{"Before", "Πριν"},
		{"After", "Μετά"},
		{"OK", "Εντάξει"},
		{"Cancel", "Άκυρο"},
	};
	
	public Object[][] getContents() {
		return entries;
	}
	
}

/*
 * Greek text for the same colour chooser keys. ResourceBundle selects it by the el_GR name suffix.
 */
package gr.norrinex.eslate.base.container;

import java.util.ListResourceBundle;

public class ColorChoosePanelBundle_el_GR extends ListResourceBundle {
	
	static final Object[][] entries = {
		{"Color", "Χρώμα"},
		{"ChooseColor", "Επιλέξτε χρώμα"},
	};
	
	public Object[][] getContents() {
		return entries;
	}
	
}

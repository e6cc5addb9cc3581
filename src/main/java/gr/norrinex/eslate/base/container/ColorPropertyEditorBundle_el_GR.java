/*
 * Greek value for the colour editor's one key. It is found through the el_GR suffix.
 */
package gr.norrinex.eslate.base.container;

import java.util.ListResourceBundle;

public class ColorPropertyEditorBundle_el_GR extends ListResourceBundle {
	
	static final Object[][] entries = {
		{"SelectColor", "Επιλογή χρώματος"},
	};
	
	public Object[][] getContents() {
		return entries;
	}
	
}

/*
 * Default-locale text for a colour property editor. It holds a single key.
 */
package gr.norrinex.eslate.base.container;

import java.util.ListResourceBundle;

public class ColorPropertyEditorBundle extends ListResourceBundle {
	
	static final Object[][] entries = {
		{"SelectColor", "Choose color"},
	};
	
	public Object[][] getContents() {
		return entries;
	}
	
}

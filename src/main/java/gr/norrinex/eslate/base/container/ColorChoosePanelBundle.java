/*
 * Default-locale text for a colour chooser panel. Strings are looked up by key.
 */
package gr.norrinex.eslate.base.container;

import java.util.ListResourceBundle;

public class ColorChoosePanelBundle extends ListResourceBundle {
	
	static final Object[][] entries = {
		{"Color", "Color"},
		{"ChooseColor", "Choose color"},
	};
	
	/**
	 * Returns the shared static array itself, not a copy.
	 */
	public Object[][] getContents() {
		return entries;
	}
	
}

package gr.norrinex.eslate.scripting.logo;

import java.util.ListResourceBundle;

/**
 * This resource contains a list of all primitive procedures which
 * are exposed by the RadioButton architecture
 */
public class RadioButtonPrimitivesBundle extends ListResourceBundle
	{
	/**
	 * Returns the contents of this specific resource bundle
	 */
	public Object[][] getContents()
		{
		// ListResourceBundle reads this array once, on the first lookup, to build its key table.
		return contents;
		}

	/**
	 * Each pair is a key then its value; every primitive name maps to itself, so a lookup returns
	 * the name unchanged.
	 */
	static final Object[][] contents = {{"RBUTTON.TIME", "RBUTTON.TIME"}, {"RBUTTON.TEXT", "RBUTTON.TEXT"}, {"RBUTTON.CLICK", "RBUTTON.CLICK"}, {"RBUTTON.SETTEXT", "RBUTTON.SETTEXT"}, {"RBUTTON.ENABLED", "RBUTTON.ENABLED"}, {"RBUTTON.ENABLE", "RBUTTON.ENABLE"}, {"RBUTTON.DISABLE", "RBUTTON.DISABLE"}, {"RBUTTON.ISOPAQUE", "RBUTTON.ISOPAQUE"}, {"RBUTTON.OPAQUE", "RBUTTON.OPAQUE"}, {"RBUTTON.NOTOPAQUE", "RBUTTON.NOTOPAQUE"}, {"RBUTTON.FOCUSPAINT", "RBUTTON.FOCUSPAINT"}, {"RBUTTON.FOCUSPAINTED", "RBUTTON.FOCUSPAINTED"}, {"RBUTTON.NOFOCUSPAINT", "RBUTTON.NOFOCUSPAINT"}, {"RBUTTON.SELECT", "RBUTTON.SELECT"}, {"RBUTTON.UNSELECT", "RBUTTON.UNSELECT"}, {"RBUTTON.SELECTED", "RBUTTON.SELECTED"}, {"RBUTTON.SETBGCOLOR", "RBUTTON.SETBGCOLOR"}, {"RBUTTON.SETFGCOLOR", "RBUTTON.SETFGCOLOR"}, {"RBUTTON.FGCOLOR", "RBUTTON.FGCOLOR"}, {"RBUTTON.BGCOLOR", "RBUTTON.BGCOLOR"},
	};
	}

/*
 * Wraps a document with a style sheet that callers can extend with style text. Load failures are
 * only logged.
 */
package horst.webwindow;

import horst.webwindow.stylesheets.StyleSheet;

import java.io.IOException;
import java.io.StringReader;

public class StyledDocument extends Document
{
	public StyledDocument(StyleSheet styleSheet)
	{	
		this.styleSheet = styleSheet;
	}

	public void appendStyles(String styles)
	{	
		try{			
			styleSheet.load(new StringReader(styles));
		}
		catch(IOException ioExcp){
			UtilBase.debugOut(ioExcp.getMessage());
		}
	}  

	/**
	 * Detaches the tag generator and clears the styles before the reference is dropped.
	 */
	protected void dereference()
	{
		super.dereference();
		
		if (styleSheet != null)
		{
			styleSheet.setTagGenerator(null);
			styleSheet.clearStyles();
		}
		
		styleSheet = null;		
	}

	public StyleSheet getStyleSheet()
	{
		return styleSheet;
	}

	StyleSheet styleSheet;
}

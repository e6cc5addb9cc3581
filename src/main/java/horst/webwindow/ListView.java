/*
 * Builds a list block. The constructor reads the start attribute. init numbers the ListItemView
 * children of an ordered list, gives all of them one left inset wide enough for the widest number,
 * and then runs the block's own init.
 */
package horst.webwindow;

import horst.webwindow.parser.HTMLDefs;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.util.Hashtable;

class ListView extends BlockView
{
	ListView(Element elem, View par, Document doc, TextAtts atts, HTMLPane pane)
	{
		super(elem, par, doc, atts, pane);
		fnt = atts.font;
		initFromAtts();	
	}

	// numbers the items of an ordered list and widens their insets to fit the numbers
	protected void init()
	{		
		// Only OL sets m_bInitialized. Other types redo setInsets on every call.
		if (m_bInitialized == false)
		{	
			setInsets(0, 15, 0, 0);
			
			if (getElementType() == HTMLDefs.OL)
			{
				if (children != null)
				{					
					int n = 1;
					
					// A start attribute that parses to a positive integer replaces 1, so start="3"
					// numbers three items 3, 4 and 5. A null or non-positive result keeps 1.
					if (startValue != null){
						Integer oInt = UtilBase.getInteger(startValue);
						
						if (oInt != null){
							if (oInt.intValue() > 0){
								n = oInt.intValue(); 
							}
						} 
					}
										
					int maxWidth = 0;
					
					for (int i=0;i<children.length;i++)
					{
						if (children[i] instanceof ListItemView)
						{
							Font font = ((ListItemView) children[i]).fnt;
							FontMetrics fontmetrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
							// Each number is measured in its own item's font. The loop keeps the
							// widest.
							maxWidth = Math.max(fontmetrics.stringWidth(String.valueOf(n)), maxWidth);

							((ListItemView)children[i]).setOrderNumber(n++);
						}
					}
	
					// Six pixels of padding are added, so a widest number of 14 pixels gives an
					// inset of 20.
					maxWidth += 6;
					
					// The second pass runs only after maxWidth is final, so every item gets the
					// same inset.
					for (int i=0;i<children.length;i++)
					{
						if (children[i] instanceof ListItemView){
							((ListItemView) children[i]).setLeftInset(maxWidth);
						}
					}
				}
			
				m_bInitialized = true;
			}
		}
		
		// Runs for every list type, initialized or not.
		super.init();
	}

	protected void initFromAtts()
	{
		Hashtable atts = element.getAttributes();

		if (atts != null){
			startValue = (String) atts.get("start");		 
		}
	}

	protected boolean isWrappable()
	{
		return true;
	}

	String startValue;
	
	Font fnt;
}

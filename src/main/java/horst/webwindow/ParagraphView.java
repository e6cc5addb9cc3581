/*
 * Sets up a paragraph with 5-pixel top and bottom insets. Alignment is 1 inside a CenterView, and
 * otherwise comes from the align attribute.
 */
package horst.webwindow;

import java.util.Hashtable;

/**
  * A text paragraph
  */

public class ParagraphView extends BlockView
{
	public ParagraphView(Element elem, View par, Document doc, TextAtts atts, HTMLPane pane)
	{
		super(elem, par, doc, atts, pane);
		initFromAtts();	
	}

	protected boolean alignInBounds()
	{
		// Only alignment 0 aligns within the bounds.
		return m_alignment == 0;
	}

	protected void initFromAtts()
	{
		Hashtable atts = element.getAttributes();
		setInsets(5, 0, 5, 0);
		
		if (parent != null && parent instanceof CenterView){
			m_alignment = 1;
		}
		else
			m_alignment = UtilBase.setAlignmentProperty(false, 0, "align", atts);					
	}

	protected boolean isWrappable()
	{
		return true;
	}
}

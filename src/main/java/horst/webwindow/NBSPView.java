package horst.webwindow;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Toolkit;

public class NBSPView extends View 
{
	public NBSPView(Element elem, View par, Document doc, TextAtts atts, HTMLPane pane)
	{
		super(elem, par, doc, atts, pane);
		fnt = atts.font;
	}

	FontMetrics getFontMetrics()
	{
		return Toolkit.getDefaultToolkit().getFontMetrics(fnt);
	}

	/**
	 * The minimum equals the preferred span, so this space never shrinks.
	 */
	protected int	getMinimumSpan(int axis)
	{
		return getPreferredSpan(axis);
	}

	// axis 1 is the width of a space, axis 0 the font ascent
	protected int	getPreferredSpan(int axis)
	{			
		switch(axis)
		{
			case 1:
				{
					// -1 marks a size not yet measured. It is measured once, cached, and mirrored
					// into cachedWidth.
					if (m_prefWidth == -1){
						m_prefWidth = getFontMetrics().stringWidth(" ");
						cachedWidth = m_prefWidth;
					}

					return m_prefWidth;
				}	
			case 0:
				{
					if (m_prefHeight == -1){
						m_prefHeight = getFontMetrics().getAscent();
						cachedHeight = m_prefHeight;
					}

					return m_prefHeight;
				}
		}

		return 0;
	}

	protected void invalidate()
	{
		// Invalidates every view up the parent chain, but not this one.
		View v = parent;
		while (v != null)
		{
			v.invalidate();
			v = v.parent;
		}
	}

	protected boolean isNoBreakSpace()
	{
		return true;
	}

	protected Rectangle layout(int x, int y, int width, LayoutInfo info)
	{		
		// Ignores available width and always takes its preferred size at (x, y).
		bounds.setBounds(x, y, getPreferredSpan(1), getPreferredSpan(0));
		return bounds;
	}

	Font fnt;
}

package horst.webwindow;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Toolkit;

public class NBSPView extends View 
{
	public NBSPView(Element elem, View par, Document doc, TextAtts atts, HTMLPane view_)
	{
		super(elem, par, doc, atts, view_);
		fnt = atts._fld01E0;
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
					// into _fld027F.
					if (m_prefWidth == -1){
						m_prefWidth = getFontMetrics().stringWidth(" ");
						_fld027F = m_prefWidth;
					}

					return m_prefWidth;
				}	
			case 0:
				{
					if (m_prefHeight == -1){
						m_prefHeight = getFontMetrics().getAscent();
						_fld0280 = m_prefHeight;
					}

					return m_prefHeight;
				}
		}

		return 0;
	}

	protected void invalidate()
	{
		// Invalidates every view up the _fld02E3 chain, but not this one.
		View v = _fld02E3;
		while (v != null)
		{
			v.invalidate();
			v = v._fld02E3;
		}
	}

	protected boolean isNoBreakSpace()
	{
		return true;
	}

	protected Rectangle layout(int x, int y, int tabExpander, LayoutInfo info)
	{		
		// Ignores available width and always takes its preferred size at (x, y).
		bounds.setBounds(x, y, getPreferredSpan(1), getPreferredSpan(0));
		return bounds;
	}

	Font fnt;
}

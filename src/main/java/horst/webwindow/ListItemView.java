package horst.webwindow;

import horst.webwindow.parser.HTMLDefs;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;

public class ListItemView extends ContainerView
{
	public ListItemView(Element elem, View par, Document doc, TextAtts atts, HTMLPane pane)
	{
		super(elem, par, doc, atts, pane);
		fnt = atts.font;
		initFromAtts();
	}

	protected int getPreferredSpan(int axis)
	{		
		if (axis == 1){ return super.getPreferredSpan(1); }
		else {
		 return 0;  
		}
	}

	protected void initFromAtts()
	{
		element.getAttributes();   
 
		// DT items keep the default insets. Others reserve bulletSize+20 (26) pixels on
		// the left for the marker.
		if (getElementType() != HTMLDefs.DT){
       setInsets(0, bulletSize+20, 0, 0);
		}		
	}

	protected boolean isNewlineView()
	{
		return true;
	}

	protected boolean isWrappable()
	{
		return true;
	}

	protected Rectangle layout(int x, int y, int width, LayoutInfo info)
	{
		Rectangle r = super.layout(x, y, width, info);
		// The marker x comes from the laid-out bounds, and move shifts it by the same delta so the
		// marker stays with the content.
		bulletX = r.x;
		return r;
	}

	protected void move(int delta_x, int delta_y, boolean re_layout)
	{
		super.move(delta_x, delta_y, re_layout);		
		bulletX += delta_x;
	}

	public void paint(Graphics g, Rectangle clip)
	{
		if (bounds.intersects(clip) == false){ return; }

		super.paint(g, clip);

		paintInset(g);
	}

	// draws the order number, the bullet image or a filled dot in the left inset
	protected void paintInset(Graphics g)
	{
		// Only LI draws a marker. A positive orderNumber draws "n." on the first text
		// baseline. Otherwise the image, or a dot, is centred in the left inset.
		if (getElementType() == HTMLDefs.LI)
		{
			if (orderNumber > 0)
			{
				String number = new StringBuffer().append(orderNumber).append(".").toString();
				Font font = fnt;
				FontMetrics fontmetrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
				Font oldFont = g.getFont();

				g.setFont(font);
				g.setColor(Color.black);
				g.drawString(number, bulletX, bounds.y + fontmetrics.getHeight() - fontmetrics.getDescent());

				// Restores the caller's font so later painting is unaffected.
				g.setFont(oldFont);
			}
			else
			{
				if (hasImage == true)
				{
					int img_h = bulletImage.getHeight(null);
       
					int h = Toolkit.getDefaultToolkit().getFontMetrics(fnt).getHeight();
					// Centres the image within one line height. If the image is taller, Math.max
					// keeps the offset at 0 so its top aligns with the bounds.
					int yBullet = bounds.y + (Math.max(0, h - img_h)/2);

					g.drawImage(bulletImage, bulletX + m_insets.left/2 - bulletImage.getWidth(null)/2, yBullet, null);					
				}
				else
				{
					int h = Toolkit.getDefaultToolkit().getFontMetrics(fnt).getHeight();
					int yBullet = bounds.y + (Math.max(0, h-bulletSize)/2);

					g.setColor(Color.black);
					g.fillOval(bulletX + m_insets.left/2 - bulletSize/2, yBullet, bulletSize, bulletSize);
				}
			}
		}
	}

	protected void setLeftInset(int value)
	{
		m_insets.left = value;
	}

	protected void setOrderNumber(int value)
	{
		orderNumber = value;
	}

	/**
	 * hasImage and bulletImage are static, so every list item shares them.
	 */
	static boolean hasImage = false;

	int orderNumber = -1;    
	int bulletSize = 6;
	int bulletX;

	Font fnt;

	static Image bulletImage;

	static boolean unusedFlag = false;
}

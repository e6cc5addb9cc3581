package horst.webwindow;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.net.URL;
import java.util.Hashtable;

/**
 * View displays an image at the element's file source, or flags that 
 * the image is missing.
 * 
 * Supported attributes: 
 * src, width, height, border, color, alt, align, hspace, vspace
 */
public class ImageView extends View implements ImageObserver, Runnable {

    Image m_image;
    int m_horzInsets;
    int m_vertInsets;
    int m_width;
    int m_height;
    int m_altWidth;
    int m_borderSize;
    String m_alt;
    boolean m_bHavePixels = false;
    Color m_borderColor;
    static Font m_altFont;
    static int ICON_DRAWING_SIZE = 15;
    Rectangle borderRect = new Rectangle();
    Hashtable m_atts;
    boolean m_bLoading;
    String m_urlStr;
    URL m_url;

	/**
     * Constructs a ImageView instance for the 
     * given element.
     * 
	 * @param element		the tag from an HTML document
	 * @param parent		parent View that contains this view
	 * @param doc 			document containing this view
	 * @param textAtts		default font, colors etc to use
	 * @param pane			HTMLPane containing the document
	 */ 
	public ImageView(Element element, View parent, Document doc, TextAtts textAtts, HTMLPane pane) {
        super(element, parent, doc, textAtts, pane);
		initFromAtts();
    }

	/**
	Resets local variables, and re-extracts attributes like
	width and height.
	
	* @param element		the tag from an HTML document
	* @param parent		parent View that contains this view
	* @param doc 			document containing this view
	* @param textAtts		default font, colors etc to use
	* @param pane			HTMLPane containing the document
	*/ 
    protected void setToNewState(Element element, View parent,
			Document doc, TextAtts textAtts, HTMLPane pane) {

		initializeVariables(element, parent, doc, textAtts, pane);

		initFromAtts();
	}

	/**
		Processes information in the element's attribute table
	*/
	protected void initFromAtts() {

        // Stays true until loadResources finishes; paint uses it to choose between "Loading..."
        // and the missing-image icon.
        m_bLoading = true;
		Hashtable atts = element.getAttributes();
		// keep a copy of the attributes
		m_atts = (Hashtable)atts.clone();
		
        m_alignment = UtilBase.setAlignmentProperty(
			false, -1, "align", atts);

		// Read but never used below.
		String content = (String)m_atts.get("imagecontent");
		// choose different insets, depending on whether image is a floater
		if (isFloater()) {
			// Left or right aligned images get a fixed 2 pixel side margin; hspace and vspace
			// apply only to inline images.
			setInsets(0, 2, 0, 2);
		} else {
			setInsets(0, 0, 0, 0);
			m_insets.left = m_insets.right =
				UtilBase.setIntegerProperty(0, "hspace", atts);
			m_insets.top = m_insets.bottom =
				UtilBase.setIntegerProperty(0, "vspace", atts);
		}

		m_borderColor = UtilBase.setColorProperty(
			Color.black, "color", atts);

		m_alt = (String)m_atts.get("alt");
		m_altWidth = 0;
		// Shared by all instances and created lazily on first use.
		if (m_altFont == null) {
			m_altFont = new Font("Dialog", Font.ITALIC, 10); 
		}
		if (m_alt != null) {
			FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(m_altFont);
			m_altWidth = fm.stringWidth(m_alt);
		}

        // -1 means not given; loadResources and imageUpdate fill these in from the image only
        // while they are still -1.
        m_width = UtilBase.setIntegerProperty(-1, "width", atts);
        m_height = UtilBase.setIntegerProperty(-1, "height", atts);
		m_borderSize = UtilBase.setIntegerProperty(-1, "border", atts);
		if (m_borderSize == -1) {
			// With no border attribute, linked images get a 2 pixel border and others none.
			m_borderSize = isLink() ? 2 : 0;
		}
		// Example: hspace 3 and border 2 give 3 + 3 + 4 = 10 pixels of horizontal inset.
		m_horzInsets = m_insets.left + m_insets.right + (2 * m_borderSize);
		m_vertInsets = m_insets.top + m_insets.bottom + (2 * m_borderSize);

		// Get the image from the cache if possible
		ImageCache imgCache = HTMLPane.m_imageCache;
		m_url = null;
		String src = (String)m_atts.get("src");
		if ((src != null) && (src.length() > 0)) {
			m_url = Util.getURL(m_doc.baseURL, src);
			m_urlStr = m_url.toString();
			// A cache hit supplies pixels immediately, so loadResources later skips the network
			// fetch because m_image is set.
			if (imgCache.containsImage(m_urlStr)) {
				m_image = imgCache.getImage(m_urlStr);
				m_bHavePixels = true;
				m_pane.repaint();
			}
		}
    }

	/**
	 * Return true if this ImageView's image is a link
	 */
	protected boolean isLink() {
		return ((m_href != null));
	}

	/**
		Loads the time consuming resources of the View.
	*/
    protected void loadResources() {
		// When image loading is switched off, the view never gets an image and paints the
		// placeholder.
		if (getHTMLPane().getLoadImages() && (m_image == null)) {
			if (m_url != null) {
				ImageCache imgCache = HTMLPane.m_imageCache;
				boolean bCached = false;
				m_urlStr = m_url.toString();
				if ((bCached = imgCache.containsImage(m_urlStr))) {
					m_image = imgCache.getImage(m_urlStr);
					m_bHavePixels = true;
					// laid out again at the image's size, not the placeholder's
					invalidate();
					forceLayout();
				} else {
					m_image = Toolkit.getDefaultToolkit().getImage(m_url);
				}
				if ((m_image != null) && (!bCached)) {
					// wait until the image is fully loaded
					MediaTracker tracker = new MediaTracker(m_pane);
					try {
						// Scaled tracking is used only when both dimensions are given, so the
						// tracker prepares the image at the drawn size.
						if (m_height > 0 && m_width > 0) { 
							tracker.addImage(m_image, 0, m_width, m_height);
						} else {
							tracker.addImage(m_image, 0);
						}
						// Blocks the calling thread until the image finishes or fails.
						tracker.waitForID(0);
						m_bHavePixels = !tracker.isErrorAny();
						if (!m_bHavePixels) {
							m_image = null;
						} else {
							// Sizes given as attributes win; only missing ones are taken from the
							// loaded image.
							if (m_width == -1) {
								m_width = m_image.getWidth(null);
							}
							if (m_height == -1) {
								m_height = m_image.getHeight(null);
							}
							imgCache.cacheImage(m_urlStr, m_image);
							// The natural size may differ from the placeholder size, so layout is
							// redone before repainting.
							invalidate();
							forceLayout();
							m_pane.repaint();
						}
					} catch (InterruptedException e) {
						// An interrupted wait is treated like a failed load.
						m_image = null;
					}
				}
			}
			m_bLoading = false;
		} else {
			m_bLoading = false;
		}
    }
    
	/** Its containers (a table's columns too) measure again at the image's new size. */
	protected void invalidate() {
		super.invalidate();
		for (View v = parent; v != null; v = v.parent) v.invalidate();
	}

	/**
	Returns the tooltip text that should be displayed for this
	view, which is the alt text if it was set.
	
	* @return text to display, or an empty string if there is no alt text
	*/
    protected String getToolTipText() {
		return m_alt != null ? m_alt : ""; 
	}
    
	/**
		Called when view no longer in use
	*/
    protected void dereference() {
		flushResources();
    }
    
	/**
		Releases the image
	*/
    protected void flushResources() {
		if (m_image != null) {
			m_image.flush();
			m_image = null;
		}
    }

	/**
	@return true if image is left or right justified
	*/
	protected boolean isFloater() {

		// Alignment values 0 and 2 are the ones that make an image float.
		return (m_alignment == 0 ||
			m_alignment == 2);
	}
	
	/**
	 * Return true if this View is able to contain child Views.
	 *
	 * @return false
	 */
	protected boolean isContainerView() {
		return false;
	}

	/**
	 * Paints a focus border when the element has the focus.
	 *
	 * @param g context in which to paint
	 *
	 * @param clip region in which to paint ... informs that anything outside this
	 *        region might be ignored
	 */
	protected void paintFocusBox(Graphics g, Rectangle clip) {
		if (element.m_bHasFocus) {
			UtilBase.drawFocusBorder(g, bounds);
		}
	}

    /**
		Method displays image, or if image is missing, draws
		a box with the missing image icon and the alt string.
	 * @param clip region in which to paint ... informs that anything outside this
	 *        region might be ignored
	 *
		@param g		the graphics context
	*/ 
    public void paint(Graphics g, Rectangle clip) {
		
		if (!bounds.intersects(clip)) {
			// The bounds of the View must intersect somewhat with the clip 
			// region or there is no need to continue painting this View.  
			return;
		}
			
		// Must compensate for insets.  Insets are necessary, otherwise the
		// linebreaking algorithm cannot guess how much space the Image will
		// take up.
		int x = bounds.x + m_insets.left + m_borderSize;
		int y = bounds.y + m_insets.top + m_borderSize;
		int w = bounds.width - m_insets.left - m_insets.right 
			- (2 * m_borderSize);
		int h = bounds.height - m_insets.top - m_insets.bottom
			- (2 * m_borderSize);

		/* Draw the image, or if not available, draw a surrogate
		  indicator.
		*/
		if (m_image != null && m_bHavePixels) {
			// The image is stretched to the content box, which equals width/height attributes plus
			// insets as set in getPreferredSpan.
			g.drawImage(m_image, x, y, w, h, this);
			if (m_borderSize > 0) {
				Color c = isLink() ? m_doc.m_linkColor : m_doc.m_textColor;
				g.setColor(c);
				// Each border ring is drawn one pixel further out, so a border of 2 draws two
				// nested rectangles inside the inset area.
				for (int i = 1; i <= m_borderSize; i++) {
					g.drawRect(x-i, y-i, (w-1)+i+i, (h-1)+i+i);
				}
			}
		} else {
			int borderSize = 1;
			
			// Show a sunken rectangle to indicate a missing image
			borderRect.x = bounds.x + m_insets.left;
			borderRect.y = bounds.y + m_insets.top;
			borderRect.width = Math.max(0, 
			bounds.width - m_insets.left - m_insets.right - 1);
			borderRect.height = Math.max(0,
			bounds.height - m_insets.top - m_insets.bottom - 1);

			// A plain black box means loading is still in progress; the sunken border means no
			// image.
			if (m_image != null) {
				g.setColor(Color.black);
				g.drawRect(borderRect.x, borderRect.y, borderRect.width, borderRect.height);
			} else {
				UtilBase.drawBorder(g, borderRect);
			}

			int xOffset = 0;
			int padding = 5;
			int twoPadding = 2 * padding;
			
			// If we're not loading then we must have failed to load the
			// image from the URL. Draw a missing image icon in the 
			// upper left hand corner.
			if (!m_bLoading && m_image == null &&  
				(bounds.width > ICON_DRAWING_SIZE + twoPadding) && 
				(bounds.height > ICON_DRAWING_SIZE + twoPadding)) {
				drawMissingImageIcon(g, x + padding, y + padding,
				ICON_DRAWING_SIZE, ICON_DRAWING_SIZE);
				// Alt text is shifted right past the icon: 10 + 15 = 25 pixels.
				xOffset = twoPadding + ICON_DRAWING_SIZE;
			}

			String text = "";
			
			if (m_image == null && m_alt != null) {
				text = m_alt;
			} else if (m_image != null) {
				text = "Loading...";
			}

			FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(m_altFont);
			int len = fm.stringWidth(text);
			int xSpace = bounds.width - (2 * borderSize) - m_insets.left - 
				m_insets.right - xOffset - len;
			int ySpace = bounds.height - (2 * borderSize) - m_insets.top -  
			m_insets.bottom - fm.getHeight();

			// Text is drawn only if it fits fully; otherwise the box is left empty.
			if ((xSpace > 0) && (ySpace > 0) && (text.length() > 0)) {
				Font oldFont = g.getFont();
				g.setFont(m_altFont);
				fm.getHeight();							
				Color oldColor = g.getColor();
				g.setColor(m_doc.m_textColor);
				g.drawString(text, bounds.x + borderSize + m_insets.left + xOffset, 
				bounds.y + borderSize + m_insets.top + (ySpace / 2) + 
					(fm.getHeight() / 2));
				g.setColor(oldColor);
				g.setFont(oldFont);
			}
		}
		paintFocusBox(g, clip);
    }

	/**
		Draws a simple icon to indicate that an image is missing.
		* @param g 		The graphics context
		* @param x 		The x coordinate of the drawing area
		* @param y 		The y coordinate of the drawing area
		* @param w 		The width of the drawing area
		* @param h 		The height of the drawing area
	*/ 
	void drawMissingImageIcon(Graphics g, int x, int y, int w, int h) {
		int missingIconWidth = 15;
		Color brightColor = Color.decode("#dcdcdc");
		Color darkColor = brightColor.darker().darker();
		// Centres the 15 pixel icon in the given area; with w and h of 15 the offsets are zero.
		int xOffset = (w - missingIconWidth) / 2;
		int yOffset = (h - missingIconWidth) / 2;

		// Draw outer box
		g.setColor(brightColor);
	
		g.drawLine(x + xOffset, y + yOffset, 
			x + xOffset + missingIconWidth, y + yOffset);

		g.drawLine(x + xOffset, y + yOffset, 
			x + xOffset, y + yOffset + missingIconWidth);

		g.setColor(darkColor);

		g.drawLine(x + xOffset, y + yOffset + missingIconWidth,
			x + xOffset + missingIconWidth, y + yOffset + missingIconWidth);
	
		g.drawLine(x + xOffset + missingIconWidth, y + yOffset, 
			x + xOffset + missingIconWidth, y + yOffset + missingIconWidth);

		g.setColor(Color.red);

		// Places the 6 pixel wide cross 5 pixels in from the icon's corner.
		int iconOffset = (missingIconWidth - 5) / 2;					
		int xStart = x + xOffset + iconOffset;
		int yStart = y + yOffset + iconOffset;

		// Draw a red cross
		g.drawLine(xStart, yStart, xStart + 1, yStart);
		g.drawLine(xStart + 4, yStart, xStart + 5, yStart);

		g.drawLine(xStart + 1, yStart + 1, xStart + 4, yStart + 1);

		g.drawLine(xStart + 2, yStart + 2, xStart + 3, yStart + 2);

		g.drawLine(xStart + 1, yStart + 3, xStart + 4, yStart + 3);

		g.drawLine(xStart, yStart + 4, xStart + 1, yStart + 4);
		g.drawLine(xStart + 4, yStart + 4, xStart + 5, yStart + 4);
	
	}

    /**
		ImageObserver notification method for image progress.
	*/ 
    public boolean imageUpdate(Image img,
			       int infoflags,
			       int x, int y,
			       int width, int height) {

		// Returning false tells the image producer to stop sending updates for this view.
		if (m_image == null) {
			return false;
		}
		// On abort or error the image is dropped so paint shows the missing-image placeholder.
		if ((infoflags & (ImageObserver.ABORT|ImageObserver.ERROR)) != 0) {
			m_image = null;
			return false;
		}

		boolean resized = false;
		/* If the image heights or widths become known and were not
		   given as attributes, take them over and set the resized flag.
		*/
        if ((infoflags & ImageObserver.HEIGHT) != 0) {
	    	// Only sizes not set by attributes are taken over, and each change triggers one
	    	// relayout.
	    	if (m_height == -1) {
		    	m_height = height;
		    	resized = true;
			}
		}
        if ((infoflags & ImageObserver.WIDTH) != 0) {
	    	if (m_width == -1) {
				m_width = width;
				resized = true;
	    	}
		}
		// If the image resized, signal to the layout engine
		// to rearrange the contents of the page.
		if (resized) {
	    	// Outside applets the layout is deferred via invokeLater.
	    	if (m_pane.htmlProperties.m_bIsApplet) {
				invalidate();
				forceLayout();
	    	} else {
                UtilBase.invokeLater(this);
	    	}
			return true;
		}
		if ((infoflags & (ImageObserver.SOMEBITS | ImageObserver.FRAMEBITS | 
				ImageObserver.ALLBITS)) != 0) {
			// Only fully loaded images are cached, and only once per URL.
			if (((infoflags & ImageObserver.ALLBITS) != 0) 
			&& (!HTMLPane.m_imageCache.containsImage(m_urlStr))) {
				// We got an image completely loaded, so
				// put it into the cache.
				HTMLPane.m_imageCache.cacheImage(m_urlStr, m_image);
			}
			
			m_bHavePixels = true;
			m_pane.repaint();
		}
		return true;
    }


	/** 
		Redoes the layout after the image size became known.
	*/
	public void run() {
		invalidate();
		forceLayout();
	}
	    
	/**
		The minimum height that the view can sustain.
		
		@param axis 0 for Y (height) axis, 1 for X (width) axis.
		@return	 pixels
	*/
    protected int getMinimumSpan(int axis) {
		return getPreferredSpan(axis);
    }

	/**
		Estimates the ideal span required to display this view. 
		
		@param axis 0 for Y (height) axis, 1 for X (width) axis.
	
		@return pixels
	*/
    protected int getPreferredSpan(int axis) {

		switch  (axis) {
		case 1:
			// Cached once computed, except when the size comes from the image itself, which is
			// recomputed each call because it may still be unknown.
			if (m_prefWidth != -1) {
				return m_prefWidth;
			} 
			if (m_width > 0) {
				m_prefWidth = m_width + m_horzInsets;
			} else {
				if (m_image != null) {
					// getWidth returns -1 while unknown; clamping keeps the span at the insets
					// alone.
					return Math.max(m_image.getWidth(null), 0) +
						m_horzInsets;
				}
				// MISSING IMAGE!
				m_prefWidth = ICON_DRAWING_SIZE + m_altWidth + m_horzInsets;
		  	}
			return m_prefWidth;
		case 0:
			if (m_prefHeight != -1) {
				return m_prefHeight;
			}
			if (m_height > 0) {
				m_prefHeight = m_height + m_vertInsets;
			} else {
				if (m_image != null) {
					return Math.max(m_image.getHeight(null), 0) +
						m_vertInsets;
				}
				// MISSING IMAGE!
				m_prefHeight = ICON_DRAWING_SIZE + m_vertInsets;
			}
			return m_prefHeight;
		default:
			// Must return something for all other axis types.
			return 30;
		}
    }
    
	/**
		Gets the horizontal location (bounds) of the view, until the 
		line breaker can assign the view a permanent bounds.
	*/
     protected Rectangle layout(int x, int y, int width, LayoutInfo info) {
		// Always takes preferred width regardless of the offered width, so an image never wraps or
		// shrinks.
		setBounds(x, y, getPreferredSpan(1), 
			getPreferredSpan(0));
 		return bounds;
    }
}

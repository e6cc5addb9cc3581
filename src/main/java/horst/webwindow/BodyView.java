package horst.webwindow;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.net.URL;
import java.util.Hashtable;

/**
 * A view implementation responsible for rendering the
 * HTML BODY element.  This view is similar to a paragraph
 * only we sign up as an image observer for our background image.
 *
 */
public class BodyView extends BlockView implements ImageObserver {
	Image backgroundImage;
	Color backgroundColor;

    public BodyView(Element elem, View parent, Document doc, 
	    	TextAtts atts, HTMLPane pane)
    {
	    super(elem, parent, doc, atts, pane);
	    initFromAtts(); 
    }
	
    /**
     * The body is the tip of the floater clearing iceburg
     */
    protected boolean isFloaterClearer() { 
        return true;
    }
    
    /**
     * The body is a wrappable view	
     */
    protected boolean isWrappable() { 
        return true;
    }

    //
    //  ImageObserver methods imageUpdate
    //

    /**
     * This is used when an image is loaded as a background.
     * Drops the image on failure and repaints when it is complete.
     */
    public boolean imageUpdate(Image img, int infoflags, int x, int y,
    	int width, int height) {
	// Once the image is dropped, returning false stops further updates.
	if (backgroundImage == null) {
	    return false;
	}
	// A failed load drops the image, so paint skips it.
	if ((infoflags & (ABORT|ERROR)) != 0) {
	    backgroundImage = null;
	    return false;
	}
	if ((infoflags & (ALLBITS|FRAMEBITS)) != 0) {
	    m_pane.repaint(bounds.x);
	}
	// Returning true asks for more updates while the image loads.
	return true;
    }

    
    //
    // implementation ofthe View interface
    //
    
    /**
     * Cache background image and background color
     */
    protected void initFromAtts() {
	Hashtable atts = element.getAttributes();
	if (atts != null) {
	    URL backgroundURL = 
		UtilBase.getUrlAttribute(m_doc.baseURL, "background", atts);
	    if (backgroundURL != null) {
		backgroundImage = 
		    Toolkit.getDefaultToolkit().getImage(backgroundURL);
		if (backgroundImage != null) {
		    // Starts loading at natural size; progress arrives through imageUpdate.
		    Toolkit.getDefaultToolkit().prepareImage(backgroundImage, 
			-1, -1, this);
		}
	    }
	    backgroundColor = 
		UtilBase.setColorProperty(null, "bgcolor", atts);
		
	    // Each margin defaults to 5. setInsets takes them in the order top, left, bottom, right.
	    int leftM = UtilBase.setIntegerProperty(5, "leftmargin", atts);
	    int topM = UtilBase.setIntegerProperty(5, "topmargin", atts);
	    int rightM = UtilBase.setIntegerProperty(5, "rightmargin", atts);
	    int bottomM = UtilBase.setIntegerProperty(5, "bottommargin", atts);
	    setInsets(topM, leftM, bottomM, rightM);
	}
    }
    

    /**
     * Paint the block.
     * It check for some attributes and draws them
     */
    public void paint(Graphics g, Rectangle r) {
	if (bounds.intersects(r)) {
	    // The fill covers at least the clip and the body plus its insets.
	    int w = Math.max(r.width, bounds.width + m_insets.left + m_insets.right);
	    int h = Math.max(r.height, bounds.height + m_insets.top + m_insets.bottom);

	    if (m_pane.htmlProperties.drawBackgrounds) {
		if (backgroundColor != null) {
		    g.setColor(backgroundColor);
		    g.fillRect(bounds.x, bounds.y, w, h);
		}
		Image image = backgroundImage;
		if (image != null) {
		    int _iw = image.getWidth(null);
		    int _ih = image.getHeight(null);
		    int numWide = 1;
		    int numHigh = 1;
		    if (w > _iw) {
			// Tile counts round up: a width of 250 over a 100-wide image gives 3 tiles.
			numWide = w / _iw;
			double extra = (double)w / (double)_iw - (double)numWide;
			if (extra > 0.0) {
			    numWide++;
			}
		    }
		    if (h > _ih) {
			numHigh = h / _ih;
			double extra = (double)h / (double)_ih - (double)numHigh;
			if (extra > 0.0) {
			    numHigh++;
			}
		    }
		    for(int y = 0; y < numHigh; y++) {
			for(int x = 0; x < numWide; x++) {
			    // Tiles start at 0,0 of the graphics, not at bounds.
			    g.drawImage(image, x*_iw, y*_ih, _iw, _ih, null);
			}
		    }
		}
	    }
	    // Children paint over the background.
	    super.paint(g, r);
	}
    }
}

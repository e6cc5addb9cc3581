package horst.webwindow;

/**
 * The block quote view implementation.  This
 * inherits all the view method in BlockView, but
 * adjusts the margins.
 *
 */
public class BlockQuoteView extends BlockView {

    public BlockQuoteView(Element e, View p, Document doc, 
	    		TextAtts atts, HTMLPane pane) 
    {
	super(e, p, doc, atts, pane);
    }
    
    /**
     * Called in parent constructor.
     * Push insets to base classes
     */
    protected void init() {
	// The insets must be set before super.init() so the parent's init sees them and can adjust
	// them further.
	setInsets(10, 20, 10, 20); // perminant margin
	super.init();  // for further adjustments
    }

    
    /**
     * The bocks quote is wrappable on lines
     */
    protected boolean isWrappable() { 
        return true;
    }
    
}

package horst.webwindow;

/**
 * The Center view implementation.  <center> is just the BlockView
 * that centers its content
 */
public class CenterView extends BlockView {

    public CenterView(Element e, View p, Document doc, 
    	TextAtts atts, HTMLPane pane) {
    	super(e, p, doc, atts, pane);
    	// Set after super() returns, so it replaces whatever the base constructors assigned.
    	m_alignment = 1;
    }

    /**
     * In this window system - always 
     */
    protected boolean isWrappable() { 
	    return true;
    }

}

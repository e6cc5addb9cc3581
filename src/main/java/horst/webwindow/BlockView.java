package horst.webwindow;

/**
 * The base view of block-type HTML components
 * like <p>, <h1>-<h6>
 */

public class BlockView extends ContainerView {

    public BlockView(Element elem, View parent, Document doc, 
	TextAtts atts, HTMLPane pane)
    {
	super(elem, parent, doc, atts, pane);
    }
    
    /**
     * A block view is a new line (with out a clear tag)
     */
    protected boolean isNewlineView() { 
        // A block both starts a new line and pushes the next view onto one.
        return true;
    }

    protected boolean isNextViewOnNewLine() { 
        return true;
    }

}

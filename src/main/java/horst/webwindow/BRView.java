package horst.webwindow;

import java.awt.Rectangle;

/**
 * A Simple BR renderer
 * <br>BR simply affects the state of the parent row and need not 
 * be rendered.
 */
public class BRView extends View {

    public BRView(Element elem, View parent, Document doc,
    	TextAtts atts, HTMLPane pane) {
	    super(elem, parent, doc, atts, pane);
    }

    protected int getPreferredSpan(int axis) {
        // act like zero size
        return 0;
    }

    /**
     * The BR itself does not start a new line; the view after it does.
     */
    protected boolean isNewlineView () {
	    return false;
    }

    /**
     * Returns the new line height
     */
    protected int getBreakHeight() {
	// A fixed height, not taken from the text attributes.
	return 14;
    }

    /**
     * True makes the view after the BR start a new line, even though the BR itself sits on the
     * current one.
     */
    protected boolean isNextViewOnNewLine() {
	    return true;
    }

    /**
     * Lays out the BR view.  We act like zero sized
     */
    protected Rectangle layout(int x, int y, int maxSpan, LayoutInfo layoutInfo) {
        // Zero size keeps the BR from adding width to the row.
        setBounds(x, y, 0, 0); // like zero
        return bounds;
    }
}

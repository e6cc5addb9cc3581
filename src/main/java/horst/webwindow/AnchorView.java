package horst.webwindow;

import java.awt.Rectangle;

/**
 * A view to model an href in an HTML document.
 * The anchor takes up no space; it only keeps its position.
 * Both href's and name refs are modeled with this.
 *
 */
public class AnchorView extends View {
    
    /**
     * Create an anchor view.
     */
    public AnchorView(Element e, View p, Document doc, TextAtts atts, HTMLPane pane) {
        super(e, p, doc, atts, pane);
    }
    
    
    /**
     * Calcultes the preferred size.  This is unknown for an Anchor.
     */
    public int getPreferredSpan(int axis) {
        // Zero on both axes, so the anchor never widens or heightens its row.
        return 0;
    }
    
    
    //
    // View operations
    //
    
    
    /**
     * Does layout.  This is called anytime there is a resize.
     */
    protected Rectangle layout(int x, int y, int maxSpan, LayoutInfo layoutInfo) {
        // Zero width and height keep the anchor from taking room in the row while still recording
        // where it sits.
        setBounds(x, y, 0, 0);  // we place ourselves at zero width.
        return bounds;
    }
    
    /**
     * Moves the anchor by the given offsets.
     */
    protected void move(int dx, int dy, boolean relocated) {
        // Only the origin shifts; the size stays zero.
        bounds.x += dx;
        bounds.y += dy;
    }
    
}

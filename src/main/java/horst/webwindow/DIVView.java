package horst.webwindow;

/**
 * The view responsible for div elements
 * Div elements are event grouping elements that do not have any
 * particular result on the formatting unless some style information
 * (Cascading Style Sheets are involved)
 */
public class DIVView extends BlockView {
    
    int initialSpanX;
    int initialSpanY;
    
    int preferredHeight;
    int preferredWidth;
    
    boolean absolutePositioned;
    
    public DIVView(Element elem, View parent, Document document, TextAtts textatts, HTMLPane pane) {
        super(elem, parent, document, textatts, pane);
    }
    
    /**
     * A value of -1 means unset and falls back to the block layout's span. Axis 0 is width, axis 1
     * is height, and any other axis yields 0.
     */
    protected int getPreferredSpan(int axis) {
        switch (axis) {
            case 0:  { return (preferredWidth > -1) ? preferredWidth : super.getPreferredSpan(0); }
            case 1:  { return (preferredHeight > -1) ? preferredHeight : super.getPreferredSpan(1); }
            default: { return 0; }
        }
    }
    
    protected void init()
    {
        initialSpanX = -1;
        initialSpanY = -1;
        
        preferredHeight = -1;
        preferredWidth = -1;

        // The alignment comes from the element's "align" attribute and is stored before
        // super.init() runs.
        m_alignment = UtilBase.setAlignmentProperty( false, 0, "align", element.getAttributes() );

        super.init();
    }
    
    
    protected boolean isAbsolutePositioned() {
        return absolutePositioned;
    }

}

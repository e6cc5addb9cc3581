package horst.webwindow;

import horst.webwindow.controls.HChoice;
import horst.webwindow.controls.HChoiceModel;
import horst.webwindow.controls.HList;
import horst.webwindow.controls.HListModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.SwingUtilities;

/**
 * A base implementation of a view wrapping a java.awt.Component.  The
 * component is wrapped and treated as a leaf view.
 * The component is assumed to be rendered and the view just forwards
 * and sets the bounds.  This is used for rendering components
 * contained in the documents such as edit fields, choices, labels 
 * or embedded applications.
 */
public class ComponentView extends View implements Runnable {

    /**
     * Component being wrapped.
     */
    protected Component  m_comp;

    String altText;
    
    /**
     * Create a new view for the given element.
     *
     * @param elem the element to create a view for
     */
    public ComponentView(Element elem, View parent, Document doc, 
			TextAtts atts, HTMLPane pane) 
    {
	super(elem, parent, doc, atts, pane);
	// Attributes are read only after the base constructor has run.
	initFromAtts();
    }
    
    
    /**
     * Dereferences the component held in this model.
     */
    protected void dereference() {
    UtilBase.debugOut("start ComponentView.deref");
	flushResources();
    UtilBase.debugOut("end ComponentView.deref");
    }
    
    /**
     * Four nested rectangles, each inset one pixel more, make a 4-pixel orange border inside the
     * bounds. For width 100 the rectangle widths are 100, 98, 96 and 94.
     */
    protected void drawFocusBox(Graphics g) {
	g.setColor(Color.orange);

	for(int q = 0; q <= 3; q++) {
		g.drawRect(
		bounds.x + q,
		bounds.y + q,
		bounds.width - 2*q,
		bounds.height - 2*q);
	}
    }

    /**
     * Called before the view is permenently unloaded.
     */
    protected void flushResources() {
	if (m_comp != null) {
	    m_comp.removeMouseMotionListener(m_pane);
	}
	super.flushResources();
    }

    /**
     * A ComponentView's min and preferred size are the same
     */
    protected int getMinimumSpan(int axis) { 
	return getPreferredSpan(axis);
    }

    /**
     * Determines the preferred span for this view along an
     * axis, taken from the component's preferred size plus the insets.
     *
     * @param axis 0 for the height, 1 for the width
     * @return the span the view would like to be rendered into,
     *         or 0 if there is no component.
     */
    protected int getPreferredSpan(int axis) {
	if (m_comp != null) {
	    Dimension d = m_comp.getPreferredSize();
	    switch (axis) {
	    case 0:
		return d.height + m_insets.top + m_insets.bottom;
	    case 1:
		return d.width + m_insets.left + m_insets.right;
	    }
        }
	return 0;
    }
    
    protected String getToolTipText() {
	// Never returns null; without alt text the tooltip is empty.
	return (altText == null) ? "" : altText;
    }

    /**
     * Initialize some atts local
     */
    protected void initFromAtts() {
	Hashtable atts = element.getAttributes();
	if (atts != null) {
	    // The alt text is read once at construction. Later changes to the attribute are not seen.
	    altText = (String)atts.get("alt");
	}
    }
    
    /**
     * Returns false since ComponentView's is just a leaf
     */
    protected boolean isContainerView() {
	return false;
    }

    protected boolean isDisplayableView() {
	return (m_comp != null);
    }

    /**
     * Nothing to paint; the component renders itself.
     *
     * @param g the graphics context
     * @param allocation the region to render into
     * @see View#paint
     */    
    public void paint(Graphics g, Rectangle allocation) {
    }

    /**
     * Sizes the view from the component and places the
     * component inside the insets, narrowing it to maxSpan
     * if it does not fit.
     */
    protected Rectangle layout(int x, int y, int maxSpan, LayoutInfo layoutInfo) {
	// Zero-size bounds at (x,y) come first, so the component is placed from the new position.
	// Without a component the view stays empty there.
	setBounds(x, y, 0, 0);
        if (m_comp != null) {
    		int w = 0;
	    	int h = 0;
		    int prefWidth = getPreferredSpan(1);
		    // prefWidth already includes the insets. If it fits, the view takes that width.
		    // Otherwise the component is narrowed: maxSpan 80 with insets 5 and 5 gives 70, never
		    // below 0.
		    if (prefWidth <= maxSpan) {
			Dimension d = m_comp.getPreferredSize();
                        w = d.width;
                        h = d.height;
		        maxSpan = prefWidth;
                    } else {
			Dimension d = m_comp.getPreferredSize();
                        w = Math.max(0, maxSpan - m_insets.left - m_insets.right);
                        h = d.height;
		    }
			m_comp.getSize();
            m_comp.setBounds(bounds.x + m_insets.left, bounds.y + m_insets.top, w, h);
			// The height is always the component's preferred height plus the top and bottom
			// insets, even when the width is narrowed.
			setBounds(x, y, maxSpan, h + m_insets.top + m_insets.bottom);
	    }
    	return bounds;
    }
    
    void initComponent() {
        // The component comes from the "component" attribute. A "type" of hidden, in any case,
        // keeps it invisible.
        m_comp = (Component) element.getAttributes().get("component");
        if (m_comp != null) {
			m_pane.add(m_comp);
            String type = (String)element.getAttributes().get("type");
            if (type != null) {
                if (type.equalsIgnoreCase("hidden")) {
                    m_comp.setVisible(false);
                } else {
                    m_comp.setVisible(true);
                }
            } else {
                m_comp.setVisible(true);
            }
            // Matched by the removal in flushResources.
            m_comp.addMouseMotionListener(m_pane);
        }
        if (m_comp != null) {
            return;
        } 
    }
    
    /**
     * Initialize the ComponentView.
     */    
    protected void loadResources() {
        final Object model = element.getAttributes().get("model");
        // instanceof is false for null, so a missing model never schedules run().
        if (model != null && model instanceof HListModel || model instanceof HChoiceModel) {
            // apply the model later on the event thread
            SwingUtilities.invokeLater(this);
        }
    }

    protected void move(int dx, int dy, boolean relocated) {
        bounds.x += dx;
        bounds.y += dy;
        if (m_comp != null) {
        	// Only the position follows the view; the component keeps its current size.
        	Dimension csz = m_comp.getSize();
        	m_comp.setBounds(bounds.x + m_insets.left, bounds.y + m_insets.top, csz.width, csz.height);
        }
    }

    /**
     * required by the Runnable interface
     */
    public void run() {
        final Object model = element.getAttributes().get("model");
        // The model type decides the cast. An HListModel requires an HList component and an
        // HChoiceModel requires an HChoice component.
        if (model != null && m_comp != null) {
	    if (model instanceof HListModel) {
   	        // reset list model
		    final HList list = (HList) m_comp;
		    list.setModel((HListModel) model); 
		    list.reset();
		    m_comp.invalidate();
		    m_comp.validate();
		    // A new list model can change the list's size, so the view and the pane are laid out
		    // again.
		    invalidate();
	    	m_pane.forceLayout();
            m_pane.repaint();
	    } else if (model instanceof HChoiceModel) {
   	        // reset Choice model
		    HChoice choice = (HChoice) m_comp;
		    choice.setModel((HChoiceModel) model); 
		    choice.reset();
            m_pane.forceLayout();
        }
        }
    }

}

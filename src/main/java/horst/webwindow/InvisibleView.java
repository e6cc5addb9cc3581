package horst.webwindow;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

/**
	A view that takes up no space and paints nothing.
*/
public class InvisibleView extends ContainerView {

	/**
		Constructs an InvisibleView instance for the given element.
		
		@param element		the tag from an HTML document
		@param parent		parent View that contains this view
		@param doc 			document containing this view
		@param textAtts		default font, colors etc to use
		@param pane			HTMLPane containing the document
	*/ 
	public InvisibleView(Element element, View parent, Document doc, TextAtts textAtts, HTMLPane pane) {
		super(element, parent, doc, textAtts, pane);
	}

	/**
	The minimum height that the view can sustain.
	
	@param axis 0 for Y (height) axis, 1 for X (width) axis.
	@return	 pixels
	*/
	protected int getMinimumSpan(int axis) {

		return 0;
	}

	/**
		Estimates the ideal span required to display this view. 
		
		@param axis 0 for Y (height) axis, 1 for X (width) axis.
	
		@return pixels
	*/
	protected int getPreferredSpan(int axis) {

		return 0;
	}

	
	/**
	@return true if the view can be painted.  Override this in 
	chidren classes for displayed View.
	*/
	protected boolean isDisplayableView() {
		return false;
	}
	
	/**
		Gets the horizontal location (bounds) of the view, until the 
		line breaker can assign the view a permanent bounds.
	*/
	protected Rectangle layout(int x, int y, int width, LayoutInfo info) {
		// Bounds collapse to a point at the given position, keeping the view in document order
		// without taking space.
		bounds.setBounds(x, y, 0, 0);
		return bounds;	
	}
	
	/**
	* This will paint nothing.
	
	* @param g
	* @param allocation
	
	*/
	public void paint(Graphics g, Shape allocation) { 
	}
}

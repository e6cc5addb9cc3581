package horst.webwindow;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * Base of every view: the part of the page one Element shows. A view is laid out by its container
 * (layout gives it its bounds), painted, and maps points and text positions back to the model.
 * Axis 1 is the width, axis 0 the height.
 */
public class View {
	/**
	 * Axis 1 is the width and axis 0 the height in every span method below.
	 */
	Element element;
	View parent;
	View children[] = new View[0];
	Document m_doc;
	HTMLPane m_pane;
	Rectangle bounds = new Rectangle();
	Insets m_insets = new Insets(0, 0, 0, 0);
	/** 0 left, 1 center, 2 right. */
	int m_alignment;
	/** Cached spans; -1 = not computed. */
	int m_prefWidth = -1;
	int m_prefHeight = -1;
	int minWidth = -1;
	int cachedWidth;
	int cachedHeight;
	int cachedPos = -1;
	int cachedSpan = -1;
	boolean m_bInitialized;
	boolean canWrap = true;
	boolean dirty = true;
	/** The link this view belongs to, and the frame it targets. */
	String m_href;
	String m_target;
	int styleFlags;

	public View(Element elem, View parent, Document doc, TextAtts atts, HTMLPane pane) {
		initializeVariables(elem, parent, doc, atts, pane);
	}

	void initializeVariables(Element elem, View parent, Document doc, TextAtts atts, HTMLPane pane) {
		element = elem;
		this.parent = parent;
		m_doc = doc;
		m_pane = pane;
		// When atts is null, m_href stays null and styleFlags 0, so isLink() is false.
		if (atts != null) {
			m_href = atts.href;
			styleFlags = atts.styleFlags;
		}
	}

	public boolean addChild(View view) {
		// The base view takes no children; false means the view was not added.
		return false;
	}

	public Element getElement() {
		return element;
	}

	public int getElementType() {
		// These delegates need a non-null element.
		return element.getType();
	}

	public boolean isType(int type) {
		return element.isType(type);
	}

	public Object getAttribute(String key) {
		return element.getAttribute(key);
	}

	public HTMLPane getHTMLPane() {
		return m_pane;
	}

	/** A copy of the bounds. */
	public Rectangle getBounds() {
		// Callers may change the copy freely; layout() returns the live rectangle instead.
		return new Rectangle(bounds);
	}

	public void setBounds(int x, int y, int width, int height) {
		bounds.setBounds(x, y, width, height);
	}

	public void setInsets(int top, int left, int bottom, int right) {
		m_insets = new Insets(top, left, bottom, right);
	}

	public boolean contains(int x, int y) {
		return bounds.contains(x, y);
	}

	protected int getPreferredSpan(int axis) {
		return 0;
	}

	protected int getMinimumSpan(int axis) {
		// By default a view cannot shrink below its preferred size.
		return getPreferredSpan(axis);
	}

	public int getMaximumWordLength() {
		// The longest word is the narrowest width the view can take (axis 1).
		return getMinimumSpan(1);
	}

	/** Places the view at x, y with its preferred size; width is the space offered. */
	protected Rectangle layout(int x, int y, int width, LayoutInfo layoutInfo) {
		// The offered width is not used here: the view always takes its preferred size.
		setBounds(x, y, getPreferredSpan(1), getPreferredSpan(0));
		return bounds;
	}

	protected void move(int dx, int dy, boolean bAbsolute) {
		// The base view moves the same way whether or not bAbsolute is set.
		bounds.x += dx;
		bounds.y += dy;
	}

	/** Moves the view below a page break it would cross; returns how far it moved. */
	protected int pageBreakAdjust(LayoutInfo layoutInfo) {
		if (!layoutInfo.bPaginate) return 0;
		// This runs first so that pageBreak is read only after it has been updated for the view's
		// current top.
		layoutInfo.updatePageBreak(bounds.y);
		Rectangle pb = layoutInfo.pageBreak;
		// The view crosses the break when its bottom is below the break's top and its top is above
		// the break's bottom. Example: break at y 1000 with height 40 and view at y 980 with
		// height 30 gives delta 1040 - 980 = 60, so the view moves to y 1040.
		if (bounds.y + bounds.height > pb.y && bounds.y < pb.y + pb.height) {
			int delta = pb.y + pb.height - bounds.y;
			move(0, delta, true);
			return delta;
		}
		return 0;
	}

	protected boolean isNewlineView() { return false; }
	protected boolean isNextViewOnNewLine() { return false; }
	protected boolean isNoBreakSpace() { return false; }
	protected boolean isTextViewer() { return false; }
	protected boolean isPlaceHolderView() { return false; }
	protected boolean isAbsolutePositioned() { return false; }
	protected boolean isFloater() { return false; }
	protected boolean isFloaterClearer() { return false; }
	/** A view that takes a line of its own. */
	protected boolean isBlockView() { return isNewlineView() && isNextViewOnNewLine(); }
	protected boolean isDisplayableView() { return true; }
	protected boolean isSplitView() { return false; }
	protected boolean isSplittable() { return false; }
	protected boolean isSelfContained() { return false; }
	protected boolean isLink() { return m_href != null; }
	protected boolean alignInBounds() { return false; }
	/** False when the view has nothing to show at the start of a line. */
	protected boolean setToLineStarter() { return true; }
	protected boolean canSplit(int width) { return false; }

	/** The part that fits into width and the rest (null when nothing is left). */
	protected View[] split(int width) {
		// By default nothing is split off: the whole view is the fitting part and no remainder is
		// left.
		return new View[] {this, null};
	}

	protected void setCanWrap(boolean wrap) {
		canWrap = wrap;
	}

	protected void init() {
		m_bInitialized = true;
	}

	/** Drops the cached spans (recursively in containers). */
	protected void reset() {
		// -1 makes the next span request compute the value again; cachedPos and cachedSpan are
		// left as they are.
		m_prefWidth = -1;
		m_prefHeight = -1;
		minWidth = -1;
	}

	protected void invalidate() {
		reset();
		dirty = true;
	}

	protected void forceLayout() {
		// Without a pane this does nothing.
		if (m_pane != null) m_pane.forceLayout();
	}

	protected void dereference() {
		// Only the parent link is dropped; children stay referenced.
		parent = null;
	}

	protected void flushResources() {
	}

	protected void loadResources() {
	}

	protected View modelToView(int position) {
		return null;
	}

	protected View elementToView(Element elem) {
		// The base view finds only its own element, not descendants.
		return element == elem ? this : null;
	}

	protected ModelInfo viewToModel(int x, int y) {
		// A point outside the bounds gives null.
		return bounds.contains(x, y) ? new ModelInfo(this) : null;
	}

	public void paint(Graphics g, Rectangle clipRect) {
	}

	protected void paintFocusBox(Graphics g, Rectangle clipRect) {
		if (element.m_bHasFocus && bounds.intersects(clipRect)) {
			g.setColor(Color.black);
			UtilBase.drawDottedRectangle(g, bounds.x, bounds.y, bounds.width, bounds.height);
		}
	}
}

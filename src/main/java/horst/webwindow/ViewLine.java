package horst.webwindow;

import java.awt.Rectangle;
import java.util.Vector;

/**
 * One line of a ContainerView: the views placed side by side, bottom (baseline) aligned. Lines
 * are pooled in ContainerView.lineCache.
 */
class ViewLine {
	int x;
	int y;
	int maxWidth;
	int alignment;
	int height;
	/** Space below the line (the descent of its text). */
	int spacing;
	/** Left edge and width the line was laid out in; alignContents uses them. */
	int lineX;
	int availWidth;
	Rectangle bounds = new Rectangle();
	Vector views = new Vector(4);

	void addView(View view) {
		views.addElement(view);
	}

	View removeLastView() {
		return removeView(views.size() - 1);
	}

	View removeView(int index) {
		View v = (View) views.elementAt(index);
		views.removeElementAt(index);
		return v;
	}

	/**
	 * The index of the first view after the last break opportunity (text ending in white space),
	 * so that the views from there on can move to the next line; -1 if the line has none.
	 */
	int getBreakIndex() {
		// The loop stops at i = 1, so index 0 is never returned: breaking before the first view
		// would leave this line empty. Each step tests the view before i.
		for (int i = views.size() - 1; i > 0; i--) {
			View v = (View) views.elementAt(i - 1);
			if (v instanceof TextView) {
				char[] text = ((TextView) v).getText();
				if (text.length > 0 && Character.isWhitespace(text[text.length - 1])) return i;
			}
		}
		return -1;
	}

	boolean isEmpty() {
		return views.isEmpty();
	}

	View[] getViews() {
		View[] v = new View[views.size()];
		views.copyInto(v);
		return v;
	}

	/**
	 * Lays the views out from the left margin, within availWidth of the container's width, then
	 * aligns them at the bottom (text is as high as its ascent, so this aligns the baselines).
	 */
	void layout(int width, int availWidth, LayoutInfo layoutInfo) {
		// The line starts at the left margin minus the inset, never left of x. Example: x 10,
		// leftMargin 50 and insetsLeft 20 give lineX 40.
		lineX = x + Math.max(0, layoutInfo.leftMargin - layoutInfo.insetsLeft);
		// a block (but a table) takes the whole width: its own lines go around the floats
		View first = views.size() == 1 ? (View) views.elementAt(0) : null;
		// Tables are excluded and keep the narrowed margin and width.
		if (first instanceof ContainerView && first.isBlockView() && !(first instanceof TableView)) {
			lineX = x;
			availWidth = width;
		}
		this.availWidth = availWidth;
		height = 0;
		spacing = 0;
		int cx = lineX;
		int size = views.size();
		for (int i = 0; i < size; i++) {
			View v = (View) views.elementAt(i);
			// Each view is offered what is left of the line, never less than 0.
			Rectangle r = v.layout(cx, y, Math.max(0, availWidth - (cx - lineX)), layoutInfo);
			cx += r.width;
			height = Math.max(height, r.height);
			if (v instanceof TextView) spacing = Math.max(spacing, ((TextView) v).getDescent());
		}
		// The second pass aligns views at the bottom: with a line height of 20, a view 14 high
		// moves down 6.
		for (int i = 0; i < size; i++) {
			View v = (View) views.elementAt(i);
			// A line holding only a BR and no height takes the break's height.
			if (height == 0 && v instanceof BRView) height = ((BRView) v).getBreakHeight();
			int h = v.getBounds().height;
			if (h < height) v.move(0, height - h, true);
		}
		// The descent is folded into the height, so spacing is reset to 0.
		bounds = new Rectangle(lineX, y, cx - lineX, height + spacing);
		height = bounds.height;
		spacing = 0;
	}

	/** Centers (alignment 1) or right-aligns (2) the laid-out views. */
	void alignContents() {
		// Example: a free width of 100 shifts by 50 when centered and by 100 when right-aligned. A
		// line wider than availWidth is not shifted.
		int free = availWidth - bounds.width;
		int shift = alignment == 1 ? free / 2 : alignment == 2 ? free : 0;
		if (shift <= 0) return;
		for (int i = 0; i < views.size(); i++) {
			((View) views.elementAt(i)).move(shift, 0, true);
		}
		bounds.x += shift;
	}

	void move(int dx, int dy, boolean bAbsolute) {
		x += dx;
		y += dy;
		bounds.translate(dx, dy);
		for (int i = 0; i < views.size(); i++) {
			((View) views.elementAt(i)).move(dx, dy, bAbsolute);
		}
	}

	/** Moves a line that crosses a page break below it; returns the growth in height. */
	int pageBreakAdjust(LayoutInfo layoutInfo) {
		if (!layoutInfo.bPaginate) return 0;
		// A line holding only a container lets the container move its own lines; the growth it
		// returns is added to this line's height.
		if (views.size() == 1 && views.elementAt(0) instanceof ContainerView) {
			int grow = ((View) views.elementAt(0)).pageBreakAdjust(layoutInfo);
			bounds.height += grow;
			return grow;
		}
		layoutInfo.updatePageBreak(bounds.y);
		Rectangle pb = layoutInfo.pageBreak;
		if (bounds.y + bounds.height > pb.y && bounds.y < pb.y + pb.height) {
			int delta = pb.y + pb.height - bounds.y;
			move(0, delta, true);
			return delta;
		}
		return 0;
	}

	void dereference() {
		views.removeAllElements();
		bounds = new Rectangle();
		height = 0;
		spacing = 0;
	}
}

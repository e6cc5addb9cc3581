package horst.webwindow;

import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Stack;
import java.util.Vector;

/**
 * Float, inset and pagination state carried through one layout pass. Each side keeps a stack of
 * float items, and the margin for that side follows the items pushed and popped.
 */
public class LayoutInfo implements Serializable {
	private Stack left = new Stack(); // stack of float items reserved at left side
	private Stack right = new Stack(); // stack of float items reserved at right side

	Vector pendingFloaters = new Vector(); // list of items waiting for layout
	int leftMargin = 0; // amount of pixels to reserve on left side
	int rightMargin = 0; // amount of pixels to reserve on right side
	int insetsRight = 0;
	int insetsLeft = 0;

	int nPageBreaks = 0;
	int pageBreakHeight = 40;
	int pageHeight = 300;
	int pageWidth = 0;

	Rectangle pageBreak = new Rectangle(0, pageHeight, Integer.MAX_VALUE, pageBreakHeight);
	boolean bPaginate = false;

	void clear() {
		left.removeAllElements();
		right.removeAllElements();
		leftMargin = 0;
		rightMargin = 0;
		nPageBreaks = 0;
		pageBreak.x = 0;
		pageBreak.y = pageHeight;
		pageBreak.width = Integer.MAX_VALUE;
		pageBreak.height = pageBreakHeight;
	}

	/**
	 * Empties the left stack and returns the largest span among the popped items, or -1 if it
	 * was already empty. The left margin is reset to zero either way.
	 */
	int clearLeft() {
		int max = -1;
		while (left.size() > 0) {
			FloatStackItem item = (FloatStackItem) left.pop();
			max = Math.max(max, item.span);
		}
		leftMargin = 0;
		return max;
	}

	/**
	 * Returns -1 only when both stacks were empty.
	 */
	int clearAll() {
		int leftMax = clearLeft();
    int rightMax = clearRight();
    return Math.max(rightMax, leftMax);
	}
	
	int clearRight() {
		int max = -1;

		while (right.size() > 0) {
			FloatStackItem item = (FloatStackItem) right.pop();
			max = Math.max(max, item.span);
		}
		rightMargin = 0;
		return max;
	}

	void reduceLeftInset(int w) {
		insetsLeft -= w;
		if (insetsLeft < 0) {
			insetsLeft = 0;
		}
	}

	void reduceRightInset(int w) {
		insetsRight -= w;
		if (insetsRight < 0) {
			insetsRight = 0;
		}
	}

	void dereference() {
		pendingFloaters.removeAllElements();
		left.removeAllElements();
		right.removeAllElements();
	}

	int peekLeftBottom() {
		if (left.size() > 0) {
			FloatStackItem fsi = (FloatStackItem) left.peek();
			return fsi.span;
		} else {
			return -1;
		}
	}

	int peekRightBottom() {
		if (right.size() > 0) {
			FloatStackItem fsi = (FloatStackItem) right.peek();
			return fsi.span;
		} else {
			return -1;
		}
	}

	void addLeftInset(int w) {
		insetsLeft += w;
	}

	void addRightInset(int w) {
		insetsRight += w;
	}

	/**
	 * Returns null on an empty stack. The margin loses the item's start and is clamped at zero.
	 */
	FloatStackItem popLeftFloat() {
		FloatStackItem item = null;

		if (left.size() > 0) {
			item = (FloatStackItem) left.pop();
			leftMargin -= item.start;
			leftMargin = Math.max(0, leftMargin);
		}
		return item;
	}

	FloatStackItem popRightFloat() {
		FloatStackItem item = null;

		if (right.size() > 0) {
			item = (FloatStackItem) right.pop();
			rightMargin -= item.start;
			rightMargin = Math.max(0, rightMargin);
		}
		return item;
	}

	/**
	 * Adds start to the margin so that a later pop can take it off again.
	 */
	void pushLeftFloat(FloatStackItem item) {
		leftMargin += item.start;
		left.push(item);
	}

	void pushRightFloat(FloatStackItem item) {
		rightMargin += item.start;
		right.push(item);
	}

	// moves the page-break area to the first break that contains or follows y
	void updatePageBreak(int y) {
		// Worked example with pageHeight 300 and pageBreakHeight 40: the bands are 300-340,
		// 640-680 and so on. For y=500 the loop stops at y0=640, and for y=320 it stays at 300.
		// The loop always ends because y0 grows until it passes y.
		if (bPaginate == true) {

			int y0 = pageHeight;
			int y1 = y0 + pageBreakHeight;

			for (;;) {
				if (y >= y0 && y <= y1) {
					break;
				}

				if (y < y0) {
					break;
				}

				y0 = y1 + pageHeight;
				y1 = y0 + pageBreakHeight;
			}

			pageBreak.setBounds(0, y0, Integer.MAX_VALUE, pageBreakHeight);
		}
	}
}

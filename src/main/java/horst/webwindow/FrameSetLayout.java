package horst.webwindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A layout manager for multiple frames within a frameset
 */
public class FrameSetLayout implements LayoutManager {

	// 0 lays out columns, 1 lays out rows
	private int orientation;
	/**
	 * Maps each child component to its constraint. Values are read back as FrameConstraint, so
	 * anything else stored through addLayoutComponent fails the cast during layout.
	 */
	private Hashtable constraints;
	/**
	 * -1 means no full split has run yet. layoutContainer then lays out from the constraints
	 * instead of from the splitter positions.
	 */
	private int lastWidth = -1;
	private int lastHeight = -1;
	private boolean borderless = false;

	public FrameSetLayout() {
		constraints = new Hashtable();
		orientation = 0;
	}

	/**
	 * Adds the specified component with the specified constraint to
	 * the layout.
	 * @param comp the component to be added
	 * @param constraint the constraint of the component
	 */
	public void addLayoutComponent(Component comp, Object constraint) {
		constraints.put(comp, constraint);
	}

	/**
	 * Adds the specified component with the specified name to
	 * the layout.
	 * @param spec the component name
	 * @param comp the component to be added
	 */
	public void addLayoutComponent(String spec, Component comp) {
		;
	}

	/**
	 * layout the frames
	 * @param parent <CODE>Container</CODE> the container to layout
	 */
	private void layoutSplit(Container parent) {

		Insets insets = parent.getInsets();
		Dimension d = parent.getSize();
		int top = insets.top;
		int bottom = d.height - insets.bottom;
		int left = insets.left;
		int right = d.width - insets.right;

		int size, remaining;

		if (orientation == 0) {
			remaining = right - left;
		}
		else {
			remaining = bottom - top;
		}

		Component components[] = parent.getComponents();

		// Components to size
		Vector sizers = new Vector();

		// remove the bar sizes from the rest and position them
		int barSizes = 0;
		int elements = 0;
		for (int i = 0; i < components.length; i++) {
			if (!(components[i] instanceof FrameSplitterBar)) {
				sizers.addElement(components[i]);
			}
			else {
				// add the splitter bar sizes
				size = ((FrameSplitterBar) components[i]).getBarSize();
				barSizes += size;
				((FrameSplitterBar) components[i]).setOrientation(orientation);

				if (orientation == 0) {
					components[i].setBounds(left, top, size, d.height);
				}
				else {
					components[i].setBounds(left, top, d.width, size);
				}
				elements++;
			}
		}
		// Clamped at 0 so that bars wider than the container give a zero base for the percentages
		// rather than a negative one.
		remaining = Math.max(0, remaining - barSizes);

		int count = sizers.size();
		Component comp[] = new Component[count];
		sizers.copyInto(comp);
		int allColsPixels;
		double percent;

		int percentSizes, wildcardSum, wildcardPixels;

		// first subtract the percentages and pixel values
		percentSizes = sumPercent(comp, remaining);
		allColsPixels = sumPixels(comp);
		wildcardSum = sumWildcards(comp);

		// remaining size
		int rest = remaining - percentSizes - allColsPixels;

		// calculate each percentage col (type 1) now
		for (int i = 0; i < comp.length; i++) {
			FrameConstraint cs = (FrameConstraint) constraints.get(comp[i]);
			if (cs != null && cs.type == 1) {
				// Truncated toward zero. For example, 0.33 * 800 gives 264, so any fraction adds
				// to the rest.
				size = (int) (cs.percent * remaining);

				if (orientation == 0) {
					// The position is a placeholder. Every component is moved into place in the
					// final pass below.
					comp[i].setBounds(0, 0, size, d.height);
				}
				else {
					comp[i].setBounds(0, 0, d.width, size);
				}
			}
		}

		// pixel values (type 0)
		for (int i = 0; i < comp.length; i++) {
			FrameConstraint cs = (FrameConstraint) constraints.get(comp[i]);
			if (cs != null && cs.type == 0) {
				// exact pixel values
				if (orientation == 0) {
					comp[i].setBounds(0, 0, cs.pixels, d.height);
				}
				else {
					comp[i].setBounds(0, 0, d.width, cs.pixels);
				}
			}
		}

		// now what remains ?
		size = rest;

		// sum the wildcards - should be done already
		wildcardSum = sumWildcards(comp);
		if (wildcardSum > 0) {
			// Integer division drops the remainder. With rest 100 and wildcards 1* and 2*, each
			// unit gets 33 pixels (33 and 66), and 1 pixel stays unused.
			wildcardPixels = Math.max(0, rest) / wildcardSum;

			// wildcard values (type 2)
			for (int i = 0; i < comp.length; i++) {
				FrameConstraint cs = (FrameConstraint) constraints.get(comp[i]);
				if (cs != null && cs.type == 2) {
					size = cs.wildcard * wildcardPixels;

					if (orientation == 0) {
						comp[i].setBounds(0, 0, size, d.height);
					}
					else {
						comp[i].setBounds(0, 0, d.width, size);
					}
				}
			}
		}
		else if (size > 0) {
			// no wildcards at all -> distribute the rest over all rows / cols

			// the case where there is not enough room to do the extra +1 for every row
			if (size < count) {
				// Fewer spare pixels than frames, so the first size frames each grow by one pixel
				// and the rest stay as they are.
				for (int i = 0; i < size; i++) {
					Rectangle r = comp[i].getBounds();

					if (orientation == 0) {
						comp[i].setBounds(0, 0, r.width + 1, d.height);
					}
					else {
						comp[i].setBounds(0, 0, d.width, r.height + 1);
					}
				}
			}
			else {
				// Each frame gets an equal, truncated share, and the last one absorbs the
				// rounding. For example, 10 spare pixels over 3 frames gives 3, 3 and 4.
				percent = 1.0 / count;
				int r, curSum = 0;

				// all fit - normal round robin now
				for (int i = 0; i < count; i++) {

					if (i == count - 1) {
						// last one takes all rest
						r = size - curSum;
					}
					else {
						// round down as one is left
						r = (int) (percent * size);
					}

					curSum += r;

					Rectangle bounds = comp[i].getBounds();
					if (orientation == 0) {
						comp[i].setBounds(0, 0, bounds.width + r, d.height);
					}
					else {
						comp[i].setBounds(0, 0, d.width, bounds.height + r);
					}
				}
			}
		}
		if (rest < 0) {
			// rest is negative - make all columns smaller
			size = Math.abs(rest);

			// Percentage and wildcard frames lose one pixel each per pass, alternating, until the
			// deficit is covered or they are all 0 wide. Fixed pixel frames are only cut after
			// that.
			while (size > 0 && (!isCollapsed(comp, 1)
					|| !isCollapsed(comp, 2))) {
				// first try to shrink the percentage and wildcard rows
				size = shrink(comp, 1, size);
				size = shrink(comp, 2, size);
			}

			while (size > 0 && !isCollapsed(comp, 0)) {
				// still left - make the exact rows smaller too
				size = shrink(comp, 0, size);
			}
		}

		// move the bounds right
		int x = left;
		int y = top;
		// Walks every component in container order, bars included, so each bar lands directly
		// after the frame before it.
		for (int i = 0; i < components.length; i++) {
			components[i].setLocation(x, y);
			if (orientation == 0) {
				x += components[i].getBounds().width;
			}
			else {
				y += components[i].getBounds().height;
			}
		}

		// Recording the size makes later layoutContainer calls keep the splitter positions instead
		// of recomputing; a split before the container has a size is done again.
		if (d.width > 0 && d.height > 0) {
			lastWidth = d.width;
			lastHeight = d.height;
		}
	}

	/**
	 * Clear last width
	 */
	void reset() {
		// Forces the next layoutContainer call to do a full split from the constraints.
		lastWidth = -1;
		lastHeight = -1;
	}

	/**
	 * checks if the cols with the type specified are collapsed already
	 * @param comp Component[] the components
	 * @param type int the type to check for
	 * @return boolean
	 */
	private boolean isCollapsed(Component comp[], int type) {
		boolean collapsed;

		for (int i = 0; i < comp.length; i++) {
			FrameConstraint cs = (FrameConstraint) constraints.get(comp[i]);
			if (cs != null && cs.type == type) {
				Rectangle r = comp[i].getBounds();
				if (orientation == 0) {
					collapsed = r.width == 0;
				}
				else {
					collapsed = r.height == 0;
				}

				if (!collapsed) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * get layout align
	 * @param target Container
	 * @return float
	 */
	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	/**
	 * get layout align
	 * @param target Container
	 * @return float
	 */
	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	/**
	 * sums up the percentage values
	 * @param comp Component[]
	 * @param total int the size the percentages refer to
	 * @return int
	 */
	private int sumPercent(Component comp[], int total) {
		int intSum = 0;
		for (int i = 0; i < comp.length; i++) {
			FrameConstraint cs = (FrameConstraint) constraints.get(comp[i]);
			if (cs != null && cs.type == 1) {
				// The compound assignment truncates each product to int separately, matching the
				// per-frame sizes set in layoutSplit.
				intSum += total * cs.percent;
			}
		}
		return intSum;
	}

	/**
	 * sums up the pixel values
	 * @param comp Component[]
	 * @return int
	 */
	private int sumPixels(Component comp[]) {
		int sum = 0;
		for (int i = 0; i < comp.length; i++) {
			FrameConstraint cs = (FrameConstraint) constraints.get(comp[i]);
			if (cs != null && cs.type == 0) {
				sum += cs.pixels;
			}
		}
		return sum;
	}

	/**
	 * sums up the wildcard values
	 * @param comp Component[]
	 * @return int
	 */
	private int sumWildcards(Component comp[]) {
		int sum = 0;
		for (int i = 0; i < comp.length; i++) {
			FrameConstraint cs = (FrameConstraint) constraints.get(comp[i]);
			if (cs != null && cs.type == 2) {
				sum += cs.wildcard;
			}
		}
		return sum;
	}

	/**
	 * Called when the layout should be invalidated
	 * @param target Container
	 */
	public void invalidateLayout(Container target) {
	}

	/**
	 * layout the container
	 * @param parent Container
	 */
	public void layoutContainer(Container parent) {

		// After the first split, only the bars are refreshed, so positions the user dragged
		// survive resizing. A borderless set has no bars and is always split fully.
		if (!borderless && (orientation != 0 || lastWidth != -1)
				&& (orientation != 1 || lastHeight != -1)) {
			// update only position of the splitter bars, keep frame bounds
			layoutBars(parent);
		}
		else {
			// layout the frame sizes from original
			layoutSplit(parent);
		}
	}

	/**
	 * Maximal layout size
	 * @param target Container
	 * @return Dimension
	 */
	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	/**
	 * Minimal layout size
	 * @param parent Container
	 * @return Dimension
	 */
	public Dimension minimumLayoutSize(Container parent) {
		// Reports the current size, so the parent is never asked for more than this container
		// already has.
		return parent.getSize();
	}

	/**
	 * Preferred layout size
	 * @param parent Container
	 * @return Dimension
	 */
	public Dimension preferredLayoutSize(Container parent) {
		return parent.getSize();
	}

	/**
	 * removes the component specified from the container
	 * @param comp Component the component to remove
	 */
	public void removeLayoutComponent(Component comp) {
	}

	/**
	 * Shrinks each component of the given type by one pixel, while pixels remain to be subtracted
	 * @param components Component[] components
	 * @param type int the constraint type to shrink
	 * @param amount int
	 * @return int remaining size
	 */
	private int shrink(Component components[], int type, int amount) {

		// Takes at most one pixel per component per call. The return value is the part of amount
		// still owed.
		for (int i = 0; i < components.length && amount > 0; i++) {
			FrameConstraint cs = (FrameConstraint) constraints.get(components[i]);
			if (cs != null && cs.type == type) {
				Rectangle r = components[i].getBounds();

				int curSize;

				if (orientation == 0) {
					curSize = r.width;
				}
				else {
					curSize = r.height;
				}

				// Components already at 0 are skipped and are never made negative.
				if (curSize > 0) {
					// shrink by 1 pixel
					curSize--;
					amount--;

					if (orientation == 0) {
						r.width = curSize;
					}
					else {
						r.height = curSize;
					}

					components[i].setBounds(r);
				}
			}
		}
		return amount;
	}

	/**
	 * Sets the borderless state of the layout
	 * @param borderless
	 */
	void setBorderless(boolean borderless) {
		this.borderless = borderless;
	}

	/**
	 * associate the component with the constraint
	 * @param comp Component the component
	 * @param fc FrameConstraint the constraint
	 */
	void setConstraint(Component comp, FrameConstraint fc) {
		constraints.put(comp, fc);
	}

	/**
	 * sets the orientation
	 * @param orientation int vertical or horizontal
	 */
	void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	/**
	 * layout the bars only - keep current frame sizes
	 * @param parent Container the parent container
	 */
	private void layoutBars(Container parent) {

		Insets insets = parent.getInsets();
		Dimension d = parent.getSize();
		int top = insets.top;
		int bottom = d.height - insets.bottom;
		int left = insets.left;
		int right = d.width - insets.right;

		int size;
		int frames = 0;

		Component components[] = parent.getComponents();

		// count the frames
		for (int i = 0; i < components.length; i++) {
			if (!(components[i] instanceof FrameSplitterBar)) {
				frames++;
			}
		}

		// now calc the frame sizes - up to the position of the splitter bars
		for (int i = 0; i < components.length; i++) {
			Component comp = components[i];

			if (comp instanceof FrameSplitterBar) {
				// keep the position of the splitter, update its size

				Rectangle r = comp.getBounds();
				size = ((FrameSplitterBar) comp).getBarSize();
				if (orientation == 0) {
					// The bar keeps its current x, which may have been dragged, and only its
					// thickness and height are refreshed.
					comp.setBounds(r.x, top, size, d.height);
				}
				else {
					comp.setBounds(left, r.y, d.width, size);
				}
			}
			else {
				// A frame followed by a bar stretches from the running edge up to that bar. This
				// relies on frames and bars alternating in container order.
				if (i + 1 < components.length && components[i + 1] instanceof FrameSplitterBar) {
					// update frame, if a splitter follows
					// is size then up to the next splitter bar
					int barSize = ((FrameSplitterBar) components[i + 1]).getBarSize();
					Point next = components[i + 1].getLocation();
					if (orientation == 0) {
						// update the x - the width (could be previous)
						int curX = next.x - left;
						comp.setBounds(left, top, curX, d.height);
						// The next frame starts after the bar. For example, edge 0 and a 5 pixel
						// bar at 200 give a width of 200 and a new edge of 205.
						left += curX + barSize;
					}
					else {
						int curY = next.y - top;
						comp.setBounds(left, top, d.width, curY);
						top += curY + barSize;
					}
				}
				else if (i == components.length - 1) {
					// update frame, when it is the last
					// it takes the rest of the space
					if (orientation == 0) {
						comp.setBounds(left, top, right - left, d.height);
					}
					else {
						comp.setBounds(left, top, d.width, bottom - top);
					}
				}
			}
		}
	}

}

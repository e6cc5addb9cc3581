package horst.webwindow.controls.o2;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/** 
 *  An extended list class for platform independent Java GUIs, designed
 *  for particular compatibility with O2. Small modifications of this class
 *  should of course be done in a way that keeps compatibility with O2.
 */ 

public class O2List extends Container implements ItemSelectable {

/** Initializes O2List. */
public O2List() { this(4); }

/*
 *  Initializes O2List with given number of rows. At least 3 rows are used.
 */

public O2List(int rows) {
	this.rows =	(rows < 3) ?  3 : rows;
	setBackground(Color.white);
	// The scrollbar range set here is replaced by setValues in paint once the list needs
	// scrolling.
	scrollbar = new Scrollbar(Scrollbar.VERTICAL, 0, rows, 0, 20);
	// Paging moves by rows-1, so one row of the previous page stays visible.
	scrollbar.setBlockIncrement(Math.max(1,rows-1));
	scrollbar.setUnitIncrement(1);
	scrollbar.addAdjustmentListener(new AdjustmentListener() {
		public void adjustmentValueChanged(AdjustmentEvent event) {
			int oldTop = topIndex;
			// Keeps topIndex between 0 and size-1. On an empty list min gives -1 and max raises it
			// to 0.
			topIndex =  Math.max(0, Math.min(items.getSize() - 1, event.getValue()));
			if (topIndex != oldTop) myRepaint();
			// Returns keyboard focus to the list after the user works the scrollbar.
			requestFocus();
			}
		});
	setLayout(new GridBagLayout());
	O2.constrain(this, new O2Spacer(2, 2), 0, 0, 1, 1, 0, 0, 0, O2.W);
	O2.constrain(this, new O2Spacer(2, 2), 1, 1, 1, 1, 1, 1, 0, O2.F);
	O2.constrain(this, scrollbar, 2, 1, 1, 1, 0, 0, 0, O2.F);
	O2.constrain(this, new O2Spacer(2, 2), 3, 2, 1, 1, 0, 0, 0, O2.W);
	doLayout();
	enableEvents(AWTEvent.FOCUS_EVENT_MASK
	          | AWTEvent.KEY_EVENT_MASK
	          | AWTEvent.MOUSE_EVENT_MASK
		  | AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}

/** Adds item to the list. */

public void add(String item) {
	items.add(item);
	// This only invalidates the width cache; the new item appears on the next paint.
	stringWidth = -1;
	}

/** May be tweaked. */

public void add(String[] addedItems, int start, int count) {
	items.add(addedItems, start, count);
	stringWidth = -1;
	}

/** Adds an action listener. */

public void addActionListener(ActionListener listener) { actionListener = AWTEventMulticaster.add(actionListener, listener); }

/** Adds an item listeners. */

public void addItemListener(ItemListener listener) { itemListener = AWTEventMulticaster.add(itemListener, listener); }

/**
 * Only the first 20 items are measured exactly. Longer lists are estimated from the average
 * character width of those items, times the length of the longest later item, plus 5%.
 */
private void computeMetrics() {
	Font font = getFont();
	if (font == null) return;
	FontMetrics metrics = getFontMetrics(font);
	stringHeight = O2.getStringHeight(metrics);
	maxDescent = metrics.getMaxDescent();
	int maxItems = 20;
	int numberToCount = Math.min(maxItems, items.getSize());
	int n = 0;
	int sum = 0;
	stringWidth = 0;
	for (int i=0; i<numberToCount; i++) {
		int itemWidth = metrics.stringWidth(items.get(i));
		n += items.get(i).length();
		sum += itemWidth;
		if (itemWidth > stringWidth) stringWidth = itemWidth;
		}
	// A default of 6 pixels per character applies when nothing was measured or all measured items
	// are empty, which avoids dividing by zero.
	averageCharWidth = (n == 0) ? 6 : sum/(0.+n);
	int maxLength = 0;
	for (int i=maxItems; i<items.getSize(); i++) {
		maxLength = Math.max(maxLength, items.get(i).length());
		}
	// Example: an average of 7.0 px per character and a 30-character later item give
	// round(1.05*7*30) = 221.
	stringWidth = Math.max(stringWidth, (int) Math.round(1.05*averageCharWidth*maxLength));
	}

private void fireSelectionEvent() { processEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getSelectedItem(), ItemEvent.SELECTED)); }

/** Gets the current state if the arrow key event switch. */

public static boolean getArrowFiresItemEvent() { return arrowFiresItemEvent; }

/** Gets the focus index. */

public int getFocusIndex() { return focusIndex; }

/** Tells if the focus index is always highlighted. */

public boolean getFocusIndexAlwaysHighlighted() { return focusIndexAlwaysHighlighted; }

/** Gets item with specified index. */

public String getItem(int i) { return items.get(i); }

/** Gets number of items in the list. */

public int getItemCount() { return items.getSize(); }

/** May be tweaked. */

public Dimension getMinimumSize() { return getPreferredSize(); }

/** May be tweaked. */

public Dimension getPreferredSize() {
	if (stringWidth < 0) {
		computeMetrics();
		if (stringWidth < 0) {
			return new Dimension(14, 14);
			}
		}
	// Width is the text plus a margin of maxDescent on each side, 16 for the scrollbar and 4 for
	// the border. Example height: 4 rows, stringHeight 12, maxDescent 3 give 4*18 + 4 = 76.
	return new Dimension(stringWidth + 2*maxDescent + 16 + 4,
                             rows*(stringHeight + 2*maxDescent) + 4);
	}

/** Indicates whether or not a raised border will be drawn. */

public boolean getRaisedBorder() { return raisedBorder; }

/** Gets the number of rows. */

public int getRows() { return rows; }

/** Gets the index of the selected item, or -1 if no item is selected. */

public int getSelectedIndex() { return selectedIndex; }

/** Gets the selected item on this choice menu. */

public String getSelectedItem() { return items.get(selectedIndex); }

/** Gets the selected item on this List in an array of length 1 or length 0 if there is no current selection. */

public Object[] getSelectedObjects() {
	return (selectedIndex < 0) ? new Object[0] : new Object[] { getSelectedItem() };
	}

/** Gets the height of the longest string of text in the list. */

public int getStringHeight() {
	if (stringWidth < 0) {
		computeMetrics();
		}
	return stringHeight;
	}

/** Gets the width of the longest string of text in the list. */

public int getStringWidth() {
	if (stringWidth < 0) {
		computeMetrics();
		}
	return stringWidth;
	}

/** Inserts the item into this choice at the specified position. */

public void insert(String item, int index) {
	items.insert(item, index);
	// Inserting at or before the selection shifts it, so the same item stays selected.
	if (selectedIndex >= index) {
		selectedIndex++;
		}
	stringWidth = -1;
	}

/** Tells whether a List is focus traversable as defined by the Component class. */

public boolean isFocusTraversable() {
	return true;
	}

/** Selects the item at the given index, optionally firing an item event; returns true if the selection changed. */

public boolean lowSelect(int index, boolean fire) {
	// Reselecting the current index only moves the focus box. It fires no event and returns false.
	if (index == selectedIndex) {
		setFocusIndex(index);
		return false;
		}
	// The upper bound is max(1, size), so index 0 is accepted even when the list is empty.
	if ((index >= 0) && (index < Math.max(1,items.getSize()))) {
		selectedIndex = index;
		focusIndex = index;
		// scrollToSelection also repaints.
		scrollToSelection();
		if (fire) {
			fireSelectionEvent();
			}
		return true;
		}
	return false;
	}

/** Repaints the list immediately. */

public void myRepaint() {
	Graphics g = getGraphics();
	paint (g);
	if (g != null) g.dispose();
	}

/** Call this when something affects the appearance of this component. */

public void needsToBeRecalculated() { stringWidth = -1; }

/** Paints the O2List. */

public void paint(Graphics g) {
	if (g == null) return;
	if (stringWidth < 0) {                        
		computeMetrics();
		if (stringWidth < 0) return;
		}
	Color backgroundColor = getBackground();
	int width = getSize().width;
	int height = getSize().height;
	if (raisedBorder) {
		O2.drawBox(g, 0, 0, width, height, false, true, null);
		}
	else {
		g.setColor(Color.black);
		g.drawRect(0, 0, width-1, height-1);
		g.setColor(Color.white);
		g.drawRect(1, 1, width-3, height-3);
		}
	int n = items.getSize();
	// The scrollbar is shown only when there are more items than visible rows.
	boolean scroll = n > rows;
	int xpad = 2; 
	int xpos = maxDescent;
	int sourceYpos = maxDescent;
	int sourceYheight = sourceYpos + stringHeight;
	int yheight = stringHeight + 2*maxDescent;
	int ypos = 2;
	// Row width leaves 2 pixels of border on each side, plus 16 for the scrollbar when it is
	// shown.
	int w = width-4-(scroll ? 16 : 0);
	// A single off-screen row image is reused for every row. It is recreated only when the row
	// size changes.
	if ((buffer == null) || (bufferWidth != w) || (bufferHeight != yheight)) {
	        bufferWidth = w;
	        bufferHeight = yheight;
	        try {
	                buffer = createImage(bufferWidth, bufferHeight);
	                }
	        catch (Throwable throwable) {
	                // Any failure skips this paint. buffer is left null so the next paint tries
	                // again.
	                buffer = null;
	                return;
	                }
		}
	Graphics bufferGraphics = buffer.getGraphics();
	Color color = isEnabled() ? getForeground() : Color.gray;
	bufferGraphics.setFont(getFont());
	for (int i=0; i<rows; i++) {
		boolean selected = (selectedIndex == i+topIndex);
		// The dotted focus box is drawn only while the list has focus, unless
		// focusIndexAlwaysHighlighted is set.
		boolean focused = (focusIndex == i+topIndex) && (focusIndexAlwaysHighlighted || hasFocus);
		String string = items.get(i+topIndex);
		bufferGraphics.setColor(selected ? Color.blue.darker().darker() : backgroundColor);
		bufferGraphics.fillRect(0, 0, bufferWidth, bufferHeight);
		if (focused) {
			bufferGraphics.setColor(selected ? Color.white : Color.black);
			O2.drawDottedRect(bufferGraphics, 0, 0, bufferWidth-1, bufferHeight-1);
			}
		// Each row is drawn at baseline maxDescent + stringHeight inside the row image.
		O2.drawString(bufferGraphics, string, xpos, sourceYheight, isEnabled(), backgroundColor, selected ? Color.white : color);
		g.drawImage(buffer, xpad, ypos, null);
		ypos += yheight;
		}
	bufferGraphics.dispose();
        // Clears the strip between the last row and the bottom border.
        int remainingYpos = height-2-ypos;
	if (remainingYpos > 0) {
		g.setColor(backgroundColor);
		g.fillRect(xpad, ypos, bufferWidth, remainingYpos);
		}
	if (scroll) {
		scrollbar.setVisible(true);
		scrollbar.setBounds(width-2-16, 2, 16, height-4);
		// setValues is called only when the top, row count or item count changed; otherwise the
		// scrollbar is just repainted over the list's drawing.
		if ((lastTop == topIndex) && (lastRows == rows) && (lastCount == n)) {
			scrollbar.paint(g);
			}
		else {
			lastTop = topIndex;
			lastRows = rows;
			lastCount = n;
			scrollbar.setValues(topIndex, rows, 0, n);
			}
		}
	else {
		scrollbar.setVisible(false);
		}
	}

/** Translates a given y-pixel to the row number it's in. */

public int pixelWhichRow(int y) { return topIndex + (y-2) / (stringHeight + 2*maxDescent); }

/** Processes action events occurring on this list by dispatching them to any registered action listeners. */

protected void processActionEvent(ActionEvent event) {
	if ( actionListener != null ) {
		if ( event.getID() == ActionEvent.ACTION_PERFORMED )
			actionListener.actionPerformed( event );
	}
}

/** Process events on this list. */

protected void processEvent(AWTEvent e) {
       // Action and item events go to this list's own listeners instead of super.processEvent.
       if (e instanceof ActionEvent) {
               processActionEvent((ActionEvent)e);
       }
       else if (e instanceof ItemEvent ) {
               processItemEvent((ItemEvent)e);
       }
       else
       super.processEvent(e);
	}

/** Processes focus events. */

public void processFocusEvent(FocusEvent event) {
	int id = event.getID();
	if (id == FocusEvent.FOCUS_GAINED) {
		if (!hasFocus) {
			hasFocus = true;
			myRepaint();
			}
		}
	else if (id == FocusEvent.FOCUS_LOST) {
		if (hasFocus) {
			hasFocus = false;
			// setFocusIndex repaints when it changes the index, so the explicit repaint is needed
			// only when the index is already on the selection.
			if (focusIndex != selectedIndex) {
				setFocusIndex(selectedIndex);
				}
			else {
				myRepaint();
				}
			}
		}
	super.processFocusEvent(event);
	}

/** Processes item events occurring on this list by dispatching them to any registered ItemListener objects. */

protected void processItemEvent(ItemEvent event) {
	if (itemListener != null) {
		if (event.getID() == ItemEvent.ITEM_STATE_CHANGED) {
			itemListener.itemStateChanged(event);
			}
		}
	}

/** Processes keyboard events. */

public void processKeyEvent(KeyEvent event) {
	if (! isEnabled()) return;
	int id = event.getID();
	if (id == KeyEvent.KEY_PRESSED) {
		int code = event.getKeyCode();
		if (code == KeyEvent.VK_ENTER) {
			lowSelect(focusIndex, true);
			}
		else if ((code == KeyEvent.VK_LEFT) || (code == KeyEvent.VK_UP)) {
			// arrowFiresItemEvent is static, so this choice applies to every O2List. lowSelect
			// ignores indices outside the list, so arrows at either end do nothing.
			if (arrowFiresItemEvent) {
				lowSelect(selectedIndex-1, true);
				}
			else {
				setFocusIndex(focusIndex-1);
				}
			}
		else if ((code == KeyEvent.VK_RIGHT) || (code == KeyEvent.VK_DOWN)) {
			if (arrowFiresItemEvent) {
				lowSelect(selectedIndex+1, true);
				}
			else {
				setFocusIndex(focusIndex+1);
				}
			}
		else if (code == KeyEvent.VK_HOME) {
			if (arrowFiresItemEvent) {
				lowSelect(0, true);
				}
			else {
				setFocusIndex(0);
				}
			}
		else if (code == KeyEvent.VK_END) {
			if (arrowFiresItemEvent) {
				lowSelect(items.getSize()-1, true);
				}
			else {
				setFocusIndex(items.getSize()-1);
				}
			}
		else if (code == KeyEvent.VK_PAGE_UP) {
			if (arrowFiresItemEvent) {
				// Pages move by rows-1, matching the scrollbar's block increment.
				lowSelect(Math.max(0, selectedIndex-(rows-1)), true);
				}
			else {
				setFocusIndex(focusIndex-(rows-1));
				}
			}
		else if (code == KeyEvent.VK_PAGE_DOWN) {
			if (arrowFiresItemEvent) {
				lowSelect(Math.min(items.getSize()-1, selectedIndex+(rows-1)), true);
				}
			else {
				setFocusIndex(focusIndex+(rows-1));
				}
			}
		}
	super.processKeyEvent(event);
	}

/** May be tweaked. */

public void processMouseEvent(MouseEvent event) {
	if (! isEnabled()) return;
	int id = event.getID();
	// Only presses without button 2 or 3 change the selection.
	if ((id == MouseEvent.MOUSE_PRESSED) && ((event.getModifiers() & InputEvent.BUTTON2_MASK) == 0)
	   && ((event.getModifiers() & InputEvent.BUTTON3_MASK) == 0)) {
		if (! hasFocus) {
			requestFocus();
			}
		// Mouse listeners see the press before the selection changes.
		super.processMouseEvent(event);
		lowSelect(pixelWhichRow(event.getY()), true);
		long now = System.currentTimeMillis();
		// Two presses within O2.getDoubleClickMS fire an ActionEvent. Resetting lastClickTime to 0
		// makes a third press start a new pair.
		if (now - lastClickTime < O2.getDoubleClickMS()) {
			processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getSelectedItem()));
			lastClickTime = 0;
			}
		else lastClickTime = now;
		}
	else {
		super.processMouseEvent(event);
		}
	}

/** May be tweaked. */

public void processMouseMotionEvent(MouseEvent event) {
	if (! isEnabled()) return;
	super.processMouseMotionEvent(event);
	}

/** Removes the item at the specified position from the list. */

public void remove(int i) {
	if ((i >= 0) && (i < items.getSize())) {
		// Removing the selected item clears the selection; selections after it move down by one.
		if (selectedIndex == i) {
			selectedIndex = -1;
			}
		if (selectedIndex > i) {
			selectedIndex--;
			}
		if (focusIndex > i) {
			focusIndex--;
			}
		items.delete(i, i);
		myRepaint();
		}
	}

/** Removes this item from the list. */

public void remove(String item) {
	// Only the first item equal to the argument is removed.
	for (int i=0; i<items.getSize(); i++) {
		if (items.get(i).equals(item)) {
			if (selectedIndex == i) {
				selectedIndex = -1;
				}
			if (selectedIndex > i) {
				selectedIndex--;
				}
			if (focusIndex > i) {
				focusIndex--;
				}
			items.delete(i, i);
			myRepaint();
			return;
			}
		}
	}

/** Removes the specified action listener so it no longer receives action events from this list. */

public void removeActionListener(ActionListener listener) { actionListener = AWTEventMulticaster.remove(actionListener, listener); }

/** Removes all items from the list, sets the selected index to -1, and sets the focus and top index to 0. */

public void removeAll() {
	items.clear();
	selectedIndex = -1;
	// Focus returns to 0 even though the list is now empty.
	focusIndex = 0;
	topIndex = 0;
	myRepaint();
	}

/** Removes the specified item listener so it no longer receives item events from this list. */

public void removeItemListener(ItemListener listener) { itemListener = AWTEventMulticaster.remove(itemListener, listener); }

/** May be tweaked. */

public void replaceItem(String item, int index) {
	items.set(index, item);
	stringWidth = -1;
	myRepaint();
	}

/** Selects the item at the specified position. */

public void select(int i) { lowSelect(i, false); }

/** Sets the state of the arrow key event switch. */

public static void setArrowFiresItemEvent(boolean fires) { arrowFiresItemEvent = fires; }

/** May be tweaked. */

public void setEnabled(boolean enabled) {
        if (enabled != isEnabled()) {
                super.setEnabled(enabled);
                scrollbar.setEnabled(enabled);
                myRepaint();
                }
        }

/** Sets the focus index. */

public void setFocusIndex(int index) {
	// An empty list gives -1 here, which the next line raises to 0.
	index = Math.min(index, items.getSize()-1);
	if (index < 0) index = 0;
	if (index != focusIndex) {
		// Scrolls just far enough to bring the focus row into view.
		if (index < topIndex) topIndex = index;
		else if (index > topIndex+rows-1) topIndex = index-rows+1;
		focusIndex = index;
		myRepaint();
		}
	}

/** Sets whether or not a list should always draw a dotted box around the focus item. */

public void setFocusIndexAlwaysHighlighted(boolean always) { focusIndexAlwaysHighlighted = always; }

/** May be tweaked. */

public void setFont(Font font) {
	if (font != getFont()) {
		stringWidth = -1;
		super.setFont(font);
		myRepaint();
		}
	}

/** Sets the foreground color. */

public void setForeground(Color foreground) { 
	if (foreground != getForeground()) {
		super.setForeground(foreground);
		myRepaint();
		}
	}

/** Whether or not a raised border will be drawn. Default is true. */

public void setRaisedBorder(boolean yes) {
	if (yes != raisedBorder) {
		raisedBorder = yes;
		myRepaint();
		}
	}

/** Sets the number of rows. */

public void setRows(int rows) { this.rows = Math.max(1, rows); }

/** May be tweaked. */

public void update(Graphics g) { paint(g); }

// Data members

private static boolean arrowFiresItemEvent = true;
private boolean hasFocus = false;
private boolean raisedBorder = true;
private boolean focusIndexAlwaysHighlighted = false;
private int rows;
private int topIndex;
/**
 * Starts at 0, so the first row counts as selected until the selection changes.
 */
private int selectedIndex;
private int focusIndex;
private int stringWidth;
private int stringHeight;
private int maxDescent;
private double averageCharWidth = 6;
private ActionListener actionListener;
private long lastClickTime = 0;
private ItemListener itemListener;
private O2ArrayString items = new O2ArrayString(8);
private Scrollbar scrollbar;
/**
 * The values last passed to scrollbar.setValues, used to skip redundant updates.
 */
private int lastTop, lastRows, lastCount;
private Image buffer;
private int bufferHeight, bufferWidth;

/** Scrolls so that the selected item is visible, then repaints. */

private void scrollToSelection() {
	if (selectedIndex >= 0) {
		if (selectedIndex < topIndex) {
			topIndex = selectedIndex;
			}
		else if (selectedIndex >= topIndex+rows) {
			// A selection below the view becomes the bottom row. Example: 4 rows and selection 10
			// give topIndex 7.
			topIndex = selectedIndex-rows+1;
			}
		}
	myRepaint();
	}

} // class O2List

/*
 * Measures, lays out and paints an HTML table whose children are rows of cells. buildStructure
 * runs once from init. It places every cell on a column grid, allowing for column and row spans,
 * then reads each column's fixed or percent width and each row's height spec. Width queries and
 * layout first gather each column's minimum and preferred widths, which stay cached until
 * invalidate. They then choose column widths either from percentages or by fitting spanning cells
 * into the available width. layout gives those widths to every row, settles row heights (including
 * multi-row cells and an explicit table height), and stacks the top and bottom views around the
 * rows; paint draws all views and then the bevelled border.
 */
package horst.webwindow;

import horst.webwindow.parser.HTMLDefs;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TableView extends BlockView {

	/**
	 * Views stacked above the rows; buildStructure sets this to an empty array, and the search,
	 * load and paint methods walk it after the rows.
	 */
	View[] topViews;
	View[] bottomViews;
	/**
	 * Marks columns that hold at least one cell; expandSpannedColumns uses it to decide which
	 * columns may grow towards their preferred width.
	 */
	boolean[] columnHasCells;
	/**
	 * Largest preferred cell width per column, and per column the largest minimum cell width,
	 * widened so that column-spanning cells fit; computeColumnStats rebuilds both.
	 */
	int[] maxPreferredWidths;
	int[] minColumnWidths;
	int[] columnWidths;
	/**
	 * Per-column explicit pixel width from cell width attributes, -1 where none is given;
	 * columnPercents holds fractions in (0, 1], or -1.
	 */
	int[] fixedColumnWidths;
	int[] rowHeightSpecs;
	float[] columnPercents;
	boolean hasPercentColumns;
	/**
	 * Guards computeColumnStats so the per-column scan runs only once until invalidate clears it.
	 */
	boolean statsComputed = false;
	Rectangle borderBounds = new Rectangle();
	/**
	 * Width as a fraction of the available width; it is read only when width is not a plain
	 * integer, and counts only when in (0, 1].
	 */
	float widthPercent;
	Color bgColor;
	int columnCount;
	int rowCount;
	int initialRowCount;
	int cellPadding;
	int cellSpacing;
	int borderSize;
	int cachedMinSpan = -1;
	int widthSpec;
	int heightSpec;
	boolean structureBuilt = false;

	public TableView(Element element, View parent, Document document, TextAtts atts, HTMLPane pane) {
		super(element, parent, document, atts, pane);
		initFromAtts();
	}

	@Override
	public boolean addChild(View child)
	{
		// only table rows are accepted as children
		if (child.getElementType() != HTMLDefs.TR) {
			return false;
		}
		return super.addChild(child);
	}

	/**
	 * Returns true only when no column is wider than its minimum width; the shrinking loops in
	 * computePercentWidths stop once this holds.
	 */
	private boolean fitsMaxWidths(int[] widths)
	{
		for (int i = 0; i < widths.length; i++) {
			if (widths[i] > minColumnWidths[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns false while some column has a fixed width and is wider than both that fixed width
	 * and its minimum, so shrinking can target those columns first.
	 */
	private boolean fitsWidthLimits(int[] widths)
	{
		for (int i = 0; i < widths.length; i++) {
			if (fixedColumnWidths[i] != -1 && widths[i] > minColumnWidths[i]
					&& widths[i] > fixedColumnWidths[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Spreads leftover space over columnWidths in proportion to each column's current share. With
	 * an explicit width, the leftover is widthSpec minus borders, outer and inner spacing and the
	 * current sum. With a percent width, it is the given width minus the sum. Example: widths 100
	 * and 300 with 200 spare give 100*200/400 = 50 to the first column, and the last column takes
	 * the remaining 150.
	 */
	private void distributeExtraWidth(int width)
	{
		int availableWidth = 0;
		int spanSum = 0;

		if (widthSpec != -1) {
			spanSum = sum(columnWidths);
			availableWidth = widthSpec;
			availableWidth -= 2 * borderSize;
			availableWidth -= (2 * cellSpacing) + ((columnCount - 1) * cellSpacing);
			if (availableWidth > spanSum) {
				availableWidth = availableWidth - spanSum;
			} else {
				availableWidth = 0;
			}
		} else if (widthPercent > 0 && widthPercent <= 1.0f) {
			spanSum = sum(columnWidths);
			availableWidth = width;
			availableWidth = Math.max(0, (availableWidth - spanSum));
		}

		if (availableWidth > 0) {
			int columnTotal = 0;
			boolean lastColumn = false;

			for (int i = 0; i < columnWidths.length; i++) {
				int expansion;
				// The last column takes whatever rounding left over, so the added total equals
				// availableWidth exactly.
				if (i == columnWidths.length - 1) {
					expansion = availableWidth - columnTotal;
				} else {
					double columnPercent = columnWidths[i] / (double) spanSum;
					expansion = (int)(columnPercent * availableWidth);
				}
				columnWidths[i] += expansion;
				columnTotal += expansion;
			}
		}

	}

	/**
	 * Tells whether a cell from an earlier row, with a row span still reaching this row, already
	 * occupies the given column.
	 */
	private boolean hasSpanCell(Vector spans, int row, int column)
	{
		Enumeration e = spans.elements();
		while (e.hasMoreElements()) {
			RowSpanColumns rsc = (RowSpanColumns)e.nextElement();
			if (row <= rsc.lastRow) {
				for (int i = 0; i < rsc.columns.length; i++) {
					if (rsc.columns[i] == column) {
						return true;
					}
				}
			}
		}
		return false;
	}

	// mode 0: preferred widths, 1: minimum widths, otherwise fit to the given width
	private int[] computeColumnWidths(int width, int mode) {
		// Only mode 2 uses both passes. The first pass starts from the preferred widths and is
		// kept if its sum fits the given width. Otherwise the second pass starts from the minimum
		// widths, and any space still left is spread over all columns.
		int loopCount = 2;
		int[] widths = new int[columnCount];

		for (int loopPos = 0; loopPos < loopCount; loopPos++) {

			if (mode == 0) {
				widths = UtilBase.clone(maxPreferredWidths);
			} else if (mode == 1) {
				widths = UtilBase.clone(minColumnWidths);
			} else {
				widths = loopPos == 0 ?
							UtilBase.clone(maxPreferredWidths) :
							UtilBase.clone(minColumnWidths);
			}


			for (int rowPos = 0; rowPos < children.length; rowPos++) {
				TableRow tr = (TableRow)children[rowPos];

				View[] cells = tr.children;

				for (int col = 0; col < cells.length; col++) {
					TableCell tc = (TableCell)cells[col];

					// A spanning cell whose span (preferred or minimum, matching the pass) exceeds
					// the summed widths of its columns grows those columns by the shortfall.
					if (tc.colSpan > 1) {
						int startCol = tc.firstColumn;
						int endCol = tc.lastColumn;
						int spanWidth = 0;

						for (int i = startCol; i <= endCol; i++) {
							spanWidth += widths[i];
						}

						int minWidth = 0;
						if (mode == 1) {
							minWidth = tc.getMinimumSpan(1);
						} else if (mode == 0) {
							minWidth = tc.getPreferredSpan(1);
						} else {
							minWidth = (loopPos == 0) ?
									tc.getPreferredSpan(1) :
									tc.getMinimumSpan(1);
						}

						if (minWidth > spanWidth) {
							widths = expandSpannedColumns(widths, startCol, endCol,
									minWidth - spanWidth);
						}
					}
				}
			}

			if (mode == 0 || mode == 1) {
				return widths;
			}

			if (loopPos == 0 && sum(widths) <= width) {
				return widths;
			}
		}

		int remainder = width - sum(widths);
		if (remainder > 0) {
			widths = expandSpannedColumns(widths, 0, widths.length - 1, remainder);
		}

		return widths;
	}

	/**
	 * Column widths for tables with percent columns. A scale width is found that lets every
	 * percent column reach its minimum (see maxScaledWidth). An explicit table width raises the
	 * scale to at least that width. Without one, the preferred-width scale is used, capped at the
	 * given width. If the scale fits within the width, percent columns get their share of the
	 * scale and the other columns are adjusted one pixel at a time to make the sum match;
	 * otherwise percent columns take their share of the width itself.
	 */
	private int[] computePercentWidths(int width)
	{
		float[] percents = new float[columnPercents.length];
		float percentTotal = 0.0f;
		int count = 0;

		// count ends up as the number of columns without a percent; only those columns receive the
		// one-pixel increments below.
		for (int i = 0; i < percents.length; i++) {
			percents[i] = columnPercents[i];
			if (percents[i] > 0) {
				percentTotal += percents[i];
			} else {
				count++;
			}
		}

		int widths[] = new int[columnCount];

		for (int i = 0; i < columnCount; i++) {
			// A fixed width of -1 loses to any minimum of 0 or more, so columns start at their
			// fixed width or their minimum, whichever is larger.
			widths[i] = Math.max(fixedColumnWidths[i], minColumnWidths[i]);
		}

		int scale = maxScaledWidth(percents, percentTotal, minColumnWidths);
		int goal = width;

		if (widthSpec != -1 || (widthPercent > 0 && widthPercent <= 1.0f)) {
			if (widthSpec != -1) {
				goal = widthSpec;
			} else {
				goal = (int)(widthPercent * width);
			}

			if (scale < goal) {
				scale = goal;
			}
		}

		if (scale < goal) {
			int maxPScale = maxScaledWidth(
				percents, percentTotal, maxPreferredWidths);
			scale = maxPScale <= goal ? maxPScale : goal;
		}

		if (scale <= width) {
			int total = scale;

			int extra = 0;

			for (int i = 0; i < percents.length; i++) {
				if (percents[i] > 0.0) {
					widths[i] = (int)(percents[i] * total);
					extra += widths[i];
				}
			}

			// extra is the part of the scale left after the percent columns, at least zero.
			extra = Math.max(0, total - extra);
			boolean allBroke = false;

			while (count > 0 && extra > 0) {
				allBroke = false;

				for (int i = 0; i < columnCount; i++) {
					// Increments continue only while some column either has neither percent nor
					// fixed width, or is still below its fixed width.
					if ((percents[i] <= 0.0 && fixedColumnWidths[i] == -1) || widths[i] < fixedColumnWidths[i]) {
						allBroke = true;
						break;
					}
				}

				if (allBroke) {
					allBroke = false;

					for (int i = 0; i < percents.length && extra > 0; i++) {
						if (percents[i] <= 0.0) {
							widths[i]++;
							extra--;
						}
					}
				} else {
					break;
				}
			}

			extra = sum(widths) - total;

			// When the columns overshoot the scale, shrinking first takes pixels only from columns
			// above both their fixed and minimum width. Once fitsWidthLimits holds, it takes from
			// any column above its minimum, and it stops when every column is at or below its
			// minimum or the overshoot is gone.
			if (extra > 0) {
				boolean maxBroke = fitsMaxWidths(widths);
				boolean limBroke = fitsWidthLimits(widths);

				while (!maxBroke && extra > 0) {
					for (int i = 0; i < widths.length && extra > 0; i++) {
						if (!limBroke) {
							if (fixedColumnWidths[i] != -1 && widths[i] > fixedColumnWidths[i] && widths[i] > minColumnWidths[i]) {
								widths[i]--;
								extra--;
							}
						} else if (widths[i] > minColumnWidths[i]) {
							widths[i]--;
							extra--;
						}
					}

					maxBroke = fitsMaxWidths(widths);
					if (!limBroke) {
						limBroke = fitsWidthLimits(widths);
					}

				}

			} else {
				// When the columns fall short of the scale, percent columns are widened one pixel
				// in turn until the sum matches.
				extra = Math.abs(extra);

				while (extra > 0) {
					for (int i = 0; i < percents.length && extra > 0; i++) {
						if (percents[i] > 0.0) {
							widths[i]++;
							extra--;
						}
					}
				}


			}


		} else {
			// The scale exceeds the width here, so percent columns take their percentage of the
			// width itself, but never less than their minimum.
			for (int i = 0; i < percents.length; i++) {
				if (percents[i] > 0) {
					widths[i] = Math.max(minColumnWidths[i], (int)(percents[i] * width));
				} else {
					widths[i] = Math.max(fixedColumnWidths[i], minColumnWidths[i]);
				}
			}

			int remaining1 = sum(widths) - width;

			// Short of the width, non-percent columns grow a pixel at a time; over it, the same
			// two-stage shrinking as above is used.
			if (remaining1 < 0) {
				remaining1 = Math.abs(remaining1);
				while (count > 0 && remaining1 > 0) {
					for (int i = 0; i < percents.length && remaining1 > 0; i++) {
						if (percents[i] <= 0.0) {
							widths[i]++;
							remaining1--;
						}
					}
				}
			} else {
				boolean maxBroke = fitsMaxWidths(widths);
				boolean limBroke = fitsWidthLimits(widths);

				while (!maxBroke && remaining1 > 0) {
					for (int i = 0; i < widths.length && remaining1 > 0; i++) {
						if (!limBroke) {
							if (fixedColumnWidths[i] != -1 && widths[i] > fixedColumnWidths[i]) {
								widths[i]--;
								remaining1--;
							}
						} else if (widths[i] > minColumnWidths[i]) {
								widths[i]--;
								remaining1--;
						}
					}

					maxBroke = fitsMaxWidths(widths);
					if (!limBroke) {
						limBroke = fitsWidthLimits(widths);
					}

				}
			}
		}

		return widths;
	}

	/**
	 * Builds the per-column statistics that both width queries and layout need. A first pass
	 * takes, column by column, the largest preferred and minimum widths of the cells each row
	 * reports for that column. A second pass makes each column-spanning cell fit: if the summed
	 * minimum widths of its columns fall short of the cell's minimum, the shortfall is added to
	 * those columns through addToColumns.
	 */
	private void computeColumnStats()
	{
		if (statsComputed) {
			return;
		}
		statsComputed = true;

		columnHasCells = new boolean[columnCount];
		maxPreferredWidths = new int[columnCount];
		minColumnWidths = new int[columnCount];

		for (int i = 0; i < columnCount; i++) {
			boolean hasCell = false;
			for (int j = 0; j < children.length; j++) {
				TableRow tRow = (TableRow)children[j];
				TableCell tCell = tRow.getTableColumn(i);
				if (tCell != null) {
					maxPreferredWidths[i] = Math.max(maxPreferredWidths[i],
									tCell.getPreferredSpan(1));
					minColumnWidths[i] = Math.max(minColumnWidths[i],
									tCell.getMinimumSpan(1));
					hasCell = true;
				}
			}
			columnHasCells[i] = hasCell;
		}

		for (int row = 0; row < children.length; row++) {
			TableRow tRow = (TableRow)children[row];

			for (int col = 0; col < tRow.children.length; col++) {
				TableCell tCell = (TableCell)tRow.children[col];
				int startColumn = -1;
				int endColumn = -1;
				int minSpan = 0;
				int prefSpan = 0;

				if (tCell != null && tCell.colSpan > 1) {
					minSpan = tCell.getMinimumSpan(1);
					prefSpan = tCell.getPreferredSpan(1);
					int m = 0;
					int p = 0;
					startColumn = tCell.firstColumn;
					endColumn = tCell.lastColumn;

					for (int c = startColumn; c <= endColumn && c < minColumnWidths.length; c++) {
						m += minColumnWidths[c];
						p += maxPreferredWidths[c];
					}

					if (m < minSpan) {
						addToColumns(minColumnWidths, startColumn, endColumn, minSpan - m);
					}

				}
			}
		}
	}

	/**
	 * Returns the smallest table width at which every percent column's share reaches its width in
	 * widths, and the non-percent columns fit in the remaining fraction. Example: a 50% column
	 * with width 100 needs 200, and a non-percent column of 60 in the remaining 0.5 needs 120, so
	 * the result is 200.
	 */
	private int maxScaledWidth(float[] percents, float percentTotal, int[] widths)
	{
		int fixedWidth = 0;
		int tScale = 0;
		int fixedScale = 0;

		for (int i = 0; i < percents.length; i++) {
			if (percents[i] > 0.0f) {
				int scale = (int)(widths[i] / percents[i]);
				tScale = Math.max(scale, tScale);
			} else {
				fixedWidth += widths[i];
			}
		}

		float rem = 1.0f - percentTotal;

		if (rem > 0.0f) {
			fixedScale = (int)(fixedWidth / rem);
		}

		tScale = Math.max(tScale, fixedScale);

		return tScale;
	}

	/**
	 * Grows columns start..end by extra. If that still stays below their combined preferred width,
	 * distributeWidth shares it out. Otherwise, each column holding cells is first raised to its
	 * preferred width, and whatever remains is handed to distributeWidth.
	 */
	int[] expandSpannedColumns(int[] widths, int start, int end, int extra)
	{
		int numColumns = end - start + 1;
		int maxPWidth = 0;
		int tWidth = 0;
		boolean anyEmptyColumn = true;

		for (int i = start; i <= end; i++) {
			maxPWidth += maxPreferredWidths[i];
			tWidth += widths[i];
			if (!columnHasCells[i]) {
				anyEmptyColumn = false;
			}
		}

		if (tWidth + extra < maxPWidth) {
			widths = distributeWidth(widths, start, end, extra);
		} else {
			int[] expandWidths = new int[numColumns];
			int pos = start;
			int wPos = 0;

			for (pos = start, wPos = 0; pos <= end; pos++, wPos++) {
				if (columnHasCells[pos]) {
					expandWidths[wPos] = maxPreferredWidths[pos] - widths[pos];
				} else {
					expandWidths[wPos] = -1;
				}
			}

			int last = extra;
			wPos  = 0;

			for (pos = start, wPos = 0; pos <= end; pos++, wPos++) {
				if (expandWidths[wPos] > 0) {
					widths[pos] += expandWidths[wPos];
					last -= expandWidths[wPos];
				}
			}

			if (last > 0) {
				widths = distributeWidth(widths, start, end, last);
			}
		}

		return widths;
	}

	/**
	 * Repeats until extra is used up. Columns below their preferred width each get up to extra /
	 * (number of such columns) pixels, at least 1. Example: extra 7 with gaps of 10 and 2 gives 3
	 * and 2, then the next round gives the last 2 to the first column. Once no column is below its
	 * preferred width, the extra is split evenly, and the last column takes the rounding rest.
	 */
	int[] distributeWidth(int[] widths, int start, int end, int extra)
	{
		int numColumns = end - start + 1;

		do {
			int[] expandWidths = new int[numColumns];

			int extraCells = 0;
			int pos = 0;
			for (int i = start; i <= end; i++, pos++) {
				expandWidths[pos] = maxPreferredWidths[i] - widths[i];
				if (expandWidths[pos] > 0) {
					extraCells++;
				}
			}

			if (extraCells > 0) {
				int perCell = extra / extraCells;
				perCell = Math.max(1, perCell);

				int i = 0;

				for (int j = start; i < numColumns; j++, i++) {
					if (extra <= 0) {
						break;
					}

					if (expandWidths[i] > 0) {
						if (expandWidths[i] > perCell) {
							extra -= perCell;
							widths[j] += perCell;
						} else {
							extra -= expandWidths[i];
							widths[j] += expandWidths[i];
						}
					}
				}

			} else {
				// Example: extra 10 over 3 columns gives 3, 3 and 4; fewer pixels than columns go
				// one each to the leading columns.
				if (extra < numColumns) { //odd case, just increment one at a time
					for (int i = start; i < start + extra; i++) {
						widths[i]++;
					}
					extra = 0;
				} else {
					int sum = extra;
					int tmp = extra / numColumns;
					int last = 0;

					for (int j = start, i = 0; i < numColumns; j++, i++) {
						int increment;
						if (i == numColumns - 1) {
							increment = sum - last;
						} else {
							increment = tmp;
						}
						widths[j] += increment;
						last += increment;
						extra -= increment;
					}
				}
			}
		} while (extra > 0);

		return widths;
	}

	/**
	 * Adds extra to columns start..end in proportion to each column's preferred width over the sum
	 * of all columns' preferred widths, and the end column takes the rounding rest. The return
	 * value compares the amount handed out with extra.
	 */
	boolean addToColumns(int[] widths, int start, int end, int extra)
	{
		int numColumns = end - start + 1;
		int sum = sum(maxPreferredWidths);
		int last = 0;

		for (int pos = start; pos <= end; pos++) {
			int increment;
			if (pos == end) {
				increment = extra - last;
			} else {
				increment = (int)((maxPreferredWidths[pos]/(double)sum)*extra);
			}
			widths[pos] += increment;
			last += increment;
		}
		return last == extra;
	}

	/**
	 * Looks for the view of an element: the table itself, then its rows, then the top views and
	 * the bottom views.
	 */
	protected View elementToView(Element elem)
	{
		if (element == elem) {
			return this;
		}

		for (int i = 0; i < children.length; i++) {
			View v = children[i].elementToView(elem);
			if (v != null) {
				return v;
			}
		}

		for (int i = 0; i < topViews.length; i++) {
			View v = topViews[i].elementToView(elem);
			if (v != null) {
				return v;
			}
		}

		for (int i = 0; i < bottomViews.length; i++) {
			View v = bottomViews[i].elementToView(elem);
			if (v != null) {
				return v;
			}
		}

		return null;
	}

	private int sum(int[] values)
	{
		int total = 0;
		for (int i = 0; i < values.length; i++) {
			total+=values[i];
		}
		return total;
	}

	public int getMinimumSpan(int axis) {
		if (axis != 1) {
			return 0;
		}

		// cachedMinSpan is only read here; while it is -1 the minimum is recomputed on each call.
		if (cachedMinSpan != -1) {
			return cachedMinSpan;
		}

		int total = 0;
		computeColumnStats();

		// Example: three columns of minimum 50, cell spacing 2 and border 1 give 150 + 4 + 2 + 4 =
		// 160.
		int[] widths = computeColumnWidths(0, 1);

		int length = widths.length;


		for (int i = 0; i < length; i++) {
			total+=widths[i];
		}

		// The spacing between columns, the border and the outer spacing are added. An explicit
		// width larger than the total wins.
		total += cellSpacing * (columnCount - 1);

		total += 2 * borderSize + 2 * cellSpacing;

		if (widthSpec != -1 && widthSpec > total) {
			total = widthSpec;
		}

		return total;
	}

	protected int getPreferredSpan(int axis)
	{
		if (axis != 1) {
			return 0;
		}
		// m_prefWidth short-circuits the calculation when it is not -1.
		if (m_prefWidth != -1) {
			return m_prefWidth;
		}

		int total = 0;

		computeColumnStats();

		int[] widths = computeColumnWidths(0, 0);
		int length = widths.length;

		for (int i = 0; i < length; i++) {
			total += widths[i];
		}

		total += cellSpacing * (columnCount - 1);

		total += 2 * borderSize + 2 * cellSpacing;

		// With an explicit width, the result is that width when the preferred total exceeds it and
		// it is at least the minimum; otherwise it is the minimum span. Example: preferred 400,
		// width 300, minimum 200 gives 300, while width 150 gives 200.
		if (widthSpec != -1 && widthSpec > 0) {
			int spec = widthSpec;
			int min = getMinimumSpan(1);
			if (total > spec && spec >= min) {
				total = spec;
			} else {
				total = min;
			}
		}

		return total;
	}

	/**
	 * Returns null for an index past the last row, including rows added only by row spans.
	 */
	protected TableRow getRow(int index)
	{
		if (index < children.length) {
			return (TableRow)children[index];
		}
		return null;
	}

	/**
	 * Grows the cells in rows above the given row whose row span reaches into it, so that those
	 * cells keep pace when the row gets taller.
	 */
	protected void increasePreviousCellHeights(TableRow row,
						int amount)
	{
		int pos;
		for (pos = 0; pos < children.length; pos++) {
			TableRow tr = (TableRow)children[pos];
			if (tr == row) {
				break;
			}
		}

		for (int i = 0; i <= pos-1; i++) {
			TableRow tRow = (TableRow)children[i];

			for (int j = 0; j < tRow.children.length; j++) {
				TableCell tc = (TableCell)tRow.children[j];
				if (pos >= tc.firstRow && pos <= tc.lastRow) {
					tc.increaseHeight(amount);
				}
			}
		}
	}

	/**
	 * Grows one row and shifts every following row down by the same amount; indexes past the last
	 * row are ignored.
	 */
	protected void increaseRowHeight(int row, int amount)
	{
		if (row >= children.length) {
			return;
		}

		TableRow tr = (TableRow)children[row];
		tr.increaseHeight(amount);

		for (int i = row + 1; i < children.length; i++) {
			tr = (TableRow)children[i];
			tr.move(0, amount, true);
		}
	}

	protected void init() {
		if (!m_bInitialized) {
			// The grid, column specs and row specs are built before the superclass init runs, and
			// only on the first call.
			buildStructure();
		}
		super.init();
		m_bInitialized = true;
	}

	/**
	 * Gives each cell its first column and first row. Columns still held by a row-spanning cell
	 * from above are skipped. Example: if row 0 has cell A with rowspan 2 and cell B, the single
	 * cell in row 1 lands in column 1, because A holds column 0. rowCount may exceed the number of
	 * rows when a row span reaches past the last row.
	 */
	private void buildColumnGrid()
	{
		if (children == null) {
			return;
		}

		int rowCount = children.length;
		Vector rowSpanColumns = null;
		int col = 0;
		rowSpanColumns = new Vector();

		columnCount = 0;
		this.rowCount = rowCount;

		for (int i = 0; i < rowCount; i++) {
			// This takes the width reached by the previous row; the final row is counted after the
			// loop.
			this.columnCount = Math.max(this.columnCount, col);
			col = 0;
			filterSpans(rowSpanColumns, i);
			TableRow tr = (TableRow)children[i];

			int trsRowSpan = tr.getBiggestRowSpan();
			this.rowCount = Math.max(this.rowCount, i+trsRowSpan);

			int cellCount = tr.children.length;

			int j = 0;
			while (j < cellCount) {

				// columns covered by a cell spanning down from an earlier row are skipped
				if (hasSpanCell(rowSpanColumns, i, col)) {
					col++;
					continue;
				}

				TableCell tc = tr.getCell(j);

				tc.setTableColumns(col);

				col += tc.colSpan;

				tc.setTableRows(i);
				// A row-spanning cell records the columns it covers and its last row, so later
				// rows skip those columns.
				if (tc.rowSpan > 1) {
					RowSpanColumns rsc = new RowSpanColumns();
					rsc.columns = new int[tc.colSpan];

					int start = tc.firstColumn;
					for (int k = 0; k < rsc.columns.length; k++) {
						rsc.columns[k] = start+k;
					}
					rsc.lastRow = tc.lastRow;
					rowSpanColumns.addElement(rsc);
				}
				j++;
			}
		}


		this.columnCount = Math.max(this.columnCount,  col);
	}

	/**
	 * Reads cell width attributes per column. A value like "25%" becomes 0.25 when the number is
	 * from 1 to 100, and out-of-range percents are ignored. Any other value, including one that
	 * starts with '%', raises the column's fixed width to the cell's specified width.
	 */
	private void readColumnSpecs()
	{
		fixedColumnWidths = new int[this.columnCount];
		for (int i = 0; i < fixedColumnWidths.length; i++) {
			fixedColumnWidths[i] = -1;
		}

		columnPercents = new float[this.columnCount];
		for (int i = 0; i < columnPercents.length; i++) {
			columnPercents[i] = -1.0f;
		}

		for (int i = 0; i < this.columnCount; i++) {
			for (int j = 0; j < children.length; j++) {
				TableRow tr = (TableRow)children[j];
				TableCell tc = tr.getTableColumn(i);

				if (tc != null) {
					String widthStr = tc.widthAttribute;
					if (widthStr != null) {
						int position = widthStr.indexOf("%");
						if (position > 0) {
							widthStr = widthStr.substring(0, position);
							Integer val =  UtilBase.getInteger(widthStr);
							if (val != null && val.intValue() > 0 &&
									val.intValue() <= 100) {
                                columnPercents[i] =
								val.intValue() / 100.0f;
								hasPercentColumns = true;
							}
						} else {
							fixedColumnWidths[i] =
								Math.max(fixedColumnWidths[i], tc.specifiedWidth);
						}
					}
				}
			}
		}
	}

	protected void initFromAtts() {
		Hashtable atts = element.getAttributes();
		if (atts != null) {
			String border = (String)atts.get("border");

			// With no border attribute the border is 0; with one present, its integer value is
			// read with 1 as the default.
			if (border == null) {
				borderSize = 0;

			} else {
				borderSize = UtilBase.setIntegerProperty(1, "border", atts);
			}
		}

		bgColor = UtilBase.setColorProperty(null, "bgcolor", atts);

		heightSpec = UtilBase.setIntegerProperty(-1, "height", atts);
		widthSpec = UtilBase.setIntegerProperty(-1, "width", atts);
		widthPercent = -1.0f;

		// The percent form of width is read only when width did not parse as a plain integer.
		if (widthSpec == -1) {
			widthPercent = UtilBase.getFloatProperty(-1.0f, "width", atts);
		}

		cellPadding = UtilBase.setIntegerProperty(1, "cellpadding", atts);

		cellSpacing = UtilBase.setIntegerProperty(1, "cellspacing", atts);

		m_alignment = UtilBase.setAlignmentProperty(false, -1, "align", atts);

		int hspace = UtilBase.setIntegerProperty(0, "hspace", atts);
		int vspace = UtilBase.setIntegerProperty(0, "vspace", atts);

		// hspace and vspace become the insets on all four sides: vertical ones top and bottom,
		// horizontal ones left and right.
		setInsets(vspace, hspace, vspace, hspace);
	}

	/**
	 * Row height specs come from the rows; extra rows created only by row spans get -1.
	 */
	private void buildRowHeightSpecs()
	{
		rowHeightSpecs = new int[rowCount];

		for (int i = 0; i < rowCount; i++) {
			if (i < children.length) {
				TableRow tr = (TableRow)children[i];
				rowHeightSpecs[i] = tr.getHeightSpec();
			} else {
				rowHeightSpecs[i] = -1;
			}
		}
	}

	/**
	 * Order matters: buildColumnGrid sets columnCount and rowCount, which size the arrays built by
	 * readColumnSpecs and buildRowHeightSpecs.
	 */
	void buildStructure()
	{
		structureBuilt = true;
		topViews = new View[0];
		bottomViews = new View[0];

		initialRowCount = children.length;

		buildColumnGrid();
		readColumnSpecs();
		buildRowHeightSpecs();
		notifyBorderSize();
	}

	/**
	 * Clearing statsComputed makes the next measurement or layout rebuild the column statistics.
	 */
	protected void invalidate()
	{
		statsComputed = false;
		super.invalidate();
	}

	protected boolean isFloater()
	{
		return m_alignment == 0 || m_alignment == 2;
	}

	protected boolean isSelfContained()
	{
		return true;
	}

	protected Rectangle layout(int x, int y, int width, LayoutInfo info) {

		int hPadding = 0;
		int vPadding = 0;

		bounds.setBounds(x, y, 0, 0);

		hPadding = m_insets.left;
		vPadding = m_insets.top;

		int xPos = x + hPadding;
		int yPos = y + vPadding;

		// Example: width 600 at 50% gives 300; a border of 1 leaves 298; three columns with
		// spacing 2 leave 298 - (4 + 4) = 290 for the cells.
		width -= m_insets.left + m_insets.right + info.leftMargin;
		int availableWidth = Math.max(0, width);

		if (widthSpec != -1) {
			availableWidth = widthSpec;
		} else if (widthPercent > 0 && widthPercent <= 1.0f) {
			availableWidth = (int)(widthPercent * width);
		}

		availableWidth -= 2 * borderSize;

		int tableWidth = availableWidth - (((columnCount - 1) * cellSpacing) + (2 * cellSpacing));

		availableWidth = Math.max(0, tableWidth);

		computeColumnStats();

		// Column widths are chosen first; distributeExtraWidth then fills any space left under an
		// explicit or percent table width.
		columnWidths = computeRowWidths(availableWidth, 2);

		distributeExtraWidth(availableWidth);

		// Rows start inside the border and the outer cell spacing.
		xPos += borderSize + cellSpacing;
		yPos += borderSize + cellSpacing;

		bounds = layoutRows(xPos, yPos, availableWidth, info);
		bounds.x = x;
		bounds.y = y;

		bounds.width = bounds.width + 2 * borderSize + m_insets.left + m_insets.right;
		bounds.height = bounds.height + 2 * borderSize + m_insets.top + m_insets.bottom;

		borderBounds.x = bounds.x;
		borderBounds.y = bounds.y;
		borderBounds.width = bounds.width;
		borderBounds.height = bounds.height;

		Rectangle ttViews;

		// Top views are stacked starting at the table's own y, so the rows, and the border
		// rectangle, are then pushed down by their height.
		ttViews = this.layoutViews(x, y, bounds.width,
						   topViews);

		bounds.height += ttViews.height;
		bounds.width = Math.max(bounds.width, ttViews.width);
		if (ttViews.height > 0 && children.length > 0) {
			moveRows(ttViews.height, (TableRow)children[0]);
		}
		borderBounds.y += ttViews.height;

		ttViews = this.layoutViews(x, bounds.y + bounds.height, bounds.width,
						   bottomViews);
		bounds.height += ttViews.height;

		// Alignment 1 shifts the whole table right by half of the unused width, centring it.
		if (m_alignment == 1) {
			int gap = width - bounds.width;
			if (gap > 0) {
				move(gap/2, 0, true);
			}
		}
		return bounds;
	}

	/**
	 * Stacks the views vertically from y with no gaps; the result is as wide as the widest view.
	 */
	Rectangle layoutViews(int x, int y, int width, View[] views)
	{
		Rectangle layoutRect = new Rectangle(x, y, 0, 0);
		int xPos = x;
		int yPos = y;

		for (int i = 0; i < views.length; i++) {
			Rectangle r = views[i].layout(xPos, yPos, width, new LayoutInfo());
			yPos += r.height;
			layoutRect.width = Math.max(layoutRect.width, r.width);
		}

		layoutRect.height = yPos - y;

		return layoutRect;
	}

	/**
	 * Percent columns use computePercentWidths; otherwise the columns are fitted to the width in
	 * computeColumnWidths mode 2, whatever mode is passed.
	 */
	private int[] computeRowWidths(int width, int mode)
	{
		if (hasPercentColumns) {
			return computePercentWidths(width);
		} else {
			return computeColumnWidths(width, 2);
		}
	}

	private Rectangle layoutRows(int x, int y, int width, LayoutInfo info)
	{
		int[] heights = null;
		int xPos = x;
		int yPos = y;
		boolean justColumnSpans = false;
		boolean nonEmpty = false;
		int nonEmptyRows = 0;

		heights = new int[rowCount];

		for (int i = 0; i < rowCount; i++) {
			heights[i] = 0;
		}

		// The first pass lays out single-row cells and records each row's height; rows with zero
		// height add no spacing.
		for (int i = 0; i < children.length; i++) {
			TableRow tr = (TableRow)children[i];

			tr.columnWidths = columnWidths;
			Rectangle r = tr.layoutSingleRowCells(xPos, yPos, width, info);

			heights[i] = r.height;

			if (r.height != 0) {
				nonEmptyRows++;
				yPos += r.height;
				yPos += cellSpacing;
			}

		}

		xPos = x;
		yPos = y;

		// The second pass lets each row place its multi-row cells, and each row may raise entries
		// of the shared heights array.
		for (int i = 0; i < children.length; i++) {
			TableRow tr = (TableRow)children[i];

			heights = tr.layoutMultiRowCells(xPos, yPos, width, heights, info);

			nonEmptyRows++;
			yPos += heights[i];
			yPos += cellSpacing;

		}

		// Under an explicit height, rows gain one pixel each in turn until the heights plus the
		// spacing after each non-empty row reach the spec. Example: heights 20 and 30 with spacing
		// 2 sum to 54, so a 60 spec ends with 23 and 33.
		if (heightSpec != -1) {
			int hSum = 0;

			for (int i = 0; i < heights.length; i++) {
				hSum += heights[i];
				if (heights[i] > 0 && cellSpacing > 0) {
					hSum += cellSpacing;
				}
			}

			int[] gains = new int[heights.length];

			if (rowCount > 0) {
				while (heightSpec > hSum) {  // assume enough non empty rows
					for (int i = 0; i < heights.length; i++) {
						heights[i]++;
						gains[i]++;
						hSum++;
						if (hSum >= heightSpec) {
							break;
						}
					}
				}
			}

			// Each gain grows its row and shifts every later row, so the shifts add up down the
			// table.
			for (int i = 0; i < children.length && i < gains.length; i++) {
				if (gains[i] > 0) {
					TableRow tr = (TableRow)children[i];
					tr.increaseHeight(gains[i]);

					if (i+1 < children.length) {
						moveRows(gains[i], (TableRow)children[i+1]);
					}
				}
			}


		}

		for (int i = 0; i < children.length; i++) {
			TableRow tr = (TableRow)children[i];
			heights = tr.setCellHeights(heights, info);
		}

		// The height starts at one cell spacing for the top gap, and every non-empty row adds its
		// height plus one more spacing.
		bounds.setBounds(x, y, 0, cellSpacing);

		for (int i = 0; i < heights.length; i++) {
			bounds.height += heights[i];
			if (heights[i] > 0 && cellSpacing > 0) {
				bounds.height += cellSpacing;
			}
		}

		for (int i = 0; i < children.length; i++) {
			TableRow tr = (TableRow)children[i];
			tr.computeCellBorders();
			bounds.width = Math.max(bounds.width, tr.getBounds().width);
		}

		// The width gets the outer cell spacing on both sides of the widest row.
		bounds.width += 2 * cellSpacing;

		return bounds;
	}

	/**
	 * Rows, then top views, then bottom views load their resources.
	 */
	protected void loadResources()
	{
		for (int i = 0; i < children.length; i++) {
			children[i].loadResources();
		}

		for (int i = 0; i < topViews.length; i++) {
			topViews[i].loadResources();
		}

		for (int i = 0; i < bottomViews.length; i++) {
			bottomViews[i].loadResources();
		}
	}

	protected View modelToView(int pos) {

		// Positions inside the table element's own range resolve to the table; otherwise the rows,
		// top views and bottom views are asked in that order.
		if (element.endOffset > 0 && pos >= element.startOffset && pos <= element.startOffset + element.endOffset) {
			return this;
		}

		for (int i = 0; i < children.length; i++) {
			View v = children[i].modelToView(pos);
			if (v != null) {
				return v;
			}
		}

		for (int i = 0; i < topViews.length; i++) {
			View v = topViews[i].modelToView(pos);
			if (v != null) {
				return v;
			}
		}

		for (int i = 0; i < bottomViews.length; i++) {
			View v = bottomViews[i].modelToView(pos);
			if (v != null) {
				return v;
			}
		}

		return null;
	}

	/**
	 * Shifts the rows, the table bounds and the border rectangle together, so the border stays
	 * aligned with the cells.
	 */
	@Override
	public void move(int dx, int dy, boolean bAbsolute)
	{
		for (int i = 0; i < children.length; i++) {
			children[i].move(dx, dy, bAbsolute);
		}

		bounds.x += dx;
		bounds.y += dy;

		borderBounds.x += dx;
		borderBounds.y += dy;
	}

	/**
	 * Moves the given row and all rows after it; if the row is not found, nothing moves.
	 */
	protected void moveRows(int amount, TableRow firstRow)
	{
		int pos = 0;
		for (pos = 0; pos < children.length; pos++) {
			if (firstRow == children[pos]) {
				break;
			}
		}

		for (int i = pos; i < children.length; i++) {
			TableRow tr = (TableRow)children[i];
			tr.move(0, amount, true);
		}
	}

	/**
	 * Cells get a border of 1 whenever the table has any border, whatever its thickness, and 0
	 * otherwise.
	 */
	protected void notifyBorderSize()
	{
		int size = borderSize > 0 ? 1 : 0;

		for (int i = 0; i < children.length; i++) {
			TableRow tr = (TableRow)children[i];
			for (int j = 0; j < tr.children.length; j++) {
				TableCell tc = (TableCell)tr.children[j];
				tc.borderSize = size;
			}
		}
	}

	/**
	 * Each row's page-break shift pushes all later rows down, and the summed shift is added to the
	 * table height and returned.
	 */
	protected int pageBreakAdjust(LayoutInfo info)
	{
		int adjust = 0;
		for (int i = 0; i < children.length; i++) {
			View child = children[i];
			int adjust2 = child.pageBreakAdjust(info);
			if (adjust2 > 0 && i != children.length - 1) {
				for (int j = i + 1; j < children.length; j++) {
					children[j].move(0, adjust2, true);
				}
			}
			adjust += adjust2;
		}

		bounds.height += adjust;
		return adjust;
	}

	public void paint(Graphics g, Rectangle clip) {
		if (!bounds.intersects(clip)) {
			return;
		}

		for (int i = 0; i < topViews.length; i++) {
			topViews[i].paint(g, clip);
		}

		for (int i = 0; i < bottomViews.length; i++) {
			bottomViews[i].paint(g, clip);
		}

		for (int i = 0; i < children.length; i++) {
			children[i].paint(g, clip);
		}

		// The border is drawn last, over everything painted before it.
		paintBorder(g);

	}

	/**
	 * Draws borderSize nested outlines, each one pixel further in: light on the top and left, dark
	 * on the bottom and right, giving a raised look. The minus 1 keeps the right and bottom lines
	 * inside the border rectangle; the caller's colour is restored.
	 */
	private void paintBorder(Graphics g)
	{
		Color origColor = g.getColor();

		int xPos = borderBounds.x + m_insets.left;
		int yPos = borderBounds.y + m_insets.top;
		int width = borderBounds.width - 1;
		width = width - (m_insets.left + m_insets.right);

		int height = borderBounds.height - 1;
		height = height - (m_insets.bottom + m_insets.top);

		g.setColor(UtilBase.lightColor);

		for (int i = 0; i < borderSize; i++) {
			g.drawLine(xPos + i, yPos + i, xPos + width - i, yPos + i);
			g.drawLine(xPos + i, yPos + i, xPos + i, yPos + height - i);
		}

		g.setColor(UtilBase.darkColor);

		for (int i = 0; i < borderSize; i++) {
			g.drawLine(xPos + i, yPos + height - i, xPos + width - i, yPos + height - i);
			g.drawLine(xPos + width - i, yPos + i, xPos + width - i, yPos + height - i);
		}

		g.setColor(origColor);
	}

	/**
	 * Tables draw no focus box.
	 */
	protected void paintFocusBox(Graphics g,
					Rectangle rect)
	{
	}


	private void filterSpans(Vector spanColumns, int row)
	{
		Vector spans = new Vector();

		Enumeration e = spanColumns.elements();
		while (e.hasMoreElements()) {
			RowSpanColumns rsc = (RowSpanColumns)e.nextElement();
			if (row <= rsc.lastRow) {
				spans.addElement(rsc);
			}
		}
		spanColumns = spans;
	}

	/**
	 * Returns null outside the table bounds; otherwise it tries the rows, then the top views, then
	 * the bottom views. If none claims the point, a ModelInfo for the table itself is returned.
	 */
	protected ModelInfo viewToModel(int x, int y)
	{
		ModelInfo mi = null;
		if (!bounds.contains(x, y)) {
			return mi;
		}

		for (int i = 0; i < children.length; i++) {
			mi = children[i].viewToModel(x, y);
			if (mi != null) {
				break;
			}
		}

		if (mi == null) {
			for (int i = 0; i < topViews.length; i++) {
				mi = topViews[i].viewToModel(x, y);
				if (mi != null) {
					break;
				}
			}
		}

		if (mi == null) {
			for (int i = 0; i < bottomViews.length; i++) {
				mi = bottomViews[i].viewToModel(x, y);
				if (mi != null) {
					break;
				}
			}
		}

		if (mi == null) {
			mi = new ModelInfo(this);
		}

		return mi;
	}

	/**
	 * The columns held by one row-spanning cell and the last row it reaches, as used by
	 * buildColumnGrid and hasSpanCell.
	 */
	class RowSpanColumns
	{

		int[] columns;
		int lastRow;

	}
}

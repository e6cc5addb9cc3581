/*
 * Lays out and paints one table row whose children are cell views. The parent is taken as the
 * TableView and supplies cell spacing, row count, row height specs and border size.
 * layoutSingleRowCells places cells that span at most one row and sizes the row from them.
 * layoutMultiRowCells places cells spanning several rows and grows a per-row heights array shared
 * across the table. setCellHeights then stretches every cell to those heights and pushes later
 * rows down when vertical alignment needs more room. columnWidths must cover every column a cell
 * reaches before any layout call, and cellBorders holds the rectangles paintCellBorders draws.
 */
package horst.webwindow;

import horst.webwindow.parser.HTMLDefs;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Hashtable;

public class TableRow extends ContainerView
{
  /**
   * A cell's bounds at the time computeCellBorders ran, moved along with the row; paintCellBorders
   * draws it only when hasContent is true.
   */
  class CellBorder extends Rectangle
  {

    boolean hasContent;
    private final TableRow row;

    CellBorder()
    {
      row = TableRow.this;
    }
  }

  /**
   * Indexed by column number; layout reads entries up to each cell's lastColumn, so it must span
   * all of the table's columns.
   */
  int[] columnWidths;
  CellBorder[] cellBorders;
  Color bgColor;
  int verticalAlignment;
  /**
   * When not -1, getPreferredSpan returns this value without summing the cells.
   */
  int m_prefWidth = -1;
  int m_prefHeight = -1;
  /**
   * Once getMinimumSpan(1) stores a value here, later calls return it without asking the children
   * again.
   */
  int cachedMinSpan = -1;
  int spareSpan = -1;
  /**
   * The parent cast in initFromAtts; a parent that is not a TableView makes that cast throw
   * ClassCastException.
   */
  TableView tableView;
  
  public TableRow(Element element, View view, Document document, TextAtts textatts, HTMLPane htmlpane)
  {
    super(element, view, document, textatts, htmlpane);
    initFromAtts();
  }

  /**
   * Only views whose element type is TH or TD are added; any other child is refused and false is
   * returned.
   */
  public boolean addChild(View view)
  {
    int type = view.getElementType();
    if (type == HTMLDefs.TH || type == HTMLDefs.TD)
      return super.addChild(view);
    else
      return false;
  }
  
  protected void computeCellBorders()
  {
    // One border per child, copied from the cell's current bounds; children must be TableCell or
    // the cast throws.
    cellBorders = new CellBorder[children.length];
    for (int j = 0; j < children.length; j++)
    {
      CellBorder cellborder = new CellBorder();
      TableCell tablecell = (TableCell)children[j];
      cellborder.setBounds(tablecell.getBounds());
      cellBorders[j] = cellborder;
      cellBorders[j].hasContent = false;
      // A border counts as having content as soon as any child of the cell reports itself
      // displayable.
      View contents[] = tablecell.children;
      for (int k = 0; k < contents.length; k++)
        if (contents[k].isDisplayableView())
        {
          cellBorders[j].hasContent = true;
          break;
        }

    }

  }
  
  protected View elementToView(Element element1)
  {
    // Depth-first search: this row for its own element, else the first match found among the cells
    // in order, else null.
    if (element == element1)
      return this;
    for (int i = 0; i < children.length; i++)
    {
      View view = children[i].elementToView(element1);
      if (view != null)
        return view;
    }

    return null;
  }
  protected int getBiggestRowSpan()
  {
    // Starting at 1 keeps the result at least 1 even with no cells; spans {1,3,2} give 3.
    int i = 1;
    for (int j = 0; j < children.length; j++)
    {
      TableCell tablecell = (TableCell)children[j];
      i = Math.max(i, tablecell.rowSpan);
    }

    return i;
  }
  protected TableCell getCell(int i)
  {
    TableCell tablecell = null;
    // Returns null when there are no children or the index is past the end; a negative index
    // throws.
    if (children != null && i < children.length)
      tablecell = (TableCell)children[i];
    return tablecell;
  }

  protected int getHeightSpec()
  {
    // Largest non-negative specifiedHeight among the cells, or -1 when no cell sets one.
    int i = -1;
    for (int j = 0; j < children.length; j++)
    {
      TableCell tablecell = (TableCell)children[j];
      if (tablecell.specifiedHeight >= 0)
        i = Math.max(i, tablecell.specifiedHeight);
    }

    return i;
  }
  protected int getMinimumSpan(int axis)
  {
    // Only axis 1 is measured; any other axis reports 0. Cells of 20, 30 and 10 with spacing 2
    // give 60 + 2*2 = 64.
    if (axis == 1)
    {
      if (cachedMinSpan != -1)
        return cachedMinSpan;
      int j = 0;
      for (int k = 0; k < children.length; k++)
        j += children[k].getMinimumSpan(1);

      j += (children.length - 1) * tableView.cellSpacing;
      cachedMinSpan = j;
      return cachedMinSpan;
    }
    else
      return 0;
  }

  protected int getPreferredSpan(int axis)
  {
    if (axis == 1)
    {
      // Unlike the minimum span, a computed preferred span is not cached.
      if (m_prefWidth != -1)
        return m_prefWidth;
      int j = 0;
      for (int k = 0; k < children.length; k++)
        j += children[k].getPreferredSpan(1);

      j += (children.length - 1) * tableView.cellSpacing;
      return j;
    }
    else
      return 0;
  }

  /**
   * Assumes cells are ordered by start column. Returns a cell only if it starts at that column and
   * spans just that column, so a column covered by a spanning cell yields null.
   */
  protected TableCell getTableColumn(int column)
  {
    // With cells over columns 0..1 and 2..2, column 2 returns the second cell, while column 1
    // stops at the first cell (lastColumn 1 >= 1) and returns null.
    TableCell tablecell = null;
    for (int j = 0; j < children.length; j++)
    {
      TableCell cell = (TableCell)children[j];
      if (cell != null)
      {
        if (cell.firstColumn == column)
        {
          if (cell.lastColumn == cell.firstColumn)
            tablecell = cell;
          break;
        }
        if (cell.lastColumn >= column)
          break;
      }
    }
    return tablecell;
  }
  
  /**
   * Only cells spanning exactly one row grow; the row height becomes the tallest of those
   * afterwards, or 0 if there are none.
   */
  protected Rectangle increaseHeight(int amount)
  {
    int j = 0;
    for (int k = 0; k < children.length; k++)
    {
      TableCell tablecell = (TableCell)children[k];
      if (tablecell.rowSpan == 1)
      {
        tablecell.increaseHeight(amount);
        j = Math.max(j, tablecell.getBounds().height);
      }
    }

    bounds.height = j;
    return bounds;
  }
  protected void initFromAtts()
  {
    Hashtable hashtable = element.getAttributes();
    tableView = (TableView)parent;
    // The row background falls back to the table's bgColor when the element has no bgcolor
    // attribute.
    bgColor = UtilBase.setColorProperty(tableView.bgColor, "bgcolor", hashtable);
    m_alignment = UtilBase.setAlignmentProperty(false, 0, "align", hashtable);
    verticalAlignment = UtilBase.setAlignmentProperty(true, 5, "valign", hashtable);
  }
  
  /**
   * Lays out only cells spanning two or more rows. It may enlarge entries of heights, which is then
   * returned with this row's height taken from it.
   */
  protected int[] layoutMultiRowCells(int x, int y, int width, int heights[],  LayoutInfo layoutInfo)
  {
    int spacing = tableView.cellSpacing;
    for (int i = 0; i < children.length; i++)
    {
      TableCell tablecell = (TableCell)children[i];
      // Cells spanning one row are placed by layoutSingleRowCells instead.
      if (tablecell.rowSpan < 2)
        continue;
      int colSpan = tablecell.colSpan;
      int firstColumn = tablecell.firstColumn;
      int lastColumn = tablecell.lastColumn;
      // The cell's x is the row origin plus the width and spacing of each earlier column. With
      // widths {40,60,30} and spacing 2, a cell over columns 1..2 starts at x+42 and is 60+30+2 =
      // 92 wide.
      int cellX = x;
      for (int col = 0; col < firstColumn; col++)
        cellX += columnWidths[col] + spacing;

      int cellWidth = 0;
      for (int col = firstColumn; col <= lastColumn; col++)
        cellWidth += columnWidths[col];

      if (colSpan > 1)
        cellWidth += (colSpan - 1) * spacing;
      LayoutInfo cellInfo = new LayoutInfo();
      // Pagination settings pass through to the cell, unlike single-row layout, which turns
      // pagination off.
      cellInfo.bPaginate = layoutInfo.bPaginate;
      cellInfo.pageBreak = layoutInfo.pageBreak;
      Rectangle rectangle = tablecell.layout(cellX, y, cellWidth, cellInfo);
      int firstRow = tablecell.firstRow;
      int lastRow = tablecell.lastRow;
      int spannedHeight = 0;
      // The cell must fit in the summed heights of the rows it spans plus the gaps between them.
      for (int row = firstRow; row <= lastRow; row++)
        spannedHeight += heights[row];

      if (tablecell.rowSpan > 1)
      {
        int rowCount = tableView.rowCount;
        int rowsInTable;
        // A cell reaching past the table's last row only counts gaps up to that row: rowCount 4,
        // rows 2..5 give rowsInTable 2 and one gap, not rowSpan-1 = 3.
        if (firstRow < rowCount - 1 && lastRow >= rowCount - 1)
        {
          rowsInTable = rowCount - firstRow;
          if (rowsInTable > 0 && spacing > 0)
            spannedHeight += (rowsInTable - 1) * spacing;
        }
        else
        if (spacing > 0)
          spannedHeight += (tablecell.rowSpan - 1) * spacing;
      }
      // The missing height is handed out one pixel per row in turn. Rows whose rowHeightSpecs entry
      // is negative, or above their current height, are served first. Once none qualify, every
      // spanned row gets pixels until the deficit is used up.
      if (spannedHeight < rectangle.height)
      {
        int missing = rectangle.height - spannedHeight;
        boolean specsFirst = true;
        int heightSpecs[] = tableView.rowHeightSpecs;
distribute:
        do
        {
          if (missing <= 0)
            break;
          // A row with a negative spec always qualifies, so it takes every pixel: with missing 3,
          // specs {-1,10} and heights {20,15}, row 0 ends at 23 and row 1 stays 15.
          for (int row = firstRow; row <= lastRow && missing > 0; row++)
            if (!specsFirst || heightSpecs[row] < 0 || (heightSpecs[row] > 0) && (heightSpecs[row] > heights[row]))
            {
              // The table's row height and the local heights entry grow together, so the array
              // stays in step with the table.
              tableView.increaseRowHeight(row, 1);
              heights[row]++;
              missing--;
            }

          specsFirst = false;
          // After a pass, scan the spanned rows; if any still qualifies, the next pass keeps
          // preferring qualifying rows.
          int row = firstRow;
          do
          {
            // Jumping back to the outer loop re-tests missing, which ends the distribution once it
            // reaches 0.
            if (row > lastRow || missing <= 0)
              continue distribute;
            if (heightSpecs[row] < 0 || (heightSpecs[row] > 0) && (heightSpecs[row] > heights[row]))
            {
              specsFirst = true;
              continue distribute;
            }
            row++;
          } while (true);
        } while (true);
      }
    }

    int height = 0;
    // Finds this row's index among the table's children, all cast to TableRow; if this row is not
    // found, the height stays 0.
    View rows[] = tableView.children;
    for (int i = 0; i < rows.length; i++)
    {
      TableRow tablerow = (TableRow)rows[i];
      if (tablerow != this)
        continue;
      height = heights[i];
      break;
    }

    // This row's height is whatever heights holds at this row's position among the table's children.
    bounds.height = height;
    // Width is every column width plus spacing between columns, independent of the width argument:
    // {40,60,30} with spacing 2 give 134.
    int rowWidth = 0;
    for (int col = 0; col < columnWidths.length; col++)
    {
      rowWidth += columnWidths[col];
      if (col != columnWidths.length - 1)
        rowWidth += spacing;
    }

    bounds.width = rowWidth;
    return heights;
  }

  protected Rectangle layoutSingleRowCells(int x, int y, int width,  LayoutInfo layoutInfo)
  {
    // Bounds are reset to a zero size at the origin before the cells are measured.
    setBounds(x, y, 0, 0);
    int spacing = tableView.cellSpacing;
    int rowWidth = 0;
    int rowHeight = 0;
    int columnCount = tableView.columnCount;
    for (int i = 0; i < children.length; i++)
    {
      TableCell tablecell = (TableCell)children[i];
      // Cells with rowSpan of 1 or less are laid out here; only rowSpan 1 affects the row height.
      if (tablecell.rowSpan > 1)
        continue;
      int colSpan = tablecell.colSpan;
      int firstColumn = tablecell.firstColumn;
      int lastColumn = tablecell.lastColumn;
      int cellX = x;
      for (int col = 0; col < firstColumn; col++)
        cellX += columnWidths[col] + spacing;

      int cellWidth = 0;
      for (int col = firstColumn; col <= lastColumn; col++)
        cellWidth += columnWidths[col];

      if (colSpan > 1)
        cellWidth += (colSpan - 1) * spacing;
      LayoutInfo cellInfo = new LayoutInfo();
      // Single-row cells are laid out without pagination whatever layoutInfo asks.
      cellInfo.bPaginate = false;
      Rectangle rectangle = tablecell.layout(cellX, y, cellWidth, cellInfo);
      rowWidth += rectangle.width;
      // Spacing follows every cell except one ending in the table's last column.
      if (lastColumn != columnCount - 1)
        rowWidth += spacing;
      if (tablecell.rowSpan == 1)
        rowHeight = Math.max(rowHeight, rectangle.height);
    }

    setBounds(x, y, rowWidth, rowHeight);
    return bounds;
  };
  
  protected View modelToView(int i)
  {
    // Matches this row when endOffset is positive and the offset lies between startOffset and
    // startOffset + endOffset inclusive; otherwise the cells are asked in order.
    if (element.endOffset > 0 && i >= element.startOffset && i <= element.startOffset + element.endOffset)
      return this;
    for (int j = 0; j < children.length; j++)
    {
      View view = children[j].modelToView(i);
      if (view != null)
        return view;
    }

    return null;
  }
  
  protected void move(int dx, int dy, boolean bAbsolute)
  {
    // Cells, border rectangles and the row's own bounds all move by the same amount; bAbsolute is
    // passed only to the cells.
    for (int k = 0; k < children.length; k++)
      children[k].move(dx, dy, bAbsolute);

    if (cellBorders != null)
    {
      for (int l = 0; l < cellBorders.length; l++)
      {
        cellBorders[l].x += dx;
        cellBorders[l].y += dy;
      }

    }
    bounds.x += dx;
    bounds.y += dy;
  }
  protected boolean occupies(int i, int j)
  {
    // True when any cell occupies the given position, as decided by TableCell.occupies.
    for (int k = 0; k < children.length; k++)
    {
      TableCell tablecell = (TableCell)children[k];
      if (tablecell.occupies(i, j))
        return true;
    }

    return false;
  }
  protected int pageBreakAdjust(LayoutInfo layoutinfo)
  {
    // A copy of the bounds keeps the old height for comparison after the cells change.
    Rectangle rectangle =  new Rectangle(bounds);
    int i = 0;
    for (int j = 0; j < children.length; j++)
    {
      TableCell tablecell = (TableCell)children[j];
      tablecell.pageBreakAdjust(layoutinfo);
      i = Math.max(i, tablecell.cellBounds.height);
    }

    // Every cell is stretched to the tallest cell's height so the row stays even.
    for (int k = 0; k < children.length; k++)
    {
      TableCell tablecell1 = (TableCell)children[k];
      if (i > tablecell1.cellBounds.height)
          tablecell1.increaseHeight(i - tablecell1.cellBounds.height);
    }

    bounds.height = Math.max(rectangle.height, i);
    // Borders are rebuilt because the cell bounds have just changed.
    computeCellBorders();
    // Returns how much the row grew, never negative: old height 40 and tallest cell 55 return 15.
    return Math.max(0, bounds.height - rectangle.height);
  }
  public void paint(Graphics g, Rectangle rectangle)
  {
    for (int i = 0; i < children.length; i++)
      children[i].paint(g, rectangle);

    // Borders are drawn after the cells so they appear on top.
    paintCellBorders(g);
  }
  protected void paintCellBorders(Graphics g)
  {
    // Nothing is drawn before computeCellBorders has run or when the table's border size is not
    // positive.
    if (cellBorders == null || tableView.borderSize <= 0)
      return;
    Color color = g.getColor();
    for (int i = 0; i < cellBorders.length; i++)
    {
      CellBorder cellborder = cellBorders[i];
      if (cellborder != null && cellborder.hasContent)
      {
        // Top and left edges use one color and bottom and right another; the -1 keeps each line
        // inside the rectangle.
        g.setColor(UtilBase.borderTopLeftColor);
        g.drawLine(cellborder.x, cellborder.y, cellborder.x + cellborder.width - 1, cellborder.y);
        g.drawLine(cellborder.x, cellborder.y, cellborder.x, cellborder.y + cellborder.height - 1);
        g.setColor(UtilBase.borderBottomRightColor);
        g.drawLine(cellborder.x, cellborder.y + cellborder.height - 1, cellborder.x + cellborder.width - 1, cellborder.y + cellborder.height - 1);
        g.drawLine(cellborder.x + cellborder.width - 1, cellborder.y, cellborder.x + cellborder.width - 1, cellborder.y + cellborder.height - 1);
      }
    }

    // The caller's color is restored after drawing.
    g.setColor(color);
  }

  protected void paintFocusBox(Graphics g, Rectangle rectangle)
  {
  }

  protected int[] setCellHeights(int[] heights, LayoutInfo layoutInfo)
  {
    for (int i = 0; i < children.length; i++)
    {
      TableCell tablecell = (TableCell)children[i];
      int cellHeight = tablecell.getBounds().height;
      // A multi-row cell is stretched to its rows' summed heights plus gaps; a single-row cell to
      // heights[firstRow].
      if (tablecell.rowSpan > 1)
      {
        int spannedHeight = 0;
        for (int row = tablecell.firstRow; row <= tablecell.lastRow; row++)
          spannedHeight += heights[row];

        int spacing = tableView.cellSpacing;
        int firstRow = tablecell.firstRow;
        int lastRow = tablecell.lastRow;
        int rowCount = tableView.rowCount;
        int rowsInTable;
        if (firstRow < rowCount - 1 && lastRow >= rowCount - 1)
        {
          rowsInTable = rowCount - firstRow;
          if (rowsInTable > 0 && spacing > 0)
            spannedHeight += (rowsInTable - 1) * spacing;
        }
        else
        if (spacing > 0)
          spannedHeight += (tablecell.rowSpan - 1) * spacing;
        if (spannedHeight > cellHeight)
          tablecell.increaseHeight(spannedHeight - cellHeight);
      }
      else
      {
        int rowHeight = heights[tablecell.firstRow];
        if (rowHeight > cellHeight)
          tablecell.increaseHeight(rowHeight - cellHeight);
      }
    }

    int gains[] = new int[heights.length];
    for (int i = 0; i < children.length; i++)
    {
      TableCell cell = (TableCell)children[i];
      // A positive value is the extra height vertical alignment needs for this cell.
      int extra = cell.doCellVerticalAlignment(layoutInfo);
      if (extra > 0)
      {
        tableView.increasePreviousCellHeights(this, extra);
        int cellGains[] = new int[heights.length];
        int left = extra;
        // Extra height is dealt one pixel per spanned row in turn: 5 pixels over rows 2..3 give 3
        // to row 2 and 2 to row 3.
        do
        {
          if (left <= 0)
            break;
          for (int row = cell.firstRow; row <= cell.lastRow && left > 0; row++)
          {
            cellGains[row]++;
            left--;
          }

        } while (true);
        // The per-row gain is the largest any cell needs, not a sum, so two cells in one row raise
        // it only by the larger amount.
        for (int row = cell.firstRow; row <= cell.lastRow; row++)
          gains[row] = Math.max(gains[row], cellGains[row]);

      }
    }

    for (int k = 0; k < gains.length; k++)
      if (gains[k] > 0)
      {
        heights[k] += gains[k];
        // Rows after the grown row are moved down by its gain; no move happens past the last row.
        TableRow nextRow = tableView.getRow(k + 1);
        if (nextRow != null)
          tableView.moveRows(gains[k], nextRow);
      }

    return heights;
  }

  protected ModelInfo viewToModel(int i, int j)
  {
    ModelInfo modelinfo = null;
    for (int k = 0; k < children.length; k++)
    {
      // Only cells containing the point are asked; the first non-null answer wins, else null.
      if (!children[k].contains(i, j))
        continue;
      modelinfo = children[k].viewToModel(i, j);
      if (modelinfo != null)
        return modelinfo;
    }

    return modelinfo;
  }
}

package horst.webwindow;

import horst.webwindow.parser.HTMLDefs;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Hashtable;

public class TableRow extends ContainerView
{
  class CellBorder extends Rectangle
  {

    boolean hasContent;
    private final TableRow row;

    CellBorder()
    {
      row = TableRow.this;
    }
  }

  int[] columnWidths;
  CellBorder[] cellBorders;
  Color bgColor;
  int verticalAlignment;
  int m_prefWidth = -1;
  int m_prefHeight = -1;
  int cachedMinSpan = -1;
  int spareSpan = -1;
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
    int i = view.getElementType();
    if (i == HTMLDefs.TH || i == HTMLDefs.TD)
      return super.addChild(view);
    else
      return false;
  }
  
  /**
   * Takes a snapshot of each cell's current bounds, so it must run again whenever cell bounds
   * change, as pageBreakAdjust does.
   */
  protected void computeCellBorders()
  {
    cellBorders = new CellBorder[children.length];
    for (int j = 0; j < children.length; j++)
    {
      CellBorder cellborder = new CellBorder();
      TableCell tablecell = (TableCell)children[j];
      cellborder.setBounds(tablecell.getBounds());
      cellBorders[j] = cellborder;
      // A border is painted only for a cell with at least one displayable child, so empty cells
      // get no frame.
      cellBorders[j].hasContent = false;
      View aview[] = tablecell.children;
      for (int k = 0; k < aview.length; k++)
        if (aview[k].isDisplayableView())
        {
          cellBorders[j].hasContent = true;
          break;
        }

    }

  }
  
  protected View elementToView(Element element1)
  {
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
    if (children != null && i < children.length)
      tablecell = (TableCell)children[i];
    return tablecell;
  }

  protected int getHeightSpec()
  {
    int i = -1;
    for (int j = 0; j < children.length; j++)
    {
      TableCell tablecell = (TableCell)children[j];
      if (tablecell.specifiedHeight >= 0)
        i = Math.max(i, tablecell.specifiedHeight);
    }

    return i;
  }
  /**
   * Only the horizontal axis (1) is measured. It sums the cell minimums plus one spacing between
   * neighbours, e.g. three cells of 50 with spacing 2 give 154. The result is cached after the
   * first call.
   */
  protected int getMinimumSpan(int i)
  {
    if (i == 1)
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

  /**
   * A preferred width other than -1 overrides the sum. The computed sum is not cached.
   */
  protected int getPreferredSpan(int i)
  {
    if (i == 1)
    {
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
   * Assumes cells are ordered by start column. Returns a cell only if it starts at column i and
   * spans just that column, so a column covered by a spanning cell yields null.
   */
  protected TableCell getTableColumn(int i)
  {
    TableCell tablecell = null;
    for (int j = 0; j < children.length; j++)
    {
      TableCell tablecell1 = (TableCell)children[j];
      if (tablecell1 != null)
      {
        if (tablecell1.firstColumn == i)
        {
          if (tablecell1.lastColumn == tablecell1.firstColumn)
            tablecell = tablecell1;
          break;
        }
        if (tablecell1.lastColumn >= i)
          break;
      }
    }
    return tablecell;
  }
  
  /**
   * Only single-row cells are grown. The row takes the height of its tallest single-row cell, and
   * multi-row cells do not count.
   */
  protected Rectangle increaseHeight(int i)
  {
    int j = 0;
    for (int k = 0; k < children.length; k++)
    {
      TableCell tablecell = (TableCell)children[k];
      if (tablecell.rowSpan == 1)
      {
        tablecell.increaseHeight(i);
        j = Math.max(j, tablecell.getBounds().height);
      }
    }

    bounds.height = j;
    return bounds;
  }
  protected void initFromAtts()
  {
    Hashtable hashtable = element.getAttributes();
    // The parent must be a TableView. A row without its own bgcolor inherits the table's.
    tableView = (TableView)parent;
    bgColor = UtilBase.setColorProperty(tableView.bgColor, "bgcolor", hashtable);
    m_alignment = UtilBase.setAlignmentProperty(false, 0, "align", hashtable);
    verticalAlignment = UtilBase.setAlignmentProperty(true, 5, "valign", hashtable);
  }
  
  /**
   * Lays out only cells spanning two or more rows. It may enlarge entries of ai, which is then
   * returned with this row's height taken from it.
   */
  protected int[] layoutMultiRowCells(int i, int j, int k, int ai[],  LayoutInfo layoutinfo)
  {
    int l = tableView.cellSpacing;
    for (int j1 = 0; j1 < children.length; j1++)
    {
      TableCell tablecell = (TableCell)children[j1];
      if (tablecell.rowSpan < 2)
        continue;
      int k1 = tablecell.colSpan;
      int l1 = tablecell.firstColumn;
      int i2 = tablecell.lastColumn;
      // The cell's x is the row origin plus the width and spacing of each earlier column. With
      // widths {40,60,30} and spacing 2, a cell over columns 1..2 starts at i+42 and is 60+30+2 =
      // 92 wide.
      int j3 = i;
      for (int k3 = 0; k3 < l1; k3++)
        j3 += columnWidths[k3] + l;

      int j2 = 0;
      for (int l3 = l1; l3 <= i2; l3++)
        j2 += columnWidths[l3];

      if (k1 > 1)
        j2 += (k1 - 1) * l;
      LayoutInfo layoutinfo1 = new LayoutInfo();
      layoutinfo1.bPaginate = layoutinfo.bPaginate;
      layoutinfo1.pageBreak = layoutinfo.pageBreak;
      Rectangle rectangle = tablecell.layout(j3, j, j2, layoutinfo1);
      int k2 = tablecell.firstRow;
      int k5 = tablecell.lastRow;
      int j6 = 0;
      for (int l5 = k2; l5 <= k5; l5++)
        j6 += ai[l5];

      // A span that runs past the table's last row counts spacing only for the rows that exist
      // (rowCount - firstRow).
      if (tablecell.rowSpan > 1)
      {
        int i6 = tableView.rowCount;
        int j4;
        if (k2 < i6 - 1 && k5 >= i6 - 1)
        {
          j4 = i6 - k2;
          if (j4 > 0 && l > 0)
            j6 += (j4 - 1) * l;
        }
        else
        if (l > 0)
          j6 += (tablecell.rowSpan - 1) * l;
      }
      // The missing height is handed out one pixel per row in turn. Rows whose maxRowHeights entry
      // is negative, or above their current height, are served first. Once none qualify, every
      // spanned row gets pixels until the deficit is used up.
      if (j6 < rectangle.height)
      {
        int j7 = rectangle.height - j6;
        boolean flag1 = true;
        int ai2[] = tableView.rowHeightSpecs;
label0:
        do
        {
          if (j7 <= 0)
            break;
          for (int l10 = k2; l10 <= k5 && j7 > 0; l10++)
            if (!flag1 || ai2[l10] < 0 || (ai2[l10] > 0) && (ai2[l10] > ai[l10]))
            {
              tableView.increaseRowHeight(l10, 1);
              ai[l10]++;
              j7--;
            }

          flag1 = false;
          int i11 = k2;
          do
          {
            if (i11 > k5 || j7 <= 0)
              continue label0;
            if (ai2[i11] < 0 || (ai2[i11] > 0) && (ai2[i11] > ai[i11]))
            {
              flag1 = true;
              continue label0;
            }
            i11++;
          } while (true);
        } while (true);
      }
    }

    int k4 = 0;
    View aview[] = tableView.children;
    for (int i5 = 0; i5 < aview.length; i5++)
    {
      TableRow tablerow = (TableRow)aview[i5];
      if (tablerow != this)
        continue;
      k4 = ai[i5];
      break;
    }

    // This row's height is whatever ai holds at this row's position among the table's children.
    bounds.height = k4;
    int k6 = 0;
    for (int i7 = 0; i7 < columnWidths.length; i7++)
    {
      k6 += columnWidths[i7];
      if (i7 != columnWidths.length - 1)
        k6 += l;
    }

    bounds.width = k6;
    return ai;
  }

  /**
   * Lays out single-row cells only, with pagination turned off. Width adds one spacing after every
   * cell except one ending in the last column.
   */
  protected Rectangle layoutSingleRowCells(int i, int j, int k,  LayoutInfo layoutinfo)
  {
    setBounds(i, j, 0, 0);
    int l = tableView.cellSpacing;
    int j1 = 0;
    int k1 = 0;
    int l1 = tableView.columnCount;
    for (int i2 = 0; i2 < children.length; i2++)
    {
      TableCell tablecell = (TableCell)children[i2];
      if (tablecell.rowSpan > 1)
        continue;
      int i3 = tablecell.colSpan;
      int j3 = tablecell.firstColumn;
      int k3 = tablecell.lastColumn;
      int l3 = i;
      for (int i4 = 0; i4 < j3; i4++)
        l3 += columnWidths[i4] + l;

      int j2 = 0;
      for (int j4 = j3; j4 <= k3; j4++)
        j2 += columnWidths[j4];

      if (i3 > 1)
        j2 += (i3 - 1) * l;
      LayoutInfo layoutinfo1 = new LayoutInfo();
      layoutinfo1.bPaginate = false;
      Rectangle rectangle = tablecell.layout(l3, j, j2, layoutinfo1);
      j1 += rectangle.width;
      if (k3 != l1 - 1)
        j1 += l;
      if (tablecell.rowSpan == 1)
        k1 = Math.max(k1, rectangle.height);
    }

    setBounds(i, j, j1, k1);
    return bounds;
  };
  
  protected View modelToView(int i)
  {
    // An element of zero length never matches. Otherwise the end offset counts as inside.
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
  
  /**
   * Cell borders are copies of bounds, so they have to be shifted along with the cells.
   */
  protected void move(int i, int j, boolean flag)
  {
    for (int k = 0; k < children.length; k++)
      children[k].move(i, j, flag);

    if (cellBorders != null)
    {
      for (int l = 0; l < cellBorders.length; l++)
      {
        cellBorders[l].x += i;
        cellBorders[l].y += j;
      }

    }
    bounds.x += i;
    bounds.y += j;
  }
  protected boolean occupies(int i, int j)
  {
    for (int k = 0; k < children.length; k++)
    {
      TableCell tablecell = (TableCell)children[k];
      if (tablecell.occupies(i, j))
        return true;
    }

    return false;
  }
  /**
   * Every cell is padded to the tallest adjusted cell, and the row never shrinks. The return value
   * is how much the row grew, never below 0.
   */
  protected int pageBreakAdjust(LayoutInfo layoutinfo)
  {
    Rectangle rectangle =  new Rectangle(bounds);
    int i = 0;
    for (int j = 0; j < children.length; j++)
    {
      TableCell tablecell = (TableCell)children[j];
      tablecell.pageBreakAdjust(layoutinfo);
      i = Math.max(i, tablecell.cellBounds.height);
    }

    for (int k = 0; k < children.length; k++)
    {
      TableCell tablecell1 = (TableCell)children[k];
      if (i > tablecell1.cellBounds.height)
          tablecell1.increaseHeight(i - tablecell1.cellBounds.height);
    }

    bounds.height = Math.max(rectangle.height, i);
    computeCellBorders();
    return Math.max(0, bounds.height - rectangle.height);
  }
  public void paint(Graphics g, Rectangle rectangle)
  {
    for (int i = 0; i < children.length; i++)
      children[i].paint(g, rectangle);

    // Borders are drawn after the cells so they stay on top of cell content.
    paintCellBorders(g);
  }
  protected void paintCellBorders(Graphics g)
  {
    if (cellBorders == null || tableView.borderSize <= 0)
      return;
    Color color = g.getColor();
    for (int i = 0; i < cellBorders.length; i++)
    {
      CellBorder cellborder = cellBorders[i];
      if (cellborder != null && cellborder.hasContent)
      {
        g.setColor(UtilBase.borderTopLeftColor);
        // The -1 keeps the bevel inside the cell rectangle. Top and left use one color, bottom and
        // right the other.
        g.drawLine(cellborder.x, cellborder.y, cellborder.x + cellborder.width - 1, cellborder.y);
        g.drawLine(cellborder.x, cellborder.y, cellborder.x, cellborder.y + cellborder.height - 1);
        g.setColor(UtilBase.borderBottomRightColor);
        g.drawLine(cellborder.x, cellborder.y + cellborder.height - 1, cellborder.x + cellborder.width - 1, cellborder.y + cellborder.height - 1);
        g.drawLine(cellborder.x + cellborder.width - 1, cellborder.y, cellborder.x + cellborder.width - 1, cellborder.y + cellborder.height - 1);
      }
    }

    g.setColor(color);
  }

  protected void paintFocusBox(Graphics g, Rectangle rectangle)
  {
  }

  /**
   * Stretches each cell to the height of the rows it spans, with spacing counted as in
   * layoutMultiRowCells.
   */
  protected int[] setCellHeights(int[] ai, LayoutInfo layoutinfo)
  {
    for (int i = 0; i < children.length; i++)
    {
      TableCell tablecell = (TableCell)children[i];
      int j = tablecell.getBounds().height;
      if (tablecell.rowSpan > 1)
      {
        int i1 = 0;
        for (int k1 = tablecell.firstRow; k1 <= tablecell.lastRow; k1++)
          i1 += ai[k1];

        int j2 = tableView.cellSpacing;
        int k2 = tablecell.firstRow;
        int l2 = tablecell.lastRow;
        int i3 = tableView.rowCount;
        int l1;
        if (k2 < i3 - 1 && l2 >= i3 - 1)
        {
          l1 = i3 - k2;
          if (l1 > 0 && j2 > 0)
            i1 += (l1 - 1) * j2;
        }
        else
        if (j2 > 0)
          i1 += (tablecell.rowSpan - 1) * j2;
        if (i1 > j)
          tablecell.increaseHeight(i1 - j);
      }
      else
      {
        int j1 = ai[tablecell.firstRow];
        if (j1 > j)
          tablecell.increaseHeight(j1 - j);
      }
    }

    int ai1[] = new int[ai.length];
    for (int j1 = 0; j1 < children.length; j1++)
    {
      TableCell tablecell1 = (TableCell)children[j1];
      int k1 = tablecell1.doCellVerticalAlignment(layoutinfo);
      if (k1 > 0)
      {
        tableView.increasePreviousCellHeights(this, k1);
        int ai2[] = new int[ai.length];
        int l1 = k1;
        // Extra height from vertical alignment is spread over the spanned rows one pixel at a
        // time, e.g. 5 over two rows gives 3 and 2.
        do
        {
          if (l1 <= 0)
            break;
          for (int i2 = tablecell1.firstRow; i2 <= tablecell1.lastRow && l1 > 0; i2++)
          {
            ai2[i2]++;
            l1--;
          }

        } while (true);
        for (int j2 = tablecell1.firstRow; j2 <= tablecell1.lastRow; j2++)
          ai1[j2] = Math.max(ai1[j2], ai2[j2]);

      }
    }

    for (int k = 0; k < ai1.length; k++)
      if (ai1[k] > 0)
      {
        ai[k] += ai1[k];
        // Rows after row k are pushed down by the height row k gained.
        TableRow tablerow = tableView.getRow(k + 1);
        if (tablerow != null)
          tableView.moveRows(ai1[k], tablerow);
      }

    return ai;
  }

  protected ModelInfo viewToModel(int i, int j)
  {
    ModelInfo modelinfo = null;
    for (int k = 0; k < children.length; k++)
    {
      // Only cells containing the point are queried, and the first non-null result wins.
      if (!children[k].contains(i, j))
        continue;
      modelinfo = children[k].viewToModel(i, j);
      if (modelinfo != null)
        return modelinfo;
    }

    return modelinfo;
  }
}

/*
 * Lays out, sizes and paints one table cell, whose content sits inside an inset of the table
 * border plus cell padding on every side. The inherited bounds describe that content, while
 * cellBounds holds the outer box the table sees through getBounds. initFromAtts runs from the
 * constructor and reads size, span, colour and alignment attributes, inheriting colour and
 * alignment from the parent row when absent. layout places the content with pagination switched
 * off, and doCellVerticalAlignment later shifts it inside the final cell height and applies page
 * breaks. setTableColumns and setTableRows record the grid range that occupies tests.
 */
package horst.webwindow;

import horst.webwindow.parser.HTMLDefs;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.net.URL;
import java.util.Hashtable;

public class TableCell extends ContainerView {
    String widthAttribute; // The width="" attribute
    int rowSpan;
    int colSpan;
    int firstColumn; // The first column this cell occupies
    int lastColumn; // The last column this cell occupies.
    int firstRow; // The first row this cell occupies
    int lastRow; // The last row this cell occupies.
    int specifiedWidth;
    int specifiedHeight;
    int prefWidth;
    int minWidth;
    Color backgroundColor;
    int cellSpacing;
    int verticalAlign;
    TableRow row;
    TableView table;
    String backgroundUrl;
    Image backgroundImage;
    Rectangle cellBounds;
    int borderSize;
    /**
     * -1 means not yet computed; getMinimumSpan fills it and invalidate in this class does not
     * clear it.
     */
    int minHeight = -1;
    boolean noWrap;

public TableCell(Element elem,View par,Document doc,
  TextAtts atts,HTMLPane htmlPane) {
    super(elem,par,doc,atts,htmlPane);
    initFromAtts();
}

/**
 * Axis 1 is width. The result only grows, e.g. specifiedWidth 200 with span 150 gives 200, while
 * span 250 stays 250.
 */
protected int checkWidthHeightAttributes(int axis,int span) {
    if (axis == 1) {
        if (specifiedWidth != -1 && specifiedWidth > span)
            span = specifiedWidth;
    } else {
        if (specifiedHeight != -1 && specifiedHeight > span)
            span = specifiedHeight;
    }
    return span;
}

protected void computeCellHeight() {
    // With border 1, padding 2 and specified height 100, content 50 gives 98 > 50, so the height
    // is 100 + 4 = 104. Content 120 fails the test and gives 4 + 2 + 120 = 126.
    if (specifiedHeight != -1 && specifiedHeight-2*table.borderSize > bounds.height) {
        cellBounds.height = specifiedHeight + 2 * cellSpacing;
    } else {
        cellBounds.height = 2 * cellSpacing + 2 * table.borderSize + bounds.height;
    }
}

protected int doCellVerticalAlignment(LayoutInfo layoutInfo) {
    int pageBreakDiff = 0;
    Rectangle boundsClone = super.getBounds();
    if (cellBounds != null && boundsClone != null) {
        int borderWidth = table.borderSize;
        // 5 = middle, 4 = bottom
        if (verticalAlign == 5) {
            // Free space is the cell height minus both borders and paddings. Cell 100, border 1,
            // padding 2 and content 60 give 94 - 60 = 34, so middle moves the content 17 and
            // bottom moves it 34.
            int minusSpace = cellBounds.height - 2 * borderWidth - 2 * cellSpacing;
            if (minusSpace > boundsClone.height) {
                super.move(0, (minusSpace - boundsClone.height) / 2, true);
            }
        } else if (verticalAlign == 4) {
            int minusSpace = cellBounds.height - 2 * borderWidth - 2 * cellSpacing;
            if (minusSpace > boundsClone.height) {
                super.move(0, minusSpace - boundsClone.height, true);
            }
        }
        // After page-break shifts, the height is rebuilt from the new content height, and a shrink
        // is undone by increaseHeight, so the returned difference is zero or the amount the cell
        // grew.
        if (layoutInfo.bPaginate) {
            layoutInfo.updatePageBreak(cellBounds.y);
            int originalCellHeight = cellBounds.height;
            pageBreakDiff = super.pageBreakAdjust(layoutInfo);
            cellBounds.height = 2 * cellSpacing + 2 * table.borderSize + bounds.height;
            if (originalCellHeight > cellBounds.height) {
                increaseHeight(originalCellHeight - cellBounds.height);
            }
            pageBreakDiff = cellBounds.height - originalCellHeight;
        }
    }
    return pageBreakDiff;
}

/**
 * Clearing the field lets loadResources fetch the image again, since it only loads when the field
 * is null.
 */
protected void flushResources() {
    if (backgroundImage != null) {
        backgroundImage.flush();
        backgroundImage = null;
    }
}

/**
 * Returns the live outer-box rectangle, not the inherited content bounds.
 */
public Rectangle getBounds() {
    return cellBounds;
}

protected int getMinimumSpan(int axis) {
    int min = -1;
    // Width is cached. If the unwrapped content plus inset is wider than the specified width and
    // nowrap is off, the content is reset and measured again with wrapping on. For example, inset
    // 6 and content 300 exceed a specified width of 200. Wrapping is switched off again
    // afterwards.
    if (axis == 1) {
        if (minWidth != -1)
            return minWidth;
        int width = 2 * table.borderSize + 2 * cellSpacing;
        min = width;
        min += super.getMinimumSpan(1);
        if (!noWrap && specifiedWidth != -1 && min > specifiedWidth) {
            reset();
            setCanWrap(true);
            min = width;
            min += super.getMinimumSpan(1);
            setCanWrap(false);
        }
        minWidth = min;
    } else {
        if (minHeight != -1) {
            return minHeight;
        }
        int width = 2 * table.borderSize + 2 * cellSpacing;
        min = width;
        // Minimum height is the specified height when one is given (zero included), otherwise the
        // content's own minimum; the border and padding inset is not added.
        if (specifiedHeight >= 0)
            min = specifiedHeight;
        else
            min = super.getMinimumSpan(axis);
        minHeight = min;
    }
    return min;
}

protected int getPreferredSpan(int axis) {
    int pref = -1;
    if (axis == 1) {
        if (prefWidth != -1)
            return prefWidth;
        int width = 2 * table.borderSize + 2 * cellSpacing;
        pref = width;
        pref += super.getPreferredSpan(1);
        // Only a positive specified width counts. With inset 6 and content 250, the natural width
        // is 256. A specified width of 200 triggers a wrapped measurement; a wrapped minimum of
        // 120 gives 126 ≤ 200, so 200 is used, but a wrapped minimum of 220 gives 226.
        if (specifiedWidth > 0) {
            if (specifiedWidth >= pref)
                pref = specifiedWidth;
            else {
                reset();
                if (!noWrap)
                    setCanWrap(true);
                int span = super.getMinimumSpan(1) + width;
                if (span <= specifiedWidth) pref = specifiedWidth;
                else
                    pref = span;
            }
        }
        prefWidth = pref;
    } else {
        // The preferred height is cached in the inherited m_prefHeight.
        if (m_prefHeight != -1) {
            return m_prefHeight;
        }
        int width = 2 * table.borderSize + 2 * cellSpacing;
        pref = width;
        if (specifiedHeight >= 0)
            pref = specifiedHeight;
        else
            pref = super.getPreferredSpan(axis);
        m_prefHeight = pref;
    }
    return pref;
}

protected void increaseHeight(int increaseBy) {
    if (cellBounds != null)
        cellBounds.height += increaseBy;
}

protected void initFromAtts() {
    Hashtable atts = element.getAttributes();
    prefWidth = -1;
    minWidth = -1;
    // The parent must be a TableRow, or this cast fails. The table's cellPadding supplies the
    // inset stored as cellSpacing.
    row = (TableRow) parent;
    table = row.tableView;
    // the space between the cell's border and its content
    cellSpacing = table.cellPadding;
    cellBounds = new Rectangle();
    widthAttribute = (String) atts.get("width");
    specifiedWidth = UtilBase.setIntegerProperty(-1, "width",
            atts);
    specifiedHeight = UtilBase.setIntegerProperty(-1, "height",
            atts);
    backgroundColor = UtilBase.setColorProperty(row.bgColor,
            "bgcolor", atts);
    colSpan = UtilBase.setIntegerProperty(1, "colspan", atts);
    rowSpan = UtilBase.setIntegerProperty(1, "rowspan", atts);
    backgroundUrl = (String) atts.get("background");
    // Spans below 1 are raised to 1, so lastColumn and lastRow are never before the first ones.
    colSpan = Math.max(1, colSpan);
    rowSpan = Math.max(1, rowSpan);
    switch (getElementType()) {
        // Header cells are centred (alignment 1) whatever their align attribute says.
        case HTMLDefs.TH: // header cell, centered
            m_alignment = 1;
            break;
        default:
            m_alignment = UtilBase.setAlignmentProperty(false, -1,
                    "align", atts);
            if (m_alignment == -1)
                m_alignment = row.m_alignment;
            break;
    }
    verticalAlign = UtilBase.setAlignmentProperty(true, -1, "valign",
            atts);
    // Without valign, the row's vertical alignment applies.
    if (verticalAlign == -1)
        verticalAlign = row.verticalAlignment;
    if (element.isAttributeDefined("nowrap"))
        super.setCanWrap(false);
}

/**
 * Clears the width caches so the next span queries measure the content again.
 */
protected void invalidate() {
    prefWidth = -1;
    minWidth = -1;
    super.invalidate();
}

protected boolean isFloaterClearer() {
    return true;
}

protected Rectangle layout(int x, int y, int availWidth,
   LayoutInfo layoutInfo) {
    // With x 10, border 1 and padding 2, the content starts at 13, and an available width of 100
    // leaves 94 for it, never less than 0.
    int shiftedX = x + table.borderSize + cellSpacing;
    int shiftedY = y + table.borderSize + cellSpacing;
    int cellAvailWidth = availWidth - 2 * table.borderSize - 2 * cellSpacing;
    cellAvailWidth = Math.max(0, cellAvailWidth);
    boolean paginate = layoutInfo.bPaginate;
    Rectangle pageBreak = new Rectangle(layoutInfo.pageBreak);
    // Pagination is off during content layout, and both the flag and the page-break rectangle are
    // restored afterwards. Page breaks are applied later through doCellVerticalAlignment or
    // pageBreakAdjust.
    layoutInfo.bPaginate = false;
    super.layout(shiftedX, shiftedY, cellAvailWidth, layoutInfo);
    layoutInfo.bPaginate = paginate;
    layoutInfo.pageBreak = pageBreak;
    cellBounds.x = x;
    cellBounds.y = y;
    cellBounds.width = availWidth;
    cellBounds.height = 0;
    computeCellHeight();
    return cellBounds;
}

// Loads the cell's background image.
protected void loadResources() {
    // The image is fetched once, with the attribute resolved against the document's base URL.
    if (backgroundUrl != null && backgroundImage == null) {
        URL url = Util.getURL(m_doc.baseURL, backgroundUrl);
        if (url != null) backgroundImage = UtilBase.loadImage(m_pane, url);
    }
    super.loadResources();
}

protected void move(int deltaX,int deltaY,boolean changedLayout) {
    if (cellBounds != null) {
        // The content and the outer box move together, so the padding inset is preserved.
        super.move(deltaX,deltaY,changedLayout);
        cellBounds.x += deltaX;
        cellBounds.y += deltaY;
    }
}

/**
 * Both ranges are inclusive and hold meaning only after setTableColumns and setTableRows have run.
 */
protected boolean occupies(int row,int col) {
    return row>=firstRow && row<=lastRow && col>=firstColumn &&
        col<=lastColumn;
}

protected int pageBreakAdjust(LayoutInfo layoutInfo) {
    int originalCellH = cellBounds.height;
    int diff = super.pageBreakAdjust(layoutInfo);
    computeCellHeight();
    // A page-break adjustment can make the cell taller but never shorter than before.
    cellBounds.height = Math.max(originalCellH, cellBounds.height);
    return diff;
}

public void paint(Graphics g,Rectangle visRect) {
    if (cellBounds.intersects(visRect)) {
        if (backgroundColor != null) {
            Color color = g.getColor();
            g.setColor(backgroundColor);
            // The colour fills the whole outer box, padding and border area included, while the
            // image is stretched over the content bounds only.
            g.fillRect(cellBounds.x, cellBounds.y, cellBounds.width,
                    cellBounds.height);
            g.setColor(color);
        }
        if (backgroundImage != null) {
            g.drawImage(backgroundImage,bounds.x,
                bounds.y,bounds.width,bounds.height,null);
        }
        super.paint(g,visRect);
    }
}

protected void paintFocusBox(Graphics g, Rectangle clipBounds) {
    if (cellBounds.intersects(clipBounds)) {
        super.paintFocusBox(g,clipBounds);
    }
}

protected void setTableColumns(int column) {
    firstColumn = column;
    // Column 3 with colspan 2 occupies columns 3 to 4.
    lastColumn = firstColumn + colSpan - 1;
}

protected void setTableRows(int row) {
    firstRow = row;
    lastRow = firstRow + rowSpan - 1;
}
}

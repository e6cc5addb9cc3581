/*
 * Lays out and paints a horizontal rule: the constructor reads the size, noshade, width and align
 * attributes, layout gives it a box across the free width or narrowed to a pixel width, and paint
 * draws either a filled darker gray bar or a border.
 */
package horst.webwindow;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Hashtable;

public class HRView extends BlockView {
  public HRView(Element elem, View parent, Document doc, TextAtts atts, HTMLPane owner) {
    super(elem, parent, doc, atts, owner);
    initFromAtts();
  }

  int size;
  int padding;
  int widthPx;
  boolean noShade;
  float widthPercent;

  /**
   * Axis 0 gives the thickness plus padding on both sides and the top and bottom insets, e.g. size
   * 1 gives 1+2+2+2 = 7. Any other axis gives the pixel width when positive, else the thickness
   * with padding.
   */
  protected int getPreferredSpan(int axis) {
    if (axis == 0) {
      return size + 2 * padding + m_insets.top + m_insets.bottom;
    }

    if (widthPx > 0) return widthPx;

    return size + 2 * padding;
  }

  protected void initFromAtts() {
    Hashtable atts = element.getAttributes();
    padding = 1;

    setInsets(2, 0, 2, 0);

    if (atts != null) {
      noShade = atts.containsKey("noshade");
    }
    size = UtilBase.setIntegerProperty(1, "size", atts);
    widthPercent = UtilBase.getPercentProperty(-1f, "width", atts);
    // Alignment 1 is centered.
    m_alignment = UtilBase.setAlignmentProperty(false, 1, "align", atts);
    widthPx = UtilBase.setIntegerProperty(-1, "width", atts);
  }

  protected boolean isContainerView() {
    return false;
  }

  protected Rectangle layout(int x, int y, int containerWidth, LayoutInfo layoutInfo) {
    int width = Math.max(0, containerWidth - layoutInfo.leftMargin - layoutInfo.rightMargin);

    // Only a positive pixel width narrower than the free width moves and narrows the box: with 500
    // free, width 200 and centered alignment, x moves by 150.
    if (widthPx > 0 && widthPx < width) {
      // the narrower rule stands where its alignment puts it
      x += m_alignment == 1 ? (width - widthPx) / 2 : m_alignment == 2 ? width - widthPx : 0;
      width = widthPx;
    }

  bounds = new Rectangle(x, y, width, size +
 2*padding+m_insets.top+m_insets.bottom);
    return bounds;
  }

  public void paint(Graphics g, Rectangle clip) {
    Color oldColor = g.getColor();
    Color lightGray = Color.lightGray;
    g.setColor(lightGray);

    int xx = bounds.x;
    int yy = bounds.y + m_insets.top;
    int wid = bounds.width-padding*2;
    int ht = size + 1;

    // A fraction in (0,1] scales the padded width and wins over a pixel width. The result is then
    // capped at the bounds width.
    if (widthPercent > 0f && widthPercent <= 1f) {
      wid = (int) (widthPercent * wid);
    }
    else if (widthPx > 0) {
      wid = widthPx;
    }

    if (wid > bounds.width) wid = bounds.width;

    // Alignment 1 is centered, 2 is right aligned.
    if (m_alignment == 1) {
      xx += (bounds.width - 2*padding - wid)/2;
    }
    else if (m_alignment == 2) {
      xx += bounds.width - 2*padding - wid;
    }

    if (noShade) {
      g.setColor(lightGray.darker());
      g.fillRect(xx, yy, wid, size);
    }
    else {
      UtilBase.drawBorder(g, new Rectangle(xx, yy, wid+1, ht +1));
    }

    g.setColor(oldColor);
  }
}

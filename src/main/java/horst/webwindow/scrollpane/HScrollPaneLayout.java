/*
 * A LayoutManager for HScrollPane that finds the two bars and the viewport by the string keys they
 * were added under. It decides each bar's visibility from the pane's policy fields, the view's
 * preferred size and the current view position. It then places the vertical bar on the right, the
 * horizontal bar at the bottom and the viewport in the remaining area. After every layout, and
 * through the pane on every view-position change, it writes each visible bar's minimum, maximum,
 * visible amount and value from the viewport. scrollPane must be set while layouts run, because
 * the policy fields are read through it.
 */
package horst.webwindow.scrollpane;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.util.Hashtable;

public class HScrollPaneLayout implements LayoutManager {

  public static final String VERTICAL_SCROLLBAR = "vertical";
  public static final String HORIZONTAL_SCROLLBAR = "horizontal";
  public static final String VIEWPORT = "viewport";

  /**
   * Maps each constraint string to its component. A later add under the same key replaces the
   * earlier entry, and removeLayoutComponent leaves entries in place.
   */
  Hashtable components = new Hashtable();
  HScrollPane scrollPane;
  /**
   * When true, a bar's range is the full view size and its thumb is the viewport size. When false,
   * the range is only the scrollable distance and the thumb is 1.
   */
  boolean proportionalThumbs;

  public HScrollPaneLayout(HScrollPane sp) {
    this.scrollPane = sp;
    this.proportionalThumbs=true;
  }

  //---------------------------------------------------------------------------

  /**
   * Lays out the scroll bars and the viewport of the parent container.
   */
  public void layoutContainer(Container parent) {
    Insets insets = parent.getInsets();
    Dimension parentSize = parent.getSize();
    parent.getComponents();

    int top = insets.top;
    int bottom = parentSize.height - insets.bottom;
    int left = insets.left;
    int right = parentSize.width - insets.right;

    int x = left;
    int y = top;
    int width = right - left;
    int height = bottom - top;

    // Scroll bars and Viewport
    Adjustable verticalBar = (Adjustable) components.get(VERTICAL_SCROLLBAR);
    Adjustable horizontalBar = (Adjustable) components.get(HORIZONTAL_SCROLLBAR);
    Component verticalBarComponent = (Component) verticalBar;
    Component horizontalBarComponent = (Component) horizontalBar;
    Viewport viewport = (Viewport) components.get(VIEWPORT);
    Component view = viewport.getView();
    // Without a view, nothing is placed and the bars keep their previous bounds.
    if (view == null) return;
    Dimension verticalBarSize = verticalBarComponent.getPreferredSize();
    Dimension horizontalBarSize = horizontalBarComponent.getPreferredSize();
    boolean horizontalBarVisible = false;
    boolean verticalBarVisible = false;
    Dimension size = view.getPreferredSize();
    Point viewPosition = viewport.getViewPosition();
    // The view is given its preferred size on every layout, so it is never stretched to fill the
    // viewport.
    view.setSize(size);
    // Outside ALWAYS and NEVER, the bar is shown when the preferred width is larger than the whole
    // pane width (insets included) or the view is already scrolled right. For example, an
    // 800-pixel view in a 600-pixel pane shows the bar.
    horizontalBarVisible = (scrollPane.horizontalScrollingPolicy == HScrollPane.HORIZONTAL_ALWAYS_SHOWING) || scrollPane.horizontalScrollingPolicy != HScrollPane.HORIZONTAL_NEVER_SHOWING && ((size.width > parentSize.width) || viewPosition.x > 0);
    verticalBarVisible = (scrollPane.verticalScrollingPolicy == HScrollPane.VERTICAL_ALWAYS_SHOWING) || scrollPane.verticalScrollingPolicy != HScrollPane.VERTICAL_NEVER_SHOWING && ((size.height > parentSize.height) || viewPosition.y > 0);

    if (view != null) {
      // If the view is scrolled and the space below the position is larger than the available
      // height, the position is pulled back so the view's end meets the bottom. With a view of
      // 1000, a height of 500 and y = 700, y becomes 500. If the view is shorter than the area, y
      // becomes 0 and the bar is hidden, whatever the policy.
      if (viewPosition.y > 0 && height > size.height - viewPosition.y) {
        viewPosition.y = Math.max(0,size.height - height);
        if (viewPosition.y + height > size.height) verticalBarVisible = false;
      }

      if (viewPosition.x > 0 && width > size.width - viewPosition.x) {
        viewPosition.x = Math.max(0,size.width - width);
        if (viewPosition.x + width > size.width) horizontalBarVisible = false;
      }

      // viewPosition is a copy returned by the viewport, so this call is the only place the
      // corrected position reaches the viewport. If the position is unchanged, the viewport fires
      // no event.
      viewport.setViewPosition(viewPosition.x,viewPosition.y);
    }

    verticalBarComponent.setVisible(verticalBarVisible);
    horizontalBarComponent.setVisible(horizontalBarVisible);

    // Space is taken from the viewport only after both visibility decisions are final. Showing one
    // bar does not change the other bar's decision.
    if (verticalBarVisible) {
      width -= verticalBarSize.width;
    }

    if (horizontalBarVisible) {
      height -= horizontalBarSize.height;
    }

    // do the layout of the scrollbars and the viewport

    if (verticalBarVisible) verticalBarComponent.setBounds(right - verticalBarSize.width,top,verticalBarSize.width,height);

    // The horizontal bar spans the already reduced width, so it stops at the vertical bar. Because
    // the vertical bar's height was also reduced, the bottom-right corner stays empty.
    if (horizontalBarVisible) horizontalBarComponent.setBounds(left,bottom - horizontalBarSize.height,width,horizontalBarSize.height);

    viewport.setBounds(left,top,width,height);

    // This runs after the viewport has its final bounds, because each bar's extent is read from
    // the viewport size.
    updateScrollBarValues();
  }

  //---------------------------------------------------------------------------

  public void addLayoutComponent(String name,Component comp) {
    components.put(name,comp);
  }

  //---------------------------------------------------------------------------

  public Dimension minimumLayoutSize(Container parent) {
    // The viewport adds nothing to the minimum, so the minimum is just the bar thicknesses.
    int minWidth = 0;
    int minHeight = 0;

    Component vsb = (Component) components.get(VERTICAL_SCROLLBAR);

    if (vsb != null)
      minWidth += vsb.getMinimumSize().width;

    Component hsb = (Component) components.get(HORIZONTAL_SCROLLBAR);

    if (hsb != null)
      minHeight += hsb.getMinimumSize().height;

    return new Dimension(minWidth,minHeight);
  }

  //---------------------------------------------------------------------------

  public Dimension preferredLayoutSize(Container parent) {
    // Returning the current size means the pane never asks its parent for more room than it
    // already has.
    return parent.getSize();
  }

  //---------------------------------------------------------------------------

  public void removeLayoutComponent(Component comp) {
  }

  /**
   * Disables resizing of the thumb depending on the width and height of the view.
   *
   * @param set If set to false that behavior is disabled.
   */
  public void setProportionalThumbs(boolean set) {
    proportionalThumbs = set;
  }

  /**
   * The range is set before the extent and the value, so the bar clamps them against the new
   * minimum and maximum.
   */
  void setScrollBarValues(Adjustable b,int val,int ext,int min,int max) {
    b.setMinimum(min);
    b.setMaximum(max);
    b.setVisibleAmount(ext);
    b.setValue(val);
  }

  /**
   * Hidden bars are left unchanged. In proportional mode, a view 1000 high with a 400-pixel
   * viewport at y = 700 gives range 0 to 1000, visible amount 400 and value min(700, 600) = 600.
   */
  public void updateScrollBarValues() {
    Adjustable verticalBar = (Adjustable) components.get(VERTICAL_SCROLLBAR);
    Adjustable horizontalBar = (Adjustable) components.get(HORIZONTAL_SCROLLBAR);
    Viewport viewport = (Viewport) components.get(VIEWPORT);
    Component view = viewport.getView();

    if (view != null) {
      Dimension size = view.getSize();
      Dimension vpSize = viewport.getSize();
      Point viewPosition = viewport.getViewPosition();

      // Update the vertical scrollbar and the horizontal scroll bar values

      if (((Component) verticalBar).isVisible()) {
        int extent = vpSize.height;
        int max,min,value;
        if (proportionalThumbs) {
          max = size.height;
          min = 0;
          value = Math.max(0,Math.min(viewPosition.y,max - extent));
          setScrollBarValues(verticalBar,value,extent,min,max);
        } else {
          value = viewPosition.y;
          min = 0;
          max = Math.max(0,size.height - extent);
          setScrollBarValues(verticalBar,value,1,min,max);
        }
      }

      if (((Component) horizontalBar).isVisible()) {
        int extent = vpSize.width;
        int max = size.width;
        int min = 0;
        int value = Math.max(0,Math.min(viewPosition.x,max - extent));
        if (proportionalThumbs) {
          setScrollBarValues(horizontalBar,value,extent,min,max);
        } else {
          // In non-proportional mode the maximum is the scrollable distance. A view 900 wide in a
          // 600-pixel viewport gives range 0 to 300 with a thumb of 1.
          max = Math.max(0,size.width - extent);
          setScrollBarValues(horizontalBar,value,1,min,max);
        }
      }
    } else {
      // With no view, both bars get an empty range at 0.
      setScrollBarValues(verticalBar,0,0,0,0);
      setScrollBarValues(horizontalBar,0,0,0,0);
    }
  }
}

/*
 * Combines two Adjustable scroll bars and a Viewport in a JPanel that HScrollPaneLayout arranges.
 * An adjustment event from either bar becomes a new view position, which is clamped to the view's
 * bounds and pushed into the viewport. The viewport then notifies this pane, and the pane asks the
 * layout to bring the bars' ranges and values back in line. setViewport must run before any layout
 * or scrolling, because it installs the layout and adds the bars and the viewport as children, and
 * the scrolling methods dereference viewPort. The layout reads the two policy fields here to
 * decide which bars are visible.
 */
package horst.webwindow.scrollpane;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.lang.reflect.Method;

import javax.swing.JPanel;

public class HScrollPane extends JPanel implements AdjustmentListener,ViewportListener {

  //--Public static fields-------------------------------------------------------

  public static final int HORIZONTAL_ALWAYS_SHOWING = 0;
  public static final int HORIZONTAL_NEVER_SHOWING = 1;
  public static final int HORIZONTAL_WHEN_NEEDED_SHOWING = 2;

  /**
   * The vertical constants reuse the values 0, 1 and 2 of the horizontal ones, and the layout
   * checks each axis against its own set. ALWAYS shows the bar. NEVER hides it. WHEN_NEEDED shows
   * it when the view's preferred size is larger than the pane on that axis, or when the view is
   * already scrolled on that axis.
   */
  public static final int VERTICAL_ALWAYS_SHOWING = 0;
  public static final int VERTICAL_NEVER_SHOWING = 1;
  public static final int VERTICAL_WHEN_NEEDED_SHOWING = 2;

  //--Attributes---------------------------------------------------------------

  Component horizontalBarComponent;
  Component verticalBarComponent;
  Adjustable horizontalBar;
  Adjustable verticalBar;
  Viewport viewPort;
  Graphics offscreenGraphics;
  Image offscreenImage;
  int horizontalScrollingPolicy;
  int verticalScrollingPolicy;
  boolean doubleBuffered;
  /**
   * Set to true only while scrollTo runs, so that its own setValue calls do not come back through
   * adjustmentValueChanged and move the view a second time.
   */
  boolean skipAdjListener=false;
  /**
   * A reused scratch point that adjustmentValueChanged and scrollTo overwrite, so no Point is
   * allocated for each event.
   */
  Point position;

  //---------------------------------------------------------------------------

  public HScrollPane(Adjustable horizontalBar,Adjustable verticalBar) {
    super();

    this.horizontalBar = horizontalBar;
    // Each Adjustable must also be a Component, or this cast throws ClassCastException. The
    // component references are the ones that event sources are compared against by identity.
    this.horizontalBarComponent = (Component)horizontalBar;
    this.verticalBar = verticalBar;
    this.verticalBarComponent = (Component)verticalBar;

    this.horizontalBar.addAdjustmentListener(this);
    this.verticalBar.addAdjustmentListener(this);

    doubleBuffered = false;
    position = new Point();

    this.horizontalScrollingPolicy = HScrollPane.HORIZONTAL_WHEN_NEEDED_SHOWING;
    this.verticalScrollingPolicy = HScrollPane.VERTICAL_WHEN_NEEDED_SHOWING;
    
    // set default scroll steps
    this.horizontalBar.setUnitIncrement(30);
    this.verticalBar.setUnitIncrement(30);    

    // update block increments when resized
    this.addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent evt) {
        Dimension size = ((JPanel)evt.getSource()).getSize();
        // The block increment is the panel size minus the other bar's thickness. For example, a
        // 500-pixel-wide pane with a 16-pixel vertical bar gives a horizontal block increment of
        // 484. adjustmentValueChanged computes its own step from the viewport size, so this value
        // only affects the bar's own thumb handling.
        HScrollPane.this.horizontalBar.setBlockIncrement(size.width - verticalBarComponent.getSize().width);
        HScrollPane.this.verticalBar.setBlockIncrement(size.height - horizontalBarComponent.getSize().height);
      }
    });
  }

 //---------------------------------------------------------------------------  

  public void setHorizontalScrollBar(Adjustable horizontalBar) {
    // The old bar's unit increment and value are read before it is replaced, so the step size and
    // scroll position carry over to the new bar.
    int unit = this.horizontalBar.getUnitIncrement();
    int val = this.horizontalBar.getValue();
    super.remove(this.horizontalBarComponent);
    this.horizontalBar = horizontalBar;
    try {
      // set the orientation reflectively if the bar's class declares setOrientation(int)
      Method m = this.horizontalBar.getClass().getDeclaredMethod("setOrientation",new Class[]{int.class});
      if (m!=null) m.invoke(this.horizontalBar,new Object[]{new Integer(Scrollbar.HORIZONTAL)});
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.horizontalBarComponent = (Component)this.horizontalBar;
    this.horizontalBar.addAdjustmentListener(this);
    this.horizontalBar.setUnitIncrement(unit);
    this.horizontalBar.setValue(val);


    // The bar is re-added under the same key, so the layout's table now maps HORIZONTAL_SCROLLBAR
    // to the new bar. revalidate then schedules a new layout.
    super.add(this.horizontalBarComponent,HScrollPaneLayout.HORIZONTAL_SCROLLBAR);
    this.revalidate();
  }

  public Adjustable getHorizontalScrollBar() {
    return this.horizontalBar;
  }

  public void setVerticalScrollBar(Adjustable verticalBar) {
    int unit = this.verticalBar.getUnitIncrement();
    int val = this.verticalBar.getValue();
    super.remove(this.verticalBarComponent);
    // Same swap as the horizontal case, except that an exception while setting the orientation is
    // dropped without output.
    this.verticalBar = verticalBar;
    try {
      // set the orientation reflectively if the bar's class declares setOrientation(int)
      Method m = this.verticalBar.getClass().getDeclaredMethod("setOrientation",new Class[]{int.class});
      if (m!=null) m.invoke(this.verticalBar,new Object[]{new Integer(Scrollbar.VERTICAL)});
    } catch (Exception e) {}
    this.verticalBarComponent = (Component)this.verticalBar;
    this.verticalBar.addAdjustmentListener(this);
    this.verticalBar.setUnitIncrement(unit);
    this.verticalBar.setValue(val);

    super.add(this.verticalBarComponent,HScrollPaneLayout.VERTICAL_SCROLLBAR);
    this.revalidate();
  }

  public Adjustable getVerticalScrollBar() {
    return this.verticalBar;
  }

  public void adjustmentValueChanged(AdjustmentEvent adjustmentEvent) {
    if (skipAdjListener) return;

    Object src = adjustmentEvent.getSource();
    // Only events from the bars currently installed are handled. An event from any other source
    // leaves the view where it is.
    if ( src == horizontalBarComponent || src == verticalBarComponent ) {
      Dimension size = viewPort.getSize();
      // The step is the full viewport width for the horizontal bar and the full height for the
      // vertical bar. For a unit event it becomes a tenth of that: a 400-pixel-high viewport
      // scrolls 400 per block and 40 per unit.
      int blockIncrement = src != verticalBarComponent? size.width : size.height;

      // unit steps move a tenth of the visible size
      if (adjustmentEvent.getAdjustmentType() == AdjustmentEvent.UNIT_DECREMENT || adjustmentEvent.getAdjustmentType() == AdjustmentEvent.UNIT_INCREMENT) {
        blockIncrement = blockIncrement / 10;
      }

      int eventType = adjustmentEvent.getAdjustmentType();
      boolean vertical = src == verticalBarComponent;
      // Both coordinates start from the bars' current values. Event types that the switch does not
      // list, such as TRACK while dragging the thumb, therefore move the view straight to the bar
      // values.
      int x = horizontalBar.getValue();
      int y = verticalBar.getValue();
      switch (eventType) {
        case AdjustmentEvent.UNIT_INCREMENT:
        case AdjustmentEvent.BLOCK_INCREMENT:
          if(vertical)
            y += blockIncrement;
          else
            x += blockIncrement;
          break;

        case AdjustmentEvent.UNIT_DECREMENT:
        case AdjustmentEvent.BLOCK_DECREMENT:
          if(vertical)
            y -= blockIncrement;
          else
            x -= blockIncrement;
          break;
      }

      // The position is clamped before it is applied. The viewport then fires
      // VIEW_POSITION_CHANGED, and viewportChanged uses that to resync the bars.
      position.setLocation(x,y);
      clampPosition(position);
      viewPort.setViewPosition(position.x,position.y);
    }
  }

  /**
   * Keeps each axis within 0 to (view size minus viewport size), applying the upper bound first.
   * With a view height of 1000, a viewport height of 300 and y = 900, y becomes 700. With a view
   * height of 200 and a viewport height of 300, the upper bound is -100, and the lower bound then
   * brings y to 0.
   */
  void clampPosition(Point position) {
    Dimension viewPortSize= viewPort.getSize();
    Dimension viewSize = viewPort.getView().getSize();
    position.y = Math.min(position.y, viewSize.height - viewPortSize.height);
    position.y = Math.max(position.y,0);
    position.x = Math.min(position.x, viewSize.width - viewPortSize.width);
    position.x = Math.max(position.x,0);
  }

  /**
   * Breaks the links between the pane, its viewport and its layout, and releases the offscreen
   * resources. After this call viewPort is null, so the scrolling methods can no longer be used.
   */
  protected void dereference() {
    if(viewPort!=null) {
      viewPort.dereference();
      viewPort=null;
    }

    HScrollPaneLayout hp = (HScrollPaneLayout)getLayout();
    if(hp!=null) {
      hp.scrollPane = null; hp = null;
      setLayout(null);
    }

    horizontalBarComponent=null;
    verticalBarComponent=null;

    if (offscreenImage != null) {
      offscreenImage.flush();
      offscreenImage=null;
    }
    if (offscreenGraphics != null) {
      offscreenGraphics.dispose();
      offscreenGraphics=null;
    }
    removeAll();
  }

  public void enableDoubleBuffering(boolean doubleBuffered) {
    this.doubleBuffered = doubleBuffered;
  }

  /**
   * false sets both axes to NEVER. true restores WHEN_NEEDED, not ALWAYS. The change takes effect
   * at the next layout.
   */
  public void enableScrolling(boolean enabled) {
    this.horizontalScrollingPolicy = !enabled? HScrollPane.HORIZONTAL_NEVER_SHOWING:HScrollPane.HORIZONTAL_WHEN_NEEDED_SHOWING;
    this.verticalScrollingPolicy =  !enabled? HScrollPane.VERTICAL_NEVER_SHOWING:HScrollPane.VERTICAL_WHEN_NEEDED_SHOWING;
  }

  public Viewport getViewport() {
    return this.viewPort;
  }


  /**
   * Scrolls so the given point is the upper left of the viewport.
   *
   * @param x The x coordinate of the point on the view to scroll to.
   * @param y The y coordinate of the point on the view to scroll to.
   */
  public void scrollTo(int x,int y) {
    // The flag brackets the setValue calls so that any adjustment events they fire are ignored.
    // The bars and the viewport are all set from the same clamped position.
    skipAdjListener = true;
    this.position.setLocation(x,y);
    clampPosition(position);
    horizontalBar.setValue(position.x);
    verticalBar.setValue(position.y);
    this.viewPort.setViewPosition(position.x,position.y);
    skipAdjListener = false;
  }

  public void scrollToBottom() {
    Rectangle rec = viewPort.getViewRect();
    Component view = viewPort.getView();
    Dimension viewSize = view.getSize();
    int x = 0;
    // x is reset to 0, and y is the view height minus the visible height, floored at 0. For
    // example, a 1200-pixel view in a 400-pixel viewport scrolls to y = 800.
    int y = Math.max(0,viewSize.height - rec.height);
    scrollTo(x,y);
  }

  public void scrollToTop() {
    scrollTo(0,0);
  }

  /**
   * Allows to dynamically disable horizontal and vertical scrolling.
   */
  public void setScrollingPolicy(int horizontal,int vertical) {
    this.horizontalScrollingPolicy = horizontal;
    this.verticalScrollingPolicy = vertical;
  }

  /**
   * Sets the viewport of the scroll pane. The view of the viewport is added at the middle of the scrollpane.
   */
  public void setViewport(Viewport vp) {
    // Registers this pane as a listener and as the viewport's back-reference, then installs a
    // fresh layout. The string constraints passed to add route each child into the layout's
    // component table.
    this.viewPort = vp;
    this.viewPort.addViewportListener(this);
    vp.setHScrollPane(this);

    Component view = vp.getView();
    view.getPreferredSize();

    // Make Viewport to the HScrollPane and the base for the HScrollPaneLayout
    HScrollPaneLayout hp=new HScrollPaneLayout(this);
    setLayout(hp);

    super.add(verticalBarComponent,HScrollPaneLayout.VERTICAL_SCROLLBAR);
    super.add(horizontalBarComponent,HScrollPaneLayout.HORIZONTAL_SCROLLBAR);
    super.add(this.viewPort,HScrollPaneLayout.VIEWPORT);

  }

  public void viewportChanged(ViewportEvent event) {
    // Events from any other viewport are ignored. A resize reruns the whole layout, which can
    // change bar visibility. A position change only recomputes the bar values.
    if (event.getSource() == this.viewPort){
      if (event.getID() == ViewportEvent.RESIZE_EVENT) {
        this.viewPort.invalidate();
        this.validate();
      } else if (event.getID() == ViewportEvent.VIEW_POSITION_CHANGED) {
        HScrollPaneLayout hp=(HScrollPaneLayout)getLayout();
        if(hp!=null) hp.updateScrollBarValues();
      }
    }
  }


}

package gr.norrinex.eslate.base.container;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.DefaultDesktopManager;
import javax.swing.JComponent;

/**
 * Drags and resizes the frames of the container's desktop. While frame dragging is enabled (at
 * first), a frame may be dragged over the desktop's edges and the desktop grows to hold what lies
 * past its right and bottom ones; while it is disabled, a dragged frame stays in the desktop's
 * visible part. A frozen frame is not moved.
 */
class ESlateDesktopManager extends DefaultDesktopManager implements FrameDraggable
{
  final ESlateContainer container;
  boolean frameDraggingEnabled=true;

  ESlateDesktopManager(ESlateContainer container) {this.container=container;}

  public boolean isFrameDraggingEnabled() {return frameDraggingEnabled;}
  public void disableFrameDragging() {frameDraggingEnabled=false;}
  public void enableFrameDragging() {frameDraggingEnabled=true;}

  public void dragFrame(JComponent f, int x, int y)
  {if (f instanceof ESlateInternalFrame && ((ESlateInternalFrame)f).isFrozen()) return;
   if (!frameDraggingEnabled)
   {Rectangle r=container.desktop.getVisibleRect();
    // Clamps into the visible part: with the view from 0 to 800 and a frame 300 wide, x 600
    // becomes 500. A frame wider than the view is kept at the left edge.
    x=Math.max(r.x,Math.min(x,r.x+r.width-f.getWidth()));
    y=Math.max(r.y,Math.min(y,r.y+r.height-f.getHeight()));
   }
   super.dragFrame(f,x,y);
  }

  public void endDraggingFrame(JComponent f)
  {super.endDraggingFrame(f);
   // The desktop is fitted once, when the drag ends, not on every move.
   fitDesktop();
  }

  public void endResizingFrame(JComponent f)
  {super.endResizingFrame(f);
   fitDesktop();
  }

  /** Makes the desktop as large as what it holds, so that its scroll pane reaches it all. */
  void fitDesktop()
  {int w=0, h=0;
   for (Component c : container.desktop.getComponents())
   {w=Math.max(w,c.getX()+c.getWidth());
    h=Math.max(h,c.getY()+c.getHeight());
   }
   container.desktop.setPreferredSize(new Dimension(w,h));
   container.desktop.revalidate();
  }
}

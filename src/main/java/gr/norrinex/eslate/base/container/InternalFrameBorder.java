package gr.norrinex.eslate.base.container;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JInternalFrame;
import javax.swing.border.BevelBorder;

/**
 * This class implements a border for JInternalFrames. Its colors depend on whether the frame
 * is selected or not.
 */
class InternalFrameBorder extends BevelBorder
{
  /**
   * The frame used by this class. It is used for determining whether the frame is in active state,
   * in order to use the same activation/deactivation colors as the other frames in the container.
   */
  JInternalFrame frame=null;

  /**
   * The pixels of the internal frame that the border occupies.
   */
  public static final Insets insets=new Insets(2,2,1,2);


  /**
   * These are computed once per instance from the frame colors. Outer edges are darkened or
   * brightened twice and inner edges once, so the outer lines contrast more.
   */
  public final Color SHADOW_OUTER_ACTIVE=ESlateInternalFrame.ACTIVATION_COLOR.darker().darker();
  public final Color SHADOW_INNER_ACTIVE=ESlateInternalFrame.ACTIVATION_COLOR.darker();
  public final Color HIGHLIGHT_INNER_ACTIVE=ESlateInternalFrame.ACTIVATION_COLOR.brighter();
  public final Color HIGHLIGHT_OUTER_ACTIVE=ESlateInternalFrame.ACTIVATION_COLOR.brighter().brighter();
  public final Color SHADOW_OUTER_INACTIVE=ESlateInternalFrame.TITLE_BG_COLOR.darker().darker();
  public final Color SHADOW_INNER_INACTIVE=ESlateInternalFrame.TITLE_BG_COLOR.darker();
  public final Color HIGHLIGHT_INNER_INACTIVE=ESlateInternalFrame.TITLE_BG_COLOR.brighter();
  public final Color HIGHLIGHT_OUTER_INACTIVE=ESlateInternalFrame.TITLE_BG_COLOR.brighter().brighter();


  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
  { boolean active;
    Color oldColor;
    int h=height,w=width;

    // frame must be non-null. Selection is read on each paint, so the border follows activation
    // without being replaced.
    active=frame.isSelected();
    // The color and translation are restored at the end so the Graphics is returned as received.
    oldColor=g.getColor();
    //Translate the coordinate system.
    g.translate(x,y);
    //Paint the border.
    g.setColor(active ? HIGHLIGHT_OUTER_ACTIVE : HIGHLIGHT_OUTER_INACTIVE);
    // Outer lines are at column 0, row 0, row h-1 and column w-1. Inner lines are at 1 and w-2.
    // There is no inner bottom line, which matches a bottom inset of 1. Example: at 100x50, the
    // shadows are at x=99, y=49 and x=98.
    g.drawLine(0,0,0,h-1);
    g.drawLine(1,0,w-1,0);
    g.setColor(active ? HIGHLIGHT_INNER_ACTIVE : HIGHLIGHT_INNER_INACTIVE);
    g.drawLine(1,1,1,h-2);
    g.drawLine(2,1,w-2,1);
    g.setColor(active ? SHADOW_OUTER_ACTIVE : SHADOW_OUTER_INACTIVE);
    g.drawLine(1,h-1,w-1,h-1);
    g.drawLine(w-1,1,w-1,h-2);
    g.setColor(active ? SHADOW_INNER_ACTIVE : SHADOW_INNER_INACTIVE);
    g.drawLine(w-2,2,w-2,h-3);
    //Translate the coordinate system back to the original.
    g.translate(-x,-y);
    //Restore the original color
    g.setColor(oldColor);
  }

  /**
   * Returns the insets of the border.
   * @return The insets of the border.
   */
  public Insets getBorderInsets(Component c)
  { return insets; }

  /**
   * Constructor that creates an InternalFrameBorder to be used by the specified frame. It is used for determining
   * whether the frame is in active state, in order to use the same activation/deactivation colors as the
   * other frames in the container.
   * @param frame The frame that will use this border.
   */
  public InternalFrameBorder(JInternalFrame frame)
  { super(RAISED);
    // RAISED sets the bevel type, but paintBorder uses its own colors, not BevelBorder's.
    this.frame = frame;
  }
}

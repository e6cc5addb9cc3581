package gr.norrinex.eslate.base.container;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
* An extension of the JPopupMenu, in order to allow for correct calculation of the screen position 
* when the menu is too large to fit on the screen.
*/
public class ESlatePopupMenu extends JPopupMenu
{
public void show(Component invoker, int x, int y){
  // Packing first makes the preferred size read below reflect the menu's current items.
  pack();
  Dimension size;
  Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
  getTopLevelAncestor();
  Point pos = new Point(x, y);
  //Shift the menu left/up when it would extend past the screen's right/bottom edge
  SwingUtilities.convertPointToScreen(pos, invoker);
  size=getPreferredSize();
  // The overflow test uses screen coordinates, but the shift is applied to x and y, which stay
  // relative to the invoker.
  if (pos.x + size.width > screen.width) 
    x-=size.width;
  if (pos.y + size.height > screen.height)
    y-=size.height;
  super.show(invoker, x, y);
  }
}

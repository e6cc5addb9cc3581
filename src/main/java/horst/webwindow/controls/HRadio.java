/*
 * A radio button drawn by hand as a 12-pixel circle, checked or not. A mouse press either toggles
 * it or, when it belongs to an HRadioGroup, asks the group to check it, and the group unchecks the
 * one checked before. reset restores the state set by setInitData.
 */
package horst.webwindow.controls;

import horst.webwindow.controls.o2.O2;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

/**
 * This class represents a radio-button. It extends Component.
 */
public class HRadio extends Component {

  boolean checked = false;

  boolean initState;

  int labelGap = 2;

  HRadioGroup group;

  public HRadio() {
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  public Dimension getPreferredSize() {
    // The 14-pixel box is widened by labelGap, so by default the preferred size is 16 by 14.
    return new Dimension(14 + labelGap, 14);
  }

  public boolean getState() {
    return checked;
  }

  public void paint(Graphics g) {
    Dimension d = getSize();
    int maxHeight = d.height;
    int boxSize = 12, sideMargin = 0;
    // Centres the box vertically: with a height of 20 the box starts at y = 4.
    int x = sideMargin, y = (maxHeight - boxSize) / 2;

    O2.drawCircularBox(g, x, y + 1, boxSize, true, null);
    g.setColor(Color.white);
    g.fillOval(x + 2, y + 3, boxSize - 4, boxSize - 4);

    if (checked) {
      g.setColor(Color.black);
      g.fillOval(x + 3, y + 4, boxSize - 6, boxSize - 6);
    }
  }

  protected void processMouseEvent(MouseEvent e) {
    super.processMouseEvent(e);
    // In a group, pressing an already checked radio changes nothing; without a group each press
    // flips the state.
    if (e.getID() == MouseEvent.MOUSE_PRESSED) {
      if (group != null) {
        if (!checked) {
          group.setCheckedRadio(this);
        }
      } else {
        checked = !checked;
      }
      repaint();
    }
  }

  public void reset() {
    setState(initState);
  }

  public void setInitData(boolean checked) {
    initState = checked;
  }

  public void setRadioGroup(HRadioGroup group) {
    this.group = group;
  }

  public void setState(boolean select) {
    if (select && group != null) {
      // the group unchecks the radio checked before and calls back here, then without the group
      HRadioGroup g = group;
      group = null;
      g.setCheckedRadio(this);
      group = g;
      return;
    }
    this.checked = select;
    repaint();
  }

}

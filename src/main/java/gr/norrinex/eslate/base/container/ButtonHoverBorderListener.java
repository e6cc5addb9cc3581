package gr.norrinex.eslate.base.container;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * Paints the border of an enabled button only while the mouse is over it.
 */
 class ButtonHoverBorderListener extends MouseAdapter
 {
  public void mouseExited(MouseEvent e)
  { JButton button=(JButton)e.getSource();
    button.setBorderPainted(false);
    button.repaint();
  }

  public void mouseEntered(MouseEvent e)
  {
    JButton button=(JButton)e.getSource();
    // A disabled button never gets the hover border. mouseExited clears it whatever the state. The
    // source must be a JButton.
    if (!button.isEnabled()) return;
    button.setBorderPainted(true);
    button.repaint();
  }
}

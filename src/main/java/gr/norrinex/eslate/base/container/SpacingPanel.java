package gr.norrinex.eslate.base.container;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.border.EmptyBorder;

/**
 * The spacing editor: the horizontal gap left empty on each side of the content (HGapListener),
 * an empty border fired as a "Border" change.
 */
class SpacingPanel extends JPanel
{
  EmptyBorder border=new EmptyBorder(0,0,0,0);

  SpacingPanel()
  {super(new BorderLayout());
   add(NumericValueListener.listenTo(new JSpinner(),new HGapListener(this)),BorderLayout.CENTER);
  }

  /** Leaves the gap empty on the left and right of the content. */
  void setHGap(int gap)
  {EmptyBorder oldBorder=border;
   // A new border object is built each time, so the change fires even for the same gap. A gap of 5
   // gives insets 0,5,0,5.
   border=new EmptyBorder(0,gap,0,gap);
   firePropertyChange("Border",oldBorder,border);
  }
}

package gr.norrinex.eslate.base.container;

import java.awt.BorderLayout;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;

/** The panel of an internal frame that holds its component; it knows the frame and the container. */
class ComponentPanel extends JPanel
{
  JInternalFrame internalFrame;
  ESlateContainer container;

  ComponentPanel(JInternalFrame internalFrame, ESlateContainer container)
  {super(new BorderLayout());
   this.internalFrame=internalFrame;
   this.container=container;
  }
}

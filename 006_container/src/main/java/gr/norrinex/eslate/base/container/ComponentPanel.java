package gr.norrinex.eslate.base.container;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;

/** A component's panel (filled in by [desktop-frames]). */
class ComponentPanel extends JPanel
{
  JInternalFrame internalFrame;
  ESlateContainer container;
}

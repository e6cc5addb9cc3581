package gr.norrinex.eslate.base.container;

import javax.swing.JPanel;

/** The spacing editor's panel (filled in by [desktop-properties]). */
class SpacingPanel extends JPanel
{
  void setHGap(int gap) {}
}

package gr.norrinex.eslate.base.container;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JPanel;

/** A panel with a title and a close button (filled in by [desktop-frames]). */
class TitledContentPanel extends JPanel
{
  JButton closeButton=new JButton();
  Color background;
  Dimension closeButtonSize;

  void close() {}
}

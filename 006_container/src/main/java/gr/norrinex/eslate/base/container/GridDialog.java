package gr.norrinex.eslate.base.container;

import java.awt.Color;

import javax.swing.JDialog;

/** The grid dialog (filled in by [desktop-dialogs]). */
class GridDialog extends JDialog
{
  GridDialog(int stepX, int stepY, Color color, boolean visible, ESlateContainer container, ESlateContainer parent) {}
}

/*
 * Closes the layer dialog it was built with by disposing it when an action fires.
 */
package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action that closes the dialog.
 */
class LayerDialogCloseAction implements ActionListener
{
  final LayerDialog dialog;

  LayerDialogCloseAction(LayerDialog dialog)
  {
    this.dialog = dialog;
  }


  /**
   * Disposes the dialog without reading any of its state first.
   */
  public void actionPerformed(ActionEvent e)
  { dialog.dispose();
  }
}

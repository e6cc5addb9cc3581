package gr.norrinex.eslate.base.container;

import javax.swing.JDialog;

/** Helpers of the container's dialogs. */
class ESlateContainerUtils
{
  /** Places the dialog on the container (centered when asked) and shows it. */
  static void showDialog(JDialog dialog, ESlateContainer container, boolean center)
  {if (center) dialog.setLocationRelativeTo(container);
   // For a modal dialog this returns only after the dialog is closed.
   dialog.setVisible(true);
  }
}

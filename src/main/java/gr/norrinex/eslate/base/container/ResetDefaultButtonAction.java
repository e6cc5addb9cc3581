package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action that releases the pressed state of the dialog's default button.
 */
class ResetDefaultButtonAction implements ActionListener
{  final ContainerSettingsDialog dialog;

   ResetDefaultButtonAction(ContainerSettingsDialog dialog)
   { this.dialog = dialog;
   }

   /**
    * This needs a default button on the root pane, because getDefaultButton returns null when none
    * is set.
    */
   public void actionPerformed(ActionEvent ev)
   { dialog.getRootPane().getDefaultButton().getModel().setPressed(false);
   }
}

package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action that is executed when the state of the pinView button changes.
 */
class PinViewToggleAction implements ActionListener
{  final MwdPropertiesDialog2 dialog;

   PinViewToggleAction(MwdPropertiesDialog2 dialog)
   { this.dialog=dialog;
   }

   /**
    * The button's state is read after the click, so the dialog follows the toggle.
    */
   public void actionPerformed(ActionEvent ev)
   { dialog.setPinViewEnabled(dialog.pinViewButton.isSelected());
   }
}

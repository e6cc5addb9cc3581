package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action that is executed when the state of the storageAllowed button changes.
 */
class StorageAllowedAction implements ActionListener
{  final MwdPropertiesDialog2 dialog;

   StorageAllowedAction(MwdPropertiesDialog2 dialog)
   { this.dialog=dialog;
   }

   public void actionPerformed(ActionEvent ev)
   {
      // The button's state is read after the click, so the setting always follows the toggle.
      dialog.setStorageAllowed(dialog.storageAllowedButton.isSelected());
   }
}

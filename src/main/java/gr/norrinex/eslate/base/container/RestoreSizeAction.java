package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action that restores the background and size of the close button and closes the panel.
 */
class RestoreSizeAction implements ActionListener
{  final TitledContentPanel customSizeDialog;

   RestoreSizeAction(TitledContentPanel customSizeDialog)
   { this.customSizeDialog = customSizeDialog;
   }

  public void actionPerformed(ActionEvent e)
  {  customSizeDialog.closeButton.setBackground(customSizeDialog.background);
     // Preferred, maximum and minimum are all set to closeButtonSize so no layout can stretch or
     // shrink the button. This is done before close().
     customSizeDialog.closeButton.setPreferredSize(customSizeDialog.closeButtonSize);
     customSizeDialog.closeButton.setMaximumSize(customSizeDialog.closeButtonSize);
     customSizeDialog.closeButton.setMinimumSize(customSizeDialog.closeButtonSize);

    customSizeDialog.close();
  }
}

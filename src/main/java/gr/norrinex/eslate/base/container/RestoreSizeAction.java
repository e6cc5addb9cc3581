package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action that restores the background and size of the close button and closes the panel.
 */
class RestoreSizeAction implements ActionListener
{  final TitledContentPanel panel;

   RestoreSizeAction(TitledContentPanel panel)
   { this.panel = panel;
   }

  public void actionPerformed(ActionEvent e)
  {  panel.closeButton.setBackground(panel.background);
     // Preferred, maximum and minimum are all set to closeButtonSize so no layout can stretch or
     // shrink the button. This is done before close().
     panel.closeButton.setPreferredSize(panel.closeButtonSize);
     panel.closeButton.setMaximumSize(panel.closeButtonSize);
     panel.closeButton.setMinimumSize(panel.closeButtonSize);

    panel.close();
  }
}

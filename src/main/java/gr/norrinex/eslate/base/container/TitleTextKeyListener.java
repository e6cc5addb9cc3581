package gr.norrinex.eslate.base.container;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * A listener to the title text field. It keeps the title of the enclosed component updated.
 */
 class TitleTextKeyListener extends KeyAdapter
 {  final TitledBorderPanel panel;

  TitleTextKeyListener(TitledBorderPanel panel)
  { this.panel=panel;
  }

   public void keyReleased(KeyEvent ev)
   {
     panel.titledBorder.setTitle(((JTextField)ev.getSource()).getText());
     // The border is changed in place. A null old value keeps the event from being dropped as
     // unchanged.
     panel.firePropertyChange("Border",null,panel.titledBorder);
   }


}

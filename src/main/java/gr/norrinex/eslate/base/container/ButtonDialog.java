package gr.norrinex.eslate.base.container;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * A modal dialog with a cancel button, which closes it: Esc presses the button (ButtonPressListener2)
 * and its release clicks it (CancelButtonListener3).
 */
class ButtonDialog extends JDialog
{
  JButton cancelButton=new JButton(ESlateContainer.containerBundle.getString("Cancel"));

  ButtonDialog(Component parent, String title)
  {super(JOptionPane.getFrameForComponent(parent),title,true);
   cancelButton.addActionListener(e -> dispose());
   // Esc press and release are bound separately: the press shows the button held down, and the
   // release lets it go. Both bindings work while anything in the window has focus.
   getRootPane().registerKeyboardAction(new ButtonPressListener2(new ButtonWrapper(cancelButton)),
     KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,false),JComponent.WHEN_IN_FOCUSED_WINDOW);
   getRootPane().registerKeyboardAction(new CancelButtonListener3(this),
     KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,true),JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  JButton getCancelButton() {return cancelButton;}
}

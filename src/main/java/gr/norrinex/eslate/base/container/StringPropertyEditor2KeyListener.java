package gr.norrinex.eslate.base.container;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Takes the StringPropertyEditor2's text as its value on Enter, telling of the change. */
class StringPropertyEditor2KeyListener extends KeyAdapter
{
  final StringPropertyEditor2 editor;

  StringPropertyEditor2KeyListener(StringPropertyEditor2 editor) {this.editor=editor;}

  public void keyPressed(KeyEvent e)
  {if (e.getKeyCode()!=KeyEvent.VK_ENTER) return;
   editor.oldValue=editor.value;
   editor.value=editor.textField.getText();
   editor.changeSupport.firePropertyChange("String",editor.oldValue,editor.value);
  }
}

package gr.norrinex.eslate.base.container;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Takes the StringPropertyEditor's text as its value at each key, telling of the change. */
class TextFieldKeyListener extends KeyAdapter
{
  final StringPropertyEditor editor;

  TextFieldKeyListener(StringPropertyEditor editor) {this.editor=editor;}

  /**
   * Uses release rather than press, so the field already holds the typed character when it is
   * read.
   */
  public void keyReleased(KeyEvent e)
  {editor.oldValue=editor.value;
   editor.value=editor.textField.getText();
   editor.changeSupport.firePropertyChange("String",editor.oldValue,editor.value);
  }
}

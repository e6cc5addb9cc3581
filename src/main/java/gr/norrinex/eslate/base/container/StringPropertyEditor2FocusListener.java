package gr.norrinex.eslate.base.container;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** Takes the StringPropertyEditor2's text as its value when the field loses the focus. */
class StringPropertyEditor2FocusListener extends FocusAdapter
{
  final StringPropertyEditor2 editor;

  StringPropertyEditor2FocusListener(StringPropertyEditor2 editor) {this.editor=editor;}

  public void focusLost(FocusEvent e)
  {editor.oldValue=editor.value;
   editor.value=editor.textField.getText();
   editor.changeSupport.firePropertyChange("String",editor.oldValue,editor.value);
  }
}

package gr.norrinex.eslate.base.container;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

 /**
  * A listener for the event of the edittext box losing the input focus.
  */
class LongEditorFocusListener extends FocusAdapter
{
  /**
   * checkValue runs on every focus loss, including a temporary one such as switching to another
   * window.
   */
  final LongPropertyEditor editor;

   LongEditorFocusListener(LongPropertyEditor editor)
   { this.editor = editor;
   }

  /**
   * Called when the edittext box loses the input focus. It lets the editor check the entered value.
   * @param e The event that caused the listener's execution.
   */
  public void focusLost(FocusEvent e)
   { editor.checkValue();
   }
}

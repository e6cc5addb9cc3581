package gr.norrinex.eslate.base.container;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** Commits the Short editor's text when it loses the focus. */
class ShortPropertyFocusListener extends FocusAdapter
{
  final ShortPropertyEditor editor;

  ShortPropertyFocusListener(ShortPropertyEditor editor) {this.editor=editor;}

  /**
   * Leaving the field commits the text, so an edit is kept without pressing Enter.
   */
  public void focusLost(FocusEvent e) {editor.commitText();}
}

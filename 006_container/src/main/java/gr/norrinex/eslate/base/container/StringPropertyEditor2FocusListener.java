package gr.norrinex.eslate.base.container;

import java.awt.event.FocusAdapter;

/** Listener of the StringPropertyEditor2's text field (filled in by [desktop-properties]). */
class StringPropertyEditor2FocusListener extends FocusAdapter
{
  final StringPropertyEditor2 editor;

  StringPropertyEditor2FocusListener(StringPropertyEditor2 editor) {this.editor=editor;}
}

package gr.norrinex.eslate.base.container;

import java.awt.event.KeyAdapter;

/** Listener of the StringPropertyEditor2's text field (filled in by [desktop-properties]). */
class StringPropertyEditor2KeyListener extends KeyAdapter
{
  final StringPropertyEditor2 editor;

  StringPropertyEditor2KeyListener(StringPropertyEditor2 editor) {this.editor=editor;}
}

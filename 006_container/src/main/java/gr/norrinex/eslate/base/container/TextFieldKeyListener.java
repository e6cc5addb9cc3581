package gr.norrinex.eslate.base.container;

import java.awt.event.KeyAdapter;

/** Listener of the StringPropertyEditor's text field (filled in by [desktop-properties]). */
class TextFieldKeyListener extends KeyAdapter
{
  final StringPropertyEditor editor;

  TextFieldKeyListener(StringPropertyEditor editor) {this.editor=editor;}
}

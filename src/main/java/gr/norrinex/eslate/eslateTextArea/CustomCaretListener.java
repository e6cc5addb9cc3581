package gr.norrinex.eslate.eslateTextArea;

import javax.swing.event.CaretEvent;

/**
 * Listens to caret moves; CaretEventMulticaster fans one out to many.
 */
public interface CustomCaretListener {
  /**
   * Same signature as Swing's CaretListener method, though the two types are unrelated.
   */
  void caretUpdate(CaretEvent evt);
}

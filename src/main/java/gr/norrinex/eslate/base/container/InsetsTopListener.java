package gr.norrinex.eslate.base.container;

import java.awt.Insets;

/**
 * Only the top value is changed. Left, bottom and right are kept.
 */
class InsetsTopListener implements NumericValueListener
{
  final InsetsPropertyEditor editor;

  InsetsTopListener(InsetsPropertyEditor editor)
  { this.editor = editor;
  }

  /**
   * Executed when the user changes the top spinner value of the "Insets" property.
   * It corrects the top insets value and repaints the target component, if there is one.
   * @param e The event that caused the execution of this listener.
   */
  public void numericValueChanged(ValueChangeEvent e)
  {
    int value;
    Insets oldInsets;

    value = e.getValue();

    //Remember old value for event.
    oldInsets = new Insets(editor.insets.top,editor.insets.left,editor.insets.bottom,editor.insets.right);
    //Set new value.
    editor.insets.top = value;
    // editor.insets is changed in place, so a copy serves as the old value. The same object as old
    // and new would fire nothing.
    editor.propertySupport.firePropertyChange("Insets",oldInsets,editor.insets);

    // The repaint happens only when a target component is set.
    if (editor.targetComponent!=null)
      editor.targetComponent.repaint();
  }
}

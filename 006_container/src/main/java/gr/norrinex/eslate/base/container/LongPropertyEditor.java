package gr.norrinex.eslate.base.container;

import java.beans.PropertyEditorSupport;

/** The editor of Long properties (filled in by [desktop-properties]). */
public class LongPropertyEditor extends PropertyEditorSupport
{
  void checkValue() {}
}

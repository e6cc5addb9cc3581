package gr.norrinex.eslate.base.container;

import java.util.EventListener;

/** Listens to the changes of a numeric value. */
interface NumericValueListener extends EventListener
{
  void numericValueChanged(ValueChangeEvent e);
}

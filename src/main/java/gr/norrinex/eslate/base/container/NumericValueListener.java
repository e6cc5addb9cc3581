package gr.norrinex.eslate.base.container;

import java.util.EventListener;

import javax.swing.JSpinner;

/** Listens to the changes of a numeric value. */
interface NumericValueListener extends EventListener
{
  void numericValueChanged(ValueChangeEvent e);

  /** Tells the listener of each change of the spinner's whole number, with the number before it. */
  static JSpinner listenTo(JSpinner spinner, NumericValueListener listener)
  {int[] old={((Number)spinner.getValue()).intValue()};
   spinner.addChangeListener(e ->
   {int value=((Number)spinner.getValue()).intValue();
    ValueChangeEvent event=new ValueChangeEvent(spinner,value,old[0]);
    old[0]=value;
    listener.numericValueChanged(event);
   });
   return spinner;
  }
}

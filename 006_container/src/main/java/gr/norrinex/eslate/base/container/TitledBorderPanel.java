package gr.norrinex.eslate.base.container;

import javax.swing.border.TitledBorder;
import javax.swing.JPanel;

/** A border editor's panel (filled in by [desktop-properties]). */
class TitledBorderPanel extends JPanel
{
  TitledBorder titledBorder;

  public void firePropertyChange(String name, Object oldValue, Object newValue)
  {super.firePropertyChange(name,oldValue,newValue);}
}

package gr.norrinex.eslate.base.container;

import javax.swing.border.EmptyBorder;
import javax.swing.JPanel;

/** A border editor's panel (filled in by [desktop-properties]). */
class EmptyBorderPanel extends JPanel
{
  EmptyBorder border;

  public void firePropertyChange(String name, Object oldValue, Object newValue)
  {super.firePropertyChange(name,oldValue,newValue);}
}

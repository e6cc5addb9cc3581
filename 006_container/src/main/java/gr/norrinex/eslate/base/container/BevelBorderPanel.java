package gr.norrinex.eslate.base.container;

import javax.swing.border.BevelBorder;
import javax.swing.JPanel;

/** A border editor's panel (filled in by [desktop-properties]). */
class BevelBorderPanel extends JPanel
{
  BevelBorder bevelBorder;

  public void firePropertyChange(String name, Object oldValue, Object newValue)
  {super.firePropertyChange(name,oldValue,newValue);}
}

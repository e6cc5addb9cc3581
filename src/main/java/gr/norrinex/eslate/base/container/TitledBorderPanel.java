package gr.norrinex.eslate.base.container;

import java.awt.BorderLayout;

import javax.swing.border.TitledBorder;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The titled border's editor: its title, changed at each key (TitleTextKeyListener) and fired as a
 * "Border" change. It edits a copy of the border it is given.
 */
class TitledBorderPanel extends JPanel
{
  TitledBorder titledBorder;

  TitledBorderPanel(TitledBorder initial)
  {super(new BorderLayout());
   // Copies every attribute, so typing edits this copy and never the caller's border. A null
   // border starts with an empty title.
   titledBorder=(initial==null)?new TitledBorder(""):new TitledBorder(initial.getBorder(),initial.getTitle(),initial.getTitleJustification(),initial.getTitlePosition(),initial.getTitleFont(),initial.getTitleColor());
   JTextField titleField=new JTextField(titledBorder.getTitle());
   titleField.addKeyListener(new TitleTextKeyListener(this));
   add(titleField,BorderLayout.NORTH);
  }

  /**
   * Widens access so that TitleTextKeyListener, a separate class, can fire the border change on
   * this panel.
   */
  public void firePropertyChange(String name, Object oldValue, Object newValue)
  {super.firePropertyChange(name,oldValue,newValue);}
}

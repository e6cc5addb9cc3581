/*
 * Edits an EmptyBorder through four spinners placed under four side labels in a two-row grid; each
 * spinner's change builds a new border from the current one with only its own side replaced, and
 * changed() swaps that border in and fires the change.
 */
package gr.norrinex.eslate.base.container;

import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.border.EmptyBorder;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;

/**
 * The empty border's editor: its top, left, bottom and right widths; a change of the border is
 * fired as a "Border" change.
 */
class EmptyBorderPanel extends JPanel
{
  static final ResourceBundle bundle=ResourceBundle.getBundle("gr.norrinex.eslate.base.container.EmptyBorderPanelBundle");
  EmptyBorder border;

  EmptyBorderPanel(EmptyBorder initial)
  {super(new GridLayout(2,4,3,0));
   // A null border starts out with all four widths at zero.
   border=initial==null?new EmptyBorder(0,0,0,0):initial;
   Insets insets=border.getBorderInsets(this);
   for (String side : new String[] {"Top","Left","Bottom","Right"}) add(new JLabel(bundle.getString(side)));
   // The current border is read at every change rather than the initial one, so edits add up: with
   // top 5, setting left to 3 gives widths 5, 3 and the current bottom and right.
   add(NumericValueListener.listenTo(new JSpinner(),e -> {Insets current=border.getBorderInsets(this); changed(new EmptyBorder(e.getValue(),current.left,current.bottom,current.right));}));
   add(NumericValueListener.listenTo(new JSpinner(),e -> {Insets current=border.getBorderInsets(this); changed(new EmptyBorder(current.top,e.getValue(),current.bottom,current.right));}));
   add(NumericValueListener.listenTo(new JSpinner(),e -> {Insets current=border.getBorderInsets(this); changed(new EmptyBorder(current.top,current.left,e.getValue(),current.right));}));
   add(NumericValueListener.listenTo(new JSpinner(),new BorderRightListener(this,this)));
   // The spinners sit at indexes 4 to 7, after the four labels, and the array lists the widths in
   // the same order as the spinners.
   for (int k=0;k<4;k++) ((JSpinner)getComponent(4+k)).setValue(new int[] {insets.top,insets.left,insets.bottom,insets.right}[k]);
  }

  private void changed(EmptyBorder newBorder)
  {EmptyBorder oldBorder=border;
   border=newBorder;
   firePropertyChange("Border",oldBorder,border);
  }

  public void firePropertyChange(String name, Object oldValue, Object newValue)
  {super.firePropertyChange(name,oldValue,newValue);}
}

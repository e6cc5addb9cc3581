/*
 * Holds the border being edited in a field and never changes it in place: every edit builds a new
 * MatteBorder2 and hands it to changed, which swaps it in and fires the old and new border. The
 * four spinners run top, left, bottom, right, the same order used when they get their start
 * values. Thickness edits go through thickness, which reads usesColor to keep the colour or the
 * icon. A colour edit rebuilds the border from the current insets.
 */
package gr.norrinex.eslate.base.container;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.border.MatteBorder;

/**
 * The matte border's editor: its top, left, bottom and right thickness and, for a coloured one,
 * its colour in a ColorPropertyEditor; a change of the border is fired as a "Border" change.
 */
class MatteBorderPanel extends JPanel
{
  /**
   * The border now shown; edits replace it and never alter it.
   */
  MatteBorder2 border;

  MatteBorderPanel(MatteBorder initial)
  {super(new GridLayout(1,5,3,0));
   // With no initial border, every side is 1 pixel thick and the colour is black.
   Insets insets=initial==null?new Insets(1,1,1,1):initial.getBorderInsets(this);
   // An icon border stays an icon border, so usesColor stays false and no colour editor is added
   // below.
   if (initial!=null && initial.getTileIcon()!=null) border=new MatteBorder2(insets.top,insets.left,insets.bottom,insets.right,initial.getTileIcon());
   else border=new MatteBorder2(insets.top,insets.left,insets.bottom,insets.right,initial==null?Color.black:initial.getMatteColor());
   // Each lambda reads the current insets and replaces only its own side, so edits to other sides
   // are kept.
   add(NumericValueListener.listenTo(new JSpinner(),e -> {Insets current=border.getBorderInsets(this); thickness(e.getValue(),current.left,current.bottom,current.right);}));
   add(NumericValueListener.listenTo(new JSpinner(),new MatteBorderThicknessListener(this,this)));
   add(NumericValueListener.listenTo(new JSpinner(),e -> {Insets current=border.getBorderInsets(this); thickness(current.top,current.left,e.getValue(),current.right);}));
   add(NumericValueListener.listenTo(new JSpinner(),e -> {Insets current=border.getBorderInsets(this); thickness(current.top,current.left,current.bottom,e.getValue());}));
   // A start value other than the spinner's 0 fires its listener, which rebuilds the border with
   // the same sizes before any outside listener can be added.
   for (int k=0;k<4;k++) ((JSpinner)getComponent(k)).setValue(new int[] {insets.top,insets.left,insets.bottom,insets.right}[k]);
   if (border.usesColor)
   {ColorPropertyEditor color=new ColorPropertyEditor();
    color.setValue(border.getBorderColor());
    color.addPropertyChangeListener(e ->
    {Insets current=border.getBorderInsets(this);
     // The new colour keeps the thickness the border has now.
     changed(new MatteBorder2(current.top,current.left,current.bottom,current.right,(Color)e.getNewValue()));
    });
    add(color.getCustomEditor());
   }
  }

  /** Changes the border's thickness, keeping its colour or icon. */
  private void thickness(int top, int left, int bottom, int right)
  {changed(border.usesColor?new MatteBorder2(top,left,bottom,right,border.getBorderColor()):new MatteBorder2(top,left,bottom,right,border.getBorderIcon()));
  }

  private void changed(MatteBorder2 newBorder)
  {MatteBorder2 oldBorder=border;
   border=newBorder;
   firePropertyChange("Border",oldBorder,border);
  }

  /**
   * Widens the inherited protected method to public, so code outside the panel's class hierarchy
   * can fire changes through it.
   */
  public void firePropertyChange(String name, Object oldValue, Object newValue)
  {super.firePropertyChange(name,oldValue,newValue);}
}

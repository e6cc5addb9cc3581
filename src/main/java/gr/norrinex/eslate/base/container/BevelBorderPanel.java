package gr.norrinex.eslate.base.container;

import javax.swing.border.BevelBorder;
import javax.swing.JPanel;

/**
 * The bevel border's editor: the colours of its highlight and shadow, each in a
 * ColorPropertyEditor; a change of the border is fired as a "Border" change.
 */
class BevelBorderPanel extends JPanel
{
  BevelBorder bevelBorder;

  BevelBorderPanel(BevelBorder border)
  {bevelBorder=border==null?new BevelBorder(BevelBorder.RAISED):border;
   ColorPropertyEditor highlight=new ColorPropertyEditor(), shadow=new ColorPropertyEditor();
   // The colours are read with this panel as the component the border is drawn on.
   highlight.setValue(bevelBorder.getHighlightInnerColor(this));
   shadow.setValue(bevelBorder.getShadowOuterColor(this));
   highlight.addPropertyChangeListener(new BevelHighlightColorListener(this,this));
   shadow.addPropertyChangeListener(new BevelShadowColorListener(this,this));
   add(highlight.getCustomEditor());
   add(shadow.getCustomEditor());
  }

  /**
   * Widened to public so the colour listeners, which are not subclasses, can fire the "Border"
   * change.
   */
  public void firePropertyChange(String name, Object oldValue, Object newValue)
  {super.firePropertyChange(name,oldValue,newValue);}
}

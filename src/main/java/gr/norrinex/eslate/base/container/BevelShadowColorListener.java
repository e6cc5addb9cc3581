package gr.norrinex.eslate.base.container;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * A listener for changes in the shadow color of the bevel border of a component.
 */
 class BevelShadowColorListener implements PropertyChangeListener
 {
   private final JPanel component;
   final BevelBorderPanel borderPanel;

  /**
   * Constructor.
   * @param panel The BevelBorderPanel that uses this listener.
   * @param component The component used to read the current colors of the bevel border.
   */
  BevelShadowColorListener(BevelBorderPanel panel, JPanel component)
  { this.borderPanel=panel;
    this.component=component;
  }


  /**
   * Called when the bevel border shadow color is changed. It changes the bevel border accordingly.
   * @param e The event that triggered the execution of this listener.
   */
  public void propertyChange(PropertyChangeEvent e)
  {  final String PROP_NAME_COLOR="Color";

     if (e.getPropertyName().equals(PROP_NAME_COLOR))
       { Color newColor;
         newColor=(Color)e.getNewValue();
         // A null color is ignored. The border stays as it is and no "Border" event is fired.
         if (newColor==null) return;
         BevelBorder oldBorder = borderPanel.bevelBorder;
         // The border is rebuilt, not changed in place. Type, both highlight colors and the inner
         // shadow are copied as resolved for component. Only the outer shadow takes newColor.
         borderPanel.bevelBorder=new BevelBorder(borderPanel.bevelBorder.getBevelType(),borderPanel.bevelBorder.getHighlightOuterColor(component),borderPanel.bevelBorder.getHighlightInnerColor(component),newColor,borderPanel.bevelBorder.getShadowInnerColor(component));
         borderPanel.firePropertyChange("Border",oldBorder,borderPanel.bevelBorder);
       }
  }
}

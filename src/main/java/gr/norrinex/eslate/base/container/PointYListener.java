package gr.norrinex.eslate.base.container;

import java.awt.Point;

 /**
  * A listener for changes in the y value of the point.
  */
class PointYListener implements NumericValueListener
{
   final PointPropertyEditor editor;

   PointYListener(PointPropertyEditor editor)
   { this.editor = editor;
   }

   public void numericValueChanged(ValueChangeEvent e)
   {
     int value;
     Point oldValue;

     value=e.getValue();

     //Remember old value for firing the PropertyChangeEvent
     oldValue=new Point(editor.point);
     //Correct the y value of the Point
     editor.point.y=value;
     // editor.point is changed in place, so a copy serves as the old value. Old and new differ
     // only in y.
     editor.propertySupport.firePropertyChange("Point",oldValue,editor.point);
   }
}

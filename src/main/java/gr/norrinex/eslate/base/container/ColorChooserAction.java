package gr.norrinex.eslate.base.container;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JFrame;

/**
 * A listener for the event of the "..." button being pushed.
 */
class ColorChooserAction implements ActionListener
{  final ColorPropertyEditor editor;

   ColorChooserAction(ColorPropertyEditor editor)
   { this.editor = editor;
   }

   /**
    * Shows a dialog for the user to choose a new value for the color.
    * @param e The event that caused the execution of this listener.
    */
   public void actionPerformed(ActionEvent e)
   {  Color oldValue;

      // oldValue is read before the dialog so the event carries the previous color. It also seeds
      // the chooser on first use.
      oldValue = editor.color;
      //Create a static color chooser used for all color properties.
      if (ColorPropertyEditor.colorChooser==null)
      { ColorPropertyEditor.colorChooser = new JColorChooser(oldValue);
        // The chooser, dialog and cancelled flag are static and shared by every color editor. The
        // dialog is modal, so show() blocks and the choice is read afterwards. cancelled is
        // cleared after a cancel.
        ColorPropertyEditor.colorDialog = JColorChooser.createDialog(new JFrame(),editor.bundle.getString("SelectColor"),true,ColorPropertyEditor.colorChooser,null,new ColorDialogListener());
      }

      // With a null color the chooser keeps the color it last showed.
      if (editor.color!=null)
         ColorPropertyEditor.colorChooser.setColor(editor.color);

      //Show the dialog.
      ColorPropertyEditor.colorDialog.show();

      //If the user has not pressed the cancel button.
      if (!ColorPropertyEditor.cancelled)
      {
           //Get the selection.
           editor.color = ColorPropertyEditor.colorChooser.getColor();
           //Show the color on the button.
           editor.colorButton.setBackground(editor.color);
           editor.propertySupport.firePropertyChange("Color",oldValue,editor.color);
      }
      else ColorPropertyEditor.cancelled = false;
  }

}

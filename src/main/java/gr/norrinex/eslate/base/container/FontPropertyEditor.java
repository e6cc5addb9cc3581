/*
 * Shows the edited font as text on a button; the dialog that the button opens is modal, so the
 * listener reads its result right after it closes and, unless it was cancelled, stores the font
 * and fires the change.
 */
package gr.norrinex.eslate.base.container;

import java.awt.Component;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditorSupport;
import java.util.ResourceBundle;

import javax.swing.JButton;

/**
 * The editor of Font properties: a button naming the font, which opens the FontEditorDialog; a
 * font chosen there is told to the listeners as a "Font" change.
 */
public class FontPropertyEditor extends PropertyEditorSupport
{
  static final ResourceBundle bundle=ResourceBundle.getBundle("gr.norrinex.eslate.base.container.FontPropertyEditorBundle");
  Font font;
  JButton fontButton=new JButton();
  PropertyChangeSupport propertySupport=new PropertyChangeSupport(this);

  public FontPropertyEditor()
  {fontButton.addActionListener(e ->
   {FontEditorDialog dialog=new FontEditorDialog(fontButton,font);
    dialog.setVisible(true);
    if (dialog.currentFont==null) return;
    Font old=font;
    setValue(dialog.currentFont);
    // PropertyChangeSupport skips the event when the old and new fonts are equal, so picking the
    // same font again tells no listener.
    propertySupport.firePropertyChange("Font",old,font);
   });
  }

  public boolean supportsCustomEditor() {return true;}
  public Component getCustomEditor() {return fontButton;}
  public Object getValue() {return font;}

  public void setValue(Object newValue)
  {if (!(newValue instanceof Font)) return;
   font=(Font)newValue;
   fontButton.setText(font.getFamily()+", "+font.getSize()+(font.isBold()?", "+bundle.getString("Bold"):"")+(font.isItalic()?", "+bundle.getString("Italic"):""));
  }

  /**
   * Listeners are held by this editor's own support, so a call to setValue alone never reaches
   * them; only a font picked through the button does.
   */
  public synchronized void addPropertyChangeListener(PropertyChangeListener l) {propertySupport.addPropertyChangeListener(l);}
  public synchronized void removePropertyChangeListener(PropertyChangeListener l) {propertySupport.removePropertyChangeListener(l);}
}

package gr.norrinex.eslate.base.container;

import gr.norrinex.eslate.jeditlist.JEditList;

import javax.swing.JButton;
import javax.swing.JDialog;

/** The microworld's layers dialog (filled in by [desktop-dialogs]). */
class LayerDialog extends JDialog
{
  ESlateContainer container;
  JButton removeButton=new JButton(), moveUpButton=new JButton(), moveDownButton=new JButton();
  JEditList layerList=new JEditList();
}

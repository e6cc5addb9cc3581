package gr.norrinex.eslate.jeditlist;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * A list whose items can be edited in place (double click or F2; Enter keeps the text, Esc drops
 * it), deleted (Delete) and cut to the clipboard (Ctrl+X), each while enabled. Its model is a
 * DefaultListModel.
 */
public class JEditList extends JList
{
  boolean deleteEnabled=true, cutEnabled=true, editing;
  final DefaultListModel model;
  JTextField editor=new JTextField();
  /**
   * This is -1 until the first edit, and afterwards keeps the last edited index.
   */
  int editedIndex=-1;

  public JEditList() {this(new DefaultListModel());}

  public JEditList(DefaultListModel model)
  {super(model);
   this.model=model;
   addMouseListener(new MouseAdapter()
   {public void mouseClicked(MouseEvent e) {if (e.getClickCount()==2) edit(locationToIndex(e.getPoint()));}});
   registerKeyboardAction(e -> edit(getSelectedIndex()),KeyStroke.getKeyStroke(KeyEvent.VK_F2,0),JComponent.WHEN_FOCUSED);
   registerKeyboardAction(e -> {if (deleteEnabled) removeSelected();},KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,0),JComponent.WHEN_FOCUSED);
   registerKeyboardAction(e -> {
     // Only the first selected value reaches the clipboard, but every selected item is removed.
     if (!cutEnabled || getSelectedIndex()<0) return;
     Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(String.valueOf(getSelectedValue())),null);
     removeSelected();
   },KeyStroke.getKeyStroke(KeyEvent.VK_X,InputEvent.CTRL_DOWN_MASK),JComponent.WHEN_FOCUSED);
   editor.addActionListener(e -> stopEditing(true));
   editor.registerKeyboardAction(e -> stopEditing(false),KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),JComponent.WHEN_FOCUSED);
   editor.addFocusListener(new FocusAdapter() {public void focusLost(FocusEvent e) {stopEditing(true);}});
  }

  public void setDeleteEnabled(boolean enabled) {deleteEnabled=enabled;}
  public void setCutEnabled(boolean enabled) {cutEnabled=enabled;}
  public boolean isEditing() {return editing;}

  /** Removes the selected items. */
  void removeSelected()
  {int[] selected=getSelectedIndices();
   // Goes from the highest index down, so each removal leaves the lower indices valid.
   for (int i=selected.length-1;i>=0;i--) model.remove(selected[i]);
  }

  /** Shows a text field over the item to edit it. */
  public void edit(int index)
  {if (index<0 || editing) return;
   editing=true;
   editedIndex=index;
   editor.setText(String.valueOf(model.get(index)));
   editor.setBounds(getCellBounds(index,index));
   add(editor);
   editor.selectAll();
   editor.requestFocusInWindow();
   repaint();
  }

  /** Ends the editing; with keep, a text not blank replaces the item. */
  public void stopEditing(boolean keep)
  {if (!editing) return;
   // Cleared before remove(editor), because removing the focused editor can fire focusLost, which
   // calls stopEditing again and must return at once.
   editing=false;
   remove(editor);
   // Blank text, even with keep, leaves the item unchanged; kept text is stored trimmed.
   if (keep && editor.getText().trim().length()>0) model.set(editedIndex,editor.getText().trim());
   requestFocusInWindow();
   repaint();
  }
}

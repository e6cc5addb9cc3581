package gr.norrinex.eslate.jeditlist;

import javax.swing.JList;

/** A list whose items can be edited, cut and deleted (filled in by [desktop-dialogs]). */
public class JEditList extends JList
{
  boolean deleteEnabled=true, cutEnabled=true, editing;

  public void setDeleteEnabled(boolean enabled) {deleteEnabled=enabled;}
  public void setCutEnabled(boolean enabled) {cutEnabled=enabled;}
  public boolean isEditing() {return editing;}
}

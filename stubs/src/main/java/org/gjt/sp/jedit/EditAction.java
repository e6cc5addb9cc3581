package org.gjt.sp.jedit;

import java.awt.event.ActionEvent;

/** Stand-in for the jEdit editor's action (the editor library is served by no registry). */
public abstract class EditAction
{
  private final String name;

  public EditAction(String name) {this.name=name;}

  public String getName() {return name;}

  public abstract void actionPerformed(ActionEvent evt);
}

package org.gjt.sp.jedit;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.PlainDocument;

/** Stand-in for the jEdit editor's view: a window whose text area edits one buffer. */
public class View extends JFrame
{
  private Buffer buffer;
  private final JTextArea textArea=new JTextArea(20,60);

  public View(String title)
  {super(title);
   add(new JScrollPane(textArea));
   setBuffer(null);
  }

  public Buffer getBuffer() {return buffer;}

  /** Edits the buffer's text in the text area; with null, none (the area is read-only). */
  public void setBuffer(Buffer buffer)
  {this.buffer=buffer;
   textArea.setDocument(buffer==null?new PlainDocument():buffer.getDocument());
   textArea.setEditable(buffer!=null);
  }
}

package org.gjt.sp.jedit;

import java.io.FileWriter;
import java.io.IOException;

/** Stand-in for the jEdit editor's buffer: a text kept for a file path. */
public class Buffer
{
  private final String path;
  private String text="";

  public Buffer(String path) {this.path=path;}

  public String getPath() {return path;}
  public String getText() {return text;}
  public void setText(String text) {this.text=text;}

  /** Writes the text to the path; returns whether it was written. */
  public boolean save(View view, String path)
  {try (FileWriter w=new FileWriter(path)) {w.write(text); return true;}
   catch (IOException e) {return false;}
  }
}

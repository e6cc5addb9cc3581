package org.gjt.sp.jedit;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/** Stand-in for the jEdit editor's buffer: the text of a file, edited in a view and saved to a path. */
public class Buffer
{
  private final String path;
  private final PlainDocument document=new PlainDocument();

  /** A buffer of the file's text (UTF-8); empty when there is no such file. */
  public Buffer(String path)
  {this.path=path;
   try {setText(new String(Files.readAllBytes(Paths.get(path)),StandardCharsets.UTF_8));}
   catch (IOException e) {}
  }

  public String getPath() {return path;}
  public Document getDocument() {return document;}

  public String getText()
  {try {return document.getText(0,document.getLength());}
   catch (BadLocationException e) {throw new IllegalStateException(e);}
  }

  public void setText(String text)
  {try {document.replace(0,document.getLength(),text,null);}
   catch (BadLocationException e) {throw new IllegalStateException(e);}
  }

  /** Writes the text to the path (UTF-8); returns whether it was written. */
  public boolean save(View view, String path)
  {try {Files.write(Paths.get(path),getText().getBytes(StandardCharsets.UTF_8)); return true;}
   catch (IOException e) {return false;}
  }
}

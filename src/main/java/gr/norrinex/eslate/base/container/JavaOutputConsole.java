package gr.norrinex.eslate.base.container;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The Java console: from its creation on, what is printed on System.out and System.err is
 * collected in the given stream and shown in the console's window (and still printed where it
 * was). Its find field selects the first occurrence of a text; Find next selects the next one.
 */
class JavaOutputConsole
{
  String findText;
  JTextArea outputArea=new JTextArea(20,60);
  /**
   * One buffer collects both System.out and System.err; it is also the lock that ConsoleStream
   * holds while writing, reading and emptying it.
   */
  final ByteArrayOutputStream out;
  JFrame window;
  JTextField findField=new JTextField(20);

  JavaOutputConsole(ByteArrayOutputStream out)
  {this.out=out;
   outputArea.setEditable(false);
   // Each new stream wraps the former one, so output is still printed where it was. Autoflush
   // makes println flush, which is what moves text to the window.
   System.setOut(new PrintStream(new ConsoleStream(System.out),true));
   System.setErr(new PrintStream(new ConsoleStream(System.err),true));
  }

  /** Copies what is written to the former stream and to the console. */
  class ConsoleStream extends OutputStream
  {final PrintStream former;

   ConsoleStream(PrintStream former) {this.former=former;}

   public void write(int b) {write(new byte[] {(byte)b},0,1);}

   public void write(byte[] b, int off, int len)
   {former.write(b,off,len);
    // Bytes from both streams wait here until the next flush carries them to the window.
    synchronized (out) {out.write(b,off,len);}
   }

   public void flush()
   {former.flush();
    String text;
    // Reading and emptying happen under one lock, so bytes written in between are neither lost nor
    // shown twice.
    synchronized (out) {text=out.toString(); out.reset();}
    // flush may run on any thread, so the append is done on the event thread; an empty buffer
    // appends nothing.
    if (text.length()>0) SwingUtilities.invokeLater(() -> outputArea.append(text));
   }
  }

  /** Shows the console's window, made on the first call, over the container. */
  void showConsole(ESlateContainer container)
  {if (window==null)
   {window=new JFrame(ESlateContainer.containerBundle.getString("JavaConsole"));
    JPanel findPanel=new JPanel();
    findPanel.add(new JLabel(ESlateContainer.containerBundle.getString("Find")));
    findPanel.add(findField);
    findField.addActionListener(e -> find(findField.getText(),0,true));
    // Find next uses the text as it is being typed; an empty field gives null.
    findField.addCaretListener(e -> findText=findField.getText().length()==0?null:findField.getText());
    JButton findNextButton=new JButton(ESlateContainer.containerBundle.getString("FindNext"));
    findNextButton.addActionListener(new FindNextListener(this));
    findNextButton.setFocusable(false); // the output keeps the focus that shows its selection
    findPanel.add(findNextButton);
    window.getContentPane().add(new JScrollPane(outputArea),BorderLayout.CENTER);
    window.getContentPane().add(findPanel,BorderLayout.SOUTH);
    window.pack();
    window.setLocationRelativeTo(container);
   }
   window.setVisible(true);
  }

  /**
   * Only valid after showConsole has made the window; before that the window is null.
   */
  void bringToFront() {window.toFront();}

  /**
   * Selects the next occurrence of the text after the position (forward) or the last one before
   * the selection; beeps when there is none. The text is kept for Find next.
   */
  void find(String text, int from, boolean forward)
  {findText=text;
   String output=outputArea.getText();
   // The backward search starts one before the selection, so the occurrence already selected is
   // not found again.
   int i=forward?output.indexOf(text,from):output.lastIndexOf(text,outputArea.getSelectionStart()-1);
   if (i<0) {Toolkit.getDefaultToolkit().beep(); return;}
   // The selection shows only while the output has the focus.
   outputArea.requestFocusInWindow();
   outputArea.select(i,i+text.length());
  }
}

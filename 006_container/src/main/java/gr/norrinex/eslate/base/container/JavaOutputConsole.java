package gr.norrinex.eslate.base.container;

import java.io.ByteArrayOutputStream;

import javax.swing.JTextArea;

/** The Java console (filled in by [desktop-dialogs]). */
class JavaOutputConsole
{
  String findText;
  JTextArea outputArea=new JTextArea();

  JavaOutputConsole(ByteArrayOutputStream out) {}

  void showConsole(ESlateContainer container) {}
  void bringToFront() {}
  void find(String text, int from, boolean forward) {}
}

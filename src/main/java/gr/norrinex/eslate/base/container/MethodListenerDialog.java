/*
 * Loads the component's saved script, from the file ScriptBuffer.scriptFile names, into a text
 * area. The area's caret listener drives the status labels. Edit wraps the area's current text,
 * edits not yet saved included, in a ScriptBuffer for the container's script editor. showScript is
 * the entry point: it picks the registry's active component.
 */
package gr.norrinex.eslate.base.container;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * The method listener dialog: the active component's script (see ScriptBuffer), with its caret
 * status (CaretStatusListener). Cut and copy act on the selection; Edit opens the script in the
 * container's script editor, where it is compiled.
 */
class MethodListenerDialog extends JDialog
{
  JTextArea textArea=new JTextArea(12,50);
  JLabel positionLabel=new JLabel("(1, 0)"), lineCountLabel=new JLabel();
  String lineCountPrefix;
  JButton cutButton, copyButton, editButton;

  MethodListenerDialog(ESlateContainer container, ESlateComponent component)
  {super(SwingUtilities.getWindowAncestor(container),ESlateContainer.containerBundle.getString("ScriptOf")+component.handle.getTitle());
   ResourceBundle b=ESlateContainer.containerBundle;
   lineCountPrefix=b.getString("LineCount");
   String name=component.handle.getTitle();
   // With no title, or when the file can't be read, the area stays empty; the bytes are read as
   // UTF-8.
   if (name!=null) try {textArea.setText(new String(Files.readAllBytes(ScriptBuffer.scriptFile(name).toPath()),StandardCharsets.UTF_8));}
   catch (IOException e) {}
   // Puts the caret at the start, so the script shows from its top.
   textArea.setCaretPosition(0);
   textArea.addCaretListener(new CaretStatusListener(this));
   // An empty script still counts 1 line.
   lineCountLabel.setText(lineCountPrefix+textArea.getLineCount());
   cutButton=new JButton(b.getString("Cut"));
   cutButton.addActionListener(e -> textArea.cut());
   // Cut and copy start disabled, since no text is selected yet.
   cutButton.setEnabled(false);
   copyButton=new JButton(b.getString("Copy"));
   copyButton.addActionListener(e -> textArea.copy());
   copyButton.setEnabled(false);
   editButton=new JButton(b.getString("Edit"));
   // A failure to open the editor is ignored and the dialog stays open.
   editButton.addActionListener(e ->
   {try {container.scriptEditor.edit(new ScriptBuffer(container,component,this,textArea.getText()));}
    catch (IOException ex) {}
   });
   JPanel south=new JPanel(new BorderLayout()), buttons=new JPanel(new FlowLayout(FlowLayout.LEFT)), status=new JPanel();
   buttons.add(cutButton);
   buttons.add(copyButton);
   buttons.add(editButton);
   status.add(positionLabel);
   status.add(lineCountLabel);
   south.add(buttons,BorderLayout.WEST);
   south.add(status,BorderLayout.EAST);
   add(new JScrollPane(textArea));
   add(south,BorderLayout.SOUTH);
   pack();
  }

  /** Shows the dialog of the container's active component, if any. */
  static void showScript(ESlateContainer container)
  {ESlateComponent component=container.componentRegistry.activeComponent;
   // Without an active component, nothing is shown.
   if (component!=null) ESlateContainerUtils.showDialog(new MethodListenerDialog(container,component),container,true);
  }
}

package gr.norrinex.eslate.base.container;

import static org.junit.Assert.*;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A component's script, edited and compiled, and the method listener dialog. They need a display (xvfb-run). */
public class ScriptsTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private final String home = System.getProperty("user.home");
  /**
   * Expected messages come from the same bundle, so the tests follow the locale.
   */
  private final ResourceBundle bundle = ESlateContainer.containerBundle;
  private ESlateContainer c;
  private ESlateComponent comp;
  private JButton button;

  /** A Desktop holding a button named Button; scripts are kept in a fresh home. */
  @Before
  public void setUp() throws Exception {
    Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    System.setProperty("user.home", folder.newFolder("home").getPath());
    c = new ESlateContainer();
    // The title "Button" names the script file, Button.script.
    comp = c.addComponent("javax.swing.JButton", "Button", new Rectangle(0, 0, 100, 40));
    button = (JButton) comp.handle.getComponent();
  }

  @After
  public void tearDown() {
    System.setProperty("user.home", home);
    // Closes every window, dialogs left open included, so the next lookup finds only new ones.
    for (Window w : Window.getWindows()) w.dispose();
  }

  /** Component > The component > Script... opens the active component's dialog. */
  private MethodListenerDialog openDialog() throws Exception {
    SwingUtilities.invokeAndWait(c.containerMenuBar.componentScriptItem::doClick);
    for (Window w : Window.getWindows())
      if (w instanceof MethodListenerDialog && w.isShowing()) return (MethodListenerDialog) w;
    throw new AssertionError("no dialog");
  }

  /**
   * Types the script in the dialog, opens it in the script editor with Edit and presses Compile.
   * Returns the message shown meanwhile (closing it), or null.
   */
  private String compile(MethodListenerDialog d, String script) throws Exception {
    // An array so the watcher's lambda can write it. The watcher polls up to 300 times, 100 ms
    // apart (about 30 s). It records the first option-pane message and closes that dialog, so the
    // compile click can return.
    String[] message = {null};
    Thread watcher = new Thread(() -> {
      for (int t = 0; t < 300 && message[0] == null; t++) {
        for (Window w : Window.getWindows())
          if (w.isShowing() && w instanceof javax.swing.JDialog && ((javax.swing.JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
            message[0] = String.valueOf(((JOptionPane) ((javax.swing.JDialog) w).getContentPane().getComponent(0)).getMessage());
            SwingUtilities.invokeLater(w::dispose);
          }
        try { Thread.sleep(100); } catch (InterruptedException e) { return; }
      }
    });
    // A daemon, so a watcher still polling can't keep the JVM alive.
    watcher.setDaemon(true);
    watcher.start();
    // One event-thread task: set the text, copy it into the script editor with Edit, then click
    // every button in the editor's content pane, Compile among them.
    SwingUtilities.invokeAndWait(() -> {
      d.textArea.setText(script);
      d.editButton.doClick();
      for (java.awt.Component k : c.scriptEditor.view.getContentPane().getComponents())
        if (k instanceof JButton) ((JButton) k).doClick();
    });
    watcher.interrupt();
    // Read after the interrupt. It stays null when no message appeared.
    return message[0];
  }

  /** The compiled script acts on the component; it is kept in the component's file and shown again. */
  @Test
  public void scriptTakesEffectOnTheComponent() throws Exception {
    MethodListenerDialog d = openDialog();
    String script = "component.setText(\"Hello\");\ncomponent.addActionListener(e -> component.setText(\"clicked\"));\n";
    assertNull(compile(d, script));
    assertEquals("Hello", button.getText());
    button.doClick();
    assertEquals("clicked", button.getText());

    // Kept under the redirected home, named after the component's title.
    File file = new File(System.getProperty("user.home"), ".eslate/scripts/Button.script");
    assertEquals(script, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    assertTrue(c.scriptFiles.contains(file.getPath()));
    assertEquals(script, d.textArea.getText());
    // A successful compile hides the editor and leaves no buffers.
    assertFalse(c.scriptEditor.view.isVisible());
    assertTrue(c.scriptBuffers.isEmpty());
    assertEquals(script, openDialog().textArea.getText());
  }

  /** A component with no name (only programmatically: the Desktop names each one) is refused, its class named. */
  @Test
  public void unnamedComponentIsRefused() throws Exception {
    // A null title is refused. The message names the class, the button stays unchanged and the
    // text area is emptied.
    comp.handle.setTitle(null);
    MethodListenerDialog d = openDialog();
    assertEquals(bundle.getString("CompileDenialMsg1") + "javax.swing.JButton" + bundle.getString("CompileDenialMsg3"),
        compile(d, "component.setText(\"Hello\");"));
    assertEquals("", button.getText());
    assertEquals("", d.textArea.getText());
  }

  /** A script that doesn't compile shows the compiler's error; one that throws shows its exception. */
  @Test
  public void errorsAreShown() throws Exception {
    MethodListenerDialog d = openDialog();
    String message = compile(d, "component.setText(\"Hello\");\ncomponent.noSuchMethod();");
    assertTrue(message, message.startsWith(bundle.getString("CompileErrorMsg")));
    assertTrue(message, message.contains("Script.java:2: error: cannot find symbol"));
    // A compile error stops the whole script, so its valid first line never ran.
    assertEquals("", button.getText());

    message = compile(d, "throw new IllegalStateException(\"boom\");");
    // The message is ScriptErrorMsg followed by the exception's toString.
    assertEquals(bundle.getString("ScriptErrorMsg") + "java.lang.IllegalStateException: boom", message);
  }

  /** The caret status: row (from 1), column (from 0), line count; cut and copy follow the selection. */
  @Test
  public void caretStatus() throws Exception {
    MethodListenerDialog d = openDialog();
    SwingUtilities.invokeAndWait(() -> {
      // Offset 5 in "ab\ncdef\n" is the 'e' on row 2, column 2. Two newlines make 3 lines, the
      // last one empty.
      d.textArea.setText("ab\ncdef\n");
      d.textArea.setCaretPosition(5);
      assertEquals("(2, 2)", d.positionLabel.getText());
      assertEquals(bundle.getString("LineCount") + 3, d.lineCountLabel.getText());
      // Selects "ef" (offsets 5 to 7). Cutting it leaves the caret at 5, with nothing selected.
      d.textArea.moveCaretPosition(7);
      assertTrue(d.cutButton.isEnabled() && d.copyButton.isEnabled());
      d.cutButton.doClick();
      assertEquals("ab\ncd\n", d.textArea.getText());
      assertFalse(d.cutButton.isEnabled() || d.copyButton.isEnabled());
      assertEquals("(2, 2)", d.positionLabel.getText());
    });
  }
}

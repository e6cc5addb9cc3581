/*
 * Tests the Desktop through ESlateContainer: installing a component from its dialog, the dialog's
 * input rules, removal after confirmation, saving and reopening a microworld, refusing other
 * files, and the Reopen list. Each test starts with a fresh home folder, so the recent list starts
 * empty. A helper thread answers each modal dialog while the test thread waits in invokeAndWait.
 * savedWorld() writes the microworld that the open and reopen tests read back.
 */
package gr.norrinex.eslate.base.container;

import static org.junit.Assert.*;

import gr.norrinex.eslate.auPlayer.AUPlayer;
import gr.norrinex.eslate.base.ESlateAdapter;
import gr.norrinex.eslate.base.HandleDisposalEvent;
import gr.norrinex.eslate.tv.TV;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The Desktop through ESlateContainer. The dialog tests need a display (xvfb-run). */
public class ESlateContainerTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private File mwd;
  /**
   * Kept so restoreHome() can put the real home back after each test changes it.
   */
  private final String home = System.getProperty("user.home");

  /** The recent list lives in a fresh home; the microworld's folder holds a.au, 0.1 s of µ-law. */
  @Before
  public void setUp() throws IOException {
    // The recent microworld list is stored under user.home, so each test gets its own empty list.
    System.setProperty("user.home", folder.newFolder("home").getPath());
    mwd = new File(folder.getRoot(), "world.mwd");
    // Writes a.au beside world.mwd, in the microworld's folder.
    try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(folder.getRoot(), "a.au")))) {
      // The header is six 4-byte ints, so the data starts at offset 24; 800 data bytes at 8000
      // samples per second on one channel last 0.1 s.
      out.writeInt(0x2e736e64); out.writeInt(24); out.writeInt(800);
      out.writeInt(1); out.writeInt(8000); out.writeInt(1);
      // write(int) keeps only the low 8 bits, so i * 7 wraps into a byte pattern that is never
      // silent.
      for (int i = 0; i < 800; i++) out.write(i * 7);
    }
  }

  @After
  public void restoreHome() { System.setProperty("user.home", home); }

  /** A container whose microworld, saved in mwd, holds a player of a.au and a looping TV of pano.mov turned to pan 30. */
  private ESlateContainer savedWorld() throws Exception {
    ESlateContainer c = new ESlateContainer();
    // The player's frame bounds (10, 20, 200, 80) are checked again after reopening.
    ESlateComponent player = c.addComponent("gr.norrinex.eslate.auPlayer.AUPlayer", "Player", new Rectangle(10, 20, 200, 80));
    TV tv = (TV) c.addComponent("gr.norrinex.eslate.tv.TV", "Screen", new Rectangle(50, 60, 300, 200)).handle.getComponent();
    c.currentMicroworldPath = mwd.getPath();
    // The first save holds the bare components; the second, after the player and TV are set up,
    // holds their values.
    assertTrue(c.saveMicroworld(true));
    ((AUPlayer) player.handle.getComponent()).setAUFile("a.au");
    tv.setLooping(true);
    tv.setMediaLocation(new File(folder.getRoot(), "pano.mov").toURI().toString());
    tv.setPanAngle(30);
    assertTrue(c.saveMicroworld(true));
    return c;
  }

  /** Clicks the button of the given text in the first dialog shown, from another thread. */
  private static void answer(String text) {
    // Polls up to 100 times, 100 ms apart (about 10 s), because the dialog only appears once the
    // caller is blocked on the Swing thread.
    new Thread(() -> {
      for (int t = 0; t < 100; t++) {
        for (Window w : Window.getWindows())
          if (w instanceof JDialog && w.isShowing()) {
            JButton b = find(w, text);
            // The click is queued on the Swing thread; the modal dialog's own event loop runs it
            // while the caller is still blocked.
            if (b != null) { SwingUtilities.invokeLater(b::doClick); return; }
          }
        try { Thread.sleep(100); } catch (InterruptedException e) { return; }
      }
    }).start();
  }

  /**
   * Searches depth first through nested containers and returns the first button whose text matches
   * exactly, or null.
   */
  private static JButton find(java.awt.Container c, String text) {
    for (java.awt.Component k : c.getComponents()) {
      if (k instanceof JButton && text.equals(((JButton) k).getText())) return (JButton) k;
      if (k instanceof java.awt.Container) { JButton b = find((java.awt.Container) k, text); if (b != null) return b; }
    }
    return null;
  }

  /** The class and name typed in the install dialog give that component in a frame, in the microworld. */
  @Test
  public void installFromTheDialog() throws Exception {
    ESlateContainer c = new ESlateContainer();
    c.parentComponent = null;
    // Fills in and confirms the install dialog from outside, because installComponent blocks in
    // the modal dialog until OK.
    new Thread(() -> {
      for (int t = 0; t < 100; t++) {
        for (Window w : Window.getWindows())
          if (w instanceof InstallComponentDialog && w.isShowing()) {
            InstallComponentDialog d = (InstallComponentDialog) w;
            SwingUtilities.invokeLater(() -> {
              d.setComponentName("Player");
              d.setClassName("gr.norrinex.eslate.auPlayer.AUPlayer");
              d.okButton.doClick();
            });
            return;
          }
        try { Thread.sleep(100); } catch (InterruptedException e) { return; }
      }
    }).start();
    // Returns only after the dialog is closed and the component is installed.
    SwingUtilities.invokeAndWait(c::installComponent);

    assertEquals(1, c.components.size());
    ESlateComponent comp = c.components.get(0);
    assertTrue(comp.handle.getComponent() instanceof AUPlayer);
    // The component and the Desktop share one handle, and that handle belongs to the container's
    // microworld.
    assertSame(((AUPlayer) comp.handle.getComponent()).getESlateHandle(), comp.handle);
    assertSame(c.microworld, comp.handle.getESlateMicroworld());
    assertEquals("Player", comp.frame.getTitle());
    assertSame(c.desktop, comp.frame.getParent());
    assertSame(comp, c.componentRegistry.activeComponent);
  }

  /** Tells the field's key listeners that the key was released. */
  private static void release(JTextField field, int key) {
    // setText fires no key events, so the test builds a release event and calls each listener
    // itself.
    KeyEvent e = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, key, KeyEvent.CHAR_UNDEFINED);
    for (KeyListener l : field.getKeyListeners()) l.keyReleased(e);
  }

  /** The install dialog: OK only with a name and a class, each not blank; Esc cancels. */
  @Test
  public void installDialogRefusesBlanksAndEscCancels() {
    InstallComponentDialog d = new InstallComponentDialog();
    d.setComponentName("  ");
    d.setClassName("gr.norrinex.eslate.tv.TV");
    assertFalse(d.okButton.isEnabled());
    d.componentNameField.setText("Screen");
    // The OK button is re-checked on key release; after this, both fields hold text that is not
    // blank.
    release(d.componentNameField, KeyEvent.VK_N);
    assertTrue(d.okButton.isEnabled());
    d.classNameField.setText("");
    release(d.classNameField, KeyEvent.VK_BACK_SPACE);
    assertFalse(d.okButton.isEnabled());

    // Preset to OK so the assertion proves that Esc set it to cancelled.
    d.returnCode = InstallComponentDialog.DIALOG_OK;
    // Fires the action bound to Esc both on press and on release. Both strokes must have an
    // action, or getActionForKeyStroke returns null and the call throws.
    for (boolean release : new boolean[] {false, true})
      d.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, release))
          .actionPerformed(new ActionEvent(d, ActionEvent.ACTION_PERFORMED, null));
    assertEquals(InstallComponentDialog.DIALOG_CANCELLED, d.getReturnCode());
    assertFalse(d.isDisplayable());
  }

  /** The active component is removed after Yes, its handle disposed; No keeps it. */
  @Test
  public void removeAfterConfirmation() throws Exception {
    ESlateContainer c = new ESlateContainer();
    ESlateComponent comp = c.addComponent("gr.norrinex.eslate.tv.TV", "Screen", new Rectangle(0, 0, 100, 100));
    boolean[] disposed = {false};
    comp.handle.addESlateListener(new ESlateAdapter() {
      public void handleDisposed(HandleDisposalEvent e) { disposed[0] = true; }
    });
    // Answers the confirmation with No, so the component must survive.
    answer("No");
    SwingUtilities.invokeAndWait(c.containerMenuBar.removeComponentItem::doClick);
    assertEquals(1, c.components.size());

    // The Yes text is read from the look and feel, so the test matches whatever labels the option
    // pane uses.
    answer(javax.swing.UIManager.getString("OptionPane.yesButtonText"));
    SwingUtilities.invokeAndWait(c.containerMenuBar.removeComponentItem::doClick);
    assertEquals(0, c.components.size());
    // After removal, none of these four calls may find comp, so their results add up to 0.
    assertEquals(0, c.components.count(comp) + c.components.replace(comp, null) + c.components.removeElements(comp) + c.components.removeElements(comp, 1));
    assertNull(c.componentRegistry.activeComponent);
    assertFalse(c.componentRegistry.containsKey("Screen"));
    assertEquals(0, c.desktop.getComponentCount());
    assertTrue(disposed[0]);
  }

  /** The saved microworld opens again in a new Desktop: classes, names, frames (the desktop holds them all), the player's file, the TV's media. */
  @Test
  public void saveAndOpen() throws Exception {
    savedWorld();
    ESlateContainer c = new ESlateContainer();
    // Opens the file written by savedWorld() in a fresh container, so every value checked here
    // comes from the file.
    assertTrue(c.loadLocalMicroworld(mwd.getPath(), true, false));

    assertEquals(2, c.components.size());
    ESlateComponent player = c.components.get(0), tv = c.components.get(1);
    assertEquals("Player", player.handle.getTitle());
    assertEquals("a.au", ((AUPlayer) player.handle.getComponent()).getAUFile());
    assertEquals(new Rectangle(10, 20, 200, 80), player.frame.getBounds());
    TV screen = (TV) tv.handle.getComponent();
    assertEquals(new File(folder.getRoot(), "pano.mov").toURI().toString(), screen.getMediaLocation());
    assertTrue(screen.isLooping());
    assertEquals(30, screen.getPanAngle(), 0);
    assertEquals(new Rectangle(50, 60, 300, 200), tv.frame.getBounds());
    // The desktop's preferred size reaches the farthest frame edges: the TV's 50 + 300 = 350 and
    // 60 + 200 = 260 exceed the player's 210 and 100.
    assertEquals(new java.awt.Dimension(350, 260), c.desktop.getPreferredSize());
    // The document base is the microworld's folder, which is where a.au is.
    assertEquals(folder.getRoot().toURI().toURL(), c.microworld.getDocumentBase());
    assertEquals(mwd.getPath(), c.currentMicroworldPath);
  }

  /** A file that is no microworld is refused and the open microworld stays. */
  @Test
  public void openRefusesOtherFiles() throws Exception {
    ESlateContainer c = savedWorld();
    File bad = folder.newFile("bad.mwd");
    // Three bytes that are not a microworld; the load must fail and leave the open one untouched.
    Files.write(bad.toPath(), new byte[] {1, 2, 3});
    assertFalse(c.loadLocalMicroworld(bad.getPath(), true, false));
    // A null path is refused in the same way.
    assertFalse(c.loadLocalMicroworld(null, true, false));
    assertEquals(2, c.components.size());
    assertEquals(mwd.getPath(), c.currentMicroworldPath);
  }

  /** A later Desktop lists the saved microworld in Reopen; its item opens it; a missing one is unchecked. */
  @Test
  public void recentListReopens() throws Exception {
    savedWorld();
    ESlateContainer c = new ESlateContainer();
    // Only one microworld was saved under this fresh home, so Reopen holds one item.
    assertEquals(1, c.containerMenuBar.reopenMenu.getItemCount());
    RecentMicroworldItem item = (RecentMicroworldItem) c.containerMenuBar.reopenMenu.getItem(0);
    assertEquals(mwd.getPath(), item.getFullText());
    item.doClick();
    assertEquals(2, c.components.size());
    assertTrue(((RecentMicroworldItem) c.containerMenuBar.reopenMenu.getItem(0)).isSelected());

    // Deleting the file makes the next Desktop's Reopen item point to a missing microworld.
    assertTrue(mwd.delete());
    ESlateContainer other = new ESlateContainer();
    other.parentComponent = null;
    RecentMicroworldItem gone = (RecentMicroworldItem) other.containerMenuBar.reopenMenu.getItem(0);
    // Closes the message shown for the missing file with its OK button.
    answer(javax.swing.UIManager.getString("OptionPane.okButtonText"));
    gone.doClick();
    assertFalse(gone.isSelected());
    assertNull(other.microworld);
  }
}

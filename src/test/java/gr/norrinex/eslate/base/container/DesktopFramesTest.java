/*
 * Tests drive an ESlateContainer's Desktop as a user would. Each test builds a fresh container
 * under a temporary home, adds components by class name, then clicks menu items, presses on frames
 * or calls the desktop manager, and checks the frames, the menus and saved microworlds. A dialog
 * opened by a clicked item is answered by a background thread that waits for it to show and then
 * acts on the event thread; the test's invokeAndWait returns only after the dialog closes. Tests
 * that need a window are skipped when headless, and the home and any shown window are reset after
 * each test.
 */
package gr.norrinex.eslate.base.container;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

import gr.norrinex.eslate.auPlayer.AUPlayer;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.MenuListener;
import javax.swing.plaf.basic.BasicInternalFrameUI;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The Desktop through ESlateContainer and its menus. Tests with windows need a display (xvfb-run). */
public class DesktopFramesTest {
  /**
   * Each test gets its own home and save folder, deleted after the test.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  /**
   * Read once when the test object is built, before setUp replaces it, so restoreHome can put it
   * back.
   */
  private final String home = System.getProperty("user.home");
  private ESlateContainer c;
  /**
   * Set by showDesktop, or to the help window in helpMenuFollowsTheComponents; disposed after the
   * test whenever set.
   */
  private javax.swing.JFrame window;

  @Before
  public void setUp() throws Exception {
    // The home is replaced before the container is constructed, so anything it reads or writes
    // under the home stays in the temporary folder.
    System.setProperty("user.home", folder.newFolder("home").getPath());
    c = new ESlateContainer();
    c.parentComponent = null;
  }

  @After
  public void restoreHome() {
    System.setProperty("user.home", home);
    // A window left showing would remain in Window.getWindows(), which the helpers and the help
    // test search.
    if (window != null) window.dispose();
  }

  /** Shows the Desktop in a window (the frames are selected and dragged only there). */
  private void showDesktop() {
    // assumeFalse marks the test as skipped, not failed, when there is no display.
    assumeFalse(GraphicsEnvironment.isHeadless());
    window = new javax.swing.JFrame();
    // The container becomes the content pane, so its menu bar and Desktop show in the window.
    window.setContentPane(c);
    window.setSize(800, 600);
    window.setVisible(true);
  }

  private void openComponentMenu() {
    // Each listener gets menuSelected with a null event, as opening the menu would, so the items'
    // enabled and selected states are refreshed before they are read.
    for (MenuListener l : c.containerMenuBar.componentsMenu.getMenuListeners()) l.menuSelected(null);
  }

  /** Runs the action, on the event thread, of the first showing window of the class, as soon as it shows. */
  private static <W extends Window> void whenShown(Class<W> type, java.util.function.Consumer<W> action) {
    // The polling runs on its own thread because the caller next blocks in invokeAndWait while the
    // modal window is up.
    new Thread(() -> {
      // At most 100 polls, 100 ms apart (about ten seconds); if no matching window shows, the
      // action never runs and the thread ends.
      for (int t = 0; t < 100; t++) {
        for (Window w : Window.getWindows())
          if (type.isInstance(w) && w.isShowing()) { SwingUtilities.invokeLater(() -> action.accept(type.cast(w))); return; }
        // An interrupt ends the wait without running the action.
        try { Thread.sleep(100); } catch (InterruptedException e) { return; }
      }
    }).start();
  }

  /** The Component menu follows the microworld, its properties and the selected frame; Resizable toggles the frame. */
  @Test
  public void componentMenuFollowsTheSelectedComponent() throws Exception {
    MenuPanel m = c.containerMenuBar;
    openComponentMenu();
    // With no component on the Desktop, Remove is disabled and Resizable unchecked.
    assertFalse(m.removeComponentItem.isEnabled());
    assertFalse(m.resizableItem.isSelected());

    ESlateComponent tv = c.addComponent("gr.norrinex.eslate.tv.TV", "Screen", new Rectangle(0, 0, 200, 100));
    openComponentMenu();
    assertTrue(m.removeComponentItem.isEnabled());
    assertTrue(m.selectedComponentMenu.isEnabled());
    assertTrue(m.renameComponentItem.isEnabled());
    assertTrue(m.resizableItem.isEnabled() && m.resizableItem.isSelected());
    assertTrue(m.closableItem.isSelected());
    assertFalse(m.customizeItem.isEnabled());

    // doClick toggles the check box and fires its action, which here clears the TV frame's
    // resizable flag.
    m.resizableItem.doClick();
    assertFalse(tv.frame.isResizable());
    // Setting the fields directly shows that the menu rereads the microworld's componentRemovable
    // and the frame's frozen flag each time it opens.
    c.mwdProperties.componentRemovable = false;
    tv.frame.frozen = true;
    openComponentMenu();
    assertFalse(m.resizableItem.isSelected());
    assertFalse(m.removeComponentItem.isEnabled());
    assertFalse(m.renameComponentItem.isEnabled());
    assertFalse(m.titlePanelItem.isEnabled());

    tv.frame.frozen = false;
    tv.frame.setResizable(true);
    // A maximized frame keeps resizable true, yet its Resizable item is disabled.
    tv.frame.setMaximum(true);
    openComponentMenu();
    assertFalse(m.resizableItem.isEnabled());
  }

  /** A bean whose BeanInfo names its customizer, which sets the bean's text. */
  public static class Tuned extends javax.swing.JLabel {}
  /**
   * The Introspector finds this class by the bean's name plus BeanInfo; its descriptor names
   * TunedCustomizer as the customizer class.
   */
  public static class TunedBeanInfo extends java.beans.SimpleBeanInfo {
    public java.beans.BeanDescriptor getBeanDescriptor() { return new java.beans.BeanDescriptor(Tuned.class, TunedCustomizer.class); }
  }
  public static class TunedCustomizer extends javax.swing.JPanel implements java.beans.Customizer {
    /**
     * The text set here is what the test later checks to confirm the customizer received the bean.
     */
    public void setObject(Object bean) { ((Tuned) bean).setText("customized"); }
  }

  /** A mouse press on the component, through the window and the event queue as a user's. */
  private void press(Component k) throws Exception {
    // Point (5, 5) inside the component, in window coordinates, since the posted event's source is
    // the window.
    java.awt.Point p = SwingUtilities.convertPoint(k, 5, 5, window);
    // Posting to the system event queue lets Swing route the press to the deepest component under
    // the point, as with a real click.
    k.getToolkit().getSystemEventQueue().postEvent(new MouseEvent(window, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
        InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false, MouseEvent.BUTTON1));
    // Events are dispatched in order, so this empty task returns only after the press has been
    // handled.
    SwingUtilities.invokeAndWait(() -> {});
  }

  /** The Component menu's items set the selected frame's settings, which show on it and come back after Save and Open; Components... activates; Customizer... customizes or says why not. */
  @Test
  public void componentMenuItemsTakeEffect() throws Exception {
    showDesktop();
    MenuPanel m = c.containerMenuBar;
    ESlateComponent tuned = c.addComponent(Tuned.class.getName(), "Tuned", new Rectangle(0, 0, 200, 100));
    ESlateComponent tv = c.addComponent("gr.norrinex.eslate.tv.TV", "Screen", new Rectangle(250, 0, 200, 100));
    openComponentMenu();
    // Freeze acts on the TV here: the drag to (300, 50) below leaves its bounds at (250, 0) and it
    // stops being resizable.
    m.freezeComponentItem.doClick();
    ESlateDesktopManager dm = (ESlateDesktopManager) c.desktop.getDesktopManager();
    dm.dragFrame(tv.frame, 300, 50);
    assertEquals(new Rectangle(250, 0, 200, 100), tv.frame.getBounds());
    assertFalse(tv.frame.isResizable());
    openComponentMenu();
    assertTrue(m.freezeComponentItem.isSelected());
    // The second click unfreezes it before the selection checks.
    m.freezeComponentItem.doClick();

    // A press on Tuned's title bar selects that frame.
    press(tuned.frame.titleBar);
    assertTrue(tuned.frame.isSelected());
    openComponentMenu();
    // Activate on mouse press is changed for Tuned: a press on the TV's component then selects it,
    // while a press on Tuned's component leaves the TV selected.
    m.activateOnMousePressItem.doClick();
    press((Component) tv.handle.getComponent());
    assertTrue(tv.frame.isSelected());
    press((Component) tuned.handle.getComponent());
    assertTrue(tv.frame.isSelected());

    // Answers the Components... input dialog with the name Tuned and OK.
    whenShown(javax.swing.JDialog.class, d -> {
      JOptionPane pane = (JOptionPane) d.getContentPane().getComponent(0);
      pane.setInputValue("Tuned");
      pane.setValue(JOptionPane.OK_OPTION);
    });
    // Run on the event thread so the modal dialog blocks here until the helper answers it.
    SwingUtilities.invokeAndWait(m.componentListItem::doClick);
    assertTrue(tuned.frame.isSelected());
    assertSame(tuned, c.componentRegistry.activeComponent);
    // Activating from the list also brings the frame to the front, position 0 in its layer.
    assertEquals(0, c.desktop.getPosition(tuned.frame));

    openComponentMenu();
    // Both clicks act on Tuned; the menu is reopened afterwards so the states read below are
    // refreshed.
    m.closableItem.doClick();
    m.nameChangeableItem.doClick();
    openComponentMenu();
    assertFalse(tuned.frame.isClosable());
    // Title bar child 5 is hidden once the frame is no longer closable.
    assertFalse(tuned.frame.titleBar.getComponent(5).isVisible());
    assertFalse(m.closableItem.isSelected());
    assertFalse(m.renameComponentItem.isEnabled());
    ((JButton) tuned.frame.titleBar.getComponent(2)).doClick();
    // The help panel is added at the Desktop's index 0; its child 1 is the text area naming the
    // bean class.
    TitledContentPanel help = (TitledContentPanel) c.desktop.getComponent(0);
    assertTrue(((javax.swing.JTextArea) help.getComponent(1)).getText().contains(Tuned.class.getName()));
    m.titlePanelItem.doClick();
    assertFalse(tuned.frame.titleBar.isVisible());
    // The hidden title bar also reports zero preferred height, so it takes no space in the frame.
    assertEquals(0, tuned.frame.titleBar.getPreferredSize().height);

    // Saved into the temporary folder; a second container then loads the file so the settings can
    // be compared.
    c.currentMicroworldPath = folder.getRoot() + "/w.mwd";
    assertTrue(c.saveMicroworld(false));
    ESlateContainer other = new ESlateContainer();
    assertTrue(other.loadLocalMicroworld(c.currentMicroworldPath, false, false));
    // Tuned was added first, so it is the first loaded component.
    ESlateInternalFrame back = other.components.get(0).frame;
    assertArrayEquals(tuned.frame.getSettings(), back.getSettings());
    assertFalse(back.isComponentActivatedOnMousePress() || back.isClosable() || back.titleBar.isVisible());

    // Tuned is selected and its BeanInfo names a customizer, so Customize is enabled.
    openComponentMenu();
    assertTrue(m.customizeItem.isEnabled());
    whenShown(javax.swing.JDialog.class, d -> {
      // The customizer sits at content pane child 0; disposing the dialog lets invokeAndWait
      // return.
      assertTrue(d.getContentPane().getComponent(0) instanceof TunedCustomizer);
      d.dispose();
    });
    SwingUtilities.invokeAndWait(m.customizeItem::doClick);
    assertEquals("customized", ((Tuned) tuned.handle.getComponent()).getText());
    // With a customizer class that is not a java.beans.Customizer, customizeComponent shows a
    // message instead; the helper records it and confirms.
    tuned.frame.customizerClass = javax.swing.JPanel.class;
    // A one-element array lets the lambda store the message.
    String[] message = {null};
    whenShown(javax.swing.JDialog.class, d -> {
      JOptionPane pane = (JOptionPane) d.getContentPane().getComponent(0);
      message[0] = (String) pane.getMessage();
      pane.setValue(JOptionPane.OK_OPTION);
    });
    SwingUtilities.invokeAndWait(() -> c.customizeComponent(tuned));
    assertEquals(ESlateContainer.containerBundle.getString("Customizer2"), message[0]);
  }

  /** Frames wear the activation border and title bar; the title bar's Restore brings an iconified, maximized frame back maximized. */
  @Test
  public void framesShowActivationAndRestore() throws Exception {
    showDesktop();
    ESlateComponent a = c.addComponent("gr.norrinex.eslate.tv.TV", "A", new Rectangle(0, 0, 200, 100));
    ESlateComponent b = c.addComponent("gr.norrinex.eslate.tv.TV", "B", new Rectangle(50, 50, 200, 100));
    assertTrue(a.frame.getBorder() instanceof InternalFrameBorder);
    assertSame(b.frame.titleBar, ((BasicInternalFrameUI) b.frame.getUI()).getNorthPane());
    assertSame(b.frame, b.frame.titleBar.getParent());
    // B, added last, wears the activation color; once A is selected, B's title bar goes back to
    // the plain title color.
    assertEquals(ESlateInternalFrame.ACTIVATION_COLOR, b.frame.titleBar.getBackground());
    a.frame.setSelected(true);
    assertEquals(ESlateInternalFrame.TITLE_BG_COLOR, b.frame.titleBar.getBackground());
    assertSame(a, c.componentRegistry.activeComponent);

    // Maximized then iconified: popup item 0 first brings the frame back still maximized, and a
    // second click returns it to normal size.
    a.frame.setMaximum(true);
    a.frame.setIcon(true);
    ((JMenuItem) a.frame.popupMenu.getComponent(0)).doClick();
    assertFalse(a.frame.isIcon());
    assertTrue(a.frame.isMaximum());
    ((JMenuItem) a.frame.popupMenu.getComponent(0)).doClick();
    assertFalse(a.frame.isMaximum());
  }

  /** A look chosen in Appearance..., and Reset, keep each frame's own title bar and its icon's Restore menu. */
  @Test
  public void titleBarsOutlastTheLook() throws Exception {
    showDesktop();
    ESlateComponent a = c.addComponent("gr.norrinex.eslate.tv.TV", "A", new Rectangle(0, 0, 200, 100));
    javax.swing.LookAndFeel look = UIManager.getLookAndFeel();
    try {
      // Two rounds: the first picks a look by ticking secondaryCheckBox (Nimbus, by the check
      // below), the second runs Reset, which returns to the starting look.
      for (boolean reset : new boolean[] {false, true}) {
        whenShown(UIDialog.class, d -> {
          if (reset) new UIDialogResetAction(d).actionPerformed(null); else d.secondaryCheckBox.doClick();
          d.getRootPane().getDefaultButton().doClick();
        });
        SwingUtilities.invokeAndWait(c.containerMenuBar.interfaceItem::doClick);
        assertEquals(reset ? look.getName() : "Nimbus", UIManager.getLookAndFeel().getName());
        // After each change of look, the frame's north pane is still its own title bar.
        assertSame(a.frame.titleBar, ((BasicInternalFrameUI) a.frame.getUI()).getNorthPane());
        a.frame.setIcon(true);
        Component icon = a.frame.getDesktopIcon().getComponent(0);
        // A right-button press with the popup-trigger flag set, sent straight to the icon's
        // listeners, must open the frame's popup menu.
        for (java.awt.event.MouseListener l : icon.getMouseListeners())
          l.mousePressed(new MouseEvent(icon, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3));
        assertTrue(a.frame.popupMenu.isVisible());
        a.frame.popupMenu.setVisible(false);
        a.frame.setIcon(false);
      }
    } finally {
      // The look and UIDialog.currentIndex are static, so both are put back for later tests.
      UIManager.setLookAndFeel(look);
      UIDialog.currentIndex = 2;
    }
  }

  /** A frame dragged over the desktop's right edge makes it grow; with frame dragging disabled it stays inside. */
  @Test
  public void dragOverTheEdges() throws Exception {
    showDesktop();
    ESlateComponent a = c.addComponent("gr.norrinex.eslate.tv.TV", "A", new Rectangle(0, 0, 200, 100));
    ESlateDesktopManager dm = (ESlateDesktopManager) c.desktop.getDesktopManager();
    Rectangle visible = c.desktop.getVisibleRect();
    dm.beginDraggingFrame(a.frame);
    // The frame is 200 wide, so dragging it to x = visible width + 100 puts its right edge at
    // visible width + 300; for an 800-pixel view the Desktop's preferred width grows to 1100.
    dm.dragFrame(a.frame, visible.width + 100, 10);
    dm.endDraggingFrame(a.frame);
    assertEquals(visible.width + 300, c.desktop.getPreferredSize().width);

    // With dragging disabled the same drag is clamped: x becomes visible width − 200, so the right
    // edge meets the visible edge, and y = −40 becomes 0.
    dm.disableFrameDragging();
    dm.beginDraggingFrame(a.frame);
    dm.dragFrame(a.frame, visible.width + 100, -40);
    dm.endDraggingFrame(a.frame);
    assertEquals(new Rectangle(visible.width - 200, 0, 200, 100), a.frame.getBounds());
  }

  /** The help menu lists the components, follows a rename and a removal; an item shows its component's help, closed by its button; E-Slate shows the Desktop's page. */
  @Test
  public void helpMenuFollowsTheComponents() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless());
    HelpMenu help = c.containerMenuBar.helpMenu;
    c.addComponent("gr.norrinex.eslate.tv.TV", "Screen", new Rectangle(0, 0, 200, 100));
    ESlateComponent player = c.addComponent("gr.norrinex.eslate.auPlayer.AUPlayer", "Player", new Rectangle(0, 0, 200, 100));
    // With two components the menu holds five items, Player at the end; after both are removed
    // only two remain.
    assertEquals(5, help.getItemCount());
    assertEquals("Player", help.getItem(4).getText());

    whenShown(javax.swing.JDialog.class, d -> {
      JOptionPane pane = (JOptionPane) ((javax.swing.JDialog) d).getContentPane().getComponent(0);
      pane.setInputValue("Sound");
      pane.setValue(JOptionPane.OK_OPTION);
    });
    // Rename acts on Player here; the new name must reach the handle, the frame title, the help
    // item and the registry.
    SwingUtilities.invokeAndWait(c.containerMenuBar.renameComponentItem::doClick);
    assertEquals("Sound", player.handle.getTitle());
    assertEquals("Sound", player.frame.getTitle());
    assertEquals("Sound", help.getItem(4).getText());
    assertSame(player, c.componentRegistry.get("Sound"));

    help.getItem(4).doClick();
    TitledContentPanel panel = (TitledContentPanel) c.desktop.getComponent(0);
    assertTrue(((javax.swing.JTextArea) panel.getComponent(1)).getText().contains(AUPlayer.class.getName()));
    // The panel's close button removes it from the Desktop, leaving it without a parent.
    panel.closeButton.doClick();
    assertNull(panel.getParent());

    c.removeComponent(player.frame, true, true);
    c.removeComponent(c.components.get(0).frame, true, true);
    assertEquals(2, help.getItemCount());

    // Item 0 opens a JFrame titled by ESlateHelpTitle; it is found among the windows and stored in
    // window so the after-method disposes it.
    SwingUtilities.invokeAndWait(help.getItem(0)::doClick);
    String title = ESlateContainer.containerBundle.getString("ESlateHelpTitle");
    for (Window w : Window.getWindows())
      if (w.isShowing() && w instanceof javax.swing.JFrame && title.equals(((javax.swing.JFrame) w).getTitle())) window = (javax.swing.JFrame) w;
    // find returns an index that is at least 0 when the page contains the phrase.
    assertTrue(((horst.webwindow.WebWindow) window.getContentPane().getComponent(0)).find("not written") >= 0);
  }

  /** About opens modal from the help menu; Esc closes it. */
  @Test
  public void aboutOpensAndEscCloses() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless());
    // A one-element array lets the lambda keep the dialog for the checks below.
    AboutDialog[] shown = {null};
    whenShown(AboutDialog.class, d -> {
      shown[0] = d;
      // Esc's action is looked up in the root pane's key bindings and run directly; closing the
      // dialog lets the modal doClick return.
      d.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false))
          .actionPerformed(new ActionEvent(d, ActionEvent.ACTION_PERFORMED, null));
    });
    SwingUtilities.invokeAndWait(c.containerMenuBar.aboutItem::doClick);
    assertNotNull(shown[0]);
    // Not displayable means the dialog was disposed.
    assertFalse(shown[0].isDisplayable());
    assertNotNull(shown[0].imageLabel.getIcon());
  }

  /** The console shows what a component prints; the find field selects the first occurrence, Find next the next one. */
  @Test
  public void consoleShowsOutputAndFinds() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless());
    // Saved and restored in finally, so whatever the console does to the standard streams does not
    // outlast the test.
    PrintStream out = System.out, err = System.err;
    try {
      SwingUtilities.invokeAndWait(c.containerMenuBar.javaConsoleItem::doClick);
      JavaOutputConsole console = c.javaConsole;
      assertTrue(console.window.isShowing());
      AUPlayer player = (AUPlayer) c.addComponent("gr.norrinex.eslate.auPlayer.AUPlayer", "Player", new Rectangle(0, 0, 200, 100)).handle.getComponent();
      // Set twice so "gone.au" appears at least twice in the output, giving Find next a second
      // match.
      player.setAUFile("gone.au");
      player.setAUFile("gone.au");
      // Waits until the queued appends to the output area are done.
      SwingUtilities.invokeAndWait(() -> {});
      String text = console.outputArea.getText();
      int first = text.indexOf("gone.au");
      assertTrue(text, first >= 0);

      SwingUtilities.invokeAndWait(() -> {
        console.findField.setText("gone.au");
        // postActionEvent fires the field's action as Enter would, selecting the first match.
        console.findField.postActionEvent();
      });
      assertEquals(first, console.outputArea.getSelectionStart());
      SwingUtilities.invokeAndWait(() -> find(console.window, "FindNext").doClick());
      assertEquals(text.indexOf("gone.au", first + 1), console.outputArea.getSelectionStart());

      // A second click on the item reuses the existing console instead of making a new one.
      SwingUtilities.invokeAndWait(c.containerMenuBar.javaConsoleItem::doClick);
      assertSame(console, c.javaConsole);
      console.window.dispose();
    } finally {
      System.setOut(out);
      System.setErr(err);
    }
  }

  /**
   * Depth-first search for a JButton whose text equals the bundle string for the key; returns the
   * first match in component order, or null if none.
   */
  private static JButton find(java.awt.Container k, String key) {
    String text = ESlateContainer.containerBundle.getString(key);
    for (Component x : k.getComponents()) {
      if (x instanceof JButton && text.equals(((JButton) x).getText())) return (JButton) x;
      if (x instanceof java.awt.Container) { JButton b = find((java.awt.Container) x, key); if (b != null) return b; }
    }
    return null;
  }
}

package gr.norrinex.eslate.base.container;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The Desktop's dialogs, opened from its menus. They need a display (xvfb-run). */
public class DesktopDialogsTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private final String home = System.getProperty("user.home");

  @Before
  public void setUp() throws Exception {
    Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    System.setProperty("user.home", folder.newFolder("home").getPath());
  }

  @After
  public void restoreHome() { System.setProperty("user.home", home); }

  /**
   * Set from the event thread by on(), and rethrown after the test so failed assertions inside a
   * dialog fail the test.
   */
  private Throwable failure;

  @After
  public void rethrow() throws Throwable { if (failure != null) throw failure; }

  /** Once a dialog of the class shows, runs the action on it in the event thread; a failure closes it. */
  @SuppressWarnings("unchecked")
  private <T extends Window> void on(Class<T> type, Consumer<T> action) {
    // invokeAndWait blocks while a modal dialog shows, so the action must be scheduled from
    // another thread before the dialog opens. This polls up to 100 × 100 ms = 10 s.
    new Thread(() -> {
      for (int t = 0; t < 100; t++) {
        for (Window w : Window.getWindows())
          if (type.isInstance(w) && w.isShowing()) {
            SwingUtilities.invokeLater(() -> {
              // Disposing on failure lets the modal call return, so a failing test does not hang.
              try { action.accept((T) w); } catch (Throwable e) { failure = e; w.dispose(); }
            });
            return;
          }
        try { Thread.sleep(100); } catch (InterruptedException e) { return; }
      }
    }).start();
  }

  /** Runs the key's action bound on the component, as a press or a release. */
  private static void key(JComponent c, int code, boolean release) {
    c.getActionForKeyStroke(KeyStroke.getKeyStroke(code, 0, release)).actionPerformed(new ActionEvent(c, 0, null));
  }

  /** Types the text in the name dialog: its key listener follows the release of the last key. */
  private static void type(ConfirmDialog d, String text) {
    d.textField.setText(text);
    d.textField.getKeyListeners()[0].keyReleased(new KeyEvent(d.textField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
  }

  private static ESlateContainer withComponent() throws Exception {
    ESlateContainer c = new ESlateContainer();
    // Some menu items need a microworld with a component; the layers test shows the layers item
    // stays disabled without one.
    c.addComponent("gr.norrinex.eslate.tv.TV", "Screen", new Rectangle(200, 200, 100, 100));
    return c;
  }

  /** The grid set in its dialog is the desktop's, and the desktop draws it. */
  @Test
  public void gridIsSetAndDrawn() throws Exception {
    ESlateContainer c = withComponent();
    on(GridDialog.class, d -> {
      d.stepXSpinner.setValue(25);
      d.visibleBox.setSelected(true);
      d.color = Color.red;
      d.okButton.doClick();
    });
    SwingUtilities.invokeAndWait(c.containerMenuBar.gridItem::doClick);
    assertEquals(25, c.gridSettings.gridStepX);
    assertTrue(c.gridSettings.gridVisible);

    c.desktop.setSize(100, 100);
    BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
    c.desktop.paint(image.getGraphics());
    // With a 25-pixel step, vertical lines fall at x = 0, 25, 50 and 75, so x = 50 is red and x =
    // 51 is not.
    assertEquals(Color.red.getRGB(), image.getRGB(50, 5));
    assertNotEquals(Color.red.getRGB(), image.getRGB(51, 5));
  }

  /** A flag unticked in the properties dialog turns its menu item off and is saved with the microworld. */
  @Test
  public void propertiesChangeTheMenusAndAreSaved() throws Exception {
    ESlateContainer c = withComponent();
    on(MwdPropertiesDialog2.class, d -> {
      // Each click toggles a flag that starts on, turning it off.
      d.componentRemovableBox.doClick();
      d.pinViewButton.doClick();
      d.dispose();
    });
    SwingUtilities.invokeAndWait(c.containerMenuBar.microworldPropertiesItem::doClick);
    MenuPanel menus = c.containerMenuBar;
    // Menu items get their enabled state when the menu is selected, so the listener is called
    // directly.
    new MenuPanelMenuListener(menus).menuSelected(new MenuEvent(menus.componentsMenu));
    assertFalse(menus.removeComponentItem.isEnabled());
    assertTrue(menus.freezeComponentItem.isEnabled());

    c.currentMicroworldPath = new File(folder.getRoot(), "w.mwd").getPath();
    assertTrue(c.saveMicroworld(false));
    ESlateContainer other = new ESlateContainer();
    assertTrue(other.loadLocalMicroworld(c.currentMicroworldPath, false, false));
    assertFalse(other.mwdProperties.componentRemovable);
    assertFalse(other.mwdProperties.pinViewEnabled);
    assertTrue(other.mwdProperties.componentFreezable);
  }

  /** With the flags off, Save writes nothing, no frame can be minimized, the window can't be resized, the close button removes nothing. */
  @Test
  public void flagsTakeEffect() throws Exception {
    ESlateContainer c = withComponent();
    JFrame window = new JFrame();
    window.setContentPane(c);
    window.setSize(600, 400);
    window.setVisible(true);
    on(MwdPropertiesDialog2.class, d -> {
      d.storageAllowedButton.doClick();
      d.minimizeAllowedBox.doClick();
      d.resizableCheckBox.doClick();
      d.componentRemovableBox.doClick();
      d.dispose();
    });
    SwingUtilities.invokeAndWait(c.containerMenuBar.microworldPropertiesItem::doClick);
    ESlateInternalFrame frame = c.components.get(0).frame;
    assertFalse(window.isResizable());
    assertFalse(frame.isIconifiable());
    assertFalse(frame.titleBar.getComponent(3).isVisible());
    c.currentMicroworldPath = new File(folder.getRoot(), "w.mwd").getPath();
    c.containerMenuBar.saveItem.doClick();
    // With storage off, Save leaves no file behind.
    assertFalse(new File(c.currentMicroworldPath).exists());
    frame.doDefaultCloseAction();
    // The close action leaves the component in the container.
    assertEquals(1, c.components.size());
    window.dispose();
  }

  /** Layers... waits for a microworld; a layer added and moved up; the default one can't be removed, by button or by Delete. */
  @Test
  public void layersAddMoveAndKeepTheDefault() throws Exception {
    ESlateContainer c = new ESlateContainer();
    MenuPanel menus = c.containerMenuBar;
    new MenuPanelMenuListener(menus).menuSelected(new MenuEvent(menus.microworldMenu));
    assertFalse(menus.layersItem.isEnabled());
    c.addComponent("gr.norrinex.eslate.tv.TV", "Screen", new Rectangle(200, 200, 100, 100));
    new MenuPanelMenuListener(menus).menuSelected(new MenuEvent(menus.microworldMenu));
    assertTrue(menus.layersItem.isEnabled());
    on(LayerDialog.class, d -> {
      // Registered before addButton is clicked, because the click blocks in the modal name dialog.
      on(ConfirmDialog.class, confirm -> { type(confirm, "Sky"); confirm.okButton.doClick(); });
      d.addButton.doClick();
      assertEquals("Sky", d.layerList.getSelectedValue());
      // The new layer is added last, so it cannot move down; one move up makes it first.
      assertFalse(d.moveDownButton.isEnabled());
      d.moveUpButton.doClick();
      assertEquals(0, d.layerList.getSelectedIndex());
      assertFalse(d.moveUpButton.isEnabled());

      // Index 1 is now the default layer. Neither the disabled button nor Delete may remove it, as
      // the list checked after the dialog shows.
      d.layerList.setSelectedIndex(1);
      assertFalse(d.removeButton.isEnabled());
      key(d.layerList, KeyEvent.VK_DELETE, false);
      d.closeButton.doClick();
    });
    SwingUtilities.invokeAndWait(c.containerMenuBar.layersItem::doClick);
    assertEquals(Arrays.asList("Sky", "Default"), c.layers.names);
    assertEquals("Default", c.layers.getDefaultLayerName());
  }

  /** A site's availability changed in the settings table, Enter in the table, lasts into the next start. */
  @Test
  public void siteAvailabilityIsKept() throws Exception {
    ESlateContainer c = new ESlateContainer();
    assertEquals("http://localhost/", c.siteUrls.get("localhost"));
    assertEquals(Boolean.TRUE, c.siteAvailability.get("localhost"));
    on(ContainerSettingsDialog.class, d -> {
      assertFalse(d.table.isCellEditable(0, 1));
      d.table.setValueAt(Boolean.FALSE, 0, 3);
      key(d.table, KeyEvent.VK_ENTER, false);
      key(d.table, KeyEvent.VK_ENTER, true);
    });
    SwingUtilities.invokeAndWait(c.containerMenuBar.containerSettingsItem::doClick);
    assertEquals(Boolean.FALSE, c.siteAvailability.get("localhost"));
    // A new container reads the setting saved under the temporary user.home.
    assertEquals(Boolean.FALSE, new ESlateContainer().siteAvailability.get("localhost"));
  }

  /** The name dialog allows OK only with a name and Esc cancels; the appearance dialog resets and cancels. */
  @Test
  public void smallDialogs() throws Exception {
    // Starts as "unset" so that a null answer shows the dialog really set it.
    String[] answer = {"unset"};
    on(ConfirmDialog.class, d -> {
      assertFalse(d.okButton.isEnabled());
      type(d, "x");
      assertTrue(d.okButton.isEnabled());
      // A name of only a space counts as empty, so OK is disabled again.
      type(d, " ");
      assertFalse(d.okButton.isEnabled());
      key(d.getRootPane(), KeyEvent.VK_ESCAPE, false);
      key(d.getRootPane(), KeyEvent.VK_ESCAPE, true);
    });
    // The constructor returns only once the modal dialog closes; Esc leaves the answer null.
    SwingUtilities.invokeAndWait(() -> answer[0] = new ConfirmDialog(null, "t", "m").answer);
    assertNull(answer[0]);

    UIDialog[] ui = new UIDialog[1];
    on(UIDialog.class, d -> {
      d.secondaryCheckBox.doClick();
      assertEquals(1, d.preferenceIndex);
      d.primaryCheckBox.doClick();
      assertFalse(d.secondaryCheckBox.isSelected());
      new UIDialogResetAction(d).actionPerformed(null);
      assertEquals(2, d.preferenceIndex);
      assertFalse(d.primaryCheckBox.isSelected());
      new UIDialogCancelAction(d).actionPerformed(null);
    });
    SwingUtilities.invokeAndWait(() -> ui[0] = new UIDialog(null));
    // A cancelled dialog leaves returnCode 0 and is disposed.
    assertEquals(0, ui[0].returnCode);
    assertFalse(ui[0].isDisplayable());
  }
}

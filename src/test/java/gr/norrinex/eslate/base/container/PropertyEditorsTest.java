/*
 * Tests the bean inspector and the property editors it uses. The Gauge bean gives the inspector a
 * short, a long, a colour and a border property, and a child label to choose in its combo box. The
 * helpers call a text field's key and focus listeners directly, since setText fires no such
 * events. Other tests drive single editors and record every value they report through property
 * change events.
 */
package gr.norrinex.eslate.base.container;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyEditor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The component's properties in the bean inspector, its property and border editors. The inspector tests need a display (xvfb-run). */
public class PropertyEditorsTest {
  /**
   * Gives each test its own home folder (see setUp), kept apart from the real one.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private final String home = System.getProperty("user.home");

  /** A component with a short and a long property, holding a label. */
  public static class Gauge extends JPanel {
    /**
     * A short and a long property, so the inspector uses its Short and Long editors for them.
     */
    short level = 7;
    long total = 100;
    /**
     * The label is the one child, so the combo box lists two items: the gauge and this label.
     */
    public Gauge() { add(new JLabel("gauge")); }
    public short getLevel() { return level; }
    public void setLevel(short level) { this.level = level; }
    public long getTotal() { return total; }
    public void setTotal(long total) { this.total = total; }
  }

  @Before
  public void setUp() throws Exception { System.setProperty("user.home", folder.newFolder("home").getPath()); }

  @After
  public void restoreHome() { System.setProperty("user.home", home); }

  /**
   * properties and editors are parallel lists: the editor for a property sits at the same index.
   * Returns null when no property has the name.
   */
  private static PropertyEditor editorOf(BeanNode node, String property) {
    for (int i = 0; i < node.properties.size(); i++)
      if (node.properties.get(i).getName().equals(property)) return node.editors.get(i);
    return null;
  }

  private static void enter(JTextField field) {
    // Enter as a key press: the editors that accept on Enter listen for presses.
    KeyEvent e = new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
    for (KeyListener l : field.getKeyListeners()) l.keyPressed(e);
  }

  private static void release(JTextField field) {
    // A key release, which editors that accept on each keystroke listen for.
    KeyEvent e = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a');
    for (KeyListener l : field.getKeyListeners()) l.keyReleased(e);
  }

  private static void leave(JTextField field) {
    // Loss of focus, which editors that accept on leaving listen for.
    FocusEvent e = new FocusEvent(field, FocusEvent.FOCUS_LOST);
    for (FocusListener l : field.getFocusListeners()) l.focusLost(e);
  }

  /**
   * Depth-first search for the first button with exactly this text, or null.
   */
  private static JButton find(java.awt.Container c, String text) {
    for (java.awt.Component k : c.getComponents()) {
      if (k instanceof JButton && text.equals(((JButton) k).getText())) return (JButton) k;
      if (k instanceof java.awt.Container) { JButton b = find((java.awt.Container) k, text); if (b != null) return b; }
    }
    return null;
  }

  /** Picks the colour in the colour chooser once it shows, from another thread. */
  private static void chooseColor(Color color) {
    new Thread(() -> {
      for (int t = 0; t < 100; t++) {
        // Polls the editor's static dialog for up to about 10 s, since it only shows once the
        // colour button's click is running.
        if (ColorPropertyEditor.colorDialog != null && ColorPropertyEditor.colorDialog.isShowing()) {
          SwingUtilities.invokeLater(() -> {
            ColorPropertyEditor.colorChooser.setColor(color);
            // Pressing the chooser's OK, found by its text from the look and feel, returns the
            // colour to the editor.
            find(ColorPropertyEditor.colorDialog, javax.swing.UIManager.getString("ColorChooser.okText")).doClick();
          });
          return;
        }
        try { Thread.sleep(100); } catch (InterruptedException e) { return; }
      }
    }).start();
  }

  /**
   * Component > The component > Settings... shows the selected component's properties; a
   * number, a colour and a border changed in their editors are set on it by Apply and shown again; Refresh reads it again;
   * the combo box chooses the component inside it.
   */
  @Test
  public void inspectorAppliesAndRefreshes() throws Exception {
    Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    ESlateContainer c = new ESlateContainer();
    Gauge gauge = (Gauge) c.addComponent(Gauge.class.getName(), "Gauge", new Rectangle(0, 0, 200, 100)).handle.getComponent();
    SwingUtilities.invokeAndWait(c.containerMenuBar.componentSettingsItem::doClick);
    BeanInfoDialog d = null;
    // Keeps the last showing BeanInfoDialog; the copy into the final dialog lets the lambdas below
    // use it.
    for (Window w : Window.getWindows()) if (w instanceof BeanInfoDialog && w.isShowing()) d = (BeanInfoDialog) w;
    BeanInfoDialog dialog = d;
    BeanNode node = (BeanNode) dialog.selectedNode.userObject;
    assertSame(gauge, node.bean);

    ShortPropertyEditor level = (ShortPropertyEditor) editorOf(node, "level");
    // 99999 is above Short.MAX_VALUE (32767), so it is refused and the field goes back to 7.
    level.textField.setText("99999");
    enter(level.textField);
    assertEquals("7", level.textField.getText());
    level.textField.setText("12");
    enter(level.textField);
    chooseColor(Color.red);
    SwingUtilities.invokeAndWait(((ColorPropertyEditor) editorOf(node, "background")).colorButton::doClick);
    JTabbedPane tabs = (JTabbedPane) editorOf(node, "border").getCustomEditor();
    SwingUtilities.invokeAndWait(() -> {
      // Tab 2 holds the matte border panel; its second component is a spinner that sets the matte
      // insets to 4.
      tabs.setSelectedIndex(2);
      ((JSpinner) ((MatteBorderPanel) tabs.getComponentAt(2)).getComponent(1)).setValue(4);
      find(dialog, "Apply").doClick();
    });
    assertEquals(12, gauge.getLevel());
    assertEquals(Color.red, gauge.getBackground());
    assertEquals(4, ((MatteBorder) gauge.getBorder()).getBorderInsets().left);
    // After Apply, the node is read again, so the editors show the values now on the gauge.
    BeanNode shown = (BeanNode) dialog.selectedNode.userObject;
    assertEquals(Short.valueOf((short) 12), editorOf(shown, "level").getValue());
    assertEquals(Color.red, editorOf(shown, "background").getValue());

    // Changed behind the inspector's back; only Refresh shows the new total.
    gauge.setTotal(5);
    SwingUtilities.invokeAndWait(find(dialog, "Refresh")::doClick);
    assertEquals(Long.valueOf(5), editorOf((BeanNode) dialog.selectedNode.userObject, "total").getValue());

    assertEquals(2, dialog.comboBox.getItemCount());
    // Index 1 is the gauge's label, so the node switches to a JLabel with its own properties, such
    // as text.
    SwingUtilities.invokeAndWait(() -> dialog.comboBox.setSelectedIndex(1));
    assertTrue(((BeanNode) dialog.selectedNode.userObject).bean instanceof JLabel);
    assertNotNull(editorOf((BeanNode) dialog.selectedNode.userObject, "text"));
    dialog.dispose();
  }

  /** A Short or Long text that is not a number or out of range is refused and the old value kept; a good one is told. */
  @Test
  public void numbersOutOfRangeAreRefused() {
    List<Object> told = new ArrayList<>();
    ShortPropertyEditor s = new ShortPropertyEditor();
    // Set before the listener is added, so this value is not recorded.
    s.setValue((short) 12);
    s.addPropertyChangeListener(e -> told.add(e.getNewValue()));
    // One value beyond the short range and one that is no number; both leave the old 12 in the
    // field.
    for (String text : new String[] {"99999", "abc"}) {
      s.textField.setText(text);
      enter(s.textField);
      assertEquals("12", s.textField.getText());
    }
    s.textField.setText("-5");
    // A good value is accepted on loss of focus as well as on Enter.
    leave(s.textField);
    assertEquals(Short.valueOf((short) -5), s.getValue());

    LongPropertyEditor l = new LongPropertyEditor();
    l.setValue(3L);
    l.addPropertyChangeListener(e -> told.add(e.getNewValue()));
    // Above Long.MAX_VALUE, so it is refused and the field shows 3 again.
    l.textField.setText("99999999999999999999");
    leave(l.textField);
    assertEquals("3", l.textField.getText());
    // 40000000000 is beyond int range but fits in a long.
    l.textField.setText("40000000000");
    leave(l.textField);
    // Only the two accepted values were reported; the refused texts reported nothing.
    assertEquals(List.of((short) -5, 40000000000L), told);
  }

  /** The text, boolean and spinner editors tell each edit as a change of their value. */
  @Test
  public void editorsTellTheirEdits() {
    List<Object> told = new ArrayList<>();
    StringPropertyEditor s = new StringPropertyEditor();
    s.addPropertyChangeListener(e -> told.add(e.getNewValue()));
    s.textField.setText("ab");
    // StringPropertyEditor reports on each key release; StringPropertyEditor2 reports on Enter and
    // on loss of focus.
    release(s.textField);
    StringPropertyEditor2 s2 = new StringPropertyEditor2();
    s2.addPropertyChangeListener(e -> told.add(e.getNewValue()));
    s2.textField.setText("cd");
    enter(s2.textField);
    s2.textField.setText("ef");
    leave(s2.textField);
    BooleanPropertyEditor b = new BooleanPropertyEditor();
    b.setValue(false);
    b.addPropertyChangeListener(e -> told.add(e.getNewValue()));
    // One click turns false to true, and the button's text follows.
    b.editor.doClick();
    assertEquals("True", b.editor.getText());
    assertEquals(List.of("ab", "cd", "ef", true), told);

    told.clear();
    InsetsPropertyEditor i = new InsetsPropertyEditor();
    i.setValue(new Insets(1, 2, 3, 4));
    i.addPropertyChangeListener(e -> told.add(e.getNewValue()));
    i.topSpinner.setValue(9);
    i.rightSpinner.setValue(8);
    PointPropertyEditor p = new PointPropertyEditor();
    p.setValue(new Point(1, 2));
    // Each reported Point is cloned at once, so the list keeps the value it had when reported.
    p.addPropertyChangeListener(e -> told.add(((Point) e.getNewValue()).clone()));
    p.ySpinner.setValue(5);
    p.xSpinner.setValue(6);
    DimensionPropertyEditor dim = new DimensionPropertyEditor();
    dim.setValue(new java.awt.Dimension(10, 20));
    dim.heightSpinner.setValue(30);
    assertEquals(new Insets(9, 2, 3, 8), i.getValue());
    // The last two reports follow the two edits: y set first gives (1, 5), then x gives (6, 5).
    assertEquals(List.of(new Point(1, 5), new Point(6, 5)), told.subList(told.size() - 2, told.size()));
    // No listener here; the edited height is read straight from the value.
    assertEquals(new java.awt.Dimension(10, 30), dim.getValue());
  }

  /** The border editor's panels each tell the border their fields make; choosing a tab tells its border. */
  @Test
  public void borderPanelsMakeTheirBorders() {
    BorderPropertyEditor editor = new BorderPropertyEditor();
    // Set before the listener is added; an EmptyBorder selects tab 1.
    editor.setValue(new EmptyBorder(1, 2, 3, 4));
    List<Object> told = new ArrayList<>();
    JTabbedPane tabs = (JTabbedPane) editor.getCustomEditor();
    editor.addPropertyChangeListener(e -> told.add(e.getNewValue()));
    assertEquals(1, tabs.getSelectedIndex());

    EmptyBorderPanel empty = (EmptyBorderPanel) tabs.getComponentAt(1);
    ((JSpinner) empty.getComponent(7)).setValue(9);
    assertEquals(new Insets(1, 2, 3, 9), ((EmptyBorder) editor.getValue()).getBorderInsets());

    tabs.setSelectedIndex(3);
    TitledBorderPanel titled = (TitledBorderPanel) tabs.getComponentAt(3);
    JTextField title = (JTextField) titled.getComponent(0);
    title.setText("Level");
    release(title);
    assertEquals("Level", ((TitledBorder) editor.getValue()).getTitle());

    // Tab 4's spinner sets the left and right spacing, so 6 gives insets (0, 6, 0, 6).
    tabs.setSelectedIndex(4);
    ((JSpinner) ((SpacingPanel) tabs.getComponentAt(4)).getComponent(0)).setValue(6);
    assertEquals(new Insets(0, 6, 0, 6), ((EmptyBorder) editor.getValue()).getBorderInsets());

    tabs.setSelectedIndex(0);
    BevelBorderPanel bevel = (BevelBorderPanel) tabs.getComponentAt(0);
    // Reaches the shadow colour editor through the bevel panel's button action; firing its change
    // directly skips the chooser dialog.
    ColorPropertyEditor shadow = ((ColorChooserAction) ((JButton) bevel.getComponent(1)).getActionListeners()[0]).editor;
    shadow.propertySupport.firePropertyChange("Color", null, Color.green);
    assertEquals(Color.green, ((BevelBorder) editor.getValue()).getShadowOuterColor());
    // Seven reports: the empty spinner, three tab choices, the title, the spacing and the shadow
    // colour.
    assertEquals(7, told.size());
  }

  /** The font dialog's bold and italic boxes give the font's style and show it. */
  @Test
  public void fontDialogStyles() {
    Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    FontEditorDialog d = new FontEditorDialog(new JPanel(), new Font("Dialog", Font.PLAIN, 14));
    d.boldBox.doClick();
    d.italicBox.doClick();
    // Bold and italic together give style 3 (1 | 2); the size stays 14.
    assertEquals(Font.BOLD | Font.ITALIC, d.currentFont.getStyle());
    assertEquals(14, d.currentFont.getSize());
    assertEquals(d.currentFont, d.previewLabel.getFont());
    d.dispose();
  }
}

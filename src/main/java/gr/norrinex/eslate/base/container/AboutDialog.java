/*
 * Builds a modal About dialog showing a single image chosen from the active container bundle, and
 * closes it on the window close button or Escape.
 */
package gr.norrinex.eslate.base.container;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;

/** This class is responsible to display the About eSlate dialog.
  */
public class AboutDialog extends javax.swing.JDialog {
  JLabel imageLabel;

  public AboutDialog(ESlateContainer container) {
    super(new javax.swing.JFrame(), true);
    setTitle( ESlateContainer.containerBundle.getString("About"));
    // Only the exact el_GR bundle class, matched by its runtime class name, selects the Greek
    // image; every other bundle gets about.jpg.
    if (ESlateContainer.containerBundle.getClass().getName().equals(
        "gr.norrinex.eslate.base.container.ContainerBundle_el_GR"))
      imageLabel = new JLabel( new ImageIcon(
        getClass().getResource("images/about_el.jpg") ) );
    else
      imageLabel = new JLabel( new ImageIcon(
        getClass().getResource("images/about.jpg") ) );
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(imageLabel, BorderLayout.CENTER);
    addWindowListener(new WindowCloser(this));
    // Packing before turning off resizing fixes the window at the image's size.
    pack();
    setResizable(false);
    getRootPane().registerKeyboardAction(new EscapeKeyAction(this),
      KeyStroke.getKeyStroke( java.awt.event.KeyEvent.VK_ESCAPE, 0, false),
      JComponent.WHEN_IN_FOCUSED_WINDOW);
    // Shown last, once the dialog is fully built.
    ESlateContainerUtils.showDialog(this, container, true);
  }

}

/*
 * Lists the sites that the container marks as available, each shown with its name and URL, in a
 * modal dialog whose constructor blocks until the dialog is closed.
 */
package gr.norrinex.eslate.base.container;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 * The file exchange dialog: the available web sites of the Desktop's settings, to exchange files
 * with. Close or Esc close it (FTPDialogCloseAction). It shows itself, modal.
 */
class FTPDialog extends JDialog
{
  JList siteList;

  FTPDialog(ESlateContainer container)
  {super(JOptionPane.getFrameForComponent(container),ESlateContainer.containerBundle.getString("MicroworldFTP"),true);
   Vector sites=new Vector();
   for (Enumeration e=container.siteUrls.keys();e.hasMoreElements();)
   {Object name=e.nextElement();
    // A site is listed only when its availability entry is Boolean.TRUE, so a missing or null
    // entry leaves it out; each line joins the name and the URL with two spaces.
    if (Boolean.TRUE.equals(container.siteAvailability.get(name))) sites.add(name+"  "+container.siteUrls.get(name));
   }
   JButton close=new JButton(ESlateContainer.containerBundle.getString("Close"));
   close.addActionListener(new FTPDialogCloseAction(this));
   // The key is registered on the root pane for the focused window, so Esc closes the dialog
   // whichever control holds the focus.
   getRootPane().registerKeyboardAction(new FTPDialogCloseAction(this),KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),JComponent.WHEN_IN_FOCUSED_WINDOW);
   JPanel panel=new JPanel(new BorderLayout(5,5));
   panel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
   panel.add(new JLabel(ESlateContainer.containerBundle.getString("FTPSites")),BorderLayout.NORTH);
   panel.add(new JScrollPane(siteList=new JList(sites)),BorderLayout.CENTER);
   panel.add(close,BorderLayout.SOUTH);
   setContentPane(panel);
   pack();
   // Because the dialog is modal, this call returns only once the dialog is closed.
   ESlateContainerUtils.showDialog(this,container,true);
  }
}

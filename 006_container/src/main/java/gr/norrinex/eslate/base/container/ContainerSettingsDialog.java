package gr.norrinex.eslate.base.container;

import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.JDialog;

/** The container's settings dialog (filled in by [desktop-dialogs]). */
class ContainerSettingsDialog extends JDialog
{
  Hashtable siteAvailability=new Hashtable(), siteUrls=new Hashtable(), commonDirs=new Hashtable();
  ResourceBundle bundle;
}

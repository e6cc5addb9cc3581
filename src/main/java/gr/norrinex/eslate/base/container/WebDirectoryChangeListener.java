package gr.norrinex.eslate.base.container;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import javax.swing.JFileChooser;

/**
 * A listener for the event of transition to a new directory on the web.
 */
class WebDirectoryChangeListener implements PropertyChangeListener
{ final WebFileDialog dialog;

  /**
   * Creates the listener.
   * @param dialog The WebFileDialog for which the listener is created.
   */
  WebDirectoryChangeListener(WebFileDialog dialog)
  { this.dialog=dialog;
  }

  /**
   * It is executed when the user performs an action in a WebFileDialog that changes the directory to be browsed. If the
   * transition is to a directory of another web site, then it is checked if that directory must be mirrored in the computer.
   * If so, the mirroring is performed.
   * @param e A PropertyChangeEvent caused by the execution of an action that changed the directory to be browsed.
   */
  public void propertyChange(PropertyChangeEvent e)
  { String oldDir,newDir;

        // Only directory changes are handled. Every other property of the chooser is ignored.
        if (e.getPropertyName().equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY))
            {
                // Canonical paths resolve "." and ".." so the comparisons below see real paths. On
                // IOException the File's plain text is used instead.
                try {oldDir=((File)e.getOldValue()).getCanonicalPath();}
                catch (java.io.IOException ex) {oldDir=e.getOldValue().toString();}
                try {newDir=((File)e.getNewValue()).getCanonicalPath();}
                catch (java.io.IOException ex) {newDir=e.getNewValue().toString();}

              //If we try to go to a parent directory in any level of depth and this is not allowed,
              //the transition is ignored.
              if (oldDir.length()>newDir.length() && !dialog.allowParentNavigation) return;

              //If the user has not navigated to another directory, do nothing.
              if (newDir.equals(oldDir)) return;

              //First handle the case in which the last part of the selected directory has the name of a web site.
              //Checks if the new name represents a registered web site
              String lastPart=newDir.substring(newDir.lastIndexOf(System.getProperty("file.separator"))+1,newDir.length());
              // If newDir has no separator, lastIndexOf gives -1 and lastPart is the whole path. A
              // site switch happens only when count reports exactly 1.
              if (dialog.webSiteManager.webSites.count(lastPart)==1)
                  {
                      String target=(String)dialog.webSiteManager.webSites.get(lastPart);
                      ((WebFileDialog)e.getSource()).setWebSite(target,new File(newDir));
                  }

                      // This runs whether or not a site switch happened above. The event source
                      // must be a WebFileDialog.
                      String webDir=null;

                      //Find the name of the directory in the web that corresponds to the new one
                      if (((WebFileDialog)e.getSource()).getWebSiteMirror()!=null)
                        webDir=dialog.webSiteManager.getWebDirNameFromRoot(newDir,((WebFileDialog)e.getSource()).getWebSiteMirror());

                      //If the new directory corresponds to a different web directory, its listing is fetched and
                      //mirrored in the file system, and the current directory is rescanned.
                          if ((webDir!=null) && (!webDir.equals(newDir)))
                              {
                                 // The listing is fetched before the mirror directory is built
                                 // from it. The rescan comes last so the chooser lists what was
                                 // just created.
                                 Hashtable webDirListing=dialog.webSiteManager.getWebDirectoryListing(((WebFileDialog)e.getSource()).getWebSite(),webDir);
                                 dialog.webSiteManager.createWebMirrorDirectory(webDir,((WebFileDialog)e.getSource()).getWebSiteMirror(),webDirListing);
                                 ((WebFileDialog)e.getSource()).rescanCurrentDirectory();
                              }
                          else
                              {
                                // When there is no mirror, or webDir equals newDir, site and
                                // mirror are cleared. The jump to rootPath happens only if parent
                                // navigation is allowed.
                                dialog.currentSite=null;
                                dialog.currentMirror=null;
                                if (dialog.allowParentNavigation)
                                      dialog.setCurrentDirectory(new File(dialog.webSiteManager.rootPath));
                              }
            }
  }
}

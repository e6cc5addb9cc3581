package gr.norrinex.eslate.base.container;

import java.io.File;
import java.util.Hashtable;

import javax.swing.JFileChooser;

/** The file dialog of the microworlds of web sites (filled in by [desktop-remote]). */
class WebFileDialog extends JFileChooser
{
  /** The web sites known to the container and their local mirrors. */
  static class WebSiteManager
  {
    /** The web sites by name. */
    static class WebSites extends Hashtable {int count(String name) {return containsKey(name)?1:0;}}

    WebSites webSites=new WebSites();
    String rootPath;

    String getWebDirNameFromRoot(String dir, File mirror) {return null;}
    Hashtable getWebDirectoryListing(String site, String dir) {return new Hashtable();}
    void createWebMirrorDirectory(String dir, File mirror, Hashtable listing) {}
  }

  boolean allowParentNavigation;
  String currentSite;
  File currentMirror;
  WebSiteManager webSiteManager=new WebSiteManager();

  void setWebSite(String site, File mirror) {currentSite=site; currentMirror=mirror;}
  String getWebSite() {return currentSite;}
  File getWebSiteMirror() {return currentMirror;}
}

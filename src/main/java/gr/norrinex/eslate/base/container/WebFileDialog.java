package gr.norrinex.eslate.base.container;

import gr.norrinex.eslate.utils.ESlateOptionPane;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The file dialog of the microworlds of web sites. It browses a local folder that holds a mirror
 * folder for each available web site of the container's settings. Entering a site's folder, or a
 * folder in it, fetches that folder's listing from the site and mirrors it locally
 * (WebDirectoryChangeListener), so the microworld chosen is a local file; leaving the sites' folder
 * brings the dialog back to it.
 */
class WebFileDialog extends JFileChooser
{
  /** The web sites known to the dialog and their local mirrors. */
  class WebSiteManager
  {
    /** The web sites' addresses by name. */
    static class WebSites extends Hashtable {int count(String name) {return containsKey(name)?1:0;}}

    /** A link to an entry of a folder's listing: a plain name, a folder's ending in "/". */
    final Pattern link=Pattern.compile("href=[\"']([^\"'/?#:.][^\"'/?#:]*/?)[\"']",Pattern.CASE_INSENSITIVE);
    WebSites webSites=new WebSites();
    /** The local folder that holds the mirror folders of the web sites. */
    String rootPath;

    /**
     * Returns the web folder, from the site's root ("/", "/a/b/"), that the local folder dir holds
     * in the site's mirror, or dir itself when it is not in the mirror.
     */
    String getWebDirNameFromRoot(String dir, File mirror)
    {String root=mirror.getPath();
     // With mirror /m/s, the folder /m/s gives "/", /m/s/a/b gives "/a/b/", and /m/t is returned
     // unchanged.
     if (dir.equals(root)) return "/";
     // Appending the separator keeps /m/s2 from counting as inside /m/s.
     if (!dir.startsWith(root+File.separator)) return dir;
     return dir.substring(root.length()).replace(File.separatorChar,'/')+"/";
    }

    /**
     * Reads the listing of the web folder dir of the site, the page of links its HTTP server gives
     * for a folder: the address of each entry by its name. A failure is shown, and gives no entries.
     */
    Hashtable getWebDirectoryListing(String site, String dir)
    {Hashtable listing=new Hashtable();
     try
     {URL url=new URL(new URL(site.endsWith("/")?site:site+"/"),dir.substring(1));
      String page;
      try (InputStream in=url.openStream()) {page=new String(in.readAllBytes(),StandardCharsets.UTF_8);}
      // Each link is keyed by its decoded path, so a%20b/ becomes "a b/", and resolved against the
      // folder's address. A link that is not a valid URI ends the scan and keeps the entries found
      // before it.
      for (Matcher m=link.matcher(page);m.find();)
        listing.put(URI.create(m.group(1)).getPath(),new URL(url,m.group(1)));
     }
     catch (IOException|IllegalArgumentException e) {showError(site,e);}
     return listing;
    }

    /** Makes the folder dir of the site's mirror hold the listing: its folders, and copies of its files. */
    void createWebMirrorDirectory(String dir, File mirror, Hashtable listing)
    {File local=new File(mirror,dir.substring(1));
     for (Enumeration e=listing.keys();e.hasMoreElements();)
     {String name=(String)e.nextElement();
      File file=new File(local,name);
      // Names ending in "/" become folders. Other names are downloaded over any earlier copy, and
      // a failed download is shown while the rest continue.
      if (name.endsWith("/")) file.mkdirs();
      else try (InputStream in=((URL)listing.get(name)).openStream())
      {Files.copy(in,file.toPath(),StandardCopyOption.REPLACE_EXISTING);}
      catch (IOException ex) {showError(listing.get(name).toString(),ex);}
     }
    }

    /** Shows that the address could not be reached. */
    private void showError(String address, Exception e)
    {ResourceBundle b=ESlateContainer.containerBundle;
     ESlateOptionPane.showMessageDialog(WebFileDialog.this,b.getString("ContainerMsg15")+address+"\": "+e.getMessage(),
       b.getString("Error"),JOptionPane.ERROR_MESSAGE);
    }
  }

  boolean allowParentNavigation;
  String currentSite;
  File currentMirror;
  WebSiteManager webSiteManager=new WebSiteManager();

  /**
   * Makes the dialog over the container's available web sites, each with its mirror folder in the
   * user's folder of web sites, and opens it at that folder, the highest it may go.
   */
  WebFileDialog(ESlateContainer container)
  {ResourceBundle b=ESlateContainer.containerBundle;
   // The folder's name comes from the bundle, so it depends on the locale.
   File root=new File(System.getProperty("user.home"),".eslate/"+b.getString("WebSiteLocalDirName"));
   root.mkdirs();
   for (Enumeration e=container.siteUrls.keys();e.hasMoreElements();)
   {Object name=e.nextElement();
    // Only sites marked Boolean.TRUE get a mirror. A missing entry counts as unavailable.
    if (!Boolean.TRUE.equals(container.siteAvailability.get(name))) continue;
    webSiteManager.webSites.put(name,container.siteUrls.get(name));
    new File(root,name.toString()).mkdir();
   }
   // The canonical path is used when it can be resolved, otherwise the absolute path.
   try {webSiteManager.rootPath=root.getCanonicalPath();} catch (IOException e) {webSiteManager.rootPath=root.getAbsolutePath();}
   allowParentNavigation=true;
   setDialogTitle(b.getString("LoadRemoteMwdMsg1"));
   setFileFilter(new FileNameExtensionFilter(b.getString("LoadRemoteMwdMsg1"),container.getMwdFileExtensions()));
   // The listener is added before the first setCurrentDirectory, so it sees that change too.
   addPropertyChangeListener(new WebDirectoryChangeListener(this));
   setCurrentDirectory(new File(webSiteManager.rootPath));
  }

  /** Asks for a microworld of the web sites and opens its local copy, as a local microworld opens. */
  static void loadRemoteMicroworld(ESlateContainer container)
  {WebFileDialog dialog=new WebFileDialog(container);
   // Only an approved choice is loaded, and the file opened is the local mirror copy.
   if (dialog.showOpenDialog(container.parentComponent)==APPROVE_OPTION)
     container.loadLocalMicroworld(dialog.getSelectedFile().getPath(),true,true);
  }

  void setWebSite(String site, File mirror) {currentSite=site; currentMirror=mirror;}
  String getWebSite() {return currentSite;}
  File getWebSiteMirror() {return currentMirror;}
}

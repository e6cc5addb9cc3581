/*
 * Tests open a microworld from a web site. setUp saves a microworld holding one TV into a site
 * folder, serves that folder with the JDK's HttpServer on a loopback port, writes plain link-list
 * index pages, and writes a containerSettings file naming that site plus a second one on port 1.
 * WebFileDialog is expected to mirror the site into a local folder under the home while it is
 * browsed. Browsing runs on the event thread from a helper thread while the modal dialog blocks
 * the test; a failure there is stored and rethrown in tearDown.
 */
package gr.norrinex.eslate.base.container;

import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

/** A microworld opened from a web site served on loopback. It needs a display (xvfb-run). */
public class DesktopRemoteTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private final String home = System.getProperty("user.home");
  private HttpServer server;
  private File site, root;
  /**
   * Set on the event thread by browse and rethrown in tearDown, since an assertion failing there
   * would not fail the test.
   */
  private Throwable failure;

  /** A site whose folder worlds holds a saved microworld with a TV, listed as HTTP servers list folders. */
  @Before
  public void setUp() throws Exception {
    Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    System.setProperty("user.home", folder.newFolder("home").getPath());
    site = folder.newFolder("site");
    new File(site, "worlds").mkdir();
    ESlateContainer c = new ESlateContainer();
    c.addComponent("gr.norrinex.eslate.tv.TV", "Screen", new Rectangle(50, 60, 300, 200));
    c.currentMicroworldPath = new File(site, "worlds/world.mwd").getPath();
    // Saved before the index pages are written, so the worlds listing includes world.mwd.
    assertTrue(c.saveMicroworld(false));
    // Port 0 lets the system choose a free port, read back later through getAddress.
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", x -> {
      // The request path is resolved under the site folder; a folder request is answered with its
      // index.html.
      File f = new File(site, x.getRequestURI().getPath());
      // Resolving "" leaves a file's path unchanged.
      byte[] body = Files.readAllBytes(f.toPath().resolve(f.isDirectory() ? "index.html" : ""));
      x.sendResponseHeaders(200, body.length);
      try (OutputStream o = x.getResponseBody()) { o.write(body); }
    });
    server.start();
    for (File dir : new File[] {site, new File(site, "worlds")}) {
      // Each page opens with parent, top and sort-query links like a server's listing; the test
      // expects the mirror to leave them out.
      StringBuilder page = new StringBuilder("<ul><li><a href=\"../\">Parent</a><li><a href=\"/\">Top</a><li><a href='?C=N'>Name</a>");
      // Each folder is listed before its own index.html is written, so its page links only to
      // worlds or world.mwd.
      for (String name : dir.list())
        page.append("<li><a href=\"").append(name).append(new File(dir, name).isDirectory() ? "/" : "").append("\">").append(name).append("</a>");
      Files.write(new File(dir, "index.html").toPath(), page.toString().getBytes(StandardCharsets.UTF_8));
    }
    new File(home(), ".eslate").mkdirs();
    try (FileWriter w = new FileWriter(new File(home(), ".eslate/containerSettings"))) {
      // Two tab-separated lines; only test points at the live server, other at port 1.
      w.write("test\thttp://localhost:" + server.getAddress().getPort() + "\tcommon\ttrue\nother\thttp://localhost:1/\tcommon\tfalse\n");
    }
    // Canonical, so it compares equal to the directory the dialog reports.
    root = new File(home(), ".eslate/" + ESlateContainer.containerBundle.getString("WebSiteLocalDirName")).getCanonicalFile();
  }

  /**
   * Read on each call because setUp replaces user.home.
   */
  private static File home() { return new File(System.getProperty("user.home")); }

  @After
  public void tearDown() throws Throwable {
    System.setProperty("user.home", home);
    // The server is null once unreachableSite has stopped it.
    if (server != null) server.stop(0);
    if (failure != null) throw failure;
  }

  /** Once a dialog holding a WebFileDialog shows, browses it in the event thread; a failure closes it. */
  private void browse(java.util.function.Consumer<WebFileDialog> action) {
    new Thread(() -> {
      for (int t = 0; t < 100; t++) {
        for (Window w : Window.getWindows())
          if (w instanceof JDialog && w.isShowing()) {
            WebFileDialog d = (WebFileDialog) ((Container) ((JDialog) w).getContentPane()).getComponent(0);
            SwingUtilities.invokeLater(() -> {
              // A failure is stored and the dialog disposed, so the blocked doClick returns and
              // tearDown reports the failure.
              try { action.accept(d); } catch (Throwable e) { failure = e; w.dispose(); }
            });
            return;
          }
        try { Thread.sleep(100); } catch (InterruptedException e) { return; }
      }
    }).start();
  }

  /** The Microworld menu's remote item browses the site folder by folder, mirrors it and opens the microworld. */
  @Test
  public void openFromWebSite() throws Exception {
    ESlateContainer c = new ESlateContainer();
    browse(d -> {
      // The dialog starts in the sites folder, where only test appears.
      assertEquals(root, d.getCurrentDirectory());
      assertEquals(Arrays.asList("test"), Arrays.asList(root.list()));
      File mirror = new File(root, "test");
      d.setCurrentDirectory(mirror);
      assertEquals("the site's root folder is mirrored, without the links that leave it",
          Arrays.asList("worlds"), Arrays.asList(mirror.list()));
      // Entering a folder mirrors its listing; the microworld file itself is not yet fetched.
      assertFalse(new File(mirror, "worlds/world.mwd").exists());
      d.setCurrentDirectory(new File(mirror, "worlds"));
      d.setSelectedFile(new File(mirror, "worlds/world.mwd"));
      // Approving closes the dialog, after which the container opens the microworld from its
      // mirrored path.
      d.approveSelection();
    });
    c.containerMenuBar.loadRemoteItem.doClick();
    assertEquals(new File(root, "test/worlds/world.mwd").getPath(), c.currentMicroworldPath);
    assertEquals(1, c.components.size());
    assertEquals("Screen", c.components.get(0).handle.getTitle());
  }

  /** Going above the sites' folder, or into what is no available site, brings the dialog back to it. */
  @Test
  public void aboveTheRootIsRefused() throws Exception {
    WebFileDialog d = new WebFileDialog(new ESlateContainer());
    d.setCurrentDirectory(new File(root, "test"));
    d.setCurrentDirectory(new File(root, "test/worlds"));
    // getWebSite returns the address of the site whose mirror holds the current folder.
    assertEquals("http://localhost:" + server.getAddress().getPort(), d.getWebSite());
    assertTrue(new File(root, "test/worlds/world.mwd").isFile());
    // Going above the sites folder resets to it, with no site.
    d.setCurrentDirectory(root.getParentFile());
    assertEquals(root, d.getCurrentDirectory());
    assertNull(d.getWebSite());
    assertTrue(new File(root, "other").mkdir());
    // A folder named other in the sites folder is also refused, returning the dialog to the sites
    // folder.
    d.setCurrentDirectory(new File(root, "other"));
    assertEquals(root, d.getCurrentDirectory());
  }

  /** A site that does not answer is shown as an error, and nothing is mirrored. */
  @Test
  public void unreachableSite() throws Exception {
    WebFileDialog d = new WebFileDialog(new ESlateContainer());
    // Stopped and cleared so tearDown does not stop it again.
    server.stop(0);
    server = null;
    // Confirms and closes the error dialog as soon as it shows.
    new Thread(() -> {
      for (int t = 0; t < 100; t++) {
        for (Window w : Window.getWindows())
          if (w instanceof JDialog && w.isShowing()) {
            JOptionPane p = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
            SwingUtilities.invokeLater(() -> { p.setValue(JOptionPane.OK_OPTION); w.dispose(); });
            return;
          }
        try { Thread.sleep(100); } catch (InterruptedException e) { return; }
      }
    }).start();
    // Run on the event thread so the modal error dialog blocks here until it is dismissed.
    SwingUtilities.invokeAndWait(() -> d.setCurrentDirectory(new File(root, "test")));
    // The mirror folder for the site stays empty.
    assertEquals(0, new File(root, "test").list().length);
  }
}

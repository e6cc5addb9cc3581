/*
 * Loads frame set, long, zoom and applet pages from the frames resources folder and checks layout,
 * navigation, printing, zoom and class loading. frameSet builds a WebWindow off screen and runs
 * its layouts by hand, after which panel and parts pick the frames or the splitter bars out of the
 * pane's FrameSetPanel. The printing tests have PostScript written to the file named by the
 * printer.file property. They read it back through pages, printed and clipAndBaseline, which parse
 * the page markers, clip paths and hex-encoded text commands. The applet tests compile
 * Counter.java into a temporary folder with the system compiler, so they need a JDK, and the
 * status field collects the pane's events for them.
 */
package horst.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import horst.webwindow.classloaders.URLClassLoader;
import horst.webwindow.threads.ThreadPool;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Frame sets, printing, zoom and applets. The splitter drag and the running applet need a display
 * (run under xvfb-run); they are skipped headless.
 */
public class FramesTest {
	/**
	 * Gives each test a fresh folder, removed after the test, which holds written pages,
	 * PostScript output and compiled classes.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * This path is resolved against the working directory, so the tests must run from the project
	 * root.
	 */
	static final File DIR = new File("src/test/resources/frames");

	static URL url(String name) throws Exception {
		return new File(DIR, name).toURI().toURL();
	}

	/** The frame set page in a WebWindow of the given size, laid out. */
	static WebWindow frameSet(String page, int width, int height) throws Exception {
		return frameSet(url(page), width, height);
	}

	static WebWindow frameSet(URL page, int width, int height) throws Exception {
		WebWindow w = new WebWindow(false);
		w.setSize(width, height);
		// The layouts below expect the frame set panel and its frames to exist once loadPage has
		// returned.
		assertTrue(w.getHTMLPane().loadPage(page));
		w.doLayout();
		w.doLayout();
		// no peers off-screen: validate() does nothing, so the layouts are run by hand
		panel(w).doLayout();
		// Only the frames are included, not the bars. Each frame is a WebWindow, whose own layout
		// places its pane and its scrollbars.
		for (Component c : parts(w, false)) {
			c.doLayout();
			c.doLayout();
		}
		return w;
	}

	static FrameSetPanel panel(WebWindow w) {
		// The frame set panel is one of the top pane's children, and a page without frames fails
		// here.
		for (Component c : w.getHTMLPane().getComponents()) {
			if (c instanceof FrameSetPanel) return (FrameSetPanel) c;
		}
		throw new AssertionError("no frame set");
	}

	static List<Component> parts(WebWindow w, boolean bars) {
		List<Component> out = new ArrayList<Component>();
		for (Component c : panel(w).getComponents()) {
			// instanceof binds more tightly than ==, so this keeps the bars when bars is true and
			// the frames when it is false.
			if (c instanceof FrameSplitterBar == bars) out.add(c);
		}
		return out;
	}

	@Test
	public void frameSetSplitsPixelsPercentAndWildcards() throws Exception {
		// cols="100,25%,*,2*" in 800 pixels less three 3-pixel bars: 791
		WebWindow w = frameSet("layout.html", 800, 100);
		List<Component> frames = parts(w, false);
		assertEquals(4, frames.size());
		// The four columns share the 791 available pixels. The first gets 100 and 25% of 791 gives
		// 197, while the remaining 494 go to * and 2* as one and two shares of 164.
		int[] widths = { 100, 197, 164, 328 };
		int x = 0;
		for (int i = 0; i < 4; i++) {
			Rectangle b = frames.get(i).getBounds();
			assertEquals("frame " + i, widths[i], b.width);
			// The frames sit side by side, each one after the previous frame plus a 3-pixel bar.
			assertEquals(x, b.x);
			assertEquals(100, b.height);
			x += b.width + 3;
		}
		HTMLPane b = ((WebWindow) frames.get(1)).getHTMLPane();
		assertEquals("b", b.htmlProperties.frameName);
		assertTrue(b.htmlProperties.isFrame);
		// its page is longer than the frame, but scrolling="no": no bar takes room from it
		assertEquals(new java.awt.Dimension(197, 100), b.getFrameSize());
		// A scrolling frame loses width to its scrollbar, so its viewport is narrower than the
		// frame's 164 pixels.
		assertTrue(((WebWindow) frames.get(2)).getViewport().getWidth() < 164);
		// a bar beside a noresize frame can't be dragged
		List<Component> bars = parts(w, true);
		assertTrue(((FrameSplitterBar) bars.get(0)).splittable);
		assertFalse(((FrameSplitterBar) bars.get(1)).splittable);
		assertFalse(((FrameSplitterBar) bars.get(2)).splittable);
	}

	@Test
	public void framesPastTheColsListTakeNoRoom() throws Exception {
		File page = folder.newFile("extra.html");
		Files.writeString(page.toPath(), "<frameset cols=\"*,*\"><frame src=\"" + url("first.html") + "\"><frame src=\""
				+ url("second.html") + "\"><frame src=\"" + url("menu.html") + "\"></frameset>");
		List<Component> frames = parts(frameSet(page.toURI().toURL(), 606, 100), false);
		assertEquals(3, frames.size());
		// 606 pixels less 6 for the bars leaves 600, which is split into two columns of 300. The
		// third frame has no column of its own.
		assertEquals(300, frames.get(0).getWidth());
		assertEquals(300, frames.get(1).getWidth());
		assertEquals(0, frames.get(2).getWidth());
	}

	@Test
	public void targetedLinkLoadsOnlyItsFrame() throws Exception {
		WebWindow w = frameSet("frameset.html", 640, 480);
		// getFrame resolves names from any pane of the set: a frame's name, _self for the pane
		// itself and _top for the outermost pane.
		HTMLPane top = w.getHTMLPane(), menu = top.getFrame("menu"), content = top.getFrame("content");
		assertNotNull(menu);
		assertNotNull(content);
		assertSame(content, menu.getFrame("content"));
		assertSame(menu, menu.getFrame("_self"));
		assertSame(top, content.getFrame("_top"));
		// Frame 1 of the panel is the content frame's WebWindow.
		assertSame(parts(w, false).get(1), content.getWebWindow());
		assertSame(w, top.getWebWindow());
		// the menu's second link, followed as a click does: loadPage in the frame of its target
		List<TextView> views = new ArrayList<TextView>();
		HTMLRendererTest.texts(menu.m_view, views);
		TextView link = HTMLRendererTest.find(views, "Second page");
		// m_target names the frame to load into, and the href is resolved against the base URL of
		// the menu's document.
		assertTrue(menu.getFrame(link.m_target).loadPage(Util.getURL(menu.document.getBaseURL(), link.m_href)));
		// Only the content frame changes page, while the menu and the top pane keep theirs.
		assertEquals(url("second.html").toString(), content.document.url.toString());
		assertEquals(url("menu.html").toString(), menu.document.url.toString());
		assertEquals(url("frameset.html").toString(), top.document.url.toString());
	}

	@Test
	public void splitterDragResizesItsNeighbours() throws Exception {
		assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		JFrame f = new JFrame();
		// The window is held in an array so the lambda can pass it out, since captured locals must
		// be effectively final.
		WebWindow[] w = new WebWindow[1];
		SwingUtilities.invokeAndWait(() -> {
			w[0] = new WebWindow(false);
			f.getContentPane().add(w[0]);
			f.setSize(800, 600);
			f.setVisible(true);
			try {
				w[0].getHTMLPane().loadPage(url("layout.html"));
			} catch (Exception e) {
				// invokeAndWait rethrows this error wrapped in an InvocationTargetException, which
				// fails the test.
				throw new AssertionError(e);
			}
		});
		try {
			// A fixed pause gives the window that is shown time to lay out and load its frames.
			Thread.sleep(1000);
			SwingUtilities.invokeAndWait(() -> {
				List<Component> bars = parts(w[0], true), frames = parts(w[0], false);
				int a = frames.get(0).getWidth(), b = frames.get(1).getWidth(), c = frames.get(2).getWidth();
				// Dragging bar 0 by 150 pixels moves that width from frame 1 to frame 0.
				drag(bars.get(0), 150);
				assertEquals(a + 150, frames.get(0).getWidth());
				assertEquals(b - 150, frames.get(1).getWidth());
				// Bar 1 borders a noresize frame, so the drag of -50 must leave both frames 1 and
				// 2 unchanged.
				drag(bars.get(1), -50);
				assertEquals(b - 150, frames.get(1).getWidth());
				assertEquals(c, frames.get(2).getWidth());
			});
		} finally {
			f.dispose();
		}
	}

	/**
	 * Presses, drags and releases button 1 at y 10. The coordinates are relative to the bar, so dx
	 * is the distance it moves.
	 */
	static void drag(Component bar, int dx) {
		long t = System.currentTimeMillis();
		bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_PRESSED, t, 0, 0, 10, 1, false, MouseEvent.BUTTON1));
		bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_DRAGGED, t, 0, dx, 10, 1, false, MouseEvent.BUTTON1));
		bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_RELEASED, t, 0, dx, 10, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void paginationMovesLinesOffThePageBreaks() throws Exception {
		HTMLRenderer r = HTMLRendererTest.load(new File(DIR, "long.html"));
		int pages = r.paginate(400, 300);
		assertTrue(r.isPaginated());
		// Each page takes up its 300 pixels plus the page break below it in the laid-out view.
		int step = 300 + r.paginator.pageBreakHeight;
		// This is a ceiling division: a view 1000 pixels high with a step of 310 gives (1000 +
		// 309) / 310 = 4 pages.
		assertEquals((r.m_view.getBounds().height + step - 1) / step, pages);
		assertTrue(pages > 5);
		List<TextView> views = new ArrayList<TextView>();
		HTMLRendererTest.texts(r.m_view, views);
		for (TextView v : views) {
			Rectangle b = v.getBounds();
			// A text view belongs to the page given by its y divided by the step, and it must end
			// within that page's 300 pixels, not in the break below.
			int page = b.y / step;
			assertTrue(b + " within page " + page, b.y + b.height <= page * step + 300);
		}
		int y = HTMLRendererTest.find(views, "Paragraph 150 ").getBounds().y;
		r.removePagination();
		assertFalse(r.isPaginated());
		r.layoutViews(400, false);
		// The same view objects are measured again, and without the page breaks the paragraph
		// moves up.
		assertTrue(HTMLRendererTest.find(views, "Paragraph 150 ").getBounds().y < y);
	}

	@Test
	public void longPageIsPrintedToAFileInSeveralPages() throws Exception {
		HTMLRenderer r = HTMLRendererTest.load(new File(DIR, "long.html"));
		File out = new File(folder.getRoot(), "out.ps");
		// The test expects printPage to write its PostScript to the file named by this property.
		System.setProperty("printer.file", out.getPath());
		r.printPage(false, true, true, false, true);
		int pages = pages(out);
		assertTrue(pages > 2);
		assertEquals(r.printSpecs.pageCount, pages);
		// narrower than the paper: each paragraph is printed once, within a sheet's clip
		String text = printed(Files.readString(out.toPath()).split("%%Page:"));
		// Following the number with a non-digit keeps Paragraph 1 from matching Paragraph 10. The
		// limit of -1 keeps trailing empty pieces, so a match at the end of the text still counts.
		for (int i = 1; i <= 150; i++) assertEquals("Paragraph " + i, 1, text.split("Paragraph " + i + "\\D", -1).length - 1);
		assertFalse(r.isPaginated());
		// print() on a page not paginated paginates for the one page asked, then removes it
		BufferedImage img = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		PageFormat pf = new PageFormat();
		// Page indexes start at 0, so pages - 1 is the last page and pages lies past the end.
		assertEquals(Printable.PAGE_EXISTS, r.print(img.createGraphics(), pf, pages - 1));
		assertFalse(r.isPaginated());
		assertEquals(Printable.NO_SUCH_PAGE, r.print(img.createGraphics(), pf, pages));
		// a job cancelled while it prints the third page stops after it
		HTMLRenderer c = new HTMLRenderer(false) {
			public int print(Graphics g, PageFormat f, int page) throws PrinterException {
				// The job is cancelled during index 2, the third page, and that page still
				// completes, so the file holds exactly three pages.
				if (page == 2) cancelPrintJob();
				return super.print(g, f, page);
			}
		};
		assertTrue(c.loadPage(url("long.html")));
		c.printPage(false, false, true, false, true);
		assertEquals(3, pages(out));
	}

	static int pages(File ps) throws Exception {
		// The text is split at %%Page: markers, and with the limit of -1, n markers give n + 1
		// pieces.
		return Files.readString(ps.toPath()).split("%%Page:", -1).length - 1;
	}

	@Test
	public void printingKeepsEveryLineAndTheHeaderWhenThePageIsLaidOutAgain() throws Exception {
		// a page wider than the paper's imageable width: printed scaled down to fit
		StringBuilder html = new StringBuilder("<h1>A wide page</h1>");
		for (int i = 1; i <= 60; i++) html.append("<p>Line " + i + ": the quick brown fox jumps over the lazy dog and runs far away across the wide green fields.");
		File page = folder.newFile("wide.html"), out = new File(folder.getRoot(), "wide.ps");
		Files.writeString(page.toPath(), html);
		// with forceReload, the window lays the page out again at its own width while it prints (as
		// it does behind the print dialog)
		HTMLRenderer r = new HTMLRenderer(false) {
			public int print(Graphics g, PageFormat f, int index) throws PrinterException {
				// Calling getPreferredSize inside print lays the page out again at the window's
				// width in the middle of the job. The checks below require that no line is lost or
				// printed twice.
				getPreferredSize();
				return super.print(g, f, index);
			}
		};
		assertTrue(r.loadPage(page.toURI().toURL()));
		System.setProperty("printer.file", out.getPath());
		// the pages printPage hands to the printer job (and its dialog offers)
		int offered = r.createPrintSpecs(r.pageFormat).pageCount;
		r.printPage(false, true, true, true, true);
		String[] ps = Files.readString(out.toPath()).split("%%Page:");
		assertEquals(offered, ps.length - 1);
		String lines = printed(ps);
		for (int i = 1; i <= 60; i++) assertEquals("Line " + i, 1, lines.split("Line " + i + ":", -1).length - 1);
		// the header and footer of each sheet are drawn outside its content clip
		for (int i = 1; i < ps.length; i++) {
			// The sheet's page number text and the page's URL are both checked against the clip.
			for (String s : new String[] {"Page " + i + " of " + (ps.length - 1), page.toURI().toURL().toString()}) {
				double[] at = clipAndBaseline(ps[i], s);
				// A baseline clear of the content lies either above the clip's top or below its
				// bottom.
				assertTrue(s + " clear of the content", at[2] < at[0] || at[2] > at[1]);
			}
		}
	}

	/** The top and bottom of a PostScript page's content clip (its first clip) and the baseline of the text s, in device units. */
	static double[] clipAndBaseline(String page, String s) {
		double[] at = {Double.NaN, Double.NaN, Double.NaN};
		double scale = 1, shift = 0;
		// The pattern has three alternatives: a concat matrix, whose fourth and sixth entries are
		// taken as the vertical scale and offset; a clip path, whose second and third y values are
		// taken as the clip's top and bottom; and a hex string shown at a y value.
		Matcher m = Pattern.compile("\\[\\S+ \\S+ \\S+ (\\S+) \\S+ (\\S+)\\] concat|N\n\\S+ (\\S+) M\n\\S+ \\S+ L\n\\S+ (\\S+) L|<(\\p{XDigit}+)> \\S+ \\S+ (\\S+) S").matcher(page);
		while (m.find()) {
			if (m.group(1) != null) {
				// Values that follow are mapped as shift + scale * y; for example, a scale of -1
				// and a shift of 792 turn 100 into 692.
				scale = Double.parseDouble(m.group(1));
				shift = Double.parseDouble(m.group(2));
			} else if (m.group(3) != null && Double.isNaN(at[0])) {
				at[0] = shift + scale * Double.parseDouble(m.group(3));
				at[1] = shift + scale * Double.parseDouble(m.group(4));
			} else if (m.group(5) != null && new String(HexFormat.of().parseHex(m.group(5)), StandardCharsets.ISO_8859_1).equals(s)) {
				at[2] = shift + scale * Double.parseDouble(m.group(6));
			}
		}
		// The test fails when s was never drawn on the page.
		assertFalse(s + " drawn", Double.isNaN(at[2]));
		return at;
	}

	/** The text of the PostScript's pages (split at "%%Page:") that lies within each page's content clip. */
	static String printed(String[] pages) {
		StringBuilder text = new StringBuilder();
		// The loop starts at piece 1 because piece 0 is the text before the first page marker.
		for (int i = 1; i < pages.length; i++) {
			Matcher clip = Pattern.compile("N\n\\S+ (\\S+) M\n\\S+ \\S+ L\n\\S+ (\\S+) L").matcher(pages[i]);
			// The first clip of each page bounds its content; y values are compared as written,
			// without applying any concat matrix.
			assertTrue(clip.find());
			Matcher s = Pattern.compile("<(\\p{XDigit}+)> \\S+ \\S+ (\\S+) S").matcher(pages[i]);
			while (s.find()) {
				double y = Double.parseDouble(s.group(2));
				// Only text whose baseline lies between the clip's two y values is collected.
				if (y >= Double.parseDouble(clip.group(1)) && y <= Double.parseDouble(clip.group(2)))
					text.append(new String(HexFormat.of().parseHex(s.group(1)), StandardCharsets.ISO_8859_1));
			}
		}
		return text.toString();
	}

	@Test
	public void zoomScalesSizeAndPainting() throws Exception {
		HTMLRenderer r = HTMLRendererTest.load(new File(DIR, "first.html"));
		// zoomed twice, the page is laid out at half the width and painted twice as large
		r.setSize(150, 100);
		java.awt.Dimension d = r.getPreferredSize();
		int bottom = inkBottom(r);
		r.setSize(300, 200);
		r.htmlProperties.zoomFactor = 2;
		assertEquals(new java.awt.Dimension(2 * d.width, 2 * d.height), r.getPreferredSize());
		// getSize is expected to report the set size scaled by the zoom, so 300 by 200 becomes 600
		// by 400.
		assertEquals(new java.awt.Dimension(600, 400), r.getSize());
		int zoomed = inkBottom(r);
		// A tolerance of 4 pixels is allowed, so an unzoomed bottom of 50 accepts anything from 96
		// to 104.
		assertTrue(bottom + " zoomed " + zoomed, Math.abs(zoomed - 2 * bottom) <= 4);
		r.setTransparent(true);
		assertFalse(r.isOpaque());
	}

	/** The lowest row the page paints something dark in. */
	static int inkBottom(HTMLRenderer r) {
		BufferedImage img = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = img.createGraphics();
		// The image is filled with white first so that only the pixels the page paints count.
		g.setColor(java.awt.Color.white);
		g.fillRect(0, 0, 600, 400);
		g.setClip(0, 0, 600, 400);
		r.paint(g);
		for (int y = 399; y >= 0; y--) {
			for (int x = 0; x < 600; x++) {
				// The low byte of the pixel is its blue value, and below 128 counts as dark. The
				// scan runs upward, so the first row found is the lowest, and -1 means nothing was
				// painted.
				if ((img.getRGB(x, y) & 0xff) < 128) return y;
			}
		}
		return -1;
	}

	/** The status events of the applet page's pane. */
	List<ActionEvent> status = new Vector<ActionEvent>();

	/** The applet page with its applet compiled beside it. */
	HTMLRenderer appletPage() throws Exception {
		File dir = folder.newFolder("applet");
		Files.copy(new File(DIR, "applet.html").toPath(), new File(dir, "applet.html").toPath());
		// The system compiler returns 0 on success, and -d places Counter.class beside the copied
		// page so the page can load it.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.getPath(),
				new File(DIR, "Counter.java").getPath()));
		HTMLRenderer r = new HTMLRenderer(false);
		// The listener is registered before the page loads, so the applet-loaded event is not
		// missed.
		r.addStatusListener(status::add);
		assertTrue(r.loadPage(new File(dir, "applet.html").toURI().toURL()));
		return r;
	}

	static AppletView appletView(View v) {
		if (v instanceof AppletView) return (AppletView) v;
		// This is a depth-first search over the children arrays, and it returns null when no
		// applet view exists.
		for (int i = 0; v.children != null && i < v.children.length; i++) {
			AppletView a = appletView(v.children[i]);
			if (a != null) return a;
		}
		return null;
	}

	/** The page's applet view once its applet, loaded in the background, is laid out (and started). */
	static AppletView loadedApplet(HTMLRenderer r) throws Exception {
		AppletView a = appletView(r.m_view);
		// The loop waits up to 100 times 50 ms for the background loader to set m_comp, and the
		// layout that follows places the applet.
		for (int i = 0; i < 100 && a.m_comp == null; i++) Thread.sleep(50);
		r.layoutViews(500, false);
		return a;
	}

	@Test
	public void appletParametersAndCodebaseAreRead() throws Exception {
		HTMLRenderer r = appletPage();
		AppletView a = loadedApplet(r);
		assertEquals("Ticks", a.getParameter("label"));
		assertEquals("blue", a.getParameter("color"));
		assertEquals(2, a.parameters.size());
		// The code base comes back without the trailing slash that the directory's URI has.
		assertEquals(new File(folder.getRoot(), "applet").toURI().toURL().toString(), a.getCodeBase() + "/");
		r.dereference();
	}

	@Test
	public void appletIsLoadedAndRuns() throws Exception {
		assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		HTMLRenderer r = appletPage();
		AppletView a = loadedApplet(r);
		Applet applet = (Applet) a.m_comp;
		assertEquals("Counter", applet.getClass().getName());
		// The applet is added to the renderer itself, and its applet context is the view that
		// holds it.
		assertSame(r, applet.getParent());
		assertSame(a, applet.getAppletContext());
		// the pane's status listeners are told of the applet loaded (id 13, the applet the source)
		assertTrue(status.toString(), status.stream().anyMatch(e -> e.getID() == 13 && e.getSource() == applet));
		Thread.sleep(500);
		assertTrue(applet.getClass().getDeclaredField("ticks").getInt(applet) > 0);
		// showDocument through the context loads the new page into this renderer, and the URL is
		// checked straight after the call.
		applet.getAppletContext().showDocument(url("second.html"));
		assertEquals(url("second.html").toString(), r.document.url.toString());
	}

	@Test
	public void classesOfAJarAreLoadedUnderTheirPackage() throws Exception {
		File dir = folder.newFolder("jar");
		Files.writeString(new File(dir, "Base.java").toPath(), "package p; public class Base {}");
		Files.writeString(new File(dir, "Sub.java").toPath(), "package p; public class Sub extends Base {}");
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.getPath(),
				new File(dir, "Base.java").getPath(), new File(dir, "Sub.java").getPath()));
		// the subclass first: its base is read from the jar while the subclass is defined
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "classes.jar")))) {
			for (String name : new String[] {"p/Sub.class", "p/Base.class"}) {
				zip.putNextEntry(new ZipEntry(name));
				zip.write(Files.readAllBytes(new File(dir, name).toPath()));
			}
		}
		URLClassLoader loader = new URLClassLoader();
		// loadJAR takes a base URL and the jar's name relative to that base.
		loader.loadJAR(dir.toURI().toString(), "classes.jar");
		Class<?> sub = loader.loadClass("p.Sub");
		// dir is not on the class path, so only this loader can define p.Sub.
		assertSame(loader, sub.getClassLoader());
		assertEquals("p.Base", sub.getSuperclass().getName());
	}

	@Test
	public void dereferencedLoaderEndsAllItsWaitingWorkers() throws Exception {
		ThreadPool pool = new ThreadPool(3);
		// The private array of workers is read by reflection.
		java.lang.reflect.Field threads = ThreadPool.class.getDeclaredField("threads");
		threads.setAccessible(true);
		Thread[] workers = (Thread[]) threads.get(pool);
		// Each worker is waited for until it blocks idle, so dereference reaches workers that are
		// waiting rather than still starting up.
		for (Thread t : workers) {
			while (t.getState() != Thread.State.WAITING) Thread.sleep(10);
		}
		pool.dereference();
		for (Thread t : workers) {
			// Each worker gets up to two seconds to end after dereference.
			t.join(2000);
			assertFalse(t.isAlive());
		}
	}

	@Test
	public void missingAppletTakesItsRoomAndShowsAPlaceholder() throws Exception {
		File page = folder.newFile("missing.html");
		Files.writeString(page.toPath(), "<applet code=\"Missing.class\" width=\"200\" height=\"80\"></applet><p>Text after the applet.");
		HTMLRenderer r = HTMLRendererTest.load(page);
		// the loader (in the background) has given up on the class
		CountDownLatch loaded = new CountDownLatch(1);
		r.loader.run(loaded::countDown);
		loaded.await();
		r.layoutViews(500, false);
		AppletView a = appletView(r.m_view);
		assertNull(a.m_comp);
		List<TextView> views = new ArrayList<TextView>();
		HTMLRendererTest.texts(r.m_view, views);
		// The text after the applet starts at least the declared 80 pixels below the applet's top,
		// even though no applet was loaded.
		assertTrue(HTMLRendererTest.find(views, "Text after").getBounds().y >= a.getBounds().y + 80);
		BufferedImage img = new BufferedImage(500, 200, BufferedImage.TYPE_INT_RGB);
		// The renderer is sized to match the image so that paint covers all of it.
		r.setSize(500, 200);
		r.paint(img.getGraphics());
		int blue = 0;
		for (int y = 0; y < 200; y++) {
			// Only pixels exactly equal to Color.blue are counted, and the test requires more than
			// 400 of them, twice the declared width.
			for (int x = 0; x < 500; x++) blue += img.getRGB(x, y) == java.awt.Color.blue.getRGB() ? 1 : 0;
		}
		assertTrue("placeholder drawn: " + blue, blue > 2 * 200);
	}
}

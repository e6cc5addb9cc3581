/*
 * Tests that load HTML from files into an HTMLRenderer, lay it out at a chosen width, and check
 * the resulting view tree. texts flattens that tree into TextViews in page order, and find picks
 * one view by its text, so most checks compare the bounds, fonts or text of a few named views.
 * Paint checks draw the page into a BufferedImage and count the coloured pixels, and the window
 * tests drive WebWindow's layout, scrolling and repainting. The static load(File) and texts
 * helpers are reused by LinksTest.
 */
package horst.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import horst.webwindow.event.HTMLPaneStatusEvent;
import horst.webwindow.scrollpane.Viewport;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Pages loaded into an HTMLRenderer and laid out off-screen. */
public class HTMLRendererTest {
	/**
	 * Gives each test a fresh directory that is removed afterwards; the String overloads of load
	 * write their page into it, which is why they are instance methods while load(File) is static.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The README's sample page: headings, paragraphs, bold, italic, centred text, line breaks. */
	static final File PAGE = new File("src/test/resources/page.html");

	static HTMLRenderer load(File f) throws Exception {
		HTMLRenderer r = new HTMLRenderer(false);
		// loadPage returns false when the page can't be read (see unreadableUrlKeepsThePage), so
		// the test stops here instead of failing later on a missing view.
		assertTrue(r.loadPage(f.toURI().toURL()));
		return r;
	}

	HTMLRenderer load(String html) throws Exception {
		// ISO-8859-1 stores each character below 256 as one byte, which is enough for the plain
		// ASCII markup most tests use.
		return load(html, "ISO-8859-1");
	}

	HTMLRenderer load(String html, String charset) throws Exception {
		File f = folder.newFile();
		// The bytes are written in the named charset so that pageIsReadAgainInTheCharsetItNames
		// can check how the renderer decodes them.
		Files.write(f.toPath(), html.getBytes(charset));
		return load(f);
	}

	/** The text views of the laid-out tree, in page order. */
	static void texts(View v, List<TextView> out) {
		if (v instanceof TextView) out.add((TextView) v);
		if (v instanceof ContainerView) {
			// Each container is walked line by line, and each line's views in order, depth first,
			// so the list follows the order of the page.
			for (ViewLine l : ((ContainerView) v).childLines) {
				for (View c : l.getViews()) texts(c, out);
			}
		}
	}

	static TextView find(List<TextView> views, String s) {
		for (TextView v : views) {
			// This is a substring match that returns the first view in page order, so the text
			// searched for must first occur in the intended view.
			if (new String(v.getText()).contains(s)) return v;
		}
		// Fails the test with the missing text as the message.
		throw new AssertionError(s);
	}

	@Test
	public void pageIsLaidOutInLinesWithinTheWidth() throws Exception {
		HTMLRenderer r = load(PAGE);
		r.layoutViews(250, false);
		List<TextView> views = new ArrayList<TextView>();
		texts(r.m_view, views);
		// lines counts rows: a view lower than the one before it starts a new row, and views on
		// the same row share a y. For example, y values 5, 5, 20, 20 and 35 count 3.
		int lines = 0, lastY = -1;
		for (TextView v : views) {
			Rectangle b = v.getBounds();
			assertTrue(b + " within the width", b.x >= 0 && b.x + b.width <= 250);
			if (b.y > lastY) lines++;
			lastY = b.y;
		}
		assertTrue("paragraphs wrapped: " + lines, lines >= 20);
		TextView heading = find(views, "second heading"), body = find(views, "first paragraph");
		assertTrue(heading.getBounds().height > body.getBounds().height);
		assertTrue(heading.getBounds().y < find(views, "Line one").getBounds().y);
		assertTrue(find(views, "bold").font.isBold());
		assertEquals(Font.ITALIC, find(views, "italic").font.getStyle());
		Rectangle centred = find(views, "is centred").getBounds();
		// The right gap (250 - x - width) must equal the left gap x within 6 pixels; for example,
		// x = 60 and width = 128 leave a right gap of 62.
		assertEquals("centred", 250 - centred.x - centred.width, centred.x, 6);
		assertTrue("line break", find(views, "Line two").getBounds().y > find(views, "Line one").getBounds().y);
	}

	@Test
	public void wrappingKeepsWordsJoinedByNoBreakSpacesAndWordsWiderThanTheLine() throws Exception {
		// 120 letters with no space, far wider than the 150-pixel line.
		String word = "abcdefghij".repeat(12);
		HTMLRenderer r = load("<p>above</p><p>" + word + "</p><p>joined&nbsp;one&nbsp;two&nbsp;three&nbsp;four&nbsp;five&nbsp;six</p>");
		r.layoutViews(150, false);
		List<TextView> views = new ArrayList<TextView>();
		texts(r.m_view, views);
		StringBuilder shown = new StringBuilder();
		for (TextView v : views) {
			// The trimmed texts of all views, joined by single spaces, must give back every word
			// once and in order, whatever the wrapping did.
			shown.append(new String(v.getText()).trim()).append(' ');
			// within the width less the body's margins of 5
			if (v != find(views, word)) assertTrue(v.getBounds() + " within the width", v.getBounds().x + v.getBounds().width <= 145);
		}
		assertEquals("above " + word + " joined one two three four five six ", shown.toString());
		// the long word overflows on a line of its own, and is painted
		Rectangle b = find(views, word).getBounds();
		// The long word is wider than the line, lies below "above", and ends at or above the top
		// of "joined".
		assertTrue(b.width > 150 && b.y > find(views, "above").getBounds().y && b.y + b.height <= find(views, "joined").getBounds().y);
		// An ARGB image starts fully transparent (0), so any non-zero pixel on the word's middle
		// row is ink.
		BufferedImage page = new BufferedImage(150, b.y + b.height, BufferedImage.TYPE_INT_ARGB);
		r.m_view.paint(page.createGraphics(), new Rectangle(0, 0, 150, b.y + b.height));
		int ink = 0;
		for (int x = 0; x < 150; x++) ink += page.getRGB(x, b.y + b.height / 2) != 0 ? 1 : 0;
		assertTrue("ink " + ink, ink > 20);

		// a no-break run after a tag's text or in a link, wrapped where its space or its second word no
		// longer fits, starts the next line with its first word, and the words after it are laid out
		for (String[] run : new String[][] {{"<b>John&nbsp;Smith</b>", "John", "Smith"}, {"<a href=\"b.html\">link&nbsp;text</a>", "link", "text"}}) {
			// At width 400 the sentence fits on one line, which gives the positions used to choose
			// the narrower widths.
			r = load("<p>word word word " + run[0] + " end.</p>");
			r.layoutViews(400, false);
			texts(r.m_view, views = new ArrayList<TextView>());
			Rectangle first = find(views, run[1]).getBounds();
			// The first width ends 6 pixels past the first word, so the space after it no longer
			// fits; the second ends 6 pixels into the second word. Either way the run must start
			// the next line at x = 5 (the body margin), with its second word after it and "end."
			// on that row or below.
			for (int width : new int[] {first.x + first.width + 6, find(views, run[2]).getBounds().x + 6}) {
				r.layoutViews(width, false);
				texts(r.m_view, views = new ArrayList<TextView>());
				assertEquals(5, find(views, run[1]).getBounds().x);
				assertTrue(find(views, run[2]).getBounds().x > 5);
				assertTrue(find(views, "end.").getBounds().y >= find(views, run[2]).getBounds().y);
			}
		}
	}

	@Test
	public void lineStartingWithSeveralSpacesShowsOnlyItsOwnText() throws Exception {
		// Three em spaces (U+2003) lie between the two words.
		HTMLRenderer r = load("<p>aaaa&#8195;&#8195;&#8195;bbbb</p><p>next</p>");
		r.layoutViews(400, false);
		List<TextView> views = new ArrayList<TextView>();
		texts(r.m_view, views);
		FontMetrics fm = find(views, "aaaa").getMetrics();
		// wrapped after the first of the three em spaces
		r.layoutViews(10 + fm.stringWidth("aaaa\u2003") + fm.charWidth('\u2003') / 2, false);
		texts(r.m_view, views = new ArrayList<TextView>());
		assertEquals("bbbb", new String(find(views, "bbbb").getText()));
	}

	@Test
	public void narrowerParentGivesTallerPage() throws Exception {
		HTMLRenderer r = load(PAGE);
		// A panel with a null layout, so the renderer's preferred size follows the panel's width
		// as it changes.
		JPanel viewport = new JPanel(null);
		viewport.add(r);
		viewport.setSize(600, 300);
		int wide = r.getPreferredSize().height;
		viewport.setSize(200, 300);
		assertEquals(200, r.getPreferredSize().width);
		assertTrue(r.getPreferredSize().height > wide);
	}

	@Test
	public void webWindowLaysThePageOutToItsViewportAndScrolls() throws Exception {
		WebWindow w = new WebWindow(false);
		w.setSize(300, 200);
		HTMLPane pane = w.getHTMLPane();
		assertTrue(pane.loadPage(PAGE.toURI().toURL()));
		w.doLayout();
		w.doLayout();
		// The pane fills the viewport's width, is taller than the 200-pixel window so it can
		// scroll, and scrolling to 100 moves the pane up to y = -100.
		assertEquals(w.getViewport().getWidth(), pane.getWidth());
		assertTrue(w.getViewport().getWidth() < 300);
		assertTrue(pane.getHeight() > 200);
		w.scrollTo(0, 100);
		assertEquals(-100, pane.getY());
	}

	@Test
	public void shorterPageRepaintsTheWholeViewport() throws Exception {
		// Needs a real frame shown on screen.
		assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		File longer = folder.newFile(), shorter = folder.newFile();
		// Twelve paragraphs on a coloured body still leave the page shorter than the 600-high
		// frame's viewport, as checked further down.
		Files.write(longer.toPath(), ("<body bgcolor=\"#ffe080\">" + "<p>line".repeat(12)).getBytes("ISO-8859-1"));
		Files.write(shorter.toPath(), "<p>short".getBytes("ISO-8859-1"));
		JFrame f = new JFrame();
		WebWindow w = new WebWindow(false);
		// The Swing work runs on the event dispatch thread, and invokeAndWait waits for it to
		// finish.
		SwingUtilities.invokeAndWait(() -> {
			f.getContentPane().add(w);
			f.setSize(400, 600);
			f.setVisible(true);
		});
		URL first = longer.toURI().toURL(), second = shorter.toURI().toURL();
		try {
			SwingUtilities.invokeAndWait(() -> {
				assertTrue(w.getHTMLPane().loadPage(first));
				Viewport v = w.getViewport();
				assertTrue(w.getHTMLPane().getHeight() < v.getHeight());
				// Marks the viewport clean so that the dirty region checked next comes only from
				// loading the second page.
				RepaintManager.currentManager(v).markCompletelyClean(v);
				assertTrue(w.getHTMLPane().loadPage(second));
				// below the old page's bounds too, where its body painted its background
				assertEquals(new Rectangle(v.getSize()), RepaintManager.currentManager(v).getDirtyRegion(v));
			});
		} finally {
			// The frame is disposed in finally, so a failed assertion doesn't leave it open.
			f.dispose();
		}
	}

	@Test
	public void unreadableUrlKeepsThePage() throws Exception {
		HTMLRenderer r = load(PAGE);
		View page = r.m_view;
		List<ActionEvent> status = new ArrayList<ActionEvent>();
		// Records every status event the renderer sends.
		r.addStatusListener(status::add);
		java.net.URL missing = new File(folder.getRoot(), "missing.html").toURI().toURL();
		assertFalse(r.loadPage(missing));
		// The same view object, so the failed load left the shown page in place.
		assertTrue(page == r.m_view);
		// the status listeners are told why
		HTMLPaneStatusEvent error = (HTMLPaneStatusEvent) status.get(0);
		assertEquals(missing, error.getURL());
		assertTrue(error.getErrorMessage(), error.getErrorMessage().contains("FileNotFoundException"));
		// A renderer that never loaded a page still has no view after a failed load.
		HTMLRenderer empty = new HTMLRenderer(false);
		assertFalse(empty.loadPage(new File(folder.getRoot(), "missing.html").toURI().toURL()));
		assertNull(empty.m_view);
	}

	@Test
	public void textIsDecodedAndWhiteSpaceCollapsed() throws Exception {
		// Checks that the comment and the script's content are dropped, the unknown tag's text is
		// kept, entities are decoded (&#65; is 'A'), and runs of spaces and newlines become one
		// space.
		HTMLRenderer r = load("<!-- note --><p>a  &amp;\n b&#65;<script>x<y</script><unknown>c</unknown> &lt;</p>");
		assertEquals("a & bAc <", r.document.getTextBuffer().toString());
	}

	@Test
	public void pageIsReadAgainInTheCharsetItNames() throws Exception {
		// The Greek letters and ü take several bytes each in UTF-8, so a page read as ISO-8859-1
		// would not match unless the meta charset is followed.
		HTMLRenderer r = load("<meta charset=\"UTF-8\"><p>\u039a\u03b1\u03bb\u03b7\u03bc\u03ad\u03c1\u03b1 \u00fc</p>", "UTF-8");
		assertEquals("\u039a\u03b1\u03bb\u03b7\u03bc\u03ad\u03c1\u03b1 \u00fc", r.document.getTextBuffer().toString());
	}
}

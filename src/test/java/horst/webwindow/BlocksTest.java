package horst.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import horst.webwindow.parser.HTMLDefs;
import horst.webwindow.parser.HTMLTags;
import horst.webwindow.stylesheets.CSS;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DebugGraphics;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Tables, lists, images and style sheets, laid out and painted through an HTMLRenderer. */
public class BlocksTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The page of blocks: a table, lists, a rule, a blockquote, images and style rules. */
	static final File PAGE = new File("src/test/resources/blocks/blocks.html");

	HTMLRenderer load(String html, int width) throws Exception {
		// A fresh file from the rule on each call, so every page has its own URL.
		File f = folder.newFile();
		Files.write(f.toPath(), html.getBytes("ISO-8859-1"));
		return layout(f, width);
	}

	/** Loads and lays out the page once its images have arrived (or failed). */
	static HTMLRenderer layout(File f, int width) throws Exception {
		HTMLRenderer r = HTMLRendererTest.load(f);
		// Up to 200 rounds of 50 ms, about ten seconds, before the wait gives up.
		for (int i = 0; i < 200; i++) {
			// Laid out again on each round, so m_bLoading is read from the views of the latest
			// layout.
			r.layoutViews(width, false);
			boolean loading = false;
			for (ImageView v : views(r, ImageView.class)) loading |= v.m_bLoading;
			if (!loading) return r;
			Thread.sleep(50);
		}
		throw new AssertionError("images still loading");
	}

	/** The views of the laid-out tree of the given class, in page order (table cells included). */
	static <T extends View> List<T> views(View v, Class<T> type, List<T> out) {
		if (type.isInstance(v)) out.add(type.cast(v));
		// Tables and rows hold their views in children, other containers in their lines, so cells
		// are found in page order.
		if (v instanceof TableView || v instanceof TableRow) {
			for (View c : v.children) views(c, type, out);
		} else if (v instanceof ContainerView) {
			for (ViewLine l : ((ContainerView) v).childLines) {
				for (View c : l.getViews()) views(c, type, out);
			}
		}
		return out;
	}

	static <T extends View> List<T> views(HTMLRenderer r, Class<T> type) {
		List<T> out = views(r.m_view, type, new ArrayList<T>());
		// Placed views are kept apart from the tree and added after it, so they come last in the
		// list.
		for (Object o : r.placedViews) views((View) o, type, out);
		return out;
	}

	static TextView text(HTMLRenderer r, String s) {
		return HTMLRendererTest.find(views(r, TextView.class), s);
	}

	@Test
	public void tableCellsAreSpannedPaddedAndSized() throws Exception {
		HTMLRenderer r = load("<table border=1 cellpadding=4 cellspacing=2 width=300>"
				+ "<tr><td colspan=2>ab</td><td rowspan=2>c</td>"
				+ "<tr><td>a</td><td>b</td>"
				+ "<tr><td>x</td><td>y</td><td>z</td></table>"
				+ "<table width=\"50%\"><tr><td>half</td></table>", 410);
		List<TableCell> cells = views(r, TableCell.class);
		// Three cells in each of the first and last rows, two in the middle one, and one in the
		// second table: 8.
		assertEquals(8, cells.size());
		// Indices in page order: ab 0, c 1, a 2, b 3, x 4, y 5, z 6, and the second table's cell
		// 7.
		Rectangle ab = cells.get(0).getBounds(), c = cells.get(1).getBounds(), a = cells.get(2).getBounds(),
				b = cells.get(3).getBounds(), x = cells.get(4).getBounds(), z = cells.get(6).getBounds();
		assertEquals(300, views(r, TableView.class).get(0).getBounds().width);
		// colspan: over a and b, with the spacing between them
		assertEquals(a.x, ab.x);
		assertEquals(b.x + b.width, ab.x + ab.width);
		// The spanning cell covers both cells plus the cellspacing of 2 between them.
		assertEquals(a.width + 2 + b.width, ab.width);
		// rowspan: from the first row's top to the second row's bottom
		assertEquals(ab.y, c.y);
		assertEquals(b.y + b.height, c.y + c.height);
		assertEquals(c.x, z.x);
		assertTrue(x.y >= c.y + c.height);
		// border 1 and cellpadding 4 between the cell and its text
		Rectangle t = text(r, "ab").getBounds();
		// 5 is the border of 1 plus the cellpadding of 4.
		assertEquals(ab.x + 5, t.x);
		assertEquals(ab.y + 5, t.y);
		// 50% of the width less the body's margins
		assertEquals(200, views(r, TableView.class).get(1).getBounds().width);
	}

	@Test
	public void listItemsAreNumberedOrBulletedAndNested() throws Exception {
		HTMLRenderer r = load("<ol start=3><li>three<li>four<li>five</ol>"
				+ "<ul><li>apple<ol><li>one<li>two</ol><li>pear</ul>", 400);
		List<ListItemView> items = views(r, ListItemView.class);
		// -1 marks the bulleted items apple and pear; the nested list starts again at 1.
		int[] numbers = {3, 4, 5, -1, 1, 2, -1};
		for (int i = 0; i < numbers.length; i++) assertEquals(numbers[i], items.get(i).orderNumber);
		assertTrue(text(r, "one").getBounds().x > text(r, "apple").getBounds().x);
		assertEquals(text(r, "apple").getBounds().x, text(r, "pear").getBounds().x);
		assertTrue(text(r, "four").getBounds().y > text(r, "three").getBounds().y);
	}

	@Test
	public void narrowRulesStandWhereTheyAreAligned() throws Exception {
		HTMLRenderer r = load("<hr width=100 align=right><hr width=100><hr width=100 align=left><hr>", 410);
		// 410 less two 5 px margins leaves 400: right 5 + 400 - 100 = 305, centred 5 + 150 = 155,
		// left and full width 5.
		int[] xs = {305, 155, 5, 5};
		List<HRView> rules = views(r, HRView.class);
		for (int i = 0; i < xs.length; i++) assertEquals(xs[i], rules.get(i).getBounds().x);
		assertEquals(400, rules.get(3).getBounds().width);
	}

	@Test
	public void imagesTakeTheirSizeFloatAndShowTheirAltTextWhenMissing() throws Exception {
		HTMLRenderer r = layout(PAGE, 600);
		List<ImageView> images = views(r, ImageView.class);
		// the float comes last: the pane keeps it apart from the lines
		assertEquals(3, images.size());
		// no size given: the image's own 40x30; width and height given: 80x60 and a float's 2 px margins
		assertEquals(new Rectangle(40, 30), new Rectangle(images.get(0).getBounds().getSize()));
		Rectangle floated = images.get(2).getBounds();
		// 84 is the width of 80 plus 2 px on each side; the height of 60 gets no margin.
		assertEquals(new Rectangle(84, 60), new Rectangle(floated.getSize()));
		Rectangle beside = text(r, "Text beside").getBounds(), next = images.get(1).getBounds();
		assertTrue(beside.x >= floated.x + floated.width && beside.y < floated.y + floated.height);
		// the next paragraph goes on beside the float, shifted once
		assertEquals(beside.x, next.x);
		assertEquals(new Rectangle(90, 40), new Rectangle(next.getSize()));

		final List<String> drawn = new ArrayList<String>();
		BufferedImage page = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		// Records each string drawn; a missing image draws only its alt text.
		images.get(1).paint(new DebugGraphics(g) {
			public void drawString(String s, int x, int y) {
				drawn.add(s);
				super.drawString(s, x, y);
			}
		}, next);
		assertEquals("[No picture]", drawn.toString());
	}

	@Test
	public void everyUseOfAnImageTakesItsSizeInAShownWindow() throws Exception {
		assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		// under a new URL, so the image is not in the pane's cache yet
		Files.copy(new File(PAGE.getParentFile(), "square.png").toPath(), new File(folder.getRoot(), "square.png").toPath());
		File page = new File(folder.getRoot(), "images.html");
		Files.write(page.toPath(), "<p><img src=square.png> a <img src=square.png> b <img src=square.png>".getBytes("ISO-8859-1"));
		java.net.URL url = page.toURI().toURL();
		JFrame f = new JFrame();
		WebWindow w = new WebWindow(false);
		SwingUtilities.invokeAndWait(() -> {
			f.getContentPane().add(w);
			f.setSize(400, 300);
			f.setVisible(true);
			assertTrue(w.getHTMLPane().loadPage(url));
		});
		try {
			HTMLRenderer r = (HTMLRenderer) w.getHTMLPane();
			for (int i = 0; i < 200 && views(r, ImageView.class).stream().anyMatch(v -> v.m_bLoading); i++) Thread.sleep(50);
			SwingUtilities.invokeAndWait(() -> {
				List<ImageView> images = views(r, ImageView.class);
				assertEquals(3, images.size());
				for (ImageView v : images) assertEquals(new Dimension(40, 30), v.getBounds().getSize());
			});
		} finally {
			f.dispose();
		}
	}

	@Test
	public void imageSizeWidensItsTableColumnAndTheSpaceAfterItStays() throws Exception {
		// under a new URL, so the image's size comes once the page is laid out
		Files.copy(new File(PAGE.getParentFile(), "square.png").toPath(), new File(folder.getRoot(), "cell.png").toPath());
		// the second use finds the image in the cache
		HTMLRenderer r = load("<p>A <img src=cell.png> | B</p><table border=1><tr><td><img src=cell.png></td><td>text</td></tr></table>", 400);
		Rectangle cell = views(r, ImageView.class).get(1).getBounds();
		assertTrue(text(r, "text").getBounds().x > cell.x + cell.width);
		// The space in front of the bar stays in the text view after the image.
		assertEquals(" | B", new String(text(r, "| B").getText()));
	}

	@Test
	public void bodyColoursAndStyleRulesOfUnknownSelectorsGoWhereTheyBelong() throws Exception {
		HTMLRenderer r = load("<html><head><style>h1 { color: #008000 } .bogus { color: #ff00ff } p { color: #0000ff }"
				+ " unknowntag { color: red } h2,h3 { color: #ff8000 }</style></head>"
				+ "<body text=\"#c00000\" link=\"#00a000\"><h1>green</h1><p>blue</p><h2>plain</h2>"
				+ "<div>body text <a href=x.html>link</a></div>", 400);
		assertEquals(new Color(0x008000), text(r, "green").color);
		assertEquals(new Color(0x0000ff), text(r, "blue").color);
		assertEquals(new Color(0xc00000), text(r, "plain").color);
		assertEquals(new Color(0xc00000), text(r, "body text").color);
		assertEquals(new Color(0x00a000), text(r, "link").color);
	}

	@Test
	public void styleValuesKeepTheirSpacesAndRulesInACommentApply() throws Exception {
		HTMLRenderer r = load("<style><!--\nh1 { color: #008000 }\np { font-family: Times  New\nRoman }\n--></style>"
				+ "<h1>green</h1><p>text", 400);
		assertEquals(new Color(0x008000), text(r, "green").color);
		CSS css = (CSS) ((StyledDocument) r.document).getStyleSheet();
		// The double space and the newline inside the value both become single spaces.
		assertEquals("Times New Roman", css.getStyles("p").get("font-family"));
	}

	@Test
	public void styleSheetAndBackgroundsArePainted() throws Exception {
		HTMLRenderer r = layout(PAGE, 600);
		TextView heading = text(r, "styled heading"), quote = text(r, "quotation");
		assertEquals(new Color(0x008000), heading.color);
		assertEquals(Font.BOLD | Font.ITALIC, heading.font.getStyle());
		assertEquals(new Color(0x800000), quote.color);
		assertEquals(16, quote.font.getSize());
		assertEquals(Color.black, text(r, "Text beside").color);

		BufferedImage page = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		r.m_view.paint(g, new Rectangle(0, 0, 600, 400));
		List<TableCell> cells = views(r, TableCell.class);
		// The mask drops the alpha byte that getRGB returns.
		assertEquals(0xfffff0, page.getRGB(598, 2) & 0xffffff);
		Rectangle spanning = cells.get(0).getBounds(), plain = cells.get(1).getBounds();
		// Inset 2 px from the left and 3 px from the bottom, inside the cell's border.
		assertEquals(0xffe0e0, page.getRGB(spanning.x + 2, spanning.y + spanning.height - 3) & 0xffffff);
		// td { background: #f4f4f4 } where the cell names no bgcolor
		assertEquals(0xf4f4f4, page.getRGB(plain.x + plain.width - 4, plain.y + plain.height - 4) & 0xffffff);
	}

	@Test
	public void deferredFloatsShareTheRoomLeftAndTextBeforeAnAbsoluteViewStays() throws Exception {
		// both floats wait for the end of the line; the second takes half of what the first leaves
		HTMLRenderer r = load("before <table align=left width=\"50%\"><tr><td>one two</td></table>"
				+ "<table align=left width=\"50%\"><tr><td>three four</td></table> after", 410);
		List<TableView> tables = views(r, TableView.class);
		// 410 less the margins is 400; the first float takes half, 200, and the second half of the
		// 200 left, 100.
		assertEquals(200, tables.get(0).getBounds().width);
		assertEquals(100, tables.get(1).getBounds().width);

		r = load("inline text<div>placed</div>", 400);
		// Set after the first layout, so the layout that follows is the one with an absolute view.
		views(r, DIVView.class).get(0).absolutePositioned = true;
		r.layoutViews(400, false);
		// 5 is the body's left margin: the text stays where it was.
		assertEquals(5, text(r, "inline text").getBounds().x);
	}

	/** A builder that has read html, left with only the open views of the given types. */
	static DocBuilder builder(HTMLRenderer r, String html, int... types) throws Exception {
		DocBuilder b = new DocBuilder(new Document(), new HTMLTags(), r);
		b.build(new StringReader(html), null);
		// Only views whose type is one of the given types stay on the stack.
		b.viewStack.removeIf(v -> Arrays.stream(types).noneMatch(((View) v)::isType));
		return b;
	}

	@Test
	public void strayParagraphAndRowTagsKeepTheStacksInStep() throws Exception {
		HTMLRenderer r = new HTMLRenderer(false);
		HTMLTags tags = new HTMLTags();
		// open paragraphs alone are all closed
		DocBuilder b = builder(r, "<p>a", HTMLDefs.P);
		assertEquals(ContextChecker.FIXED, b.checker.checkContext(tags.P));
		assertTrue(b.viewStack.empty());
		// a row, a header cell, a row and its header cell outside a table: the new row is dropped, the rest stays open
		for (int[] open : new int[][] {{HTMLDefs.BODY, HTMLDefs.TR}, {HTMLDefs.BODY, HTMLDefs.TH}, {HTMLDefs.TR, HTMLDefs.TH}}) {
			b = builder(r, "<table><tr><th>x", open);
			// Copies taken before the check, so equal lists show that checkContext left both
			// stacks unchanged.
			List<Object> views = new ArrayList<Object>(b.viewStack), elements = new ArrayList<Object>(b.elementStack);
			assertEquals(ContextChecker.IGNORE, b.checker.checkContext(tags.TR));
			assertEquals(views, new ArrayList<Object>(b.viewStack));
			assertEquals(elements, new ArrayList<Object>(b.elementStack));
		}
	}
}

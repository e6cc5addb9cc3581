/*
 * Tests links, keys, scrolling and find on the links sample page in a 300x200 WebWindow. show
 * builds and lays out the window before each test and registers a LinkListener and a status
 * listener that append one line per callback to events, so tests assert on the order of those
 * callbacks. at finds where a link's text is drawn, mouse dispatches events there, press hands key
 * presses straight to the pane's key listeners, and page() tells whether a link was followed.
 * follow is what the LinkListener returns from linkClicked.
 */
package horst.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import horst.webwindow.event.HTMLPaneStatusEvent;
import horst.webwindow.event.LinkEvent;
import horst.webwindow.event.LinkListener;
import horst.webwindow.scrollpane.Viewport;

import java.awt.Color;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** Links, keys and find in a WebWindow showing the links sample page (laid out off-screen). */
public class LinksTest {
	static final File LINKS = new File("src/test/resources/links.html");
	/**
	 * The URI of page.html, the target of the links that the tests use.
	 */
	static final String SAMPLE = new File("src/test/resources/page.html").toURI().toString();

	WebWindow w;
	HTMLPane pane;
	List<String> events = new ArrayList<String>();
	/**
	 * Returned from linkClicked; false makes the pane stay on its page.
	 */
	boolean follow = true;

	@Before
	public void show() throws Exception {
		w = new WebWindow(false);
		w.setSize(300, 200);
		pane = w.getHTMLPane();
		assertTrue(pane.loadPage(LINKS.toURI().toURL()));
		w.doLayout();
		w.doLayout();
		pane.addLinkListener(new LinkListener() {
			public boolean linkClicked(LinkEvent e) {
				events.add("clicked " + e.getLink());
				return follow;
			}
			public void mouseEnteredLink(LinkEvent e) { events.add("entered " + e.getLink()); }
			public void mouseExitedLink(LinkEvent e) { events.add("exited " + e.getLink()); }
			public void mousePressedOnLink(LinkEvent e) { events.add("pressed " + e.getLink()); }
			public void mouseReleasedOnLink(LinkEvent e) { events.add("released " + e.getLink()); }
		});
		// Each status event is logged by its id and applet status message, for example "status 8"
		// followed by a link.
		pane.addStatusListener(e -> events.add("status " + e.getID() + " " + ((HTMLPaneStatusEvent) e).getAppletStatusMessage()));
	}

	/** The centre of the text view showing s. */
	Point at(String s) {
		List<TextView> views = new ArrayList<TextView>();
		HTMLRendererTest.texts(pane.m_view, views);
		for (TextView v : views) {
			// Unlike HTMLRendererTest.find, this needs the trimmed text to match exactly.
			if (new String(v.getText()).trim().equals(s)) {
				Rectangle b = v.getBounds();
				return new Point(b.x + b.width / 2, b.y + b.height / 2);
			}
		}
		throw new AssertionError(s);
	}

	void mouse(int id, Point p) {
		// A single left-button event with no modifiers at a point in the pane's coordinates.
		pane.dispatchEvent(new MouseEvent(pane, id, 0, 0, p.x, p.y, 1, false, MouseEvent.BUTTON1));
	}

	void press(int key, int modifiers) {
		KeyEvent e = new KeyEvent(pane, KeyEvent.KEY_PRESSED, 0, modifiers, key, KeyEvent.CHAR_UNDEFINED);
		// Calls each registered listener's keyPressed directly with a key that has no character.
		for (KeyListener l : pane.getKeyListeners()) l.keyPressed(e);
	}

	String page() {
		return pane.document.url.toString();
	}

	@Test
	public void clickOnALinkOpensTheLinkedPage() {
		Point link = at("the sample page");
		// "Go to" is text outside any link.
		mouse(MouseEvent.MOUSE_CLICKED, at("Go to"));
		assertTrue("a click beside links does nothing", events.isEmpty());
		follow = false;
		// When the listener returns false it is still told about the click, but the page stays the
		// same.
		mouse(MouseEvent.MOUSE_CLICKED, link);
		assertEquals(LINKS.toURI().toString(), page());
		follow = true;
		mouse(MouseEvent.MOUSE_CLICKED, link);
		assertEquals("[clicked " + SAMPLE + ", clicked " + SAMPLE + "]", events.toString());
		assertEquals(SAMPLE, page());
	}

	@Test
	public void linkUnderTheMouseIsTold() {
		Point link = at("it again");
		mouse(MouseEvent.MOUSE_MOVED, link);
		// Moving one pixel within the same link adds no second "entered".
		mouse(MouseEvent.MOUSE_MOVED, new Point(link.x + 1, link.y));
		mouse(MouseEvent.MOUSE_PRESSED, link);
		mouse(MouseEvent.MOUSE_RELEASED, link);
		mouse(MouseEvent.MOUSE_MOVED, at("Go to"));
		// Entering a link sends status 8 with its URL, and leaving it sends status 8 with an empty
		// message.
		assertEquals("[entered " + SAMPLE + ", status 8 " + SAMPLE + ", pressed " + SAMPLE + ", released " + SAMPLE
				+ ", exited " + SAMPLE + ", status 8 ]", events.toString());
	}

	@Test
	public void popupMenuShowsWhereThePressIsTheTrigger() {
		assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		List<String> shown = new ArrayList<String>();
		// Overriding show records where the menu would open instead of opening it.
		w.setPopupMenu(new PopupMenu() {
			public void show(Component origin, int x, int y) { shown.add(x + "," + y); }
		});
		// The press is the popup trigger and the release is not, so the menu is shown once, at the
		// press point.
		pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_PRESSED, 0, 0, 20, 30, 1, true, MouseEvent.BUTTON3));
		pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_RELEASED, 0, 0, 20, 30, 1, false, MouseEvent.BUTTON3));
		assertEquals("[20,30]", shown.toString());
	}

	@Test
	public void tabMovesOverTheLinksAndEnterFollowsOne() {
		// With no link focused yet, Enter does nothing.
		press(KeyEvent.VK_ENTER, 0);
		assertTrue("nothing focused yet", events.isEmpty());
		press(KeyEvent.VK_TAB, 0);
		ElementGroup first = pane.elemGroup;
		// startPos indexes into the text buffer; 15 is the length of "the sample page".
		int start = ((Element) first.elementAt(1)).startPos;
		assertEquals("the sample page", pane.document.getTextBuffer().toString().substring(start, start + 15));
		press(KeyEvent.VK_TAB, 0);
		ElementGroup second = pane.elemGroup;
		assertTrue(second != first);
		assertTrue(((Element) second.elementAt(1)).m_bHasFocus);
		assertFalse("one link focused at a time", ((Element) first.elementAt(1)).m_bHasFocus);
		// Shift-Tab goes back to the first link.
		press(KeyEvent.VK_TAB, InputEvent.SHIFT_MASK);
		assertTrue(pane.elemGroup == first);
		press(KeyEvent.VK_ENTER, 0);
		assertEquals("[clicked " + SAMPLE + "]", events.toString());
		assertEquals(SAMPLE, page());
	}

	@Test
	public void keysScrollThePage() {
		press(KeyEvent.VK_DOWN, 0);
		// Down arrow scrolls 10 pixels, Page Down one viewport height, and Ctrl-End scrolls to the
		// last position (pane height minus viewport height).
		assertEquals(10, w.getViewport().getViewPosition().y);
		press(KeyEvent.VK_PAGE_DOWN, 0);
		assertEquals(10 + w.getViewport().getHeight(), w.getViewport().getViewPosition().y);
		press(KeyEvent.VK_END, InputEvent.CTRL_MASK);
		assertEquals(pane.getHeight() - w.getViewport().getHeight(), w.getViewport().getViewPosition().y);
		press(KeyEvent.VK_HOME, InputEvent.CTRL_MASK);
		assertEquals(0, w.getViewport().getViewPosition().y);
	}

	@Test
	public void regionBelowTheViewIsScrolledIntoViewAndTheBarFollows() {
		Viewport v = w.getViewport();
		// the line just below the visible area
		v.scrollRectToVisible(new Rectangle(0, v.getHeight(), 10, 15));
		assertEquals(15, v.getViewPosition().y);
		assertEquals(15, w.getVerticalScrollBar().getValue());
		// a view grown longer is scrolled to its new end
		pane.setSize(pane.getWidth(), pane.getHeight() + 300);
		v.scrollRectToVisible(new Rectangle(0, pane.getHeight() - 15, 10, 15));
		assertEquals(pane.getHeight() - v.getHeight(), v.getViewPosition().y);
		assertEquals(pane.getHeight() - v.getHeight(), w.getVerticalScrollBar().getValue());
	}

	@Test
	public void findMovesBetweenOccurrencesAndHighlightsThem() {
		String text = pane.document.getTextBuffer().toString();
		// Two lower-case matches followed by one capitalised one.
		int first = text.indexOf("apple"), second = text.indexOf("apple", first + 1), last = text.indexOf("Apple");
		assertEquals(-1, w.findPrevious());
		// The search ignores case, so "APPLE" finds the first lower-case match and selects it.
		assertEquals(first, w.find("APPLE"));
		assertEquals("apple", pane.document.getSelectedText());
		assertEquals(second, w.findNext());
		assertEquals(last, w.findNext());
		assertEquals("Apple", pane.document.getSelectedText());
		assertTrue("scrolled to the last one", w.getViewport().getViewPosition().y > 0);
		// Going past the last match returns -1, and findPrevious then goes back to the second
		// match.
		assertEquals(-1, w.findNext());
		assertEquals(second, w.findPrevious());
		assertEquals(second, pane.document.selectionStart);

		// A failed find keeps the selection, and the next findPrevious goes from the second match
		// to the first.
		assertEquals(-1, w.find("banana"));
		assertEquals(second, pane.document.selectionStart);
		assertEquals(first, w.findPrevious());

		// the selection is painted behind the text
		w.doLayout();
		// The view that holds a character inside the selected word.
		TextView v = (TextView) pane.m_view.modelToView(first + 1);
		Rectangle b = v.getBounds();
		BufferedImage img = new BufferedImage(b.x + b.width, b.y + b.height, BufferedImage.TYPE_INT_RGB);
		pane.m_view.paint(img.getGraphics(), b);
		int cyan = 0;
		for (int x = b.x; x < b.x + b.width; x++) {
			// Counts cyan pixels on the view's second row; more than 10 but fewer than its width
			// means only the selected part is highlighted.
			if (img.getRGB(x, b.y + 1) == Color.cyan.getRGB()) cyan++;
		}
		assertTrue("selection painted: " + cyan, cyan > 10 && cyan < b.width);
		pane.document.selectAll();
		assertEquals(text, pane.document.getSelectedText());
	}
}

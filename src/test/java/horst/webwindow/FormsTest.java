/*
 * Runs the form page against a loopback HTTP server, started once for the class, and checks what
 * the renderer's forms send, show and restore. serve installs two handlers on the JDK's
 * HttpServer: /form returns the form page and sets a cookie, and /echo turns the request's method,
 * decoded parameters and Cookie header into a small HTML page. Each test therefore reads the
 * submitted values back from the rendered document's text. loadForm loads the page, waits for
 * background loading and the event thread, and then lays it out, after which control finds a
 * placed Swing component by element name or value. The last three tests drive the radio group and
 * the o2 controls directly, without the server.
 */
package horst.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import horst.webwindow.controls.HChoice;
import horst.webwindow.controls.HList;
import horst.webwindow.controls.HRadio;
import horst.webwindow.controls.HRadioGroup;
import horst.webwindow.controls.o2.O2Button;
import horst.webwindow.controls.o2.O2Choice;
import horst.webwindow.controls.o2.O2List;
import horst.webwindow.controls.o2.O2Spacer;
import horst.webwindow.event.HTMLPaneStatusEvent;
import horst.webwindow.protocols.http.WebWindowURLStreamHandlerFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * The forms of a page served on loopback: filled and submitted by GET and POST, reset, and the
 * server's cookie sent back.
 */
public class FormsTest {
	/**
	 * Shared by every test: start creates it before the first test and stop closes it after the
	 * last.
	 */
	static HttpServer server;
	/**
	 * Holds the scheme, the loopback IP and the port the server was bound to, and every request
	 * URL in the tests is built from it.
	 */
	static String base;

	/**
	 * A loopback server: /form is forms/form.html and sets a cookie, /echo answers with the
	 * method, the decoded parameters (query or body) and the Cookie header it got.
	 */
	static HttpServer serve(int port) throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 0 leaves the queue length to
		// the system default.
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.createContext("/form", ex -> {
			// Path=/ makes the cookie apply to /echo on the same host as well, which the cookie
			// test relies on.
			ex.getResponseHeaders().add("Set-Cookie", "session=s42; Path=/");
			// The page is read on each request, relative to the working directory, so the tests
			// must run from the project root.
			answer(ex, new String(Files.readAllBytes(Paths.get("src/test/resources/forms/form.html")), StandardCharsets.ISO_8859_1));
		});
		s.createContext("/echo", ex -> {
			// POST parameters come from the request body and GET parameters from the raw, still
			// encoded query; a GET without a query gives null, which is handled below.
			String params = ex.getRequestMethod().equals("POST")
					? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1) : ex.getRequestURI().getRawQuery();
			StringBuilder page = new StringBuilder("<html><body><h3>Answer</h3>method " + ex.getRequestMethod() + "<br>");
			// The parameters are split at each &, so q=a&agree=yes gives the lines q=a and
			// agree=yes; an empty string gives one empty entry and so one empty line.
			for (String p : (params == null ? "" : params).split("&")) {
				// Decoding turns + into a space and %xx escapes back into bytes. The & and < signs
				// are then escaped, so that a value such as Ann & Bob shows as text and not as
				// markup.
				page.append(URLDecoder.decode(p, "ISO-8859-1").replace("&", "&amp;").replace("<", "&lt;")).append("<br>");
			}
			// getFirst returns null when no Cookie header came, and the page then reads cookie
			// null, which the cookie test checks for.
			answer(ex, page.append("cookie ").append(ex.getRequestHeaders().getFirst("Cookie")).append("</body></html>").toString());
		});
		s.start();
		return s;
	}

	/**
	 * Sends the HTML as ISO-8859-1 and declares the same charset in Content-Type, so that the
	 * renderer reads back the same bytes.
	 */
	static void answer(HttpExchange ex, String html) throws java.io.IOException {
		byte[] b = html.getBytes(StandardCharsets.ISO_8859_1);
		ex.getResponseHeaders().add("Content-Type", "text/html; charset=ISO-8859-1");
		// The length given here is sent as Content-Length before the body, so it must equal the
		// number of bytes written below.
		ex.sendResponseHeaders(200, b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		// URL accepts only one stream handler factory per JVM and throws an Error on a second
		// call; the renderer's http handler must be in place before any page is fetched.
		try {
			URL.setURLStreamHandlerFactory(new WebWindowURLStreamHandlerFactory());
		} catch (Error alreadySet) {
			// another test of this JVM installed it
		}
		// The server is started only after the factory has been installed, and base is taken from
		// the port that was actually bound.
		server = serve(0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterClass
	public static void stop() {
		// A delay of 0 closes the server at once, without waiting for exchanges still in progress.
		server.stop(0);
	}

	/** The form page in a renderer, its select models applied (ComponentView does it on the event thread). */
	static HTMLRenderer loadForm() throws Exception {
		HTMLRenderer r = new HTMLRenderer(false);
		// Loading /form receives the Set-Cookie header, which later requests to the same host send
		// back.
		assertTrue(r.loadPage(new URL(base + "/form")));
		// the page's resources load in the background; then the lists' models are applied on the event thread
		java.util.concurrent.CountDownLatch loaded = new java.util.concurrent.CountDownLatch(1);
		// The latch is counted down when the loader runs this task, and the test takes that as the
		// point where the page's resources have been handled.
		r.loader.run(loaded::countDown);
		loaded.await();
		// An empty task on the event thread returns only after the events queued before it have
		// run, such as the updates to the select models.
		SwingUtilities.invokeAndWait(() -> { });
		// Laying out at width 600 places the components on the pane and gives them a size, which
		// control's assertion requires.
		r.layoutViews(600, false);
		return r;
	}

	/** The controls of the page in order, with their elements. */
	static void controls(View v, List<ComponentView> out) {
		// A component view is added before its lines are searched, so the list keeps the page's
		// order.
		if (v instanceof ComponentView) out.add((ComponentView) v);
		if (v instanceof ContainerView) {
			for (ViewLine l : ((ContainerView) v).childLines) {
				for (View c : l.getViews()) controls(c, out);
			}
		}
	}

	/** The control of the n-th element named name (a button: by its value). */
	static Component control(HTMLRenderer r, String name, int n) {
		List<ComponentView> views = new ArrayList<ComponentView>();
		controls(r.m_view, views);
		for (ComponentView v : views) {
			// n is decremented only after the name or value matches, because && stops on a
			// mismatch, so n counts matching elements only; control(r, "size", 1) thus returns the
			// second radio button named size.
			if ((name.equals(v.element.getAttribute("name")) || name.equals(v.element.getAttribute("value"))) && n-- == 0) {
				// A control counts as placed only once it has been added to this renderer and
				// given a width by the layout, and the failure message names the control
				// otherwise.
				assertTrue(name + " placed on the pane", v.m_comp.getParent() == r && v.m_comp.getWidth() > 0);
				return v.m_comp;
			}
		}
		throw new AssertionError(name);
	}

	static Component control(HTMLRenderer r, String name) {
		return control(r, name, 0);
	}

	static String text(HTMLRenderer r) {
		// The text buffer belongs to the document that is currently loaded, so after a submit it
		// holds the echo page.
		return r.document.getTextBuffer().toString();
	}

	@Test
	public void getSubmitSendsTheFilledValuesAndShowsTheAnswer() throws Exception {
		HTMLRenderer r = loadForm();
		((JTextComponent) control(r, "q")).setText("hello world");
		((AbstractButton) control(r, "agree")).setSelected(true);
		((AbstractButton) control(r, "size", 1)).setSelected(true);
		((HChoice) control(r, "colour")).setSelectedItem("blue");
		List<ActionEvent> status = new ArrayList<ActionEvent>();
		// The status events are collected so the test can inspect the first one, which reports the
		// form that was sent.
		r.addStatusListener(status::add);
		((JButton) control(r, "Other")).doClick();
		// The text is read right after the click, so the submit and the loading of the answer page
		// are expected to have finished within doClick.
		String answer = text(r);
		assertTrue(answer, answer.startsWith("Answer"));
		assertTrue(answer, answer.contains("method GET"));
		// The test never touches news or page, so their values must come from the form page's
		// initial values. other=Other is the name and value of the button that was pressed.
		for (String sent : new String[] {"q=hello world", "agree=yes", "news=daily", "size=large", "colour=0000ff", "page=1", "other=Other"}) {
			assertTrue(sent + " in " + answer, answer.contains(sent));
		}
		// the submit button not pressed and the radio button not checked are left out; an option
		// sends its value, not its label
		assertFalse(answer, answer.contains("go=") || answer.contains("size=small") || answer.contains("colour=blue"));
		// the status listeners are told of the form sent (id 11: GET) first
		HTMLPaneStatusEvent sent = (HTMLPaneStatusEvent) status.get(0);
		// ID 11 marks a GET submission, and the POST test expects 12 instead.
		assertEquals(11, sent.getID());
		// The event's URL must be the echo address with the parameter string appended exactly as
		// the event reports it.
		assertEquals(new URL(base + "/echo" + sent.getFormParameters()), sent.getURL());
		assertTrue(sent.getFormParameters(), sent.getFormParameters().contains("colour=0000ff"));
		assertTrue(sent.getForm() != null);
		// The answer page has replaced the form, so no Swing components are left on the pane.
		assertEquals(0, r.getComponentCount());
	}

	@Test
	public void postSubmitSendsTheBodyAndShowsTheAnswer() throws Exception {
		HTMLRenderer r = loadForm();
		((JTextComponent) control(r, "name")).setText("Ann & Bob");
		((JTextComponent) control(r, "secret")).setText("pw");
		((JTextComponent) control(r, "message")).setText("two\nlines");
		((javax.swing.JList) ((HList) control(r, "tags")).getViewport().getView()).setSelectedIndices(new int[] {1, 2});
		List<ActionEvent> status = new ArrayList<ActionEvent>();
		r.addStatusListener(status::add);
		((JButton) control(r, "Send")).doClick();
		// ID 12 marks a POST submission, and tags=3 shows that a selected option is sent by its
		// value.
		assertEquals(12, status.get(0).getID());
		assertTrue(((HTMLPaneStatusEvent) status.get(0)).getFormParameters().contains("tags=3"));
		String answer = text(r);
		assertTrue(answer, answer.contains("method POST"));
		// The newline in message reaches the echo page unchanged and is folded into a space when
		// that page is rendered. Ann & Bob survives encoding, decoding and escaping intact.
		for (String sent : new String[] {"name=Ann & Bob", "secret=pw", "tags=two", "tags=3", "message=two lines"}) {
			assertTrue(sent + " in " + answer, answer.contains(sent));
		}
		// the other form's fields stay at home
		assertFalse(answer, answer.contains("q="));
	}

	@Test
	public void resetRestoresTheInitialValues() throws Exception {
		HTMLRenderer r = loadForm();
		JTextComponent q = (JTextComponent) control(r, "q");
		// control(r, "size") returns the first size radio button, which the page checks at the
		// start, as asserted after the reset.
		AbstractButton news = (AbstractButton) control(r, "news"), small = (AbstractButton) control(r, "size");
		HChoice colour = (HChoice) control(r, "colour");
		q.setText("changed");
		news.setSelected(false);
		((AbstractButton) control(r, "size", 1)).setSelected(true);
		colour.setSelectedItem("red");
		((JButton) control(r, "Reset")).doClick();
		// These are the page's initial values: q holds first words, news and the first size radio
		// are checked, and colour is set to green.
		assertEquals("first words", q.getText());
		assertTrue(news.isSelected() && small.isSelected());
		assertFalse(((AbstractButton) control(r, "size", 1)).isSelected());
		assertEquals("green", colour.getSelectedItem());

		// the second form's reset leaves the first form alone
		q.setText("kept");
		JTextComponent message = (JTextComponent) control(r, "message");
		HList tags = (HList) control(r, "tags");
		message.setText("");
		((javax.swing.JList) tags.getViewport().getView()).setSelectedIndex(0);
		((JButton) control(r, "Reset", 1)).doClick();
		assertEquals("Hello there", message.getText());
		assertEquals("two", tags.getValues()[0]);
		assertEquals("kept", q.getText());
	}

	@Test
	public void cookieSetByTheServerComesBackToTheSameSiteOnly() throws Exception {
		HTMLRenderer r = loadForm();
		// This request carries the cookie that the server set when /form was loaded.
		assertTrue(r.loadPage(new URL(base + "/echo?n=1")));
		assertTrue(text(r), text(r).contains("cookie session=s42"));
		// The same server and port under the name localhost counts as a different host for
		// cookies, so no Cookie header is sent and the echo shows null.
		assertTrue(r.loadPage(new URL(base.replace("127.0.0.1", "localhost") + "/echo?n=2")));
		assertTrue(text(r), text(r).contains("cookie null"));
	}

	@Test
	public void radioCheckedByResetOrSetStateIsUncheckedByAnotherOfItsGroup() {
		HRadioGroup group = new HRadioGroup();
		HRadio a = new HRadio(), b = new HRadio();
		a.setRadioGroup(group);
		b.setRadioGroup(group);
		// setInitData followed by reset checks a through the reset path, without any click.
		a.setInitData(true);
		a.reset();
		// A mouse press on b must take the check away from a, even though a was checked by reset.
		b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
		assertFalse(a.getState());
		assertTrue(b.getState());
		// setState on a has to uncheck b in the same way that a click does.
		a.setState(true);
		assertFalse(b.getState());
		a.dispatchEvent(new MouseEvent(a, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
		assertTrue(a.getState());
	}

	@Test
	public void o2ListAndChoiceKeepTheirScrollAndSelection() {
		assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		Font font = new Font("Dialog", Font.PLAIN, 12);
		// a list scrolled down and emptied shows the new items from its first row
		O2List list = new O2List(4);
		list.setFont(font);
		for (int i = 0; i < 10; i++) list.add("item " + i);
		// Selecting item 9 in a list four rows high scrolls it down. After removeAll and two adds,
		// pixel 2 must map to row 0, which shows that the scroll was reset.
		list.select(9);
		list.removeAll();
		list.add("a");
		list.add("b");
		list.getPreferredSize();
		assertEquals(0, list.pixelWhichRow(2));

		// an item inserted before the selection keeps the selection, and the new first item can be chosen
		O2Choice choice = new O2Choice();
		choice.setFont(font);
		for (String item : new String[] {"a", "b", "c"}) choice.add(item);
		choice.select(2);
		// Inserting x at index 0 moves c from index 2 to index 3, and the selection must move with
		// it.
		choice.insert("x", 0);
		choice.getPreferredSize();
		assertEquals("c", choice.getSelectedItem());
		choice.select(0);
		assertEquals("x", choice.getSelectedItem());
	}

	@Test
	public void o2SpacerIsLaidOutAndTriangleButtonDrawsItsTriangleWhateverItsAlignment() {
		// a spacer given only a colour takes part in a layout
		Container box = new Container();
		box.setLayout(new FlowLayout());
		O2Spacer spacer = new O2Spacer(Color.red);
		box.add(spacer);
		box.setSize(100, 50);
		box.doLayout();
		// The test expects FlowLayout to size a spacer that has only a colour at 0 by 0.
		assertEquals(new Dimension(0, 0), spacer.getSize());

		// a square triangle button draws the same whether aligned left or right
		BufferedImage[] shots = new BufferedImage[2];
		for (int i = 0; i < 2; i++) {
			// The first pass builds the button aligned LEFT and the second aligned RIGHT, with
			// identical fonts and colours.
			O2Button b = new O2Button(O2Button.DOWN_TRIANGLE, i == 0 ? O2Button.LEFT : O2Button.RIGHT);
			b.setFont(new Font("Dialog", Font.PLAIN, 12));
			b.setForeground(Color.black);
			b.setBackground(Color.lightGray);
			// Both buttons have the same preferred size, so the two images have the same
			// dimensions and can be compared pixel by pixel.
			b.setSize(b.getPreferredSize());
			shots[i] = new BufferedImage(b.getWidth(), b.getHeight(), BufferedImage.TYPE_INT_RGB);
			b.paint(shots[i].createGraphics());
		}
		for (int x = 0; x < shots[0].getWidth(); x++) {
			// If any pixel differs, the failure message gives its x and y.
			for (int y = 0; y < shots[0].getHeight(); y++) assertEquals(x + "," + y, shots[0].getRGB(x, y), shots[1].getRGB(x, y));
		}
	}
}

package horst.webwindow;

import horst.webwindow.event.HTMLPaneStatusEvent;
import horst.webwindow.event.LinkEvent;
import horst.webwindow.event.LinkListener;
import horst.webwindow.parser.ChangedCharSetException;
import horst.webwindow.parser.HTMLTags;
import horst.webwindow.stylesheets.CSS;
import horst.webwindow.threads.ThreadPool;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * The pane a page is shown on: loads a page, builds its views (DocBuilder), lays them out at the
 * width of the pane's parent (the viewport) and paints them. Form controls are its child
 * components, placed by their views.
 */
public class HTMLPane extends JPanel implements MouseListener, MouseMotionListener {
	static ImageCache m_imageCache = new ImageCache();

	HTMLPaneProps htmlProperties = new HTMLPaneProps();
	Document document;
	/** The root view of the page. */
	View m_view;
	/** Views placed apart from the lines (floats, absolute views), painted over the page. */
	Vector childViews = new Vector();
	/**
	 * The same Vector as childViews, so clearing placedViews in layoutViews also empties
	 * childViews.
	 */
	Vector placedViews = childViews;
	LayoutInfo paginator = new LayoutInfo();
	ElementGroup elemGroup;
	Vector linkListeners = new Vector();
	Vector statusListeners = new Vector();
	KeyHandler keyHandler;
	/** The link under the mouse, null if none. */
	String mouseLink;
	/** Width of the last layout; -1 = the views need a layout. */
	int layoutWidth = -1;
	boolean useIconCache;
	/** Loads the resources (images) of the pages shown. */
	ThreadPool loader;

	public HTMLPane(boolean useIconCache) {
		this.useIconCache = useIconCache;
		setLayout(null);
		setOpaque(true);
		// the viewport paints it into its own buffer
		setDoubleBuffered(false);
		setBackground(java.awt.Color.white);
		addMouseListener(this);
		addMouseMotionListener(this);
		// Tab and Shift-Tab move over the links (KeyHandler), not out of the pane
		setFocusTraversalKeysEnabled(false);
		keyHandler = new KeyHandler(this);
	}

	public void addLinkListener(LinkListener l) {
		linkListeners.addElement(l);
	}

	public void removeLinkListener(LinkListener l) {
		linkListeners.removeElement(l);
	}

	/**
	 * Status events (HTMLPaneStatusEvent) go to l; id 8: a status message (the link under the mouse,
	 * an applet's) or a page that can't be loaded (its error message); 11 and 12: a form sent by GET
	 * and POST; 13: an applet loaded (the event's source).
	 */
	public void addStatusListener(ActionListener l) {
		statusListeners.addElement(l);
	}

	public void removeStatusListener(ActionListener l) {
		statusListeners.removeElement(l);
	}

	/** Loads and shows the page at url; false (and the old page kept) when it can't be read. */
	public boolean loadPage(URL url) {
		return loadPage(url, false);
	}

	public boolean loadPage(URL url, boolean reload) {
		try {
			URLConnection con = url.openConnection();
			con.setUseCaches(!reload);
			byte[] data;
			// The whole page is read first so the same bytes can be decoded a second time with
			// another charset.
			try (InputStream in = con.getInputStream()) {
				data = in.readAllBytes();
			}
			String charset = htmlProperties.encoding;
			String type = con.getContentType();
			if (type != null && type.toLowerCase().indexOf("charset=") >= 0) {
				// Example: "text/html; charset=UTF-8" gives "UTF-8".
				charset = type.substring(type.toLowerCase().indexOf("charset=") + 8).trim();
			}
			try {
				// An unknown charset name throws from Charset.forName or the reader; both land in
				// the catch below.
				show(new InputStreamReader(new ByteArrayInputStream(data), charset), con.getURL(), Charset.forName(charset));
			} catch (ChangedCharSetException e) {
				// the page names its own charset: read it again with that one
				show(new InputStreamReader(new ByteArrayInputStream(data), e.getCharSetSpec()), con.getURL(), null);
			}
			return true;
		} catch (IOException | RuntimeException e) {
			UtilBase.debugOut("loadPage " + url + ": " + e);
			HTMLPaneStatusEvent s = new HTMLPaneStatusEvent(this, 8);
			s.setURL(url);
			s.setErrorMessage("Cannot load " + url + ": " + e);
			fireStatusEvent(s);
			// The check against url keeps a failing error page from loading itself again; its own
			// failure falls through to the text message.
			if (htmlProperties.errorHtml != null && !htmlProperties.errorHtml.equals(url)) {
				loadPage(htmlProperties.errorHtml);
			} else if (htmlProperties.showErrors) {
				loadPage(new StringReader("<h3>Cannot load the page</h3>" + url + "<br>" + e), url);
			}
			// False even when an error page is shown in its place.
			return false;
		}
	}

	/** Shows the page read from reader; url is its address (base of relative links). */
	public boolean loadPage(InputStreamReader reader, URL url) {
		return loadPage((Reader) reader, url);
	}

	boolean loadPage(Reader reader, URL url) {
		try {
			show(reader, url, null);
			return true;
		} catch (IOException e) {
			UtilBase.debugOut("loadPage " + url + ": " + e);
			return false;
		}
	}

	/**
	 * Builds the views of the page and shows them. With a charset, a page naming another one in a
	 * meta tag throws ChangedCharSetException.
	 */
	void show(Reader reader, URL url, Charset charset) throws IOException {
		// Taken before the new views are built, so only components present before this call are
		// removed below.
		Component[] oldComponents = getComponents();
		HTMLTags tags = new HTMLTags();
		Document doc = new StyledDocument(new CSS(tags));
		doc.url = url;
		doc.baseURL = url;
		View root = new DocBuilder(doc, tags, this).build(reader, charset);
		root.init();
		View old;
		// Paint, layout and getPreferredSize read m_view under the same lock, so they see the old
		// page or the new one, never a mix.
		synchronized (getTreeLock()) {
			old = m_view;
			if (document != null) document.dereference();
			m_view = root;
			document = doc;
			elemGroup = null;
		}
		if (old != null) old.dereference();
		// the old page's form controls
		for (int i = 0; i < oldComponents.length; i++) remove(oldComponents[i]);
		forceLayout();
		// images load in the background, shown as boxes with their alt text until each arrives
		// and lays the page out again
		if (loader == null) loader = new ThreadPool(1);
		// Uses root, not m_view, so the resources loaded are those of this page even if another
		// page has replaced it by then.
		loader.run(() -> {
			root.loadResources();
			repaint();
		});
	}

	public boolean getLoadImages() {
		return htmlProperties.imagesEnabled;
	}

	public boolean getLoadApplets() {
		return htmlProperties.javaEnabled;
	}

	public double getZoom() {
		return htmlProperties.zoomFactor;
	}

	/** Lays the page out again (cached sizes dropped) and repaints it. */
	public void forceLayout() {
		synchronized (getTreeLock()) {
			if (m_view != null) m_view.reset();
			// -1 makes the next getPreferredSize lay the page out again.
			layoutWidth = -1;
		}
		invalidate();
		Container p = getParent();
		if (p != null && p.getParent() != null) p.getParent().validate();
		// the parent (the viewport) too: below a shorter page it still shows the old one
		(p != null ? p : this).repaint();
	}

	/** The width to lay out at: the parent's (the viewport's) in page units. */
	int getLayoutWidth() {
		Component c = getParent() != null ? getParent() : this;
		// Example: a parent 800 pixels wide at zoom 2.0 gives a layout width of 400.
		return (int) (c.getWidth() / getZoom());
	}

	/** Lays the root view out at width (paginate: with page breaks, see paginate). */
	void layoutViews(int width, boolean paginate) {
		synchronized (getTreeLock()) {
			if (m_view == null) return;
			placedViews.removeAllElements();
			paginator.clear();
			paginator.bPaginate = paginate;
			m_view.layout(0, 0, width, paginator);
			layoutWidth = width;
		}
	}

	public Dimension getPreferredSize() {
		synchronized (getTreeLock()) {
			// With relayout off, a page laid out once keeps its size even when the width changes.
			if (m_view == null || htmlProperties.relayoutEnabled == false && layoutWidth != -1)
				return m_view == null ? new Dimension(0, 0) : m_view.getBounds().getSize();
			int width = getLayoutWidth();
			if (width != layoutWidth) layoutViews(width, false);
			Rectangle r = m_view.getBounds();
			// Never narrower than the layout width; wider content widens the pane.
			return new Dimension(Math.max(width, r.x + r.width), r.y + r.height);
		}
	}

	boolean isPaginated() {
		return paginator.bPaginate;
	}

	/** Lays the page out with a page break every pageHeight; returns the number of pages. */
	int paginate(int width, int pageHeight) {
		synchronized (getTreeLock()) {
			paginator.pageHeight = pageHeight;
			layoutViews(width, true);
			if (m_view == null) return 0;
			paginator.pageBreak.y = pageHeight;
			m_view.pageBreakAdjust(paginator);
			int step = pageHeight + paginator.pageBreakHeight;
			// Rounds up: height 2500, page height 1000 and page break height 20 give a step of
			// 1020 and 3 pages.
			return (m_view.getBounds().height + step - 1) / step;
		}
	}

	void removePagination() {
		paginator.bPaginate = false;
		forceLayout();
	}

	public void setTransparent(boolean transparent) {
		setOpaque(!transparent);
	}

	/** The size of the laid-out page, in page units. */
	Dimension getPageSize() {
		Rectangle r = m_view == null ? new Rectangle() : m_view.getBounds();
		return new Dimension(r.x + r.width, r.y + r.height);
	}

	/** The visible size of the page, in page units. */
	Dimension getFrameSize() {
		Component c = getParent() != null ? getParent() : this;
		return new Dimension((int) (c.getWidth() / getZoom()), (int) (c.getHeight() / getZoom()));
	}

	protected WebWindow createFrame(boolean isContentFrame) {
		return new WebWindow(isContentFrame);
	}

	public WebWindow getWebWindow() {
		for (Container c = getParent(); c != null; c = c.getParent()) {
			if (c instanceof WebWindow) return (WebWindow) c;
		}
		return null;
	}

	/** The pane of a link target: _self, _parent, _top (outermost pane) or a frame's name; null if none. */
	public HTMLPane getFrame(String name) {
		if (name == null || name.length() == 0 || name.equals("_self")) return this;
		HTMLPane parentPane = this, top = this;
		for (Container c = getParent(); c != null; c = c.getParent()) {
			if (c instanceof HTMLPane) {
				// The nearest pane above is the parent and the outermost is the top; with no pane
				// above, both stay this.
				if (parentPane == this) parentPane = (HTMLPane) c;
				top = (HTMLPane) c;
			}
		}
		if (name.equals("_parent")) return parentPane;
		return name.equals("_top") ? top : findFrame(top, name);
	}

	private static HTMLPane findFrame(Container c, String name) {
		// Depth first from the top pane; the first pane with that name wins.
		if (c instanceof HTMLPane && name.equals(((HTMLPane) c).htmlProperties.frameName)) return (HTMLPane) c;
		for (int i = 0; i < c.getComponentCount(); i++) {
			if (c.getComponent(i) instanceof Container) {
				HTMLPane p = findFrame((Container) c.getComponent(i), name);
				if (p != null) return p;
			}
		}
		return null;
	}

	/** The text position of the first match of s after position from (-1 = from the start). */
	int findTextPosition(String s, int from) {
		if (document == null || s == null || s.length() == 0) return -1;
		String text = document.getTextBuffer().toString().toLowerCase();
		// Both sides are lowercased so the match ignores case; from -1 searches from index 0.
		return text.indexOf(s.toLowerCase(), from + 1);
	}

	void clearFocus() {
		if (elemGroup != null) elemGroup.setFocus(false);
		elemGroup = null;
	}

	/** Tells the link listeners; false when one of them refuses the link. */
	boolean fireLinkClicked(LinkEvent e) {
		boolean follow = true;
		for (int i = 0; i < linkListeners.size(); i++) {
			// &= doesn't short-circuit, so every listener hears of the click even after one
			// refuses.
			follow &= ((LinkListener) linkListeners.elementAt(i)).linkClicked(e);
		}
		return follow;
	}

	boolean fireFormEvent(int id, Form form, URL url, String parameters) {
		HTMLPaneStatusEvent e = new HTMLPaneStatusEvent(this, id);
		e.setForm(form);
		e.setURL(url);
		e.setFormParameters(parameters);
		fireStatusEvent(e);
		return true;
	}

	void fireStatusEvent(int id, String message) {
		HTMLPaneStatusEvent e = new HTMLPaneStatusEvent(this, id);
		e.setAppletStatusMessage(message);
		fireStatusEvent(e);
	}

	void fireStatusEvent(int id, Component c) {
		// The event's source is c, not this pane.
		fireStatusEvent(new HTMLPaneStatusEvent(c, id));
	}

	void fireStatusEvent(HTMLPaneStatusEvent e) {
		for (int i = 0; i < statusListeners.size(); i++) {
			((ActionListener) statusListeners.elementAt(i)).actionPerformed(e);
		}
	}

	/** Tells the link listeners of the mouse on a link: 0 entered, 1 exited, 2 pressed, 3 released. */
	void fireLinkMouseEvent(int what, String link) {
		LinkEvent e = new LinkEvent(this, link);
		for (int i = 0; i < linkListeners.size(); i++) {
			LinkListener l = (LinkListener) linkListeners.elementAt(i);
			// Any value other than 0, 1 or 2 is handled as released.
			if (what == 0) l.mouseEnteredLink(e);
			else if (what == 1) l.mouseExitedLink(e);
			else if (what == 2) l.mousePressedOnLink(e);
			else l.mouseReleasedOnLink(e);
		}
	}

	protected void dereference() {
		synchronized (getTreeLock()) {
			if (m_view != null) m_view.dereference();
			if (document != null) document.dereference();
			m_view = null;
			document = null;
			childViews.removeAllElements();
		}
		linkListeners.removeAllElements();
		statusListeners.removeAllElements();
		if (loader != null) loader.dereference();
		loader = null;
		removeAll();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		synchronized (getTreeLock()) {
			if (m_view == null) return;
			Rectangle clip = g.getClipBounds();
			if (clip == null) clip = new Rectangle(getSize());
			m_view.paint(g, clip);
			// Walked backwards, so views added first are painted last, on top.
			for (int i = childViews.size() - 1; i >= 0; i--) {
				View v = (View) childViews.elementAt(i);
				v.paint(g, v.getBounds());
			}
			m_view.paintFocusBox(g, clip);
		}
	}

	/** The link at a point of the pane; null if none. */
	ModelInfo linkAt(MouseEvent e) {
		// Mouse coordinates are divided by the zoom to get page units.
		ModelInfo info = m_view == null ? null : m_view.viewToModel((int) (e.getX() / getZoom()), (int) (e.getY() / getZoom()));
		return info == null || !info.isLink() || info.href == null ? null : info;
	}

	/** A click on a link tells the link listeners and follows it. */
	public void mouseClicked(MouseEvent e) {
		ModelInfo info = linkAt(e);
		if (info == null) return;
		URL url = Util.getURL(document.getBaseURL(), info.href);
		if (url != null && fireLinkClicked(new LinkEvent(this, url.toString()))) {
			HTMLPane target = getFrame(info.target);
			(target != null ? target : this).loadPage(url);
		}
	}

	public void mousePressed(MouseEvent e) {
		// Gives the pane the focus so the KeyHandler receives keys.
		requestFocusInWindow();
		if (mouseLink != null) fireLinkMouseEvent(2, mouseLink);
	}

	public void mouseReleased(MouseEvent e) {
		if (mouseLink != null) fireLinkMouseEvent(3, mouseLink);
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
		setMouseLink(null, null);
	}

	public void mouseDragged(MouseEvent e) {
	}

	/** Tells the link listeners and the status listeners (id 8) of the link under the mouse. */
	public void mouseMoved(MouseEvent e) {
		ModelInfo info = linkAt(e);
		URL url = info == null ? null : Util.getURL(document.getBaseURL(), info.href);
		// When the href can't be made into a URL, the raw href is reported instead.
		setMouseLink(info == null ? null : url != null ? url.toString() : info.href, url);
	}

	void setMouseLink(String link, URL url) {
		// No events unless the link under the mouse changes, so moving inside one link is silent.
		if (link == null ? mouseLink == null : link.equals(mouseLink)) return;
		if (mouseLink != null) fireLinkMouseEvent(1, mouseLink);
		mouseLink = link;
		if (link != null) fireLinkMouseEvent(0, link);
		HTMLPaneStatusEvent s = new HTMLPaneStatusEvent(this, 8);
		s.setURL(url);
		s.setAppletStatusMessage(link != null ? link : "");
		fireStatusEvent(s);
	}
}

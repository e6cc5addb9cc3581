package horst.webwindow;

import horst.webwindow.parser.ChangedCharSetException;
import horst.webwindow.parser.CharBuffer;
import horst.webwindow.parser.HTMLDefs;
import horst.webwindow.parser.HTMLTags;
import horst.webwindow.parser.HTMLTokenizer;
import horst.webwindow.parser.Tag;
import horst.webwindow.stylesheets.CSS;

import java.awt.Font;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Hashtable;
import java.util.Stack;

/**
 * Builds the view tree of a page: the tokens of the page text become Elements (their text in the
 * Document's buffer) and views, nested as the open views on the view stack say. Character tags
 * (b, i, h1, a, font ...) stay on the element stack while open; text takes its TextAtts from them.
 */
class DocBuilder {
	ViewStack viewStack = new ViewStack();
	Stack elementStack = new Stack();
	Document document;
	HTMLPane m_pane;
	ContextChecker checker;
	HTMLTags tags;
	View root;
	TextAtts baseAtts;
	Charset charset;
	/** Inside head or title: text is not shown. */
	boolean inHead;
	/** The last text ended in white space (or none has come yet in this block). */
	boolean spaceBefore = true;
	static ViewFactory viewFactory = new ViewFactory();

	static ViewFactory getViewFactory() {
		return viewFactory;
	}

	DocBuilder(Document doc, HTMLTags tags, HTMLPane pane) {
		document = doc;
		document.textBuffer = new CharBuffer(1024);
		this.tags = tags;
		m_pane = pane;
		baseAtts = new TextAtts(pane.htmlProperties.font, pane.htmlProperties.font);
		checker = new ContextChecker(doc, this);
	}

	/**
	 * Reads the page and returns its root view (a BodyView). A meta tag naming a charset other
	 * than charset (when given) throws ChangedCharSetException.
	 */
	View build(Reader reader, Charset charset) throws IOException {
		this.charset = charset;
		HTMLTokenizer tokenizer = new HTMLTokenizer(reader, tags);
		for (int token; (token = tokenizer.next()) != HTMLTokenizer.EOF;) {
			if (token == HTMLTokenizer.TEXT) text(tokenizer.getText());
			else if (token == HTMLTokenizer.START) startTag(tokenizer.getTag(), tokenizer.getText());
			else endTag(tokenizer.getTag());
		}
		body(null);
		return root;
	}

	/** Opens the body: the root view, created once (implied when content comes first). */
	private void body(Hashtable attributes) {
		inHead = false;
		if (root != null) return;
		Element e = document.createElement(HTMLDefs.BODY, attributes != null ? attributes : new Hashtable(1), 0, 0);
		styleAttributes(e);
		root = viewFactory.createView(e, null, document, baseAtts, m_pane);
		document.baseElement = e;
		document.elementList.addElement(e);
		viewStack.push(root);
	}

	private View top() {
		if (root == null) body(null);
		return viewStack.empty() ? root : (View) viewStack.peek();
	}

	private void startTag(Tag tag, String content) throws ChangedCharSetException {
		int id = tag.getID();
		switch (id) {
			case HTMLDefs.HEAD: case HTMLDefs.TITLE: inHead = root == null; return;
			case HTMLDefs.BODY: body(tag.getAttributesCopy()); return;
			case HTMLDefs.BASE:
				java.net.URL base = Util.getURL(document.baseURL, (String) tag.getAttribute("href"));
				if (base != null) document.baseURL = base;
				return;
			case HTMLDefs.STYLE:
				if (document instanceof StyledDocument && content != null) ((StyledDocument) document).appendStyles(content);
				return;
			case HTMLDefs.META:
				String spec = (String) tag.getAttribute("charset"), type = (String) tag.getAttribute("content");
				if (spec == null && type != null && type.toLowerCase().indexOf("charset=") >= 0)
					spec = type.substring(type.toLowerCase().indexOf("charset=") + 8).trim();
				if (charset != null && spec != null && Charset.isSupported(spec) && !Charset.forName(spec).equals(charset))
					throw new ChangedCharSetException(spec);
				return;
			case HTMLDefs.HTML: case HTMLDefs.DOCTYPE: case HTMLDefs.LINK: case HTMLDefs.SCRIPT:
				return;
		}
		if (inHead) return;
		View parent = top();
		// a block closes the paragraph that is open
		if (tag.breaksFlow() && tag.isBlockTag()) {
			while (viewStack.size() > 1 && ((View) viewStack.peek()).isType(HTMLDefs.P)) viewStack.pop();
		}
		if (checker.checkContext(tag) == ContextChecker.IGNORE) return;
		parent = top();
		Element e = document.createElement(id, tag.getAttributesCopy(), document.textBuffer.length(), 0);
		styleAttributes(e);
		if (id == HTMLDefs.A && e.isAttributeDefined("name")) document.anchors.addElement(e);
		if (tag.isCharacterTag() || id == HTMLDefs.U || id == HTMLDefs.TT || id == HTMLDefs.CODE || id == HTMLDefs.TH) {
			elementStack.push(e);
		}
		View view = viewFactory.createView(e, parent, document, atts(), m_pane);
		if (view == null) return;
		parent.addChild(view);
		if (tag.breaksFlow()) spaceBefore = true;
		if (view instanceof ContainerView && !(view instanceof HRView)) viewStack.push(view);
	}

	private void endTag(Tag tag) {
		int id = tag.getID();
		if (id == HTMLDefs.HEAD || id == HTMLDefs.TITLE) {
			inHead = false;
			return;
		}
		for (int i = elementStack.size() - 1; i >= 0; i--) {
			if (((Element) elementStack.elementAt(i)).isType(id)) {
				elementStack.removeElementAt(i);
				break;
			}
		}
		View open = viewStack.getViewType(id);
		if (open != null && open != root) {
			viewStack.popView(open);
			if (tag.breaksFlow()) spaceBefore = true;
		}
	}

	/** Adds text to the buffer and a TextView (NBSPViews for no-break spaces) to the open view. */
	private void text(String s) {
		if (inHead) return;
		boolean pre = false;
		for (int i = 0; i < elementStack.size(); i++) {
			if (((Element) elementStack.elementAt(i)).isType(HTMLDefs.PRE)) pre = true;
		}
		if (!pre) {
			StringBuilder sb = new StringBuilder(s.length());
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				boolean white = c == ' ' || c == '\n' || c == '\r' || c == '\t' || c == '\f';
				if (white && spaceBefore) continue;
				sb.append(white ? ' ' : c);
				spaceBefore = white;
			}
			s = sb.toString();
			if (s.length() == 0 || (root == null && s.trim().length() == 0)) return;
		}
		View parent = top();
		TextAtts atts = atts();
		int start = 0;
		for (int i = 0; i <= s.length(); i++) {
			char c = i < s.length() ? s.charAt(i) : '\n';
			if (c != '\u00a0' && c != '\n') continue;
			if (i > start) addView(HTMLDefs.PCDATA, s.substring(start, i), parent, atts);
			if (i < s.length()) addView(c == '\n' ? HTMLDefs.BR : HTMLDefs.NBSP, c == '\n' ? "" : " ", parent, atts);
			start = i + 1;
		}
	}

	private void addView(int type, String text, View parent, TextAtts atts) {
		CharBuffer buffer = document.textBuffer;
		int start = buffer.length();
		buffer.append(text, 0, text.length());
		Element e = document.createElement(type, null, start, text.length());
		View view = viewFactory.createView(e, parent, document, atts, m_pane);
		for (int i = elementStack.size() - 1; i >= 0 && atts.href != null; i--) {
			Element link = (Element) elementStack.elementAt(i);
			if (link.isType(HTMLDefs.A) && link.isAttributeDefined("href")) {
				view.m_target = (String) link.getAttribute("target");
				break;
			}
		}
		parent.addChild(view);
	}

	/** The style sheet's rules for the element's tag; null without any. */
	private Hashtable styles(Element e, boolean text) {
		if (!(document instanceof StyledDocument) || !(((StyledDocument) document).getStyleSheet() instanceof CSS)) return null;
		CSS css = (CSS) ((StyledDocument) document).getStyleSheet();
		String name = HTMLDefs.getName(e.getType());
		return name == null ? null : text ? css.getTextStyles(name) : css.getStyles(name);
	}

	/** Styles that stand for HTML attributes (background: bgcolor) become the element's attributes. */
	private void styleAttributes(Element e) {
		Hashtable styles = styles(e, false);
		if (styles == null) return;
		CSS css = (CSS) ((StyledDocument) document).getStyleSheet();
		for (java.util.Enumeration k = styles.keys(); k.hasMoreElements();) {
			String key = (String) k.nextElement();
			Object name = css.getHTMLAttribute(key);
			if (name != null && !e.isAttributeDefined((String) name)) e.getAttributes().put(name, styles.get(key));
		}
	}

	/** The text styles of the style sheet (color, font-style, font-family, font-size) applied to a. */
	private TextAtts styled(TextAtts a, Element e) {
		Hashtable styles = styles(e, true);
		if (styles == null) return a;
		a = new TextAtts(a);
		a.color = UtilBase.setColorProperty(a.color, "color", styles);
		String style = (String) styles.get("font-style"), family = (String) styles.get("font-family");
		String sizeSpec = (String) styles.get("font-size");
		// 12pt and 12px are both taken as 12
		Integer size = sizeSpec == null ? null : sizeSpec.indexOf('p') > 0 ? UtilBase.parsePercent(sizeSpec, 'p') : UtilBase.getInteger(sizeSpec);
		if (style != null) a.font = a.font.deriveFont(style.equalsIgnoreCase("normal") ? a.font.getStyle() & Font.BOLD : a.font.getStyle() | Font.ITALIC);
		if (family != null && Util.haveFont(family)) a.font = new Font(family, a.font.getStyle(), a.font.getSize());
		if (size != null) a.font = a.font.deriveFont((float) size.intValue());
		return a;
	}

	/** The text attributes of the open blocks' styles and of the open character tags. */
	TextAtts atts() {
		TextAtts a = baseAtts;
		for (int i = 0; i < viewStack.size(); i++) {
			a = styled(a, ((View) viewStack.elementAt(i)).getElement());
		}
		for (int i = 0; i < elementStack.size(); i++) {
			Element e = (Element) elementStack.elementAt(i);
			a = new TextAtts(a);
			Font f = a.font;
			int style = f.getStyle();
			switch (e.getType()) {
				case HTMLDefs.B: case HTMLDefs.STRONG: case HTMLDefs.TH:
					a.font = f.deriveFont(style | Font.BOLD);
					break;
				case HTMLDefs.I: case HTMLDefs.EM: case HTMLDefs.ADDRESS:
					a.font = f.deriveFont(style | Font.ITALIC);
					break;
				case HTMLDefs.U:
					a.underlined = true;
					break;
				case HTMLDefs.TT: case HTMLDefs.CODE: case HTMLDefs.PRE:
					a.font = new Font("Monospaced", style, f.getSize());
					a.startsLine = e.isType(HTMLDefs.PRE);
					break;
				case HTMLDefs.BIG: case HTMLDefs.SMALL:
					a.font = f.deriveFont((float) a.getFontSize(f, e.isType(HTMLDefs.BIG) ? "+1" : "-1"));
					break;
				case HTMLDefs.SUB:
					a.subscript = true;
					break;
				case HTMLDefs.SUP:
					a.superscript = true;
					break;
				case HTMLDefs.H1: case HTMLDefs.H2: case HTMLDefs.H3:
				case HTMLDefs.H4: case HTMLDefs.H5: case HTMLDefs.H6:
					// h1 is size 6, h6 size 1
					a.font = new Font(f.getName(), style | Font.BOLD, a.mapSize(String.valueOf(HTMLDefs.H6 + 1 - e.getType())));
					break;
				case HTMLDefs.A:
					if (e.isAttributeDefined("href")) {
						a.href = (String) e.getAttribute("href");
						a.color = document.m_linkColor;
						a.underlined = true;
					}
					break;
				case HTMLDefs.FONT:
					Hashtable h = e.getAttributes();
					if (h.get("size") != null) a.font = f.deriveFont((float) a.getFontSize(f, (String) h.get("size")));
					a.color = UtilBase.setColorProperty(a.color, "color", h);
					String face = (String) h.get("face");
					if (face != null && Util.haveFont(face)) a.font = new Font(face, a.font.getStyle(), a.font.getSize());
					break;
			}
			a = styled(a, e);
		}
		return a;
	}
}

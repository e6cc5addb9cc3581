package horst.webwindow;

import horst.webwindow.controls.HCheckbox;
import horst.webwindow.controls.HChoice;
import horst.webwindow.controls.HChoiceModel;
import horst.webwindow.controls.HList;
import horst.webwindow.controls.HListModel;
import horst.webwindow.controls.HTextField;
import horst.webwindow.controls.ImageButton;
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
import java.util.Map;
import java.util.Stack;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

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
	/** The open applet: its param tags become children of its element. */
	View applet;
	static ViewFactory viewFactory = new ViewFactory();
	/** The open form (its element holds the controls' elements), select and text area. */
	Form form;
	Element formElement;
	Element select;
	JTextArea textArea;
	/** The text of the open option (null: none open), whether it is selected and its attributes. */
	StringBuilder option;
	boolean optionSelected;
	Hashtable optionAtts;
	/** The radio buttons' groups of the open form, by name. */
	Hashtable radioGroups = new Hashtable();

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
		// Every token that is neither TEXT nor START is handled as an end tag.
		for (int token; (token = tokenizer.next()) != HTMLTokenizer.EOF;) {
			if (token == HTMLTokenizer.TEXT) text(tokenizer.getText());
			else if (token == HTMLTokenizer.START) startTag(tokenizer.getTag(), tokenizer.getText());
			else endTag(tokenizer.getTag());
		}
		// This ensures a root view exists even for empty input, so an empty page yields an empty
		// body.
		body(null);
		return root;
	}

	/** Opens the body: the root view, created once (implied when content comes first). */
	private void body(Hashtable attributes) {
		inHead = false;
		// The body is created only once. A later body tag only clears inHead, and its attributes
		// are ignored.
		if (root != null) return;
		Element e = document.createElement(HTMLDefs.BODY, attributes != null ? attributes : new Hashtable(1), 0, 0);
		styleAttributes(e);
		document.m_textColor = baseAtts.color = UtilBase.setColorProperty(document.m_textColor, "text", e.getAttributes());
		document.m_linkColor = UtilBase.setColorProperty(document.m_linkColor, "link", e.getAttributes());
		root = viewFactory.createView(e, null, document, baseAtts, m_pane);
		document.baseElement = e;
		document.elementList.addElement(e);
		// The root is the bottom of the view stack. endTag never pops it, and the paragraph loop
		// in startTag keeps at least one view.
		viewStack.push(root);
	}

	private View top() {
		if (root == null) body(null);
		// The checker can empty the stack, so the root is the fallback parent.
		return viewStack.empty() ? root : (View) viewStack.peek();
	}

	private void startTag(Tag tag, String content) throws ChangedCharSetException {
		int id = tag.getID();
		switch (id) {
			// Head and title hide text only before the body exists. Once the body exists, inHead
			// becomes false.
			case HTMLDefs.HEAD: case HTMLDefs.TITLE: inHead = root == null; return;
			case HTMLDefs.BODY: body(tag.getAttributesCopy()); return;
			case HTMLDefs.FRAMESET:
				// a frame set stands in place of the body: no margins around it
				if (root == null) body(new Hashtable(Map.of("leftmargin", "0", "topmargin", "0", "rightmargin", "0", "bottommargin", "0")));
				break;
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
				// This is thrown only when build was given a charset and the named one is
				// supported and differs from it.
				if (charset != null && spec != null && Charset.isSupported(spec) && !Charset.forName(spec).equals(charset))
					throw new ChangedCharSetException(spec);
				return;
			case HTMLDefs.HTML: case HTMLDefs.DOCTYPE: case HTMLDefs.LINK: case HTMLDefs.SCRIPT:
				return;
		}
		if (inHead) return;
		if (id == HTMLDefs.OPTION) {
			// An option's end tag is optional, so a new option first closes the previous one.
			// Options get no view, and their text collects in option.
			endOption();
			if (select != null) option = new StringBuilder();
			optionSelected = tag.getAttribute("selected") != null;
			optionAtts = tag.getAttributesCopy();
			return;
		}
		// This creates the body first if needed, so the checker never sees an empty stack just
		// because the body is implied.
		View parent = top();
		// a block closes the paragraph that is open
		if (tag.breaksFlow() && tag.isBlockTag()) {
			while (viewStack.size() > 1 && ((View) viewStack.peek()).isType(HTMLDefs.P)) viewStack.pop();
		}
		if (checker.checkContext(tag) == ContextChecker.IGNORE) return;
		// The checker may have pushed or popped views, so the parent is read again.
		parent = top();
		// The element starts at the current end of the text buffer with length 0.
		Element e = document.createElement(id, tag.getAttributesCopy(), document.textBuffer.length(), 0);
		styleAttributes(e);
		if (id == HTMLDefs.PARAM) {
			// an applet's parameter: a child of the applet's element (AppletView reads them)
			if (applet != null) applet.getElement().addElement(e);
			return;
		}
		if (id == HTMLDefs.A && e.isAttributeDefined("name")) document.anchors.addElement(e);
		// a link's elements form a group, focused together (KeyHandler); the link first
		ElementGroup group = id == HTMLDefs.A && e.isAttributeDefined("href") ? new ElementGroup() : linkGroup();
		if (group != null) group.addElement(e);
		if (group != null && group.size() == 1) document.elemGroups.addElement(group);
		if (id == HTMLDefs.FORM) {
			form = new Form(document, e.getAttributes(), m_pane);
			formElement = e;
			// Radio groups are per form, so equal names in different forms are not grouped
			// together.
			radioGroups.clear();
		} else if (id == HTMLDefs.INPUT || id == HTMLDefs.SELECT || id == HTMLDefs.TEXTAREA) {
			control(e);
		}
		// U, TT, CODE and TH also go on the element stack so that atts() applies their styling,
		// for example bold for TH.
		if (tag.isCharacterTag() || id == HTMLDefs.U || id == HTMLDefs.TT || id == HTMLDefs.CODE || id == HTMLDefs.TH) {
			elementStack.push(e);
		}
		// atts() is computed after the push, so the element's own styling reaches its view.
		View view = viewFactory.createView(e, parent, document, atts(), m_pane);
		if (view == null) return;
		if (group != null) view.m_target = (String) ((Element) group.elementAt(0)).getAttribute("target");
		if (e.getAttribute("component") != null) ((ComponentView) view).initComponent();
		if (id == HTMLDefs.APPLET) applet = view;
		parent.addChild(view);
		// After a flow break, leading white space of the next text is dropped. After a component
		// or image, one space is kept.
		if (tag.breaksFlow()) spaceBefore = true;
		else if (view instanceof ComponentView || view instanceof ImageView) spaceBefore = false;
		// Only container views are pushed, so empty tags such as img or hr need no end tag.
		if (view instanceof ContainerView && !(view instanceof HRView)) viewStack.push(view);
	}

	private void endTag(Tag tag) {
		int id = tag.getID();
		if (id == HTMLDefs.OPTION || id == HTMLDefs.SELECT) endOption();
		if (id == HTMLDefs.SELECT) select = null;
		if (id == HTMLDefs.TEXTAREA && textArea != null) {
			textArea.putClientProperty("value", textArea.getText());
			textArea = null;
		}
		if (id == HTMLDefs.FORM) form = null;
		if (id == HTMLDefs.APPLET) applet = null;
		if (id == HTMLDefs.HEAD || id == HTMLDefs.TITLE) {
			inHead = false;
			return;
		}
		// Only the innermost matching element is removed, wherever it lies, so misnested tags such
		// as <b><i></b> still close b.
		for (int i = elementStack.size() - 1; i >= 0; i--) {
			if (((Element) elementStack.elementAt(i)).isType(id)) {
				elementStack.removeElementAt(i);
				break;
			}
		}
		View open = viewStack.getViewType(id);
		// End tags without an open view of their type leave the view stack unchanged.
		if (open != null && open != root) {
			viewStack.popView(open);
			if (tag.breaksFlow()) spaceBefore = true;
		}
	}

	/** Adds text to the buffer and a TextView (NBSPViews for no-break spaces) to the open view. */
	private void text(String s) {
		if (inHead) return;
		if (textArea != null) {
			// A newline right after the textarea's start tag is dropped.
			textArea.append(textArea.getText().length() == 0 && s.startsWith("\n") ? s.substring(1) : s);
			return;
		}
		if (option != null) option.append(s);
		// Inside a select, text is kept only as option text.
		if (select != null) return;
		boolean pre = false;
		for (int i = 0; i < elementStack.size(); i++) {
			if (((Element) elementStack.elementAt(i)).isType(HTMLDefs.PRE)) pre = true;
		}
		if (!pre) {
			StringBuilder sb = new StringBuilder(s.length());
			// Runs of white space become one space, and spaceBefore carries across calls. For
			// example, "  a \n b" with spaceBefore true gives "a b".
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				boolean white = c == ' ' || c == '\n' || c == '\r' || c == '\t' || c == '\f';
				if (white && spaceBefore) continue;
				sb.append(white ? ' ' : c);
				spaceBefore = white;
			}
			s = sb.toString();
			// White space alone before the body does not create it.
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
		// The element covers buffer positions from start to start + length. A BR's range is empty.
		buffer.append(text, 0, text.length());
		Element e = document.createElement(type, null, start, text.length());
		View view = viewFactory.createView(e, parent, document, atts, m_pane);
		ElementGroup group = linkGroup();
		if (group != null) {
			group.addElement(e);
			view.m_target = (String) ((Element) group.elementAt(0)).getAttribute("target");
		}
		parent.addChild(view);
	}

	/** The element group of the innermost open link; null outside links. */
	private ElementGroup linkGroup() {
		for (int i = elementStack.size() - 1; i >= 0; i--) {
			Element link = (Element) elementStack.elementAt(i);
			if (link.isType(HTMLDefs.A) && link.isAttributeDefined("href")) return document.findElementGroup(link);
		}
		return null;
	}

	/**
	 * Makes the control of an input, select or textarea element (attribute "component"; a select's
	 * options go to its "model", applied by its ComponentView) and adds the element to the open
	 * form. Hidden inputs have no control: their value is sent as it is.
	 */
	private void control(Element e) {
		Hashtable h = e.getAttributes();
		// Only INPUT reads its type. Select and textarea are handled before it is used, and a
		// missing type gives a text field.
		String type = e.isType(HTMLDefs.INPUT) && h.get("type") != null ? ((String) h.get("type")).toLowerCase() : "text";
		String value = (String) h.get("value");
		int size = UtilBase.setIntegerProperty(0, "size", h);
		JComponent c = null;
		if (e.isType(HTMLDefs.SELECT)) {
			// multiple or a size above 1 makes a list, showing size rows or else 4.
			boolean list = h.get("multiple") != null || size > 1;
			h.put("model", list ? new HListModel() : new HChoiceModel());
			if (list) {
				HList l = new HList();
				l.setVisibleRowCount(size > 1 ? size : 4);
				h.put("component", l);
			} else {
				h.put("component", new HChoice());
			}
			select = e;
		} else if (e.isType(HTMLDefs.TEXTAREA)) {
			// The default is 2 rows and 20 columns.
			textArea = new JTextArea(UtilBase.setIntegerProperty(2, "rows", h), UtilBase.setIntegerProperty(20, "cols", h));
			textArea.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());
			c = textArea;
		} else if (type.equals("checkbox") || type.equals("radio")) {
			boolean checked = h.get("checked") != null;
			if (type.equals("checkbox")) {
				HCheckbox box = new HCheckbox();
				box.setInitData(checked);
				c = box;
			} else {
				c = new JRadioButton();
				// String.valueOf turns a missing name into "null", so all unnamed radio buttons
				// share one group.
				String name = String.valueOf(h.get("name"));
				if (radioGroups.get(name) == null) radioGroups.put(name, new ButtonGroup());
				((ButtonGroup) radioGroups.get(name)).add((JRadioButton) c);
				c.putClientProperty("checked", Boolean.valueOf(checked));
			}
			((javax.swing.AbstractButton) c).setSelected(checked);
			c.setOpaque(false);
		} else if (type.equals("submit") || type.equals("reset") || type.equals("button")) {
			// Without a value, a reset button reads "Reset" and any other button reads "Submit".
			c = new JButton(value != null ? value : type.equals("reset") ? "Reset" : "Submit");
		} else if (type.equals("image")) {
			java.net.URL src = UtilBase.getUrlAttribute(document.baseURL, "src", h);
			// loaded before the layout, which sizes the button by it
			h.put("component", new ImageButton(src == null ? null : new javax.swing.ImageIcon(src).getImage()));
		} else if (type.equals("password")) {
			c = new JPasswordField(value, size > 0 ? size : 20);
			c.putClientProperty("value", value);
		} else if (!type.equals("hidden")) {
			HTextField field = new HTextField();
			field.setInitData(value != null ? value : "");
			field.setText(value);
			field.setColumns(size > 0 ? size : 20);
			c = field;
		}
		if (c != null) h.put("component", c);
		// Controls outside a form are not added to any form.
		if (form != null) {
			form.addComponent(e);
			formElement.addElement(e);
		}
	}

	/** Adds the open option to the select's model, its attributes (value) to the control. */
	private void endOption() {
		if (option != null && select != null) {
			Object model = select.getAttribute("model"), c = select.getAttribute("component");
			String label = option.toString().trim();
			if (model instanceof HListModel) ((HListModel) model).addElement(label, optionSelected);
			else ((HChoiceModel) model).addElement(label, optionSelected);
			if (c instanceof HList) ((HList) c).setItemAttributes(label, optionAtts);
			else ((HChoice) c).setItemAttributes(label, optionAtts);
		}
		// The option is cleared even when it was not added.
		option = null;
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
			// Attributes written in the HTML win over those from the style sheet.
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
		// "normal" keeps only the bold bit and drops italic. Any other value adds italic.
		if (style != null) a.font = a.font.deriveFont(style.equalsIgnoreCase("normal") ? a.font.getStyle() & Font.BOLD : a.font.getStyle() | Font.ITALIC);
		if (family != null && Util.haveFont(family)) a.font = new Font(family, a.font.getStyle(), a.font.getSize());
		if (size != null) a.font = a.font.deriveFont((float) size.intValue());
		return a;
	}

	/** The text attributes of the open blocks' styles and of the open character tags. */
	TextAtts atts() {
		TextAtts a = baseAtts;
		// The styles of the open views apply from the root inward, then each character element in
		// push order, so inner ones override outer ones.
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

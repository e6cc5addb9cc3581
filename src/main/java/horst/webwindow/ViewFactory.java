/*
 * Turns each parsed element into the view that lays it out and paints it, choosing the view class
 * by the element's type constant in one switch. Several element types share a class, so the
 * differences between them are not decided here.
 */
package horst.webwindow;

import horst.webwindow.parser.HTMLDefs;

/**
 * Creates the view that shows an Element, by its type (HTMLDefs); null for elements that have no
 * view of their own (character styles, head content).
 */
class ViewFactory {

	/**
	 * A new view is made on each call; the parent, document, text attributes and pane go unchanged
	 * to its constructor.
	 */
	View createView(Element e, View parent, Document doc, TextAtts atts, HTMLPane pane) {
		switch (e.getType()) {
			case HTMLDefs.BODY: return new BodyView(e, parent, doc, atts, pane);
			case HTMLDefs.PCDATA: return new TextView(e, parent, doc, atts, pane);
			case HTMLDefs.NBSP: return new NBSPView(e, parent, doc, atts, pane);
			case HTMLDefs.BR: return new BRView(e, parent, doc, atts, pane);
			case HTMLDefs.A: return new PlaceHolderView(e, parent, doc, atts, pane);
			case HTMLDefs.CENTER: return new CenterView(e, parent, doc, atts, pane);
			case HTMLDefs.DIV: return new DIVView(e, parent, doc, atts, pane);
			case HTMLDefs.BLOCKQUOTE: return new BlockQuoteView(e, parent, doc, atts, pane);
			case HTMLDefs.HR: return new HRView(e, parent, doc, atts, pane);
			// A form is laid out as a plain block, like DIV.
			case HTMLDefs.FORM: return new DIVView(e, parent, doc, atts, pane);
			// All three control types share ComponentView, which places the control as a child
			// component of the pane.
			case HTMLDefs.INPUT: case HTMLDefs.SELECT: case HTMLDefs.TEXTAREA:
				return new ComponentView(e, parent, doc, atts, pane);
			case HTMLDefs.FRAMESET: return new FrameSetView(e, parent, doc, atts, pane);
			case HTMLDefs.FRAME: return new FrameView(e, parent, doc, atts, pane);
			case HTMLDefs.APPLET: return new AppletView(e, parent, doc, atts, pane);
			case HTMLDefs.TABLE: return new TableView(e, parent, doc, atts, pane);
			case HTMLDefs.TR: return new TableRow(e, parent, doc, atts, pane);
			// Header and data cells share TableCell, so the view class alone doesn't tell them
			// apart.
			case HTMLDefs.TH: case HTMLDefs.TD: return new TableCell(e, parent, doc, atts, pane);
			case HTMLDefs.UL: case HTMLDefs.OL: case HTMLDefs.MENU: case HTMLDefs.DIR: case HTMLDefs.DL:
				return new ListView(e, parent, doc, atts, pane);
			case HTMLDefs.LI: case HTMLDefs.DT: case HTMLDefs.DD: return new ListItemView(e, parent, doc, atts, pane);
			case HTMLDefs.IMG: return new ImageView(e, parent, doc, atts, pane);
			case HTMLDefs.P:
			case HTMLDefs.H1: case HTMLDefs.H2: case HTMLDefs.H3:
			case HTMLDefs.H4: case HTMLDefs.H5: case HTMLDefs.H6:
			case HTMLDefs.PRE: case HTMLDefs.ADDRESS:
				return new ParagraphView(e, parent, doc, atts, pane);
		}
		// Reached by any type without a case above.
		return null;
	}
}

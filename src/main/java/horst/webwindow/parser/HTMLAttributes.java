/*
 * Holds lowercase attribute names as string constants, plus one test that separates ordinary
 * attribute names from six names kept apart from them: component, superscript, subscript,
 * imagecontent, underline and model. isHTMLAttribute lowercases only its argument before
 * comparing, so any constant added here must itself be lowercase or it will never match.
 */
package horst.webwindow.parser;

public class HTMLAttributes {
	public static final String BACKGROUND = "background";
	public static final String BGCOLOR = "bgcolor";
	public static final String TEXT = "text";
	public static final String COLOR = "color";
	public static final String LINK = "link";
	public static final String VLINK = "vlink";
	public static final String ALINK = "alink";
	public static final String BOLD = "bold";
	public static final String SRC = "src";
	public static final String WIDTH = "width";
	public static final String HEIGHT = "height";
	public static final String ALT = "alt";
	public static final String SIZE = "size";
	public static final String ALIGN = "align";
	public static final String VALIGN = "valign";
	public static final String BORDER = "border";
	public static final String COLSPAN = "colspan";
	public static final String ROWSPAN = "rowspan";
	public static final String CELLPADDING = "cellpadding";
	public static final String CELLSPACING = "cellspacing";
	public static final String TARGET = "target";
	public static final String NOSHADE = "noshade";
	public static final String CLEAR = "clear";
	public static final String NAME = "name";
	public static final String NORESIZE = "noresize";
	public static final String SCROLLING = "scrolling";
	public static final String FRAMEBORDER = "frameborder";
	public static final String COLS = "cols";
	public static final String ROWS = "rows";
	public static final String HREF = "href";
	public static final String TYPE = "type";
	public static final String VALUE = "value";
	public static final String FACE = "face";
	public static final String MULTIPLE = "multiple";
	public static final String HSPACE = "hspace";
	public static final String VSPACE = "vspace";
	public static final String CODE = "code";
	public static final String CODEBASE = "codebase";
	public static final String ARCHIVE = "archive";
	public static final String NOWRAP = "nowrap";
	public static final String MAXLENGTH = "maxlength";
	public static final String START = "start";
	public static final String ACTION = "action";
	public static final String CHECKED = "checked";
	public static final String MARGINWIDTH = "marginwidth";
	public static final String MARGINHEIGHT = "marginheight";
	public static final String HTTP_EQUIV = "http-equiv";
	public static final String CONTENT = "content";
	public static final String ISMAP = "ismap";
	public static final String USEMAP = "usemap";
	public static final String COORDS = "coords";
	public static final String SHAPE = "shape";
	public static final String METHOD = "method";
	public static final String STYLE = "style";
	public static final String LEFTMARGIN = "leftmargin";
	public static final String TOPMARGIN = "topmargin";
	public static final String BOTTOMMARGIN = "bottommargin";
	public static final String RIGHTMARGIN = "rightmargin";
	public static final String SELECTED = "selected";
	/**
	 * The six constants from here to MODEL are the only names isHTMLAttribute rejects; adding a
	 * name to that rejected set needs both a constant and a new branch in that method.
	 */
	public static final String COMPONENT = "component";
	public static final String SUPERSCRIPT = "superscript";
	public static final String SUBSCRIPT = "subscript";
	public static final String IMAGECONTENT = "imagecontent";
	public static final String UNDERLINE = "underline";
	public static final String MODEL = "model";
	
	/**
	 * Lowercases the name with the default locale and answers false only for the six names
	 * COMPONENT through MODEL; every other string, including unknown or empty ones, yields true.
	 * For example "Model" becomes "model" and gives false, while "HREF" and "xyz" both give true.
	 * A null name throws NullPointerException at the toLowerCase call.
	 */
	public static boolean isHTMLAttribute(String name) {
		name = name.toLowerCase();
		// The checks are independent of one another, so their order does not change the result.
		if (name.equals(COMPONENT)) return false;
		else if (name.equals(SUPERSCRIPT)) return false;
		else if (name.equals(SUBSCRIPT)) return false;
		else if (name.equals(IMAGECONTENT)) return false;
		else if (name.equals(UNDERLINE)) return false;
		else if (name.equals(MODEL)) return false;
		// Reached for any name outside the six, so this is the default answer rather than a sign
		// that the name is recognised.
		return true;
	}
}

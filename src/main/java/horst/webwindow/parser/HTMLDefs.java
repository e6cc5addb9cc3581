/*
 * Assigns each supported element kind a fixed integer code and turns a code back into its
 * lowercase name through getName. Most names are HTML tag names, but a few codes stand for nodes
 * with made-up names such as "pcdata", "implied-paragraph" and "docroot". USER_DEFINED_START marks
 * a separate range well above the built-in codes, and getName has no names for it.
 */
package horst.webwindow.parser;

public class HTMLDefs {
	/**
	 * Codes run 0 through 82 with no gaps or repeats; if two constants ever shared a value,
	 * getName would return the name from whichever branch comes first.
	 */
	public static final int HTML = 0;
	public static final int BODY = 1;
	public static final int TABLE = 2;
	public static final int TR = 3;
	public static final int TH = 4;
	public static final int TD = 5;
	public static final int P = 6;
	public static final int BR = 7;
	public static final int HEAD = 8;
	public static final int PCDATA = 9;
	public static final int A = 10;
	public static final int IMG = 11;
	public static final int CENTER = 12;
	public static final int TITLE = 13;
	public static final int H1 = 14;
	public static final int H2 = 15;
	public static final int H3 = 16;
	public static final int H4 = 17;
	public static final int H5 = 18;
	public static final int H6 = 19;
	public static final int HR = 20;
	public static final int BLOCKQUOTE = 21;
	public static final int UL = 22;
	public static final int OL = 23;
	public static final int DL = 24;
	public static final int DT = 25;
	public static final int DD = 26;
	public static final int LI = 27;
	public static final int PRE = 28;
	public static final int DIV = 29;
	public static final int INPUT = 30;
	public static final int SELECT = 31;
	public static final int TEXTAREA = 32;
	/**
	 * getName gives this code the hyphenated name "implied-paragraph", which is not an HTML tag.
	 */
	public static final int IMPLIED_PARAGRAPH = 33;
	public static final int LAYER = 34;
	public static final int FRAMESET = 35;
	public static final int FRAME = 36;
	/**
	 * NOFRAMES (37, "noframes") and NOFRAME (80, "noframe") are distinct codes with distinct names
	 * and must be kept apart when matching.
	 */
	public static final int NOFRAMES = 37;
	public static final int I = 38;
	public static final int META = 39;
	public static final int STRONG = 40;
	public static final int SMALL = 41;
	public static final int B = 42;
	public static final int APPLET = 43;
	public static final int PARAM = 44;
	public static final int CAPTION = 45;
	public static final int SPAN = 46;
	public static final int MAP = 47;
	public static final int BIG = 48;
	public static final int SCRIPT = 49;
	public static final int AREA = 50;
	/**
	 * Shares its identifier with HTMLAttributes.LINK, but here it is an int element code, while
	 * that one is the attribute name string "link".
	 */
	public static final int LINK = 51;
	public static final int FONT = 52;
	public static final int BASE = 53;
	public static final int OPTION = 54;
	public static final int U = 55;
	public static final int TT = 56;
	public static final int CODE = 57;
	public static final int SUB = 58;
	public static final int SUP = 59;
	public static final int EM = 60;
	public static final int MENU = 61;
	public static final int STYLE = 62;
	public static final int NOSCRIPT = 63;
	public static final int ADDRESS = 64;
	public static final int NOBR = 65;
	public static final int FORM = 66;
	public static final int IFRAME = 67;
	public static final int SAMP = 68;
	public static final int SPACER = 69;
	/**
	 * getName returns "!doctype" for this code, keeping the exclamation mark as part of the name.
	 */
	public static final int DOCTYPE= 70;
	public static final int EMBED = 71;
	public static final int BASEFONT = 72;
	public static final int ABBR = 73;
	public static final int ACRONYM = 74;
	public static final int NOEMBED = 75;
	public static final int OBJECT = 76;
	public static final int NOLAYER = 77;
	public static final int ILAYER = 78;
	public static final int DIR = 79;
	public static final int NOFRAME = 80;
	/**
	 * getName names this code "docroot", which is not an HTML tag.
	 */
	public static final int DOCROOT = 81;
	/**
	 * getName has no branch for this code, so getName(82) returns the empty string instead of a
	 * name.
	 */
	public static final int NBSP = 82;
	
	/**
	 * Walks a chain of equality tests in the order the constants are declared and returns the
	 * first match, so a lookup takes up to 82 comparisons. Any code without a branch, including
	 * NBSP, negative values and anything from USER_DEFINED_START up, falls through to the empty
	 * string; the result is never null. For example getName(70) returns "!doctype" and
	 * getName(200) returns "".
	 */
	public static String getName(int nodeType) {
		if (nodeType == HTML)
			return "html";
		else if (nodeType == BODY)
			return "body";
		else if (nodeType == TABLE)
			return "table";
		else if (nodeType == TR)
			return "tr";
		else if (nodeType == TH)
			return "th";
		else if (nodeType == TD)
			return "td";
		else if (nodeType == P)
			return "p";
		else if (nodeType == BR)
			return "br";
		else if (nodeType == HEAD)
			return "head";
		else if (nodeType == PCDATA)
			return "pcdata";
		else if (nodeType == A)
			return "a";
		else if (nodeType == IMG)
			return "img";
		else if (nodeType == CENTER)
			return "center";
		else if (nodeType == TITLE)
			return "title";
		else if (nodeType == H1)
			return "h1";
		else if (nodeType == H2)
			return "h2";
		else if (nodeType == H3)
			return "h3";
		else if (nodeType == H4)
			return "h4";
		else if (nodeType == H5)
			return "h5";
		else if (nodeType == H6)
			return "h6";
		else if (nodeType == HR)
			return "hr";
		else if (nodeType == BLOCKQUOTE)
			return "blockquote";
		else if (nodeType == UL)
			return "ul";
		else if (nodeType == OL)
			return "ol";
		else if (nodeType == DL)
			return "dl";
		else if (nodeType == DT)
			return "dt";
		else if (nodeType == DD)
			return "dd";
		else if (nodeType == LI)
			return "li";
		else if (nodeType == PRE)
			return "pre";
		else if (nodeType == DIV)
			return "div";
		else if (nodeType == INPUT)
			return "input";
		else if (nodeType == SELECT)
			return "select";
		else if (nodeType == TEXTAREA)
			return "textarea";
		else if (nodeType == IMPLIED_PARAGRAPH)
			return "implied-paragraph";
		else if (nodeType == LAYER)
			return "layer";
		else if (nodeType == FRAMESET)
			return "frameset";
		else if (nodeType == FRAME)
			return "frame";
		else if (nodeType == NOFRAMES)
			return "noframes";
		else if (nodeType == I)
			return "i";
		else if (nodeType == META)
			return "meta";
		else if (nodeType == STRONG)
			return "strong";
		else if (nodeType == SMALL)
			return "small";
		else if (nodeType == B)
			return "b";
		else if (nodeType == APPLET)
			return "applet";
		else if (nodeType == PARAM)
			return "param";
		else if (nodeType == CAPTION)
			return "caption";
		else if (nodeType == SPAN)
			return "span";
		else if (nodeType == MAP)
			return "map";
		else if (nodeType == BIG)
			return "big";
		else if (nodeType == SCRIPT)
			return "script";
		else if (nodeType == AREA)
			return "area";
		else if (nodeType == LINK)
			return "link";
		else if (nodeType == FONT)
			return "font";
		else if (nodeType == BASE)
			return "base";
		else if (nodeType == OPTION)
			return "option";
		else if (nodeType == U)
			return "u";
		else if (nodeType == TT)
			return "tt";
		else if (nodeType == CODE)
			return "code";
		else if (nodeType == SUB)
			return "sub";
		else if (nodeType == SUP)
			return "sup";
		else if (nodeType == EM)
			return "em";
		else if (nodeType == MENU)
			return "menu";
		else if (nodeType == STYLE)
			return "style";
		else if (nodeType == NOSCRIPT)
			return "noscript";
		else if (nodeType == ADDRESS)
			return "address";
		else if (nodeType == NOBR)
			return "nobr";
		else if (nodeType == FORM)
			return "form";
		else if (nodeType == IFRAME)
			return "iframe";
		else if (nodeType == SAMP)
			return "samp";
		else if (nodeType == SPACER)
			return "spacer";
		else if (nodeType == DOCTYPE)
			return "!doctype";
		else if (nodeType == EMBED)
			return "embed";
		else if (nodeType == BASEFONT)
			return "basefont";
		else if (nodeType == ABBR)
			return "abbr";
		else if (nodeType == ACRONYM)
			return "acronym";
		else if (nodeType == NOEMBED)
			return "noembed";
		else if (nodeType == OBJECT)
			return "object";
		else if (nodeType == NOLAYER)
			return "nolayer";
		else if (nodeType == ILAYER)
			return "ilayer";
		else if (nodeType == DIR)
			return "dir";
		else if (nodeType == NOFRAME)
			return "noframe";
		else if (nodeType == DOCROOT)
			return "docroot";
		else return "";
	}
	
	/**
	 * Sits above the highest built-in code, 82, leaving 83 through 199 unassigned; getName returns
	 * the empty string for this value and every value above it.
	 */
	public static final int USER_DEFINED_START = 200;
}

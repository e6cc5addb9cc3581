package horst.webwindow.parser;

import java.io.IOException;
import java.io.Reader;

/**
 * Splits page text into tokens: text (entities decoded), start tags (the Tag of HTMLTags with its
 * attributes set) and end tags. Unknown tags, comments and declarations are skipped; the content
 * of script and style is not parsed (a style's text is handed on with its start tag).
 */
public class HTMLTokenizer {
	public static final int EOF = 0;
	public static final int TEXT = 1;
	public static final int START = 2;
	public static final int END = 3;

	private String in;
	private int pos;
	private HTMLTags tags;
	private Tag tag;
	private String text;

	/**
	 * The whole input is read into memory here. Reading stops when read returns 0 or -1, and the
	 * reader is not closed.
	 */
	public HTMLTokenizer(Reader reader, HTMLTags tags) throws IOException {
		StringBuilder sb = new StringBuilder();
		char[] buf = new char[4096];
		for (int n; (n = reader.read(buf)) > 0;) sb.append(buf, 0, n);
		in = sb.toString();
		this.tags = tags;
	}

	/** The Tag of the last START or END token. */
	public Tag getTag() {
		return tag;
	}

	/** The text of the last TEXT token, or the raw content after a style or script START. */
	public String getText() {
		return text;
	}

	public int next() {
		while (pos < in.length()) {
			// A '<' that is the last char is returned as the text "<".
			if (in.charAt(pos) != '<' || pos + 1 >= in.length()) {
				int end = in.indexOf('<', pos + 1);
				if (end < 0) end = in.length();
				text = decode(in.substring(pos, end));
				pos = end;
				return TEXT;
			}
			char c = in.charAt(pos + 1);
			if (in.startsWith("<!--", pos)) {
				pos = skipPast("-->", pos + 4);
			} else if (c == '!' && tags.getTag(name(pos + 1)) == null || c == '?') {
				pos = skipPast(">", pos);
			} else if (c == '/' || c == '!' || Character.isLetter(c)) {
				int token = c == '/' ? END : START;
				String name = name(token == END ? pos + 2 : pos + 1);
				tag = token == END ? tags.getTag(name) : tags.getClearedTag(name);
				// Attributes are kept only for a known start tag. An unknown tag is still read to
				// its '>', so its attributes do not become text.
				int end = attributes(pos + 1 + (token == END ? 1 : 0) + name.length(), token == START && tag != null);
				pos = end;
				if (tag == null) continue;
				text = null;
				if (token == START && (tag.getID() == HTMLDefs.SCRIPT || tag.getID() == HTMLDefs.STYLE)) {
					int close = in.toLowerCase().indexOf("</" + name.toLowerCase(), pos);
					if (close < 0) close = in.length();
					// The content is raw and not entity-decoded. Without a closing tag it runs to
					// the end of the input.
					text = in.substring(pos, close);
					pos = skipPast(">", close);
				}
				return token;
			} else {
				text = "<";
				pos++;
				return TEXT;
			}
		}
		return EOF;
	}

	private String name(int from) {
		int i = from;
		while (i < in.length() && (Character.isLetterOrDigit(in.charAt(i)) || in.charAt(i) == '!')) i++;
		return in.substring(from, i);
	}

	private int skipPast(String s, int from) {
		int i = in.indexOf(s, from);
		return i < 0 ? in.length() : i + s.length();
	}

	/** Reads name[=value] pairs up to the closing '>' and returns the position after it. */
	private int attributes(int i, boolean keep) {
		int n = in.length();
		while (i < n) {
			char c = in.charAt(i);
			if (c == '>') return i + 1;
			// A '/' between attributes is skipped, so "<br/>" gives an ordinary START token.
			if (Character.isWhitespace(c) || c == '/') { i++; continue; }
			int start = i;
			while (i < n && "=> \t\r\n".indexOf(in.charAt(i)) < 0) i++;
			String attr = in.substring(start, i).toLowerCase();
			while (i < n && Character.isWhitespace(in.charAt(i))) i++;
			String value = "";
			if (i < n && in.charAt(i) == '=') {
				i++;
				while (i < n && Character.isWhitespace(in.charAt(i))) i++;
				// A quoted value may hold '>' and spaces. Without a closing quote it takes the
				// rest of the input.
				if (i < n && (in.charAt(i) == '"' || in.charAt(i) == '\'')) {
					int close = in.indexOf(in.charAt(i), i + 1);
					if (close < 0) close = n;
					value = in.substring(i + 1, close);
					i = Math.min(n, close + 1);
				} else {
					start = i;
					while (i < n && in.charAt(i) != '>' && !Character.isWhitespace(in.charAt(i))) i++;
					value = in.substring(start, i);
				}
			}
			// An attribute without '=' gets the empty value. Names are lower-cased; values keep
			// their case.
			if (keep && attr.length() > 0) tag.setAttribute(attr, decode(value));
		}
		return n;
	}

	/** Replaces character references; &amp;nbsp; becomes U+00A0. */
	static String decode(String s) {
		int amp = s.indexOf('&');
		if (amp < 0) return s;
		StringBuilder sb = new StringBuilder(s.length());
		int i = 0;
		while (amp >= 0) {
			sb.append(s, i, amp);
			int semi = s.indexOf(';', amp);
			// A reference counts only if ';' lies at most 10 chars after '&'; in "&amp;" it is 4
			// after. Otherwise ref is empty and the '&' stays.
			String ref = semi > amp && semi - amp <= 10 ? s.substring(amp + 1, semi) : "";
			int ch = -1;
			try {
				if (ref.startsWith("#x") || ref.startsWith("#X")) ch = Integer.parseInt(ref.substring(2), 16);
				else if (ref.startsWith("#")) ch = Integer.parseInt(ref.substring(1));
			} catch (NumberFormatException e) {
			}
			int k = ENTITIES.indexOf(" " + ref + "=");
			// k is the space before "name=", so k + ref.length() + 2 is the char after '='. For
			// "lt", " lt=<" gives '<'.
			if (ch < 0 && ref.length() > 0 && k >= 0) ch = ENTITIES.charAt(k + ref.length() + 2);
			if (ch >= 0) {
				sb.appendCodePoint(ch);
				i = semi + 1;
			} else {
				sb.append('&');
				// An unknown reference keeps its '&' and the following text unchanged, and
				// scanning resumes after the '&'.
				i = amp + 1;
			}
			amp = s.indexOf('&', i);
		}
		return sb.append(s.substring(i)).toString();
	}

	private static final String ENTITIES = " amp=& lt=< gt=> quot=\" apos=' nbsp=\u00a0 copy=\u00a9 reg=\u00ae"
			+ " laquo=\u00ab raquo=\u00bb middot=\u00b7 deg=\u00b0 euro=\u20ac ndash=\u2013 mdash=\u2014 hellip=\u2026 ";
}

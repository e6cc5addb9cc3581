package horst.webwindow;

import horst.webwindow.parser.CharBuffer;
import horst.webwindow.parser.HTMLTags;

import java.awt.Color;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A Document represents a Page. Any Elements, Tokens, styles, links and any other property
 * that belongs to a Page is stored here.
 */
public class Document
{
	/**
	 * elementList and anchors are created here, and elemGroups is created at its declaration.
	 */
	public Document() {
		elementList			= new Vector(5);
		anchors				= new Vector(10);
	}

	/**
	 * Creates a new Element 
	 * @param type  ID of the Element, see horst.webwindow.parser.HTMLDefs
	 * @param attributes   Hashtable of attributes associated with the Element
	 * @param start  start pos of the Element
	 * @param length  length of the Element
	 * @return new <code>Element</code>
	 */
	public Element createElement ( int type, Hashtable attributes, int start, int length ) {
		return new Element( type, attributes, start, length );
	}

	/**
	 * @return the text buffer containing everything
	 */
	public CharBuffer getTextBuffer() { return textBuffer; }

	/**
	 * @return the base URL of the Document
	 */
	public URL getBaseURL() { return baseURL; }

	// colors used for links, text and selection
	Color m_linkColor = Color.blue;
	Color m_textColor = Color.black;
	Color selectionColor = Color.red;
	
	//-------------------------------------------------------------------------------
	ElementGroup findElementGroup( Element aElement ) {
		Enumeration iter = elemGroups.elements();
		while ( iter.hasMoreElements() ) {
			ElementGroup elemGroup = (ElementGroup)iter.nextElement();
			if ( elemGroup.contains(aElement ) ) {
				return elemGroup;
			}
		}
		return null;
	}
	//-------------------------------------------------------------------------------
	/**
	 * This method tries to find an Element that is an &lt;a&gt; with the name
	 * attribute equal to 'name'. 
	 * @param name  name of the anchor you're looking for
	 * @return the anchor, if found, otherwise null
	 */
	public Element getAnchor( String name ) {
		int size = anchors.size();
		for ( int i=0; i< size; i++ ) {
			Element anchor = (Element)anchors.elementAt( i );
			String  attval = (String)anchor.getAttribute( "name" );
			if ( attval != null ) {
				while ( (attval.length()>1) && (attval.charAt(0) == '#') ) {
					attval = attval.substring( 1 );
				}
				if ( attval.equalsIgnoreCase( name ) ) {
					return anchor;
				}
			}
		}
		return null;
	}

	/**
	 * 
	 * @return the current Base Element of the Document
	 */
	public Element getBaseElement() { return baseElement; }

	//-------------------------------------------------------------------------------

	CharBuffer textBuffer;
	URL  baseURL;          // the document's base URL
	URL  url;              // the document's URL

	Vector elementList;     // all toplevel elements of the document
	Vector anchors;

	/**
	 * -1 means no selection. Text counts as selected only when both ends are set.
	 */
	int selectionStart = -1;
	int selectionEnd   = -1;

	Element    baseElement;

	Vector elemGroups = new Vector();


	/**
	 Sets the Text selection to none (!), fires no events.
	 */
	public void deSelectText() { selectionStart=-1; selectionEnd=-1; }

	/**
	 * Returns the selected text if any.
	 * @return the selected text if any, null if no selected text
	 */
	public String getSelectedText() {
		// selectionEnd is inclusive: start 2 and end 5 copy 4 characters.
		if (isTextSelected()) {
			char []selText = new char[selectionEnd-selectionStart+1];
			textBuffer.getChars(selectionStart, selectionEnd+1, selText, 0);
			return new String (selText);
		}else {
			return null;
		}
	}

	/**
	 * Returns text from the document.
	 * @param offset the starting offset >= 0
	 * @param length length > 0
	 * @return the text from the offset to the length. An empty array if offset < 0, offset+length > doclength or length <= 0
	 */
	public char[] getText(int offset, int length) {
		// An out-of-range request yields an empty array, never null.
		char []text=null;
		if ((offset>=0) && (length > 0) && ( offset+length <= textBuffer.length())) {
			text = new char[length];
			textBuffer.getChars(offset, offset+length, text, 0);
		}else {
			text = new char[0];
		}
		return text;
	}

	/**
	 * 
	 * @return true if some text is currently selected
	 */
	public boolean isTextSelected() {
		return (selectionStart !=-1) && (selectionEnd !=-1);
	}

	//-------------------------------------------------------------------------------
	protected void dereference() {
		elementList.removeAllElements();
		anchors.removeAllElements();
		elemGroups.removeAllElements();
		// htmlTags is static, so clearing it affects every Document.
		htmlTags = null;
	}

	//-------------------------------------------------------------------------------
	/**
	 * Selects all text in the editor
	 */
	public void selectAll() {
		selectionStart=0;
		selectionEnd=textBuffer.length()-1;
	}
	static HTMLTags htmlTags;

}

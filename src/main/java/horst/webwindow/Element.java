package horst.webwindow;

import horst.webwindow.parser.HTMLDefs;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The Element is the smallest subunit. Each Element
 * has 
 * <ol>
 * <li> a type id ( see horst.webwindow.parser.HTMLDefs )
 * <li> a start offset
 * <li> a length (the text it spans runs from the start offset to start + length)
 * <li> a Hashtable with attributes and values belonging to the element
 * <li> an optional vector of child elements. Most Elements don't have one, but 
 *      if their parsing requires it, there may be (<form>-elements e.g.)
 * </ol>
 */
public class Element {

	// the element type
	int   type;
	// the pointers for start offset and length
	int   startPos;
	int   endPos;
	int   startOffset;
	int   endOffset;
	// the attributes of the Element
	Hashtable attributes;
	// Should be null for most element types, unless they need children, like e.g. form does
	Vector children;

	boolean m_bHasFocus;

	/**
	 * Creates a new Element with type <code>type</code> and attribute
	 * hashtable <code>attributes</code> 
	 * @param type This elements' type
	 * @param attributes Attributes of this element
	*/
	public Element(int type, Hashtable attributes) {
		// The positions -1 and 0 mark an element that has no place in the text yet.
		this(type, attributes, -1, 0);
	}
	/**
	 * Creates a new Element with type <code>type</code> and attribute
	 * hashtable <code>attributes</code> spanning length characters
	 * from offset start
	 */
	public Element(int type, Hashtable attributes, int start, int length) {
		// The offset and position pairs start out equal, and setPointers keeps them equal.
		startOffset=start;
		startPos=start;
		endOffset=length;
		endPos=length;
		this.type=type;
		this.attributes=attributes;
	}


	/**
	 * The child vector is created on the first add. Until then, getElementCount returns 0 and
	 * getElementAt returns null.
	 */
	public void addElement( Element e ) {
		if ( children == null ) {
			children = new Vector(2);
		}
		children.addElement( e );
	}

	/**
	 * Clears the attribute table in place, so any caller holding it through getAttributes sees it
	 * empty.
	 */
	public void dereference() {
		if ( attributes != null ) {
			attributes.clear();
		}
		if ( children != null ) {
			children.removeAllElements();
		}
		m_bHasFocus = false;
	}

	/**
	 * Returns the attribute for the given attribute key
	 * @param key attribute key (e.g. "href")
	 * @return the requested attribute if any, null if none set
	 */
	public Object getAttribute ( Object key ) {
		if ( attributes == null ) {
			return null;
		} else {
			return attributes.get( key );
		}
	}

	/**
	 * @return the collection of attributes of this element
	 */
	public Hashtable getAttributes() {
		// Returns the live table, which may be null if no attribute was ever set.
		return attributes;
	}

	/**
	 * @return the child element at the given index if any, otherwise null
	 */
	public Element getElementAt( int index ) {
		if ( children == null ) {
			return null;
		} else {
			// An index out of range throws ArrayIndexOutOfBoundsException from Vector.
			return (Element)children.elementAt( index );
		}
	}

	/**
	 * @return the number of child elements
	 */
	public int getElementCount() {
		if ( children == null ) return 0;
		return children.size();
	}

	/**
	 * @return the name of the element
	 */
	public String getName() {
		return HTMLDefs.getName( type );
	}

	/**
	 * @return the type ID of this element (see horst.webwindow.parser.HTMLDefs)
	 */
	public int getType() {
		return type;
	}

	/**
	 * Returns wether the attribute key is defined in this element
	 * @param key attribute key
	 */
	public boolean isAttributeDefined( Object key ) {
		if ( attributes == null ) {
			return false;
		} else {
			return attributes.containsKey( key );
		}
	}

	/**
	 * @return wether this element is of type <code>type</code> or not
	 */
	public boolean isType(int givenType) {
		return type==givenType;
	}

	/**
	 * Sets the attribute of this element
	 * @param key  attribute key
	 * @param value attribute value
	 */
	public void setAttribute( Object key, Object value ) {
		// The table is created on the first set.
		if ( attributes == null ) {
			attributes = new Hashtable(1);
		}
		attributes.put( key, value );
	}

	/**
	 * Sets start and end position of this element
	 */
	public void setPointers( int start, int length ) {
		startOffset = start;
		startPos = start;
		endOffset = length;
		endPos = length;
	}
}

package horst.webwindow;

import java.util.Vector;

/**
 * This class is a vector of elements. Elements are in this
 * vector when there are a link and several children in the
 * document describe the link. When the user moves the mouse 
 * over the link all children can be highlighted.
 */
class ElementGroup extends Vector {

	/**
	 * Reads Vector's protected storage directly. Any href attribute, even an empty one, counts as
	 * a link.
	 */
	boolean hasLink() {
		for ( int i=0; i<elementCount; i++ ) {
			Element elem = (Element)elementData[i];
			String attval = (String)elem.getAttribute("href");
			if ( attval != null ) {
				return true;
			}
		}
		return false;
	}

	/**
	* Sets hasFocus of all children
	*/
	void setFocus( boolean hasFocus ) {
		// Sets the same flag on every element in the group.
		for ( int i=0; i<elementCount; i++ ) {
			Element elem = (Element)elementData[i];
			elem.m_bHasFocus = hasFocus;
		}
	}
}

package horst.webwindow.parser;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class describing a HTML-Tag including
 * attributes.
 */
public class Tag {

    // shared by all Tag instances
    private static Hashtable attributes = new Hashtable();
    /**
     * The ID selects the name through HTMLDefs and the slot in HTMLTags' array, so it must match
     * the tables there.
     */
    private int id;
    private boolean breaksFlow;
    private boolean blockTag;
    private boolean characterTag;

    // advantage of hashtable: direct access, no need to search through array
    // with variable length

    // constructor for all kinds of tags; all attributes are empty
    // _IMPORTANT_: generated tag must know its id (see HTMLTags)
    public Tag (int tagID) {
        // This creates a tag that does not break flow, is not a block tag and is not a character
        // tag.
        this(tagID, false, false);
    }

    public Tag (int tagID, boolean charTag) {
        // breaksFlow and blockTag are both false here. Only characterTag comes from the argument.
        this(tagID, false, false);
        characterTag = charTag;
    }

    public Tag (int tagID, boolean breaks, boolean isblock) {
        id = tagID;
        breaksFlow = breaks;
        blockTag = isblock;
        characterTag = false;
    }

    public Tag (int tagID, boolean breaks, boolean isblock, boolean charTag) {
        // The three-argument constructor resets characterTag to false, so characterTag must be
        // assigned after this call.
        this(tagID, breaks, isblock);
        characterTag = charTag;
    }

    public boolean breaksFlow () {
        return breaksFlow;
    }

    /**
     * Removes all attributes of this Tag.
     */
    public void clearAttributes() {
        // The table is static, so this empties the attributes of every Tag instance at once.
        attributes.clear();
    }

    /**
     * Returns the value for an attribute as defined in this Tag.
     * @param attr attribute-name
     * @return         attribute-value
     */
    public Object getAttribute(Object attr) {
        return attributes.get(attr);
    }

    /**
     * returns reference to attributes
     * @return    attributes
     */
    public Hashtable getAttributes() {
        // This returns the shared live table, not a copy. Changes made through it are visible in
        // all Tags.
        return attributes;
    }

    /**
     * Returns all attributes defined in this Tag.
     * @return copy of the defined attributes
     */
    public Hashtable getAttributesCopy() {
        // Keeps the initial capacity at one or more even when no attributes are set.
        int size = Math.max(1, attributes.size());
        Hashtable copy = new Hashtable(size);
        for (Enumeration keys = attributes.keys(); keys.hasMoreElements(); ) {
            Object key = keys.nextElement();
            Object value = attributes.get(key);
            // This is a shallow copy: keys and values are the same objects as in the shared table.
            // Later clears of the shared table do not affect this copy.
            copy.put(key, value);
        }

        return copy;
    }

    /**
     * Get id of this tag
     * @return int Tag-ID
     */
    public int getID() {
        return id;
    }

    /**
     * Returns the name of the tag for this type
     * @return Tag-name
     */
    public String getName() {
        // The name is derived from the ID each time this is called. Nothing stores the name in the
        // Tag.
        return HTMLDefs.getName(id);
    }

    /**
     * Checks if this attribute was defined for this tag or not.
     * @param attr attribute-name
     * @return         true if attribute was defined for this tag
     */
    public boolean isAttributeDefined(Object attr) {
        return attributes.containsKey(attr);
    }

    public boolean isBlockTag () {
        return blockTag;
    }

    public boolean isCharacterTag () {
        return characterTag;
    }

    /**
     * Sets the value of one attribute.
     * @param attr attribute-name
     * @param val  attribute-value
     */
    public void setAttribute(Object attr, Object val) {
        attributes.put(attr, val);
    }

    /**
     * Sets the reference to all attributes of a tag
     */
    public void setAttributes(Hashtable attr) {
        // Because the field is static, this swaps the table for all Tags. Later setAttribute and
        // clearAttributes calls act on the passed Hashtable itself. Passing null makes the other
        // attribute methods throw NullPointerException.
        attributes = attr;
    }
}

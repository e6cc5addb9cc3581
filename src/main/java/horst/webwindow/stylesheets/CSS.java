/*
 * Parses CSS text from a reader into per-tag property tables and answers lookups on them. load
 * runs one scanning pass that builds, for each selector the TagGenerator resolves, a Hashtable of
 * property name to value string, stored under that Tag in a shared map. getStyles and
 * getTextStyles resolve names through the same generator, so it must be set before loading or
 * querying. Loading again merges into existing tables; only clearStyles empties them.
 */
package horst.webwindow.stylesheets;

import horst.webwindow.UtilBase;
import horst.webwindow.parser.Tag;
import horst.webwindow.parser.TagGenerator;

import java.io.IOException;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;

public class CSS implements StyleSheet {
    TagGenerator mainTagGenerator;
    /**
     * Maps each Tag to its Hashtable of property name to trimmed value; a tag gets an entry only
     * once a rule for it was parsed.
     */
    Hashtable mainHashtable = new Hashtable();

    public CSS(TagGenerator tagGenerator) {
        setTagGenerator(tagGenerator);
    }

    public void clearStyles() {
        mainHashtable.clear();
    }

    /**
     * Only "background", in any case, maps to the HTML attribute "bgcolor"; every other name gives
     * null.
     */
    public Object getHTMLAttribute(String name) {
        if (name.equalsIgnoreCase("background")) {
            return "bgcolor";
        } else {
            return null;
        }
    }

    /**
     * Returns the stored table itself, so caller changes alter the parsed styles; null when the
     * generator knows no such tag or no rule named it.
     */
    public Hashtable getStyles(String tagName) {
        Tag tag = mainTagGenerator.getTag(tagName);
        if (tag != null) {
            return (Hashtable) mainHashtable.get(tag);
        } else {
            return null;
        }
    }

    /**
     * Keeps only entries passing isTextStyle and returns null rather than an empty table when none
     * match, e.g. {color: red; margin: 0} yields just color.
     */
    public Hashtable getTextStyles(String tagName) {
        Hashtable result = null;

        Hashtable tagStyles = getStyles(tagName);
        if (tagStyles != null) {
            for (Enumeration keys = tagStyles.keys(); keys.hasMoreElements();) {
                String key = (String) keys.nextElement();

                if (isTextStyle(key)) {
                    if (result == null) {
                        result = new Hashtable();
                    }
                    result.put(key, tagStyles.get(key));
                }
            }
        }
        return result;
    }

    /**
     * Compared case-insensitively; any other property, such as font-weight, is not a text style.
     */
    public boolean isTextStyle(String name) {
        if (name.equalsIgnoreCase("color")) {
            return true;
        } else if (name.equalsIgnoreCase("font-style")) {
            return true;
        } else if (name.equalsIgnoreCase("font-family")) {
            return true;
        } else if (name.equalsIgnoreCase("font-size")) {
            return true;
        } else {
            return false;
        }

    }

    public void load(Reader reader) throws IOException {
        parse(reader);
    }

    private void parse(Reader reader) throws IOException {
        // styles is the current rule's table, null outside a rule or for an unknown selector;
        // property stays empty until a ':' names one.
        Hashtable styles = null;
        String property = "";
        StringBuffer buffer = new StringBuffer();

        int i = 0;
        // previously handled character
        int previous = 0xFFFF;

        try {
            // Ends at end of stream (-1) and also at a character of code 0.
            while ((i = reader.read()) > 0) {
                char c = (char) i;

                if (!Character.isWhitespace(c)) {
                    switch (c) {
                        // These are discarded, but '!' still becomes previous, so the hyphens of
                        // "<!--" are dropped below.
                        case '!': // first character of comments tag
                        case '<': {
                            break;
                        }

                        case '-': {
                            // A '-' right after '-' or '!' is dropped, so "--" from a comment
                            // wrapper vanishes; a doubled hyphen inside a name loses one hyphen.
                            if ((previous == '-') || (previous == '!')) continue;
                            // Since continue skips updating previous, every later '-' in a run is
                            // dropped too: "<!--" loses both hyphens and "a---b" becomes "a-b".
                            buffer.append(c);
                            break;
                        }

                        case '/': { // possibly comment
                            if ((buffer.length() > 0)
                                    && (buffer.charAt(0) == '/')
                                    && (buffer.length() >= 2)
                                    && (buffer.charAt(1) == '*')
                                    && (buffer.charAt(buffer.length() - 1) == '*')) {
                                buffer.setLength(0);
                            } else {
                                buffer.append(c);
                            }
                            break;
                        }

                        case ':': {
                            // Text before ':' becomes the pending property name; an empty buffer
                            // keeps the earlier name.
                            if (buffer.length() > 0) {
                                property = buffer.toString().trim();
                                buffer.setLength(0);
                            }
                            break;
                        }

                        case ';':
                        case '}': {
                            // Declarations seen outside a known selector's rule have no table and
                            // are dropped; the value is stored only when a property name came
                            // before it.
                            if (buffer.length() > 0) {
                                String styleValue = buffer.toString().trim();

                                buffer.setLength(0);
                                if ((property.length() > 0) && (styles != null)) {
                                    UtilBase.debugOut("Found style: " + property + " value:" + styleValue);
                                    styles.put(property, styleValue);
                                }
                                // Reset after each value so a later value with no new name is not
                                // stored under the old one.
                                property = "";
                                styleValue = "";
                            }
                            break;
                        }

                        case '{': {
                            if (buffer.length() > 0) {
                                String selectorName = buffer.toString().trim();

                                // Selectors are matched lowercased and whole, so grouped selectors
                                // like "h1,h2" resolve to a single name; the declarations of
                                // unknown ones have no table and are dropped.
                                Tag tag = mainTagGenerator.getTag(selectorName.toLowerCase());
                                // Cleared first so declarations of an unknown selector never land
                                // in the previous rule's table.
                                styles = null;
                                if (tag != null) {
                                    // A second rule for the same tag reuses its table, so
                                    // properties merge and later values overwrite earlier ones.
                                    if (!mainHashtable.containsKey(tag)) {
                                        mainHashtable.put(tag, new Hashtable(1));
                                    }
                                    styles = (Hashtable) mainHashtable.get(tag);
                                }
                                buffer.setLength(0);
                            }
                            break;
                        }

                        default: {
                            buffer.append(c);
                        }
                    }
                    // Whitespace never updates previous, so hyphens separated only by spaces still
                    // count as one run.
                    previous = c;
                } else if ((buffer.length() > 0) && (buffer.charAt(buffer.length() - 1) != ' ')) {
                    // spaces inside selectors and values are kept as one
                    buffer.append(' ');
                }
            }
        } catch (IOException e) {
            // Passed on unchanged; the reader is not closed here, the caller keeps it.
            throw e;
        }
    }

    /**
     * The generator decides which selectors are kept, so styles parsed under one generator may not
     * be found through another.
     */
    public void setTagGenerator(TagGenerator tagGenerator) {
        mainTagGenerator = tagGenerator;
    }
}

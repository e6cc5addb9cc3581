package horst.webwindow;

import horst.webwindow.parser.CharBuffer;
import horst.webwindow.parser.HTMLDefs;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;

/** View implementation that simply colors/maps a portion of the
  * text from the Document. 
  */
public class TextView extends View
{
    /** True if this view can wrap lines, false otherwise. */
    boolean canWrap = true;

    /** True if a break should for sure be introduced before this
      * view and false otherwise.  This is typically set from the
      * attribute set.
      */
    boolean startsLine;

    /** Cached representation of the longest word. */
    int maxWordLength = -1;

    /** Smaller font used for subscript and superscript text. */
    Font scaledFont;

    Color color = Color.black;

    Font font;

    boolean underlined = false;

    TextAtts atts;

    int startPos;

    int length;

    boolean splitView;

    boolean superscript;

    boolean subscript;

    /** Constructs a TextView of a portion of a Document. */
    public TextView(Element element, TextView textview, int pos, int len, HTMLPane htmlpane)
    {
        // A split fragment shares the document, style and link of the view it was cut from. atts
        // stays null and m_bInitialized is copied, so when the source was initialized init() keeps
        // the offsets given here.
        super (element,null,textview.m_doc,null,htmlpane);
        startPos = pos;
        length = len;
        font = textview.font;
        color = textview.color;
        underlined = textview.underlined;
        m_bInitialized = textview.m_bInitialized;
        startsLine = textview.startsLine;
        superscript = textview.superscript;
        subscript = textview.subscript;
        m_href = textview.m_href;
        styleFlags = textview.styleFlags;
        splitView = true;
    }

    /** Constructs a TextView of a portion of a Document. */
    public TextView(Element element, View view, Document document,
                    TextAtts textatts, HTMLPane htmlpane)
    {
        super(element, view, document, textatts, htmlpane);
        atts = textatts;
        startPos = element.startPos;
        length = element.endPos;
    }


    /** Checks to see if this view can be split in half. */
    protected boolean canSplit(int maxWidth)
    {
        // With wrapping off the fragment is always laid out whole.
        if (canWrap==false)
        {
            return false;
        }

        char[] chars = getText();
        FontMetrics fontmetrics = getMetrics();
        int lgt = chars.length;
        // Fewer than two characters cannot be divided.
        if (lgt < 2)
        {
            return false;
        }

        int firstSpace = -1;
        int textWidth = 0;
        int idx;
        // Widths accumulate left to right. The loop stops at the first character past maxWidth or
        // at a second whitespace, because one whitespace that fits already proves a break point
        // exists.
        for (idx = 0; idx < lgt; idx++)
        {
            textWidth += fontmetrics.charWidth(chars[idx]);
            if (textWidth > maxWidth)
            {
                break;
            }

            if (Character.isWhitespace(chars[idx]))
            {
                if (firstSpace == -1)
                {
                    firstSpace = idx;
                } 
                else
                {
                    break;
                }
            }
        }

        // The result is true exactly when a whitespace was reached before the width ran out. Text
        // that fits but has no whitespace cannot be split.
        if (idx == lgt && firstSpace == -1)
        {
            return false;
        }
        else
        {
            return (firstSpace!=-1);
        }
    }

    /** Maps a given <code>x,y</code> image space position to a
     *  model location.  returns the location within the document.
     */
    protected int computeModelPosition(int x, int y)
    {
        int pos = startPos;

        Rectangle rec = getBounds();
        FontMetrics fontmetrics = getMetrics();

        char[] chars = getText();
        if ( (chars != null) && (chars.length > 0))
        {
            int i = 0;
            int offset = 0;
            // The loop advances while the left edge of character i is at or left of x. With
            // 5-pixel characters, rec.x 0 and x 12 it stops at i 3, so the position is startPos +
            // 2, the character spanning 10 to 15. y is not used.
            while ( (i < chars.length) && ( (rec.x + offset) <= x))
            {
                offset += fontmetrics.charWidth(chars[i++]);
            }
            pos = startPos;
            // An x left of the view maps to startPos.
            if (i > 0)
            {
                pos += i - 1;
            }
        }

        return pos;
    }

    /** Disconnects the view from its ancestors and element. */
    protected void dereference()
    {
        UtilBase.debugOut("start TextView.deref");
        super.dereference();
        atts = null;
        UtilBase.debugOut("end TextView.deref");
    }

    /** Get the actual Color the text will be rendered in. */
    protected Color getColor()
    {
        // A focused link is drawn in the document's link color instead of its own.
        if (isLink() && element.m_bHasFocus==true)
          return m_doc.m_linkColor;
        return color;
    }

    /** Gets the descent of the text.
     * @return the descent >= 0
     */
    protected int getDescent()
    {
        FontMetrics fontmetrics = getMetrics();
        return fontmetrics.getDescent();
    }

    /** Get the metrics to use for this view. */
    FontMetrics getMetrics()
    {
        // Sub- and superscript text is measured with the smaller font once init() has created it.
        if (scaledFont!=null)
        {
            return Toolkit.getDefaultToolkit().getFontMetrics(scaledFont);
        }
        else
        {
            return Toolkit.getDefaultToolkit().getFontMetrics(font);
        }
    }

    /** Returns the length of the longest word in the fragment. */
    public int getMaximumWordLength()
    {
        // -1 means not yet computed; reset() and setToNewState() clear it.
        if (maxWordLength > -1)
        {
            return maxWordLength;
        }

        maxWordLength = 0;
        FontMetrics fontmetrics = getMetrics();
        char[] chars = getText();

        int nextWs = chars.length;

        // The scan runs right to left, and nextWs is the whitespace just right of the current
        // word, or the text length. For "ab cd" the whitespace at 2 measures "cd" (from 3, length
        // 2), and the leading "ab" is measured after the loop.
        for (int idx = nextWs - 1; idx >= 0; idx--)
        {

            if (Character.isWhitespace(chars[idx]))
            {
                int offset = Math.min(idx + 1, chars.length);
                // Whitespace in the last position has no word after it. Adjacent whitespace gives
                // a word of width 0.
                if (offset < chars.length)
                {
                    int len = nextWs - idx - 1;
                    int wLen = fontmetrics.charsWidth(chars, idx + 1, len);
                    maxWordLength = Math.max(wLen, maxWordLength);
                }

                nextWs = idx;
            }
        }

        // With no whitespace the whole fragment is one word. Otherwise the part before the first
        // whitespace is the leading word, which is absent when the text starts with whitespace.
        if (nextWs == chars.length)
        {
            maxWordLength = fontmetrics.charsWidth(chars, 0, chars.length);
        }
        else if (nextWs > 0)
        {
            maxWordLength = Math.max(maxWordLength,
                    fontmetrics.charsWidth(chars, 0, nextWs));
        }

        return maxWordLength;
    }

    /** Determines the minimum span for this view along an axis.
     * This is the same as the preferred span.
     */
    protected int getMinimumSpan(int axis)
    {
        return getPreferredSpan(axis);
    }

    /** Determines the preferred span for this view along an axis.
     */
    protected int getPreferredSpan(int axis)
    {
        // Axis 1 is the width and axis 0 the height. Both are cached until set back to -1.
        if ( (axis == 1) && (m_prefWidth != -1))
        {
            return m_prefWidth;
        }
        else if ( (axis == 0) && (m_prefHeight != -1))
        {
            return m_prefHeight;
        }

        FontMetrics fontmetrics;
        if ( (axis == 1) && (scaledFont!=null)  && (subscript || superscript))
        {
            fontmetrics = Toolkit.getDefaultToolkit().getFontMetrics(scaledFont);
        }
        else
        {
            fontmetrics = getMetrics();
        }

        switch (axis)
        {
            case 0:
                // The height is the ascent only. paint() draws the baseline at the bottom of the
                // bounds and adds the descent separately for the selection box and underline.
                m_prefHeight = fontmetrics.getAscent();
                return m_prefHeight;

            case 1:
                char[] chars = getText();
                m_prefWidth = fontmetrics.charsWidth(chars, 0, chars.length);
                return m_prefWidth;
        }

        // Any other axis has no span.
        return 0;
    }

    /** Returns the starting offset into the model for this view. */
    public int getStartingModelPosition()
    {
        return startPos;
    }
    
    /** Fetches the text to use in rendering. */
    char[] getText()
    {
        // The text is fetched from the document on every call, so offsets moved by
        // setToLineStarter() or reset() take effect at once.
        return m_doc.getText(startPos, length);
    }

    /** Notification that our properties have changed. */
    protected void init()
    {
        // This runs only once, and atts is dropped afterwards, so style values live only in the
        // copied fields.
        if (!m_bInitialized)
        {
            startPos = element.startPos;
            length = element.endPos;
            if (atts!=null)
            {
                color = atts.color;
                font = atts.font;
                underlined = atts.underlined;
                startsLine = atts.startsLine;
                superscript = atts.superscript;
                subscript = atts.subscript;

                if (atts.subscript || atts.superscript)
                {
                    // work around for subscript and superscript
                    // use smaller font size - and subscript/superscript
                    // will be handled at paint() time.
                    int fontSize = atts.getFontSize(font, "-2" /* font size */);
                    scaledFont = new Font(font.getName(), font.getStyle(), fontSize);
                }

                atts = null;
            }
            // Text fragments carry no insets, so their bounds equal the text box.
            setInsets(0, 0, 0, 0);
            m_bInitialized = true;
        }
    }

    /** Determines if the view is a container view. */
    protected boolean isContainerView()
    {
        return false;
    }

    /** Returns true if this view was created by splitting another view. */
    protected boolean isSplitView()
    {
        return splitView;
    }

    /** Determines if the views contained are splittable. */
    protected boolean isSplittable()
    {
        return true;
    }

    /** Determines if the view is a text viewer. */
    protected boolean isTextViewer()
    {
        return true;
    }

    /** Can be called by subclasses to determine if the text is underlined. */
    protected boolean isUnderlined()
    {
        return underlined;
    }

    /** Lays out the text of this view at its preferred size.
     */
    protected Rectangle layout(int x, int y, int width, LayoutInfo layoutinfo)
    {
        // The offered width is ignored. The fragment always takes its full text width, with the
        // ascent as its height.
        width = getPreferredSpan(1);
        setBounds(x, y, width, getPreferredSpan(0));
        return bounds;
    }

    /** Returns this view if the model position lies within its element. */
    protected View modelToView(int pos)
    {
        // The end is inclusive, so a position just after the last character still maps here.
        // Elements with no view length never match.
        if (element.endOffset>0 && pos >= element.startPos && pos <= element.startPos + element.endPos)
        {
            return this;
        }
        else
        {
            return null;
        }
    }

    /** Renders the text at the specified location.
     */
    public void paint(Graphics g, Rectangle rec)
    {
        char[] chars = getText();
        // Nothing is drawn for an empty fragment or one outside the clip rectangle.
        if ((!bounds.intersects(rec)) || (chars==null || chars.length<=0) )
        {
            return;
        }

        Font saveFont = g.getFont();
        Color saveColor = g.getColor();
        // The selection box and underline are measured with the base font, even for sub- and
        // superscript text.
        g.setFont(font);

        FontMetrics fmetrics = g.getFontMetrics();

        // The focus box is drawn in the text color before the link color is applied.
        if (element.m_bHasFocus==true)
        {
          g.setColor( m_doc.m_textColor );
          paintFocusBox(g,rec);
        }

        g.setColor(getColor());

        if (m_doc.isTextSelected())
        {
            int selStart = m_doc.selectionStart;
            int selEnd = m_doc.selectionEnd;
            // A selection can be made backwards, so the ends are ordered to keep selStart <=
            // selEnd.
            if (selStart > selEnd)
            {
                int sel_temp = selStart;
                selStart = selEnd;
                selEnd = sel_temp;
            }

            // Test, if the current view contains any part of the selection:
            boolean inView = false;
            int from = 0;
            int to = 0;
            // end is the model position just past this fragment. The four cases clip the selection
            // to startPos..end - 1, and the first matching case wins.
            int end = startPos + length;
            if (startPos <= selStart && end >= selStart && end <= selEnd)
            {
                // the selection starts in the current view:
                inView = true;
                from = selStart;
                to = end - 1;
            }
            else if (selStart <= startPos && selEnd >= startPos && selEnd <= end)
            {
                // the selection ends in the current view:
                inView = true;
                from = startPos;
                to = selEnd;
            }
            else if (startPos >= selStart && end <= selEnd)
            {
                // the selection surrounds the current view:
                inView = true;
                from = startPos;
                to = end - 1;
            }
            else if (startPos <= selStart && end >= selEnd)
            {
                // the selection lies in the current view:
                inView = true;
                from = selStart;
                to = selEnd;
            }

            if (inView)
            {
                // copy the selected chars into a new array:
                int select_length = to - from + 1;
                char[] selectedchars = new char[select_length];
                CharBuffer chBuffer = m_doc.getTextBuffer();
                int chBufferLengh = chBuffer.length();
                for (int idx = 0; idx < select_length && (from+idx) < chBufferLengh ; idx++)
                {
                    selectedchars[idx] = chBuffer.charAt(from+idx);
                }
                // determine the width of the selection:
                int select_width = fmetrics.charsWidth(selectedchars, 0, selectedchars.length);

                // determine the starting position of the selection:
                int start_selection = 0;
                // The highlight is shifted right by the width of the fragment's text before the
                // selection start.
                if (from > startPos)
                {
                    // determine the size of the part lying befor the selection:
                    int part_before_selection_length = from - startPos;
                    char[] part_befor_selection = new char[part_before_selection_length];
                    int i = 0;
                    for (int pos = startPos; i < part_before_selection_length; pos++)
                    {
                        part_befor_selection[i] = chBuffer.charAt(pos);
                        i++;
                    }
                    // determine the start position of the selected text part inside the current view:
                    start_selection = fmetrics.charsWidth(part_befor_selection, 0, part_before_selection_length);
                }

                // Draw the selection rectangle
                g.setColor(Color.cyan);
                // The height adds the descent because the bounds hold only the ascent.
                g.fillRect(bounds.x + start_selection, bounds.y, select_width, bounds.height + getDescent());
                g.setColor(getColor());
            }

        }

        // For superscript the baseline sits at the small font's ascent, less its leading and the
        // base font's descent, below the top.
        if (superscript && scaledFont!=null)
        {
            // work around for superscript.
            // Just draw the text starting at a raised position.

            g.setFont(scaledFont);
            FontMetrics fmSuperScript = g.getFontMetrics();

            fmSuperScript = g.getFontMetrics();
            g.drawChars(chars, 0, chars.length, bounds.x,
                        bounds.y + fmSuperScript.getAscent() - fmSuperScript.getLeading() - fmetrics.getDescent());
        }
         else if (subscript && scaledFont!=null)
         {
            // help to provide correct subscript alignment

            g.setFont(scaledFont);
            // For subscript the baseline drops below the normal one by the small font's descent.
           
            g.drawChars(chars, 0, chars.length, bounds.x,
                        bounds.y + bounds.height + getDescent());
         }
        else
        {
            // bounds.height is the ascent, so this is the baseline.
            g.drawChars(chars, 0, chars.length, bounds.x,
                        bounds.y + bounds.height);
        }

        // Underlining is drawn only while the pane's underlineLinks property is on, halfway into
        // the descent.
        if (isUnderlined() && (m_pane.htmlProperties.underlineLinks))
        {
            int lineY = bounds.y + bounds.height + getDescent() / 2;
            g.drawLine(bounds.x, lineY, bounds.x +
                       fmetrics.charsWidth(chars, 0, chars.length), lineY);
        }

        // The caller's font and color are restored on the Graphics.
        g.setFont(saveFont);
        g.setColor(saveColor);
    }

    /** Resets the offsets of this view from its element and
     * clears the cached word length.
     */
    protected void reset()
    {
        // Used after the element's offsets change. The cached word width must then be recomputed.
        startPos = element.startPos;
        length = element.endPos;
        maxWordLength = -1;
    }

    /** Sets the option of wrapping text.
     */
    protected void setCanWrap(boolean canWrap)
    {
        this.canWrap = canWrap;
    }

    /** Adjusts the view so that it starts with logical text by
     * skipping leading whitespace.  Returns false if the view
     * contains only whitespace.
     */
    protected boolean setToLineStarter()
    {
        // A fragment that must begin a line is kept as is, leading whitespace included.
        if (startsLine)
        {
            return true;
        }

        boolean allWhitespace = true;
        char[] chars = getText();

        int i = 0;
        int start = -1;
        // When leading whitespace exists, start ends as the index of the first non-whitespace
        // character.
        for (; i < chars.length; i++)
        {
            char key = chars[i];
            if (Character.isWhitespace(key))
            {
                start = i + 1;
                continue;
            }
            allWhitespace = false;
            break;
        }

        // Empty or all-whitespace text cannot start a line.
        if (allWhitespace)
        {
            return false;
        }

        if (start >= 0)
        {
            startPos += start;
            length -= start;
            // The cached width is dropped because the visible text changed.
            m_prefWidth = -1;
        }
        return (length > 0);
    }

    /** Sets the state of this view to a new state. */
    protected void setToNewState(Element element, View view, Document document,
                                 TextAtts textatts, HTMLPane htmlpane)
    {
        // This reuses the object for another element. Every cached and derived field returns to
        // its constructor state, and init() runs again.
        scaledFont = null;
        m_pane = htmlpane;
        this.element = element;
        if (textatts != null)
        {
            styleFlags = textatts.styleFlags;
            m_href = textatts.href;
        }
        parent = view;
        children = new View[0];
        m_doc = document;
        dirty = true;
        m_alignment = 0;
        m_prefWidth = -1;
        m_prefHeight = -1;
        cachedPos = -1;
        cachedSpan = -1;
        atts = textatts;
        startPos = element.startPos;
        length = element.endPos;
        m_bInitialized = false;
        maxWordLength = -1;
        canWrap = true;
        startsLine = false;
        splitView = false;
        superscript = false;
        subscript = false;
    }

    /** Splits the text after the last whitespace that fits into the
     * given width.  The second entry is null if no rest remains.
     */
    protected View[] split(int width)
    {
        char[] chars = getText();
        FontMetrics fmetrics = getMetrics();

        int charwidth = 0;
        int lgt = chars.length;
        int firstspace = -1;
        // The loop keeps the last whitespace seen and breaks only once the width is exceeded after
        // a whitespace. If the first whitespace lies past width, the first part is wider than
        // width. "ab cd ef" in 5-pixel characters with width 22 breaks at index 4, giving "ab "
        // (3) and "cd ef" (5).
        for (int idx = 0; idx < lgt; idx++)
        {
            charwidth += fmetrics.charWidth(chars[idx]);
            if (charwidth > width && firstspace > -1)
            {
                break;
            }
            if (Character.isWhitespace(chars[idx]))
            {
                firstspace = idx;
            }
        }
        TextView firstView;
        int firstLength;

        if (firstspace != -1)
        {
            // The whitespace stays at the end of the first part.
            firstLength = firstspace + 1;
        }
        else
        {
            // With no whitespace the first part is the whole text, overflowing, and no rest is
            // returned.
            firstLength = length;
        }

        Element startElement = new Element(HTMLDefs.PCDATA, element.getAttributes(), startPos, firstLength);
 
        boolean isLink = isLink();
        ElementGroup linkGroup = m_doc.findElementGroup(element);

        // Both halves of a link join its element group and take over its focus, so the link is
        // focused and drawn as one.
        if ( isLink && linkGroup!=null)
        {
            linkGroup.addElement(startElement);
            startElement.m_bHasFocus = element.m_bHasFocus;
        }
        firstView = new TextView(startElement, this, startPos, firstLength, m_pane);

        // A null second entry means nothing remains after the first part.
        if (firstLength == length || firstspace == -1)
        {
            View[] views = new View[]
                    {
                    firstView, null};
            return views;
        }

        // Clamped so the rest never gets a negative length.
        int restLength = Math.max(0, length - firstLength);

        Element restElement = new Element(HTMLDefs.PCDATA, element.getAttributes(), startElement.startOffset + startElement.endOffset, restLength);

        if (isLink && linkGroup!=null)
        {
            linkGroup.addElement(restElement);
            restElement.m_bHasFocus = element.m_bHasFocus;
        }

        TextView restView = new TextView(restElement, this,
                                          startElement.startOffset + startElement.endOffset,
                                          restLength,
                                          m_pane);

        View[] views =
                new View[]
                {
                firstView, restView
                };
        return views;
    }

    /** Returns the model info for this view if the given view
     * coordinates lie within its bounds, otherwise null.
     */
    protected ModelInfo viewToModel(int x, int y)
    {
        ModelInfo modelinfo = null;
        Rectangle rec = getBounds();
        // Only a hit inside the bounds yields model info.
        if (rec.contains(x, y))
        {
            modelinfo = new ModelInfo(this);
        }

        return modelinfo;
    }
}

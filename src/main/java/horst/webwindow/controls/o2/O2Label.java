package horst.webwindow.controls.o2;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

/** 
 *  An extended label class for platform independent Java GUIs, designed
 *  for particular compatibility with O2. Small modifications of this class
 *  should of course be done in a way that keeps compatibility with O2.
 */ 

public class O2Label extends Component {

/** Initializes label. */

public O2Label() { this("", LEFT); }

/** Initializes label. */

public O2Label(String text) { this(text, LEFT); }

/** Initializes label for O2 with given alignment; unknown values mean CENTER. */

public O2Label(String text, int alignment) {
	this.text = text;
	// Any alignment other than LEFT or RIGHT is stored as CENTER, so paint's three-way choice
	// always matches one of the constants.
	this.alignment = (alignment==LEFT) ? LEFT
	      : (alignment==RIGHT) ? RIGHT : CENTER;
	enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}

private void computeMetrics() {
	Font font = getFont();
	// Before the label has a font (for example before it is added to a container), stringWidth
	// stays -1 so the metrics are computed again on the next call.
	if (font == null) return;
	FontMetrics metrics = getFontMetrics(getFont());
	stringWidth = metrics.stringWidth(text);
	stringHeight = O2.getStringHeight(metrics);
	maxDescent = metrics.getMaxDescent();
	}

/** Returns current alignment, LEFT, RIGHT or CENTER. Default is LEFT. */

public int getAlignment() { return alignment; }

/** May be tweaked. */

public Dimension getMinimumSize() { return getPreferredSize(); }

/** Returns pad in pixels (space between text bounding box and label bounding box). */

public int getPad() { return pad; }

/** May be tweaked. */

public Dimension getPreferredSize() {
	// A stringWidth of -1 marks the cached metrics as stale; setText, setFont and
	// needsToBeRecalculated set it.
	if (stringWidth < 0) {
		computeMetrics();
		if (stringWidth < 0) {
			// Fallback size while no font is available.
			return new Dimension(14,14);
			}
		}
	// Pad and the descent margin apply only vertically. Example: stringHeight 12, maxDescent 3,
	// pad 2 gives height 12 + 2*(3+2+1) = 24, with width equal to the text width.
	return new Dimension(stringWidth, stringHeight + 2*(maxDescent+pad+1));
	}

/** Returns text currently written on label. */

public String getText() { return text; }

/** Repaints the label immediately. */

public void myRepaint() {
	Graphics g = getGraphics();
	paint (g);
	if (g != null) g.dispose();
	}

/** Call this when something affects the appearance of this component. */

public void needsToBeRecalculated() { stringWidth = -1; }

/** decides how text should be placed */

public void paint(Graphics g) {
	if (g==null) return;
	int width = getSize().width;
	int height = getSize().height;
	g.setColor(getBackground());
	g.fillRect(0, 0, width, height);
	if (stringWidth < 0) {                        
		computeMetrics();
		// With empty text the width is 0, so only the background is filled.
		if (stringWidth <= 0) return;
		}
	g.setFont(getFont());
	// Example: width 100 and stringWidth 40 give xpos 60 for RIGHT and 30 for CENTER. The value is
	// negative when the label is narrower than its text.
	int xpos =
		(alignment == LEFT) ? 0
		: (alignment == RIGHT) ? width-stringWidth
                : (width-stringWidth)/2;
	// This is the baseline, centred vertically. Example: height 24 and stringHeight 12 give 18.
	int ypos = (height + stringHeight)/2;
	O2.drawString(g, text, xpos, ypos, isEnabled(), getBackground(), getForeground());
	}

/** Processes mouse events. */

public void processMouseEvent(MouseEvent event) {
	// A disabled label swallows mouse events, so its mouse listeners receive nothing.
	if (! isEnabled()) return;
	super.processMouseEvent(event);
	}

/** Processes mouse motion events. */

public void processMouseMotionEvent(MouseEvent event) {
	if (! isEnabled()) return;
	super.processMouseMotionEvent(event);
	}

/** May be tweaked, to change behaviour, or a new method could be written;
 *  look at paint.
 */

public void setAlignment(int alignment) { 
	// The value is normalised before the comparison, so an unknown value on a CENTER label causes
	// no repaint.
	alignment =
		(alignment == LEFT) ? LEFT
             	: (alignment == RIGHT) ? RIGHT : CENTER;
	if (alignment != this.alignment) {
		this.alignment = alignment;
		myRepaint();
		}
	}

/** Set enabled status. */

public void setEnabled(boolean enabled) {
	if (enabled != isEnabled()) {
		super.setEnabled(enabled);
		myRepaint();
		}
	}

/** Sets font. */

public void setFont(Font font) {
	if (font != getFont()) {
		// Metrics are invalidated before the repaint so the repaint measures with the new font.
		stringWidth = -1;
		super.setFont(font);
		myRepaint();
		}
	}

/** Sets foreground colour in Label. */

public void setForeground(Color foreground) { 
	if (foreground != getForeground()) {
		super.setForeground(foreground);
		myRepaint();
		}
	}

/** Sets the space between the string and the edge of the label. */
 
public void setPad(int pad) {
	pad = O2.validatePad(pad);
	if (this.pad != pad) {
		this.pad = pad;
		myRepaint();
		}
	}

/** Sets text shown on label. */

public void setText(String text) {
	// text must not be null here, since equals is called on it.
	if (! text.equals(this.text)) {
		stringWidth = -1; 
		this.text = text;
		myRepaint();
		}
	}

/** May be tweaked. */

public void update(Graphics g) { paint(g); }

// Data members

/** Constant for LEFT. */

public static final int LEFT = 0;

/** Constant for CENTER. */

public static final int CENTER = 1;

/** Constant for RIGHT. */

public static final int RIGHT = 2;

private String text;
private int alignment;
private int pad = O2.getPad();
private int stringWidth = -1;
private int stringHeight;
private int maxDescent;

}

package horst.webwindow.controls.o2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

/** 
 *  An empty component that takes up space, optionally filled with a color.
 */ 

public class O2Spacer extends Component {

/** Initializes an O2Spacer. */

public O2Spacer() {
	// Default preferred size is 14 by 14 pixels.
	this(14,14);
	}

/** Initializes an O2Spacer with given sizes. */

public O2Spacer(int xsize, int ysize) {
	setPreferredSize(xsize, ysize);
	}

/** Initializes an O2Spacer with given sizes and color. */

public O2Spacer(int xsize, int ysize, Color color) {
	setPreferredSize(xsize, ysize);
	this.color = color;
	}

/** Initializes an O2Spacer with given color and a preferred size of 0 by 0. */

public O2Spacer(Color color) {
	this(0, 0);
	this.color = color;
	}

/** Returns background color. */

public Color getBackground() { return color; }

/** May be tweaked. */

public Dimension getMinimumSize() { return getPreferredSize(); }

/** May be tweaked. */

public Dimension getPreferredSize() { return preferredSize; }

/** Repaints the spacer immediately. */

public void myRepaint() {
	Graphics g = getGraphics();
	paint (g);
	if (g != null) g.dispose();
	}

/** May be tweaked or maybe a new method. */

public void paint(Graphics g) {
	// With no color the spacer paints nothing and shows whatever lies beneath it.
	if ((g == null) || (color == null)) return;
	g.setColor(color);
	g.fillRect(0, 0, getSize().width, getSize().height);
	}

/** Sets background color of the O2Spacer. */

public void setBackground(Color color) { this.color = color; }

/** Sets the preferred size; negative values become 0. */

public void setPreferredSize(int width, int height) {
	// Example: (-5, 10) becomes 0 by 10.
	preferredSize = new Dimension(Math.max(0,width), Math.max(0,height));
	}

/** May be tweaked or maybe a new method. */

public void update(Graphics g) { paint(g); }

// Data members

Dimension preferredSize;

/**
 * Null by default; getBackground returns this field rather than a colour inherited from the
 * parent.
 */
Color color = null;

} // class O2Spacer

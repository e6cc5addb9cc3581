package horst.webwindow;

import horst.webwindow.parser.HTMLDefs;
import horst.webwindow.scrollpane.HScrollPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * a frame set main view
 */
public class FrameSetView extends BlockView {

	FrameSetPanel panel;
	Component frames[];
	URL frameUrls[];
	FrameConstraint constraints[];
	int orientation = 0;
	int frameCount;
	Vector frameList;

	Vector frameNames = new Vector();
	/** The frames marked noresize: the bars beside them can't be dragged. */
	Vector fixedFrames = new Vector();

	/**
	 * create a frame set view class
	 * @param elem Element the element
	 * @param parent View the parent view
	 * @param doc Document the document
	 * @param atts TextAtts attributes
	 * @param pane HTMLPane the pane
	 */
	public FrameSetView(Element elem, View parent, Document doc, TextAtts atts, HTMLPane pane) {
		super(elem, parent, doc, atts, pane);
		panel = new FrameSetPanel();
		frameList = new Vector();
	}

	protected void dereference() {
		panel.dereference();
		frames = null;
		frameUrls = null;
		constraints = null;
		frameList = null;
		frameNames = null;
	}

	/**
	 * get the view of the frame with the given index
	 */
	Object getFrame(int index) {

		// Null for an index past the end, for a nested frameset panel (not a WebWindow), and
		// before init has run.
		if (frames != null && frames.length > index && frames[index] instanceof WebWindow) {
			WebWindow ww = (WebWindow) frames[index];
			if (ww != null) {
				return ww.getViewport().getView();
			}
		}

		return null;
	}

	/**
	 * get the webframe with the indexed ID or null
	 * @param strFrameName String the name or id of the frame
	 */
	HTMLPane getFrame(String strFrameName) {

		if (strFrameName != null) {
			// try the simple cases first
			if (strFrameName.equalsIgnoreCase("_self")) {
				return getHTMLPane();
			}
			else if (strFrameName.equalsIgnoreCase("_top")) {
				// seach my way up the parents
				Container pane = getHTMLPane();
				while (pane != null) {
					// fetch from up the view heirarchy
					if (pane instanceof HTMLPane) {
						HTMLPane html = (HTMLPane) pane;
						// The first HTMLPane up the hierarchy that is not marked as a frame counts
						// as the top. Panes created in init are marked, so they are passed over.
						if (!html.htmlProperties.isFrame) {
							return html;
						}
					}

					Container parent = pane.getParent();
					if (parent == null) {
						pane = null;
						break;
					}
					pane = parent;
				}
				return null;
			}
			else {
				// seach recursivly frames for matching frame names or IDs
				return getHTMLPane().getFrame(strFrameName);
			}

		}

		return null;
	}

	/**
	 * Returns the minimum span the view can be
	 * rendered into.
	 * @param axis the axis of the span
	 * @return the span
	 */
	protected int getMinimumSpan(int axis) {
		return getPreferredSpan(axis);
	}

	/**
	 * Returns the preferred span the view can
	 * be rendered into.
	 * @param axis the axis of the span; 1 returns the width, else the height
	 * @return the span
	 */
	protected int getPreferredSpan(int axis) {
		Dimension d = m_pane.getFrameSize();
		if (axis == 1) {
			return d.width;
		}
		else {
			return d.height;
		}
	}

	/**
	 * Show that this is initing/loading.
	 */
	protected void init() {

		// init all nested framesets first
		for (int i = 0; i < children.length; i++) {
			// Nested framesets are initialised first so their panels are built before being added
			// to this set.
			if (children[i].getElementType() == HTMLDefs.FRAMESET) {
				children[i].init();
			}
		}

		// view the information from this tag
		frameCount = 0;

		// read the parameters
		Vector frameComponents = new Vector();
		for (int i = 0; i < children.length; i++) {
			View curr = children[i];
			Element e = curr.getElement();

			if (e.getType() == HTMLDefs.FRAME) {
				frameCount++;

				// html panel within a window
				WebWindow ww = m_pane.createFrame(m_pane.htmlProperties.m_bIsApplet);
				HTMLPane pane = ww.getHTMLPane();
				pane.htmlProperties.isFrame = true;
				String strScrolling = (String) e.getAttribute("scrolling");
				if (strScrolling != null && strScrolling.equalsIgnoreCase("no")) {
					// disable scrolling of this frame
					ww.setScrollingPolicy(HScrollPane.HORIZONTAL_NEVER_SHOWING, HScrollPane.VERTICAL_NEVER_SHOWING);
				}

				String strFrameName = (String) curr.getAttribute("name");
				if (strFrameName != null) {
					pane.htmlProperties.frameName = strFrameName;
				}
				else {
					// An empty name keeps frameName non-null.
					pane.htmlProperties.frameName = "";
				}

				// add the frame to the tree
				String url = (String) curr.getAttribute("src");
				URL frameUrl = Util.getURL(m_doc.baseURL, url);
				if (frameUrl != null) {
					// load this html page in the frame
					ww.getHTMLPane().loadPage(frameUrl);
				}
				if (e.getAttribute("noresize") != null) fixedFrames.addElement(ww);
				frameComponents.addElement(ww);
			}
			else if (curr.getElementType() == HTMLDefs.FRAMESET) {
				// stack with the parent
				frameComponents.addElement( ((FrameSetView) curr).panel);
			}
		}

		// set the frames in the vector
		frames = new Component[frameComponents.size()];
		frameComponents.copyInto(frames);

		// now build the layout
		build();

		m_bInitialized = true;
	}

	/**
	 * positions the frameset
	 * @param x int the x position
	 * @param y int the y position
	 * @param width int the width
	 * @param regionAlloc the parents allocation
	 * @return Rectangle the allocated bounds
	 */
	protected Rectangle layout(int x, int y, int width, LayoutInfo regionAlloc) {

		// set the panel parent size
		Dimension d = m_pane.getFrameSize();
		// The height comes from the pane's frame size, not from the region passed in.
		bounds.setBounds(x, y, width, d.height);
		panel.setBounds(bounds);

		return bounds;
	}

	/**
	 * Just invalidate the panel
	 * @param g the graphics context
	 * @param r the allocation
	 */
	public void paint(Graphics g, Rectangle r) {
		// The panel and its frames are AWT components that paint themselves, so this only marks
		// the panel for relayout.
		panel.invalidate();
	}

	/**
	 * parses the constraints
	 * @param strSpec String the constraints attribute
	 */
	void parseConstraints(String strSpec) {
		if (strSpec != null) {
			StringTokenizer st = new StringTokenizer(strSpec, ",");

			// number of columns
			int count = st.countTokens();
			// One constraint per comma-separated entry. For example, "25%, 2*, 100" gives a
			// percentage of 0.25, wildcard 2 and 100 pixels.
			constraints = new FrameConstraint[count];

			if (count > 0) {
				int cnt = 0;
				while (st.hasMoreTokens()) {
					String curr = st.nextToken().trim();
					constraints[cnt] = new FrameConstraint();

					// further dissect
					Integer number = null;
					if ( (number = UtilBase.parsePercent(curr, '%')) != null) {
						// type 1: percentage
						constraints[cnt].type = 1;
						constraints[cnt].percent = ( (float) number.intValue()) / 100;
					}
					else if ( (number = parseWildcard(curr)) != null) {
						// type 2: wildcard
						constraints[cnt].type = 2;
						constraints[cnt].wildcard = number.intValue();
					}
					else {
						// type 0: pixel count
						Integer val = UtilBase.getInteger(curr);

						constraints[cnt].type = 0;
						constraints[cnt].pixels = val.intValue();
					}
					cnt++;
				}
			}
		}
	}

	/**
	 * Find a wildcard number specified
	 * @param parse String
	 * @return Integer null if not a wildcard
	 */
	Integer parseWildcard(String parse) {

		Integer result = null;

		int nWildcardIndex = -1;
		if ( (nWildcardIndex = parse.indexOf('*')) != -1) {
			try {
				// remove the Wildcard and cut off trailing char
				parse = (parse.substring(0, nWildcardIndex)).trim();
				// A bare "*" or a non-numeric prefix has no number, so it counts as 1 below.
				result = new Integer(parse);
			}
			catch (NumberFormatException nfe) {
				// no number - fall down to the 1st case
				result = new Integer(1);
			}
		}
		return result;
	}

	/**
	 * builts the frameset for layout
	 */
	void build() {

		// create a FrameLayout
		FrameSetLayout layout = new FrameSetLayout();
		boolean bBorder = true;

		// set the border from parameters
		String strBorder = (String) getAttribute("frameborder");
		// frameborder 0 or no makes the layout borderless, and no splitter bars are added, unless
		// the pane ignores frame borders.
		if (!m_pane.htmlProperties.ignoreFrameBorder && strBorder != null
			&& (strBorder.equalsIgnoreCase("0") || strBorder.equalsIgnoreCase("no"))) {
			layout.setBorderless(true);
			bBorder = false;
		}

		// add our panel to the pane
		m_pane.add(panel);

		// default background
		panel.setBackground(Color.white);

		String strCols = (String) getAttribute("cols");
		String strRows = (String) getAttribute("rows");
		String strSpec = null;

		// orientation 0 lays out columns, 1 lays out rows
		if (strCols != null && strRows != null) {
			// check if a * can be found without number in any spec

			// setup the layout from spec
			if (strCols.trim().equalsIgnoreCase("*")) {
				// When both cols and rows are given, only one of them is used: the one that is not
				// a lone "*", otherwise the one with more entries. Ties go to cols.
				layout.setOrientation(1);
				strSpec = strRows;
			}
			else if (strRows.trim().equalsIgnoreCase("*")) {
				layout.setOrientation(0);
				strSpec = strCols;
			}
			else {
				// try to find which one has more params
				StringTokenizer st = new StringTokenizer(strCols, ",");
				int cols = st.countTokens();

				st = new StringTokenizer(strRows, ",");
				int rows = st.countTokens();

				if (rows > cols) {
					strSpec = strRows;
					layout.setOrientation(1);
				}
				else {
					strSpec = strCols;
					layout.setOrientation(0);
				}
			}
		}
		else if (strCols != null) {
			strSpec = strCols;
			layout.setOrientation(0);
		}
		else if (strRows != null) {
			strSpec = strRows;
			layout.setOrientation(1);
		}

		if (strSpec != null) {
			// parse constraints
			parseConstraints(strSpec);
		}
		else {
			// default arrangement: the first frame takes the whole width
			layout.setOrientation(0);

			// default constraints
			constraints = new FrameConstraint[frames.length];

			for (int i = 0; i < frames.length; i++) {
				constraints[i] = new FrameConstraint();

				if (i == 0) {
					// Without cols or rows, the first frame gets percent 1 and the others percent
					// 0.
					constraints[i].percent = 1;
				}
				else {
					constraints[i].percent = 0;
				}
			}
		}

		// set our layout
		panel.setLayout(layout);

		// add our subframes
		for (int i = 0; i < frames.length; i++) {
			// associate the component with its constraint; frames past the spec's entries get 0 pixels
			layout.setConstraint(frames[i], i < constraints.length ? constraints[i] : new FrameConstraint());

			// Frames and bars are added alternately, which is the order both layout passes depend
			// on.
			panel.add(frames[i]);

			if (bBorder && i != frames.length - 1 && frames.length > 1) {
				// add a splitter to the parent panel
				FrameSplitterBar bar = new FrameSplitterBar(orientation);
				bar.setSplittable(!fixedFrames.contains(frames[i]) && !fixedFrames.contains(frames[i + 1]));
				panel.add(bar);
			}
		}

		WebWindow wwFrame = null;

		// if frames, set the scrolling policy of the enclosing window
		if (frameCount > 0) {
			wwFrame = m_pane.getWebWindow();
			if (wwFrame != null) {
				wwFrame.setScrollingPolicy(HScrollPane.HORIZONTAL_NEVER_SHOWING, HScrollPane.VERTICAL_NEVER_SHOWING);
			}
		}

	}

}

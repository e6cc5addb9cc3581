package horst.webwindow;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

/**
 * Frameset main panel
 */
public class FrameSetPanel extends java.awt.Container {

	/**
	 * just traverse through all children and free them
	 */
	void dereference() {

		// WebWindow children are released before removeAll, while they are still reachable here.
		Component comps[] = getComponents();

		// traverse the components
		for (int i = 0; i < comps.length; i++) {
			if (comps[i] instanceof WebWindow) {
				((WebWindow) comps[i]).dereference();
			}
		}

		// remove the guide
		FrameSplitterBar bars[] = getSplitterBars();
		for (int i = 0; i < bars.length; i++) {
			if (bars[i].dragWindow != null) {
				// close the frame if still open
				bars[i].dragWindow.dispose();
				// Cleared after disposing so that a second call does not dispose it again.
				bars[i].dragWindow = null;
			}
		}

		// cleanup
		removeAll();
	}

	/**
	 * reset the layout widths
	 */
	void resetLayout() {
		// Valid only once FrameSetView.build has installed a FrameSetLayout.
		FrameSetLayout lay = (FrameSetLayout) getLayout();
		lay.reset();
	}

	/**
	 * retrieve the list of the frame splitter bars in this set
	 * @return FrameSplitterBar[] - the bars
	 */
	private FrameSplitterBar[] getSplitterBars() {
		// Bars are collected in container order, which is the order the previous and next lookups
		// follow.
		Vector v = new Vector(4);

		Component comps[] = getComponents();
		for (int i = 0; i < comps.length; i++) {
			if (comps[i] instanceof FrameSplitterBar) {
				v.addElement(comps[i]);
			}
		}

		FrameSplitterBar bars[] = new FrameSplitterBar[v.size()];
		v.copyInto(bars);
		return bars;
	}

	/**
	 * get the previous splitter to the curr one or null
	 * @param curr FrameSplitterBar the current one
	 * @return FrameSplitterBar- the previous one
	 */
	FrameSplitterBar getPreviousSplitter(FrameSplitterBar curr) {
		FrameSplitterBar bars[] = getSplitterBars();

		for (int i = 0; i < bars.length; i++) {
			if (bars[i] == curr) {
				// return the previous one, if exists
				if (i > 0) {
					return bars[i - 1];
				}
				else {
					// Null both for the first bar and for a bar that is not in this panel.
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * get the next splitter to the curr one or null
	 * @param curr FrameSplitterBar the current one
	 * @return FrameSplitterBar- the next one
	 */
	FrameSplitterBar getNextSplitter(FrameSplitterBar curr) {
		FrameSplitterBar bars[] = getSplitterBars();

		for (int i = 0; i < bars.length; i++) {
			if (bars[i] == curr) {
				// return the next one, if exists
				if (i + 1 < bars.length) {
					return bars[i + 1];
				}
				else {
					return null;
				}
			}
		}
		return null;
	}

}

package horst.webwindow;

import java.util.Stack;

/**
 * The views DocBuilder has open, innermost on top.
 */
class ViewStack extends Stack {

	/** The topmost open view of the given element type, or null. */
	View getViewType(int type) {
		for (int i = size() - 1; i >= 0; i--) {
			View v = (View) elementAt(i);
			if (v.getElementType() == type) return v;
		}
		return null;
	}

	/** The topmost open view of any of the given types, or null. */
	View getFirstViewType(int[] types) {
		for (int i = size() - 1; i >= 0; i--) {
			View v = (View) elementAt(i);
			for (int j = 0; j < types.length; j++) {
				if (v.getElementType() == types[j]) return v;
			}
		}
		return null;
	}

	/** Closes the views above view, which stays open. */
	void popToView(View view) {
		while (!empty() && peek() != view) pop();
	}

	/** Closes view and the views above it. */
	void popView(View view) {
		popToView(view);
		// If view was absent, the stack is already empty and nothing more is popped.
		if (!empty()) pop();
	}
}

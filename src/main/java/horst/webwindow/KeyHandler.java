/*
 * Turns key presses on an HTMLPane into scrolling of the enclosing WebWindow's viewport, link
 * following and focus movement between the document's element groups. The pane's elemGroup field
 * is the shared focus state: Tab handling reads it through findGroupIndex, focusGroup replaces it,
 * and Enter and scrollToFocusedElement read its first element. The constructor registers the
 * listener on the pane, and dereference must be called to unregister it before the pane is
 * dropped.
 */
package horst.webwindow;

import horst.webwindow.event.LinkEvent;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.Vector;

import javax.swing.FocusManager;

public class KeyHandler extends KeyAdapter {
	HTMLPane m_pane;

	/**
	 * Adds itself as a key listener on the pane at once, so each instance is live from
	 * construction.
	 */
	KeyHandler(HTMLPane pane) {
		m_pane = pane;
		m_pane.addKeyListener(this);
	}
	
	void dereference() {
		m_pane.removeKeyListener(this);
		m_pane = null;
	}
	
	/**
	 * Scans by identity for the pane's focused group. For groups [A, B, C] with B focused it
	 * returns 1. It returns -1 when nothing is focused or the focused group is not in the list.
	 */
	private int findGroupIndex(Vector groups) {
		int index = -1;
		int j = 0;
		int count = groups.size();

		for (j = 0; j < count; j++) {
			ElementGroup group = (ElementGroup) groups.elementAt(j);
			if (m_pane.elemGroup == group) {
				break;
			}
		}
		if (j < count) index = j;
		return index;
	} 

	/**
	 * Leaves focus unchanged if no group has a link.
	 */
	void focusFirstGroup() {
		Vector groups = m_pane.document.elemGroups;
		int count = groups.size();
		if (count == 0) {
			return;
		} else {
			for (int j = 0; j < count; j++) {
				// Find first group that can take focus and 
				// go to it.
				ElementGroup group = (ElementGroup) groups.elementAt(j);
				if (group.hasLink()) {
					focusGroup(group);
					break;
				}
			}
		}	
	}

	Point getViewPosition() {
		return getWebWindow().getViewport().getViewPosition();
	}

	Rectangle getViewRect() {
		return getWebWindow().getViewport().getViewRect();
	}

	WebWindow getWebWindow() {
		 return m_pane.getWebWindow();
	}

	double getZoom() {
		return m_pane.getZoom();
	}

	/**
	 * Shift+Tab walks back from the focused group to the nearest earlier group with a link; from
	 * index 0 nothing changes, but the view still scrolls. Plain Tab with nothing focused goes to
	 * the first linked group. For [A link, B none, C link] with A focused, Tab skips B and focuses
	 * C.
	 */
	private void handleTab(KeyEvent evt) {

		Vector groups = m_pane.document.elemGroups;
		int count = groups.size();
		
		// Nothing to do if the page has no element groups.
		if (count == 0) {
			return;
		}

		boolean bShift = ((evt.getModifiers() & InputEvent.SHIFT_MASK) != 0);

		int i = findGroupIndex(groups);

		if (i != -1 || bShift || count <= 0) {
			if (bShift) {
				while (i > 0) {
					ElementGroup group = (ElementGroup) groups.elementAt(i - 1);
					if (group.hasLink()) {
						focusGroup(group);
						break;
					}
					i--;
				}
			} else {
				boolean bFoundIt = false;
				while (i + 1 < count) {
					ElementGroup group = (ElementGroup) groups.elementAt(i + 1);
					if (group.hasLink()) {
						focusGroup(group);
						bFoundIt = true;
						break;
					}
					i++;
				}
				// Past the last linked group, focus leaves the pane for the next component, and no
				// scroll happens.
				if (!bFoundIt) {
					// Hand focus to next component if there are no more focusable elements
					WebWindow webWin = m_pane.getWebWindow();
					FocusManager manager = FocusManager.getCurrentManager();
					manager.focusNextComponent(webWin);
					evt.consume();
					return;
				}
			}			
		} else {
			focusFirstGroup();
		} 

		// scroll to the element that now has the focus
		scrollToFocusedElement();
		evt.consume();
	}

	public void keyPressed(KeyEvent evt) {
		int id = evt.getID();
		Point point = null;
		Rectangle rect = null;
		Dimension size = null;
		if (id == KeyEvent.KEY_PRESSED) {
			if (evt.getKeyCode() == KeyEvent.VK_END &&
					(evt.getModifiers() & InputEvent.CTRL_MASK) > 0) {
				getWebWindow().scrollToBottom();
			} else if (evt.getKeyCode() == KeyEvent.VK_HOME &&
				(evt.getModifiers() & InputEvent.CTRL_MASK) > 0) {
				getWebWindow().scrollToTop();
			} else if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
				// Page size is multiplied by the zoom so it matches viewport coordinates; the int
				// fields are truncated. With height 1000 and zoom 1.5 the limit is 1500. At y=1095
				// with a 400-pixel view, 1505 is not below 1500, so it scrolls to the bottom.
				size = m_pane.getPageSize();
				size.width *= getZoom();
				size.height *= getZoom();
				rect = getViewRect();
				point = getViewPosition();
				if ((point.y + rect.height + 10) < size.height) {
					point.y += 10;
					scrollTo(point.x, point.y);
				} else {
					getWebWindow().scrollToBottom();
				}
			} else if (evt.getKeyCode() == KeyEvent.VK_UP) {
				point = getViewPosition();
				// Within 10 pixels of the top, it snaps to the top instead of going negative.
				if ((point.y - 10) > 0) {
					point.y -= 10;
					scrollTo(point.x, point.y);
				} else {
					getWebWindow().scrollToTop();
				}
			} else if (evt.getKeyCode() == KeyEvent.VK_RIGHT) {
				size = m_pane.getPageSize();
				size.width *= getZoom();
				size.height *= getZoom();
				rect = getViewRect();
				point = getViewPosition();
				if ((point.x + rect.width + 10) < size.width) {
					point.x += 10;
					scrollTo(point.x, point.y);
				} else {
					// Clamps to the last horizontal position. The max with 0 covers a page
					// narrower than the view.
					point.x = Math.max((size.width - rect.width), 0);
				}
				scrollTo(point.x, point.y);
			} else if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
				point = getViewPosition();
				point.x = Math.max(0, point.x - 10);
				scrollTo(point.x, point.y);
			} else if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
				point = getViewPosition();
				point.x = Math.max(0, point.x - 10);
				scrollTo(point.x, point.y);
			} else if (evt.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
				rect = getViewRect();
				point = getViewPosition();
				point.y += rect.height;
				scrollTo(point.x, point.y);
			} else if (evt.getKeyCode() == KeyEvent.VK_PAGE_UP) {
				rect = getViewRect();
				point = getViewPosition();
				point.y -= rect.height;
				scrollTo(point.x, point.y);
			} else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
				// Only the first element's href is used, resolved against the base URL. The page
				// loads only if fireLinkClicked returns true.
				if (m_pane.elemGroup != null) {
					Element element = (Element) m_pane.elemGroup.elementAt(0);
					URL newURL = Util.getURL(m_pane.document.getBaseURL(), 
					(String) element.getAttribute("href"));
					if (newURL != null) {
						if (m_pane.fireLinkClicked(
						new LinkEvent(m_pane, newURL.toString()))) {
							m_pane.loadPage(newURL, true);
						}
					}
				}
			} else if (evt.getKeyCode() == KeyEvent.VK_TAB) {
				handleTab(evt);
			}
		}
	}	

	void scrollTo(int x, int y) {
		getWebWindow().scrollTo(x, y);
	}

	void scrollToFocusedElement() { 
		if (m_pane.elemGroup != null) {
			Element element = (Element) m_pane.elemGroup.elementAt(0);
			getWebWindow().scrollToPosition(element.startPos);
		}
	}

	private void focusGroup(ElementGroup group) {
		// The old focus is cleared before the new group is stored, so only one group shows focus.
		m_pane.clearFocus();
		m_pane.elemGroup = group;
		group.setFocus(true);
		m_pane.repaint();
	}
}

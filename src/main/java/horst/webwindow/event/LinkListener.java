/*
 * Callbacks for a link being clicked or the mouse entering, leaving, pressing or releasing on it.
 */
package horst.webwindow.event;

import java.util.EventListener;

public interface LinkListener extends EventListener {
	public boolean linkClicked(LinkEvent e);
	// mouse events
	public void mouseEnteredLink(LinkEvent e);
	public void mouseExitedLink(LinkEvent e);
	public void mousePressedOnLink(LinkEvent e);
	public void mouseReleasedOnLink(LinkEvent e);
}

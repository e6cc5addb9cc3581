package gr.norrinex.eslate.tv;

import gr.norrinex.eslate.tv.models.IMediaHandler;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * The common part of the media handlers: the panel that holds the player is the unified display,
 * and import and export are not supported unless a handler overrides them.
 */
public abstract class BaseMediaHandler extends JPanel implements IMediaHandler {

	public Component getDisplay() {
		// TV adds and removes this panel itself as the handler's display.
		return this;
	}

	public Component getMediaDisplay() {
		// Null: this base has no separate media part.
		return null;
	}

	public Component getControllerDisplay() {
		// Null as well: this base has no separate controller part.
		return null;
	}

	public void importMedia() throws FeatureNotSupportedException {
		throw new FeatureNotSupportedException();
	}

	public void exportMedia() throws FeatureNotSupportedException {
		throw new FeatureNotSupportedException();
	}

	/**
	 * Errors are only printed, and callers carry on after them.
	 */
	protected void handleException(Exception e) {
		e.printStackTrace();
	}
}

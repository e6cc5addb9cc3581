/* Stand-in for QuickTime for Java (a renderer this machine lacks): only the members the TV handlers
 * call. It keeps what it is given and draws nothing. */
package quicktime.app.display;

import java.awt.Canvas;

import quicktime.QTException;

public class QTCanvas extends Canvas {
	private Drawable client;

	public void setClient(Drawable client, boolean async) throws QTException {
		this.client = client;
	}

	public Drawable getClient() {
		return client;
	}

	public void removeClient() {
		client = null;
	}
}

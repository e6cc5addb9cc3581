package gr.norrinex.utils;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFrame;

/**
 * Runs an applet in a frame of its own. Its parameters are "name=value" strings, served to the
 * applet by this frame as its AppletStub; names match in any case, as in an HTML page.
 */
public class JAppletFrame extends JFrame implements AppletStub {
	private final Applet applet;
	private final String[] params;

	public JAppletFrame(Applet applet, String title, String[] params) {
		super(title);
		this.applet = applet;
		this.params = params;
		// The stub is set before init, so getParameter and getDocumentBase work during init.
		applet.setStub(this);
		getContentPane().add(applet, BorderLayout.CENTER);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			// Fires after dispose, which DISPOSE_ON_CLOSE triggers when the window closes. stop
			// always precedes destroy.
			public void windowClosed(WindowEvent e) {
				JAppletFrame.this.applet.stop();
				JAppletFrame.this.applet.destroy();
			}
		});
		// init runs before the frame is packed and shown, and start runs only once the frame is
		// visible.
		applet.init();
		pack();
		setVisible(true);
		applet.start();
	}

	/**
	 * Creates the applet of the given class and runs it in a frame with the given title.
	 * @return the applet, or null if it could not be created
	 */
	public static Applet startApplet(String className, String title, String[] params) {
		try {
			// Needs an accessible no-argument constructor. Any failure, including a class that is
			// no Applet, is printed and yields null.
			Applet applet = (Applet)Class.forName(className).getDeclaredConstructor().newInstance();
			new JAppletFrame(applet, title, params);
			return applet;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Runs each applet whose class is named in classNames (the entries that are no "name=value"
	 * parameter), titled with its class name, with the "name=value" entries of params.
	 */
	public static void startApplets(String[] classNames, String[] params) {
		for (String className : classNames)
			if (className.indexOf('=') < 0)
				startApplet(className, className, params);
	}

	public String getParameter(String name) {
		for (String param : params) {
			int eq = param.indexOf('=');
			// A name must come before '=', so "=x" never matches. The first matching entry wins.
			if (eq > 0 && param.substring(0, eq).equalsIgnoreCase(name))
				return param.substring(eq + 1);
		}
		return null;
	}

	public boolean isActive() {
		// Active until the frame is disposed.
		return isDisplayable();
	}

	/** The current directory. */
	public URL getDocumentBase() {
		try {
			// File.toURI adds a trailing slash for an existing directory, so relative names
			// resolve inside it.
			return new File("").getAbsoluteFile().toURI().toURL();
		} catch (MalformedURLException e) {
			return null;
		}
	}

	public URL getCodeBase() {
		return getDocumentBase();
	}

	public AppletContext getAppletContext() {
		// Applets get null here and must not call through it.
		return null;
	}

	public void appletResize(int width, int height) {
		applet.setSize(width, height);
		pack();
	}
}

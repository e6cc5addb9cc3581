package horst.webwindow.example;

import horst.webwindow.HTMLRenderer;
import horst.webwindow.WebWindow;
import horst.webwindow.event.HTMLPaneStatusEvent;
import horst.webwindow.protocols.http.WebWindowURLStreamHandlerFactory;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Example of the web window library: a frame showing the page at the URL given on the command
 * line (http pages through the part's own handler, which sends cookies and the User-Agent).
 * Links are followed by a click or by Tab and Enter; the title shows the link under the mouse, or
 * why a page could not be loaded.
 * With a second argument, that text is searched: F3 finds the next occurrence, Shift+F3 the
 * previous one. With "print" after the URL, the page is printed (the print dialog first).
 */
public class ShowPage {
	public static void main(String[] args) throws Exception {
		// This must run before the URL below is built, so that URL uses this factory. The JVM
		// accepts a factory only once and throws an Error on a second call.
		URL.setURLStreamHandlerFactory(new WebWindowURLStreamHandlerFactory());
		URL url = new URL(args[0]);
		// Swing components are built and used on the event dispatch thread.
		SwingUtilities.invokeLater(() -> {
			WebWindow webWindow = new WebWindow(false);
			JFrame frame = new JFrame(url.toString());
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.getContentPane().add(webWindow);
			frame.setSize(640, 480);
			frame.setVisible(true);
			// This is registered before loadPage, so the status of this load reaches the title.
			webWindow.getHTMLPane().addStatusListener(e -> {
				HTMLPaneStatusEvent s = (HTMLPaneStatusEvent) e;
				String link = s.getErrorMessage() != null ? s.getErrorMessage() : s.getAppletStatusMessage();
				frame.setTitle(link != null && link.length() > 0 ? link : url.toString());
			});
			webWindow.getHTMLPane().loadPage(url);
			// A second argument of exactly "print" prints instead of searching, so that word
			// itself cannot be searched for.
			if (args.length > 1 && args[1].equals("print")) ((HTMLRenderer) webWindow.getHTMLPane()).printPage();
			else if (args.length > 1) {
				System.out.println("find " + args[1] + ": " + webWindow.find(args[1]));
				key(frame, KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), () -> System.out.println("findNext: " + webWindow.findNext()));
				key(frame, KeyStroke.getKeyStroke(KeyEvent.VK_F3, InputEvent.SHIFT_DOWN_MASK), () -> System.out.println("findPrevious: " + webWindow.findPrevious()));
			}
		});
	}

	/**
	 * WHEN_IN_FOCUSED_WINDOW fires whichever component in the frame has focus. The keystroke text
	 * is the action key, so binding the same keystroke again replaces the earlier action.
	 */
	static void key(JFrame frame, KeyStroke key, Runnable action) {
		frame.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, key.toString());
		frame.getRootPane().getActionMap().put(key.toString(), new AbstractAction() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				action.run();
			}
		});
	}
}

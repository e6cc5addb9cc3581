package horst.webwindow.example;

import horst.webwindow.HTMLRenderer;
import horst.webwindow.WebWindow;
import horst.webwindow.protocols.http.WebWindowURLStreamHandlerFactory;

import java.net.URL;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Example of the web window library: a frame showing the page at the URL given on the command
 * line (http pages through the part's own handler, which sends cookies and the User-Agent); with
 * "print" after the URL, the page is printed (the print dialog first).
 */
public class ShowPage {
	public static void main(String[] args) throws Exception {
		URL.setURLStreamHandlerFactory(new WebWindowURLStreamHandlerFactory());
		URL url = new URL(args[0]);
		SwingUtilities.invokeLater(() -> {
			WebWindow webWindow = new WebWindow(false);
			JFrame frame = new JFrame(url.toString());
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.getContentPane().add(webWindow);
			frame.setSize(640, 480);
			frame.setVisible(true);
			webWindow.getHTMLPane().loadPage(url);
			if (args.length > 1 && args[1].equals("print")) ((HTMLRenderer) webWindow.getHTMLPane()).printPage();
		});
	}
}

/*
 * Maps a protocol name to a handler class in this package tree, creates it reflectively, and
 * returns null on any failure.
 */
package horst.webwindow.protocols.http;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class WebWindowURLStreamHandlerFactory implements URLStreamHandlerFactory {
	public URLStreamHandler createURLStreamHandler(String protocol) {
		// For example, "http" gives "horst.webwindow.protocols.http.Handler".
		String name = String.valueOf(new StringBuffer("horst.webwindow.protocols.").append(protocol).append(".Handler"));
		Class c;
		try {
			c = Class.forName(name);
			if (c == null) {
				return null;
			}
			return (URLStreamHandler) c.newInstance();
		} catch (Exception e) {
			return null;
		}
	}
}

package horst.webwindow.protocols.http;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * http stream handler (found by WebWindowURLStreamHandlerFactory): its connections send the
 * User-Agent and the cookies of the CookieJar.
 */
public class Handler extends sun.net.www.protocol.http.Handler {
	/**
	 * Every URL opened through this handler gets a cookie-aware connection.
	 */
	protected URLConnection openConnection(URL u) throws IOException {
		return new HttpURLConnectionCookie(u, this);
	}
}

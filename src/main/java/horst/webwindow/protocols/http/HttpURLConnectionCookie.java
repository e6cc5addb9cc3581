/*
 * Extends the JDK's HTTP connection so that, before the request is sent, it adds an Authorization
 * header and a User-Agent header and the cookies held in a shared cookie jar, and afterwards
 * records the response's cookies once. getInputStream and getOutputStream call connect first so
 * these headers are set in time. A static flag turns cookie handling on or off for every instance,
 * and the jar is fetched once when the class loads.
 */
package horst.webwindow.protocols.http;

import horst.webwindow.UtilBase;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

import sun.net.www.protocol.http.HttpURLConnection;

public class HttpURLConnectionCookie extends HttpURLConnection {

	protected HttpURLConnectionCookie(URL u, Handler handler) throws IOException {
		super(u, handler);
	}

	public HttpURLConnectionCookie(URL url, String host, int port) throws IOException {
		super(url, host, port);
	}

	public void connect() throws IOException {
		// Headers are added only on the first call; later calls go straight to the parent's
		// connect.
		if (!this.connected) {
			String authorization = System.getProperty("Authorization");
			if (authorization != null) {
				setRequestProperty("Authorization", authorization);
			}

			String ua = System.getProperty("http.agent", "mozilla");
			// Example: os.arch "amd64", language "en", os.name "Linux", os.version "6.1" give
			// "amd64 [en] Linux 6.1; ", so the agent becomes "mozilla (amd64 [en] Linux 6.1; )".
			String sys =
				String.valueOf(
						new StringBuffer(System.getProperty("os.arch", "")).append(" [").append(
							Locale.getDefault().getLanguage()).append(
							"] ").append(
							System.getProperty("os.name", "")).append(
							" ").append(
							System.getProperty("os.version", "")).append("; "));
			ua = String.valueOf(new StringBuffer(ua).append(" (").append(sys).append(")"));
			setRequestProperty("User-Agent", ua);

			//set cookies
			if (cookiesEnabled && cookieJar != null) {
				cookieJar.applyRelevantCookies(url, this);
			}

		}
		super.connect();
	}

	public static void enableCookies(boolean b) {
		cookiesEnabled = b;
	}

	public String getContentType() {
		// X.509 CA certificate content types are reported with underscores
		// instead of hyphens.
		String headerType = getHeaderField("content-type");
		if (headerType != null && headerType.endsWith("x-x509-ca-cert")) {
			// Every hyphen in the value is replaced, so "application/x-x509-ca-cert" becomes
			// "application/x_x509_ca_cert".
			headerType = headerType.replace('-', '_');
		}

		return headerType;
	}

	public java.io.OutputStream getOutputStream() throws IOException {
		// The same holds for getOutputStream (a POST body): connect first.
		if (!connected) connect();
		return super.getOutputStream();
	}

	public InputStream getInputStream() throws IOException {
		// The JDK's getInputStream forbids new headers before it calls connect(): connect first.
		if (!connected) connect();
		InputStream is = super.getInputStream();
		// The lock and flag make recordAnyCookies run at most once per connection, even across
		// repeated or concurrent calls.
		synchronized (this) {
			if (!cookiesRecorded) {
				cookiesRecorded = true;

				//read cookies
				if (cookiesEnabled && cookieJar != null) {
					cookieJar.recordAnyCookies(this);
				}

			}
		}
		return is;
	}

	private static boolean cookiesEnabled = true;
	boolean cookiesRecorded = false;
	static CookieJar cookieJar = UtilBase.getCookieJar();
}

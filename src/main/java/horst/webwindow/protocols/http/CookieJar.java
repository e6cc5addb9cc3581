/*
 * Keeps cookies per host: recordAnyCookies stores the name=value part of each Set-Cookie header
 * under the host of the connection's URL, and applyRelevantCookies later joins that host's pairs,
 * "; " apart, into a single Cookie request header. Both methods lock the jar, so the shared map is
 * never read and written at once.
 */
package horst.webwindow.protocols.http;

import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

/**
 * Cookies received by host: recorded from Set-Cookie headers, sent back to the same host.
 */
public class CookieJar {
	Hashtable hosts = new Hashtable(); // host -> Hashtable name -> value

	public synchronized void applyRelevantCookies(URL url, URLConnection con) {
		Hashtable cookies = (Hashtable) hosts.get(url.getHost());
		if (cookies == null || cookies.isEmpty()) return;
		StringBuffer sb = new StringBuffer();
		for (Enumeration e = cookies.keys(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			if (sb.length() > 0) sb.append("; ");
			sb.append(name).append('=').append(cookies.get(name));
		}
		con.setRequestProperty("Cookie", sb.toString());
	}

	public synchronized void recordAnyCookies(HttpURLConnectionCookie con) {
		for (Map.Entry<String, java.util.List<String>> h : con.getHeaderFields().entrySet()) {
			if (h.getKey() == null || !h.getKey().equalsIgnoreCase("Set-Cookie")) continue;
			for (String c : h.getValue()) {
				// Only the text before the first ';' is kept, so cookie attributes are dropped; a
				// pair without '=' or with an empty name (eq <= 0) is skipped, and a repeated name
				// replaces the older value.
				String pair = c.split(";", 2)[0];
				int eq = pair.indexOf('=');
				if (eq <= 0) continue;
				Hashtable cookies = (Hashtable) hosts.get(con.getURL().getHost());
				if (cookies == null) hosts.put(con.getURL().getHost(), cookies = new Hashtable());
				cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
			}
		}
	}
}

/*
 * Stand-in for the XMPP bridge that LoggingModule uses (no registry serves it): connections kept
 * by name, over Smack 3.2.1.
 */
package de.kuei.metafora.xmppbridge.xmpp;

import java.util.HashMap;

public class NameConnectionMapper {

	private static final NameConnectionMapper instance = new NameConnectionMapper();

	private final HashMap<String, XmppConnection> connections = new HashMap<String, XmppConnection>();

	public static NameConnectionMapper getInstance() {
		return instance;
	}

	/** server is "host[:port]": the socket's host and the XMPP domain; device is the resource. */
	public synchronized XmppConnection createConnection(String connectionName, String server, String username, String password, String device) {
		XmppConnection connection = new XmppConnection(server, username, password, device);
		connections.put(connectionName, connection);
		return connection;
	}

	public synchronized XmppConnection getConnection(String connectionName) {
		return connections.get(connectionName);
	}
}

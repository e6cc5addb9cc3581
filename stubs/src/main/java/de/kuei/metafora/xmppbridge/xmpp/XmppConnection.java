/*
 * Stand-in for the XMPP bridge that LoggingModule uses: one named connection, over Smack 3.2.1.
 * Failures come as unchecked exceptions, since the callers catch none.
 */
package de.kuei.metafora.xmppbridge.xmpp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

public class XmppConnection {

	private final XMPPConnection connection;
	private final String username;
	private final String password;
	private final String device;
	/** The listeners given to rooms, each with the one it was registered as in each room. */
	private final HashMap<PacketListener, List<PacketListener>> roomListeners = new HashMap<PacketListener, List<PacketListener>>();

	XmppConnection(String server, String username, String password, String device) {
		String host = server;
		int port = 5222;
		int colon = server.lastIndexOf(':');
		if (colon >= 0) {
			host = server.substring(0, colon);
			port = Integer.parseInt(server.substring(colon + 1));
		}
		ConnectionConfiguration config = new ConnectionConfiguration(host, port, host);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		this.connection = new XMPPConnection(config);
		this.username = username;
		this.password = password;
		this.device = device;
	}

	public void connect() {
		try {
			connection.connect();
		} catch (XMPPException e) {
			throw new IllegalStateException(e);
		}
	}

	public void login() {
		try {
			connection.login(username, password, device);
		} catch (XMPPException e) {
			throw new IllegalStateException(e);
		}
	}

	public void disconnect() {
		connection.disconnect();
	}

	public void removePacketListener(PacketListener listener) {
		if (listener != null && roomListeners.containsKey(listener)) {
			for (PacketListener roomListener : roomListeners.remove(listener)) {
				connection.removePacketListener(roomListener);
			}
		}
	}

	void addRoomListener(PacketListener listener, PacketListener roomListener) {
		roomListeners.computeIfAbsent(listener, l -> new ArrayList<PacketListener>()).add(roomListener);
	}

	XMPPConnection getXMPPConnection() {
		return connection;
	}
}

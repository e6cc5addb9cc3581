/*
 * Stand-in for the XMPP bridge that LoggingModule uses: hands out the chat rooms of a named
 * connection, over Smack 3.2.1. Bare room names are qualified with the server's MUC service.
 */
package de.kuei.metafora.xmppbridge.xmpp;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;

public class XmppMUCManager {

	private static final XmppMUCManager instance = new XmppMUCManager();

	public static XmppMUCManager getInstance() {
		return instance;
	}

	public XmppMUC getMultiUserChat(String room, String alias, String connectionName) {
		XmppConnection named = NameConnectionMapper.getInstance().getConnection(connectionName);
		XMPPConnection connection = named.getXMPPConnection();
		String jid = room.indexOf('@') >= 0 ? room : room + "@conference." + connection.getServiceName();
		return new XmppMUC(named, new MultiUserChat(connection, jid), alias);
	}
}

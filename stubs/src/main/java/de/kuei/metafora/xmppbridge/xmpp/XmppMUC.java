/*
 * Stand-in for the XMPP bridge that LoggingModule uses: one chat room joined under an alias,
 * over Smack 3.2.1.
 */
package de.kuei.metafora.xmppbridge.xmpp;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;

public class XmppMUC {

	private final XmppConnection connection;
	private final MultiUserChat chat;
	private final String alias;

	XmppMUC(XmppConnection connection, MultiUserChat chat, String alias) {
		this.connection = connection;
		this.chat = chat;
		this.alias = alias;
	}

	/** Joins the room, asking for at most historySize earlier messages. */
	public void join(int historySize) {
		DiscussionHistory history = new DiscussionHistory();
		history.setMaxStanzas(historySize);
		try {
			chat.join(alias, null, history, SmackConfiguration.getPacketReplyTimeout());
		} catch (XMPPException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Smack keeps one filter a listener: each room gets its own listener, passing packets on. */
	public void addPacketListener(PacketListener listener) {
		if (listener != null) {
			PacketListener roomListener = packet -> listener.processPacket(packet);
			chat.addMessageListener(roomListener);
			connection.addRoomListener(listener, roomListener);
		}
	}

	public void sendMessage(String text) throws XMPPException {
		chat.sendMessage(text);
	}
}

/*
 * Connects to an XMPP server under a named connection, joins group chat rooms, and exchanges
 * Action objects with them as XML built by JAXB. A startLogging call must come first: it builds
 * the JAXB context for Action's package and, through initXMPP, logs in and records the connection
 * name and the joined rooms that log and fromMessage rely on. log marshals an action on a new
 * thread and sends the text to a room chosen by name, while fromMessage turns incoming XML back
 * into objects. stopLogging disconnects each recorded connection and forgets its name.
 */
package etl.metafora.logging;

import com.sun.xml.bind.marshaller.CharacterEscapeHandler;
import com.sun.xml.bind.marshaller.MinimumEscapeHandler;

import de.kuei.metafora.xmppbridge.xmpp.NameConnectionMapper;
import de.kuei.metafora.xmppbridge.xmpp.XmppMUC;
import de.kuei.metafora.xmppbridge.xmpp.XmppMUCManager;

import etl.metafora.platform.comm.messaging.Action;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;

import org.jivesoftware.smack.PacketListener;

public class LoggingModule {
	
	private String username;
	private boolean isActualLogging = false;

	/**
	 * Names registered with NameConnectionMapper by initXMPP; stopLogging disconnects each one and
	 * removes it, leaving the list empty.
	 */
	private Vector<String> connectionNames = new Vector<String>();
	/**
	 * Maps a room name to its joined chat, filled only for rooms passed in chatRooms; log looks
	 * rooms up here, so the "command" and "logger" rooms joined in initXMPP cannot be reached by
	 * name unless they are also listed.
	 */
	private HashMap<String,XmppMUC> chatrooms = new HashMap<String,XmppMUC>();
	private JAXBContext jaxbcontext;
	private String server;
	
	/**
	 * Set only by the overload that takes a listener; stopLogging removes this same listener from
	 * each connection.
	 */
	private PacketListener messageListener;
	

	public LoggingModule(String server){
		this.server = server;
	}
	
	public void startLogging(String connectionName, String token, String username, String password, String[] chatRooms, String alias,  String device, boolean actualLogging){
		this.username = username;
		this.isActualLogging = actualLogging;

		// If the context cannot be built, the error is printed and jaxbcontext keeps its earlier
		// value, which is null on a first call, so later marshalling or unmarshalling fails inside
		// their own catch blocks.
		try {
			this.jaxbcontext = JAXBContext.newInstance(Action.class.getPackage().getName());
		} catch (JAXBException e) {
			e.printStackTrace();
		}
		
		// Passes null as the listener to initXMPP and leaves messageListener unchanged.
		this.initXMPP(connectionName, token, username, password, chatRooms, alias, device, null);
	}

	public void startLogging(String connectionName, String token, String username, String password, String[] chatRooms, String alias, String device, boolean actualLogging, PacketListener messageListener){
		
		try {
			this.jaxbcontext = JAXBContext.newInstance(Action.class.getPackage().getName());
		} catch (JAXBException e) {
			e.printStackTrace();
		}
		
		this.username = username;
		this.isActualLogging = actualLogging;
		this.messageListener = messageListener;
		
		this.initXMPP(connectionName, token, username, password, chatRooms, alias, device, messageListener);
	}

	
	public void stopLogging(){
		Iterator<String> it = connectionNames.iterator();
		while(it.hasNext()){
			String name = it.next();
			NameConnectionMapper.getInstance().getConnection(name).removePacketListener(messageListener);
			NameConnectionMapper.getInstance().getConnection(name).disconnect();
			it.remove();
		}
	
	}

	/**
	 * 
	 * @param message XML text to unmarshal
	 * @return the unmarshalled object, or null if the message is null or cannot be unmarshalled
	 */
	public Object fromMessage(String message, String chatRoom){

		if(message != null){
			try {
				// Before any startLogging call jaxbcontext is null; the exception this raises is
				// caught by the Throwable branch, so null is returned.
				Unmarshaller unmarshaller = this.jaxbcontext.createUnmarshaller();
				
				// no document type declarations: no entities, internal or external
				XMLInputFactory inputFactory = XMLInputFactory.newFactory();
				inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
				return unmarshaller.unmarshal(inputFactory.createXMLStreamReader(new StringReader(message)));
			} catch (JAXBException jaxbe) {
				System.out.println("Failure 023 to unmarshall :" + message);
				jaxbe.printStackTrace();
				
			} catch (Throwable thr) {
				// Errors other than JAXBException print only the message, without a stack trace.
				System.out.println("Failure 024 to unmarshall :" + message);
			}
		}
		
		return null;
	}

	/**
	 * Marshals the action on a separate thread and sends it to the given chat room.
	 * 
	 * @param action
	 * @param chatRoom
	 */
	public synchronized void log(final Action action, final String chatRoom){

		// A null action is ignored. Otherwise the caller returns as soon as the thread starts,
		// because the synchronized lock covers only creating and starting the thread, not the
		// marshalling or sending.
		if(action != null){	
			Thread thread = new Thread(){
				@Override
				public void run(){


					AccessController.doPrivileged(new PrivilegedAction() {
						public Object run() {
							try {
								ByteArrayOutputStream bos = new ByteArrayOutputStream();

								Marshaller marshaller = jaxbcontext.createMarshaller();
								marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
								// write the description's CDATA section as one, all other text and attribute values escaped
								marshaller.setProperty("com.sun.xml.bind.characterEscapeHandler", new CharacterEscapeHandler() {
									public void escape(char[] ch, int start, int length, boolean isAttVal, Writer writer) throws IOException {
										String text = new String(ch, start, length);
										// Attribute values and any text not wrapped whole in CDATA
										// markers get minimal escaping, so markup characters in
										// them are written as entities.
										if(isAttVal || !text.startsWith("<![CDATA[") || !text.endsWith("]]>")){
											MinimumEscapeHandler.theInstance.escape(ch, start, length, isAttVal, writer);
										} else {
											// a "]]>" inside the text closes the section and opens another
											writer.write("<![CDATA[" + text.substring(9, text.length() - 3).replace("]]>", "]]]]><![CDATA[>") + "]]>");
										}
									}
								});
								marshaller.marshal(action, bos);

								// The marshaller's default encoding is UTF-8, so the bytes are
								// decoded with the same charset.
								String out = new String(bos.toByteArray(),"UTF8");

								System.out.println("Chatroom to send :" + chatRoom);

								System.out.println("String to send :" + out);
								
								// If chatRoom was never joined through chatRooms, get returns null
								// and the resulting NullPointerException is caught and printed
								// below, so nothing is sent.
								chatrooms.get(chatRoom).sendMessage(out);
							} catch (JAXBException jaxbe) {
								jaxbe.printStackTrace();
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							} 
							catch (Throwable thr) {
								thr.printStackTrace();
							}  

							return null;
						}
					});

				}
			};

			thread.start();
		}
	}


	private void initXMPP(String connectionName, String token, String username, String password, String[] chatRooms, String alias, String device, PacketListener messageListener){
				
		// The connection is created, connected and logged in before any room is joined, since each
		// room lookup goes through connectionName.
		NameConnectionMapper.getInstance().createConnection(connectionName, this.server, username, password, device);
		NameConnectionMapper.getInstance().getConnection(connectionName).connect();
		NameConnectionMapper.getInstance().getConnection(connectionName).login();

		connectionNames.add(connectionName);
		
		XmppMUC multiUserChat;
		multiUserChat = XmppMUCManager.getInstance().getMultiUserChat("command", alias, connectionName);
		multiUserChat.join(0);
		multiUserChat = XmppMUCManager.getInstance().getMultiUserChat("logger", alias, connectionName);
		multiUserChat.join(0);
		
		// Only these rooms get the listener and an entry in chatrooms; a name that is already
		// present replaces the earlier chat in the map.
		for(int i = 0; i < chatRooms.length; i++){
			multiUserChat = XmppMUCManager.getInstance().getMultiUserChat(chatRooms[i], alias, connectionName);
			multiUserChat.join(0);
			multiUserChat.addPacketListener(messageListener);
			
			System.out.println("Connected to chatroom :" + chatRooms[i]);
			chatrooms.put(chatRooms[i], multiUserChat);
		}
	}
}

/*
 * Runs LoggingModule against a live XMPP server named by XMPP_SERVER, and each test is skipped
 * through Assume when that variable is unset. A second connection from connectBob joins the same
 * rooms to see what the module sends. The listener given to startLogging queues message bodies in
 * a BlockingQueue, which the tests poll with timeouts. The tests check the escaping of a logged
 * action and its round trip through fromMessage. They also check that the listener hears every
 * room, and that stopLogging leaves the room and ends delivery.
 */
package etl.metafora.logging;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.Assume;
import org.junit.Test;

import etl.metafora.platform.comm.messaging.Action;
import etl.metafora.platform.comm.messaging.AdditionalInformation;
import etl.metafora.platform.comm.messaging.Content;
import etl.metafora.platform.comm.messaging.Properties;
import etl.metafora.platform.comm.messaging.Property;

/** Needs the XMPP server of .ci/xmpp-server; XMPP_SERVER names it ("localhost:15222"). */
public class LoggingModuleTest {

    /**
     * Read as "host:port": the host also forms the conference domain of each room name, and the
     * port goes to connectBob.
     */
    private static final String SERVER = System.getenv("XMPP_SERVER");

    @Test
    public void actionReachesTheRoomAndComesBackFromItsXml() throws Exception {
        Assume.assumeNotNull(SERVER);
        String[] hostPort = SERVER.split(":");
        XMPPConnection bob = connectBob(hostPort);
        MultiUserChat bobRoom = new MultiUserChat(bob, "room1@conference." + hostPort[0]);
        bobRoom.join("bob");

        BlockingQueue<String> received = new LinkedBlockingQueue<String>();
        LoggingModule logger = new LoggingModule(SERVER);
        // The listener drops packets without a body and queues the rest, so the test can wait on
        // received.poll.
        logger.startLogging("aliceConn", "token", "alice", "secret", new String[] {"room1"}, "alice", "dev1", true,
                packet -> {
                    if (((Message) packet).getBody() != null) {
                        received.add(((Message) packet).getBody());
                    }
                });

        Action action = new Action();
        action.setTime("1700000000000");
        Content content = new Content();
        content.setDescription("Slider moved to 5");
        Property property = new Property();
        property.setName("rule");
        // The value holds '<', '&' and quotes so the test can check that they become entities in
        // the sent attribute (616) and come back unchanged from fromMessage (621).
        property.setValue("x<y & \"z\"");
        content.setProperties(new Properties());
        content.getProperties().getProperty().add(property);
        AdditionalInformation note = new AdditionalInformation();
        // The description is expected inside CDATA (615), while this text has to survive the round
        // trip as a plain list element (622).
        note.getContent().add("x<y & z");
        content.getAdditionalInformation().add(note);
        action.setContent(content);
        logger.log(action, "room1");

        Message atBob;
        do { // the room's subject comes first, without a body
            atBob = (Message) bobRoom.nextMessage(10000);
        } while (atBob != null && atBob.getBody() == null);
        assertNotNull(atBob);
        assertTrue(atBob.getBody(), atBob.getBody().contains("<description><![CDATA[Slider moved to 5]]></description>"));
        assertTrue(atBob.getBody(), atBob.getBody().contains("value=\"x&lt;y &amp; &quot;z&quot;\""));
        // The module's own message, relayed by the room, reaches its listener; this is the XML
        // that fromMessage is given below.
        String echo = received.poll(10, TimeUnit.SECONDS);
        Action back = (Action) logger.fromMessage(echo, "room1");
        assertEquals("1700000000000", back.getTime());
        assertEquals("Slider moved to 5", back.getContent().getDescription());
        assertEquals("x<y & \"z\"", back.getContent().getProperties().getProperty().get(0).getValue());
        assertEquals(Arrays.asList("x<y & z"), back.getContent().getAdditionalInformation().get(0).getContent());
        // Truncated XML and null both give null instead of an exception.
        assertNull(logger.fromMessage("<action time=", "room1"));
        assertNull(logger.fromMessage(null, "room1"));

        logger.stopLogging();
        String alice = "room1@conference." + hostPort[0] + "/alice";
        // Leaving a room is not seen at once, so the occupant list is checked up to 50 times at
        // 100 ms, 5 s in all.
        for (int i = 0; i < 50 && bobRoom.getOccupant(alice) != null; i++) {
            Thread.sleep(100);
        }
        assertNull(bobRoom.getOccupant(alice));
        bob.disconnect();
    }

    @Test
    public void listenerHearsEveryRoomUntilLoggingStops() throws Exception {
        Assume.assumeNotNull(SERVER);
        String[] hostPort = SERVER.split(":");
        XMPPConnection bob = connectBob(hostPort);
        MultiUserChat roomA = new MultiUserChat(bob, "roomA@conference." + hostPort[0]);
        MultiUserChat roomB = new MultiUserChat(bob, "roomB@conference." + hostPort[0]);
        roomA.join("bob");
        roomB.join("bob");

        BlockingQueue<String> received = new LinkedBlockingQueue<String>();
        LoggingModule logger = new LoggingModule(SERVER);
        logger.startLogging("aliceRooms", "token", "alice", "secret", new String[] {"roomA", "roomB"}, "alice", "dev3", true,
                packet -> {
                    if (((Message) packet).getBody() != null) {
                        received.add(((Message) packet).getBody());
                    }
                });
        roomA.sendMessage("to A");
        roomB.sendMessage("to B");
        HashSet<String> heard = new HashSet<String>();
        // The two bodies may arrive in either order, so they are compared as a set.
        heard.add(received.poll(10, TimeUnit.SECONDS));
        heard.add(received.poll(10, TimeUnit.SECONDS));
        assertEquals(new HashSet<String>(Arrays.asList("to A", "to B")), heard);

        logger.stopLogging();
        // Waiting for roomA to relay the last message gives the server time to pass on both sends;
        // after that the queue must stay empty for 1 s.
        roomB.sendMessage("after stop");
        roomA.sendMessage("after stop");
        Message atBob;
        do { // bob's own echo: the room has sent it on
            atBob = (Message) roomA.nextMessage(10000);
        } while (atBob != null && !"after stop".equals(atBob.getBody()));
        assertNotNull(atBob);
        assertNull(received.poll(1, TimeUnit.SECONDS));
        bob.disconnect();
    }

    @Test
    public void loggingWithoutListenerStartsAndStops() {
        Assume.assumeNotNull(SERVER);
        LoggingModule logger = new LoggingModule(SERVER);
        // This overload takes no listener; the test passes if neither call throws.
        logger.startLogging("bobConn", "token", "bob", "secret", new String[] {"room2"}, "bob2", "dev2", false);
        logger.stopLogging();
    }

    private static XMPPConnection connectBob(String[] hostPort) throws Exception {
        // The service name is the host, and security is disabled for a plain connection to the
        // test server.
        ConnectionConfiguration config = new ConnectionConfiguration(hostPort[0], Integer.parseInt(hostPort[1]), hostPort[0]);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        XMPPConnection bob = new XMPPConnection(config);
        bob.connect();
        bob.login("bob", "secret", "test");
        return bob;
    }
}

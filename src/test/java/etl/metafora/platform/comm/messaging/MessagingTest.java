/*
 * Tests the JAXB messaging classes in three ways. The output of XMLMarshallingTest.main is
 * captured from System.out and searched. A built Action is marshalled and unmarshalled through a
 * context made from the package name. Malformed XML must be refused with an UnmarshalException.
 */
package etl.metafora.platform.comm.messaging;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.UnmarshalException;

import org.junit.Test;

import etl.metafora.platform.comm.tests.XMLMarshallingTest;

public class MessagingTest {

    private static final String PACKAGE = "etl.metafora.platform.comm.messaging";

    @Test
    public void printerWritesTheActionWithItsPropertiesInListOrder() {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // System.out is swapped for an autoflushing buffer; the finally block puts it back even if
        // main throws, so later tests still print.
        System.setOut(new PrintStream(bytes, true));
        try {
            XMLMarshallingTest.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String xml = bytes.toString();
        assertTrue(xml, xml.contains("<action time="));
        assertTrue(xml, xml.contains("Slider movement"));
        int p1 = xml.indexOf("name=\"p1\" value=\"v1\"");
        int p2 = xml.indexOf("name=\"p2\" value=\"v2\"");
        int p3 = xml.indexOf("name=\"p3\" value=\"v3\"");
        // p1 > 0 also proves that the first property was found (indexOf gives -1 otherwise), and
        // the ordering proves list order.
        assertTrue(xml, p1 > 0 && p1 < p2 && p2 < p3);
    }

    @Test
    public void actionComesBackFromItsXml() throws Exception {
        ObjectFactory factory = new ObjectFactory();
        Action action = factory.createAction();
        action.setTime("1700000000000");
        ActionType type = factory.createActiontype();
        type.setType("SLIDER");
        action.setActiontype(type);
        action.setTool(new Tool());
        User user = factory.createUser();
        user.setId("alice");
        user.setRole("student");
        action.getUser().add(user);
        action.setObject(factory.createObject());
        Content content = factory.createContent();
        content.setDescription("Slider moved");
        Property property = factory.createProperty();
        property.setName("p1");
        property.setValue("v1");
        content.setProperties(factory.createProperties());
        content.getProperties().getProperty().add(property);
        action.setContent(content);

        // JAXB finds the classes of the package through its ObjectFactory.
        JAXBContext context = JAXBContext.newInstance(PACKAGE);
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(action, xml);
        // An object with no content is written as an empty element.
        assertTrue(xml.toString(), xml.toString().contains("<object/>"));
        Action back = (Action) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));

        assertEquals("1700000000000", back.getTime());
        assertEquals("SLIDER", back.getActiontype().getType());
        assertNotNull(back.getTool());
        assertEquals("alice", back.getUser().get(0).getId());
        assertEquals("student", back.getUser().get(0).getRole());
        assertNotNull(back.getObject());
        // The description keeps the CDATA marker text that Content's adapter wrote.
        assertEquals("<![CDATA[Slider moved]]>", back.getContent().getDescription());
        Property p = back.getContent().getProperties().getProperty().get(0);
        assertEquals("p1", p.getName());
        assertEquals("v1", p.getValue());
    }

    /**
     * The content element is never closed, so the document is not well-formed and unmarshal
     * throws.
     */
    @Test(expected = UnmarshalException.class)
    public void malformedXmlIsRefused() throws Exception {
        JAXBContext.newInstance(PACKAGE).createUnmarshaller()
                .unmarshal(new StringReader("<action time=\"1\"><content></action>"));
    }
}

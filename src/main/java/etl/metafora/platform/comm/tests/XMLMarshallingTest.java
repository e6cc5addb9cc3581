/*
 * Builds an Action holding a timestamp and a Content with a description and three name/value
 * properties. It then marshals the Action as indented XML to standard output, using a JAXB context
 * built from the Action's package. A JAXB failure is printed rather than rethrown.
 */
package etl.metafora.platform.comm.tests;

import etl.metafora.platform.comm.messaging.Action;
import etl.metafora.platform.comm.messaging.Content;
import etl.metafora.platform.comm.messaging.Properties;
import etl.metafora.platform.comm.messaging.Property;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class XMLMarshallingTest {

    public static void main(String[] args) {
        try {
            
        	Action action = new Action();
        	// The time is the current epoch milliseconds written as a decimal string.
        	action.setTime(Long.toString(System.currentTimeMillis()));
        	
        	Content content = new Content();
        	content.setDescription("Slider movement");
        	        	
        	Properties properties = new Properties();
        	Property p1;
        	
        	Property p2 = new Property(); p2.setName("p2"); p2.setValue("v2");
        	Property p3 = new Property(); p3.setName("p3"); p3.setValue("v3");
        	
        	// p1 is created after p2 and p3 but is added first below.
        	p1 = new Property(); p1.setName("p1"); p1.setValue("v1");
        	
        	properties.getProperty().add(p1);
        	properties.getProperty().add(p2);
        	properties.getProperty().add(p3);
        	        	
        	content.setProperties(properties);
        	action.setContent(content);
        	
            //instantiate JAXBContext
            JAXBContext jc = JAXBContext.newInstance( action.getClass().getPackage().getName()  );
      
            //instantiate Marshaller
            Marshaller m = jc.createMarshaller();
            // Turns on line breaks and indentation in the XML output.
            m.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE );
            
            //Write XML to StdOut
            m.marshal(action, System.out);             
            
        } catch (JAXBException e) {
            // A failed context creation or marshal only prints the trace, and main still returns
            // normally.
            e.printStackTrace();
        }
    }
}

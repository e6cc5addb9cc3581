/*
 * Binds the XML element properties to a JAXB class that holds its property children as a list of
 * Property objects.
 */
package etl.metafora.platform.comm.messaging;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "property" })
@XmlRootElement(name = "properties")
public class Properties {

	// Each entry is written as a repeated property element, in list order.
	protected List<Property> property;

    // Creates the list on the first call, so it never returns null; there is no setter, so entries
    // are added to the returned list itself.
    public List<Property> getProperty() {
        if (property == null) {
            property = new ArrayList<Property>();
        }
        return this.property;
    }

}

/*
 * Binds the XML element property, with its name and value attributes, to a JAXB class with plain
 * getters and setters.
 */
package etl.metafora.platform.comm.messaging;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "property")
public class Property {

	// Both are attributes, kept as normalized strings like the other scalar values here.
	@XmlAttribute(required = true)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String name;
	/**
	 * Unlike name, this attribute is optional, so the field stays null when an element lacks it.
	 * On reading, the adapter turns each tab, carriage return and line feed into a space, so the
	 * text keeps its length.
	 */
	@XmlAttribute
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String value;


    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}

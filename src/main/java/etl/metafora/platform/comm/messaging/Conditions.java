package etl.metafora.platform.comm.messaging;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}instructions" minOccurs="0"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="creator_application" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="application_version" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="experimenter" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "instructions",
    "description"
})
@XmlRootElement(name = "conditions")
public class Conditions {

    // The Java field names differ from the XML names. The name attribute maps them to the
    // underscore forms creator_application and application_version.
    @XmlAttribute(name = "creator_application")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String creatorApplication;
    @XmlAttribute(name = "application_version")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String applicationVersion;
    // All three attributes are optional. Each stays null when absent and is then not written.
    @XmlAttribute
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String experimenter;
    // The element order is instructions, then description, as propOrder sets. Description is a
    // plain string, escaped as normal on output.
    protected Instructions instructions;
    protected String description;

    /**
     * Gets the value of the creatorApplication property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCreatorApplication() {
        return creatorApplication;
    }

    /**
     * Sets the value of the creatorApplication property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreatorApplication(String value) {
        this.creatorApplication = value;
    }

    /**
     * Gets the value of the applicationVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApplicationVersion() {
        return applicationVersion;
    }

    /**
     * Sets the value of the applicationVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApplicationVersion(String value) {
        this.applicationVersion = value;
    }

    /**
     * Gets the value of the experimenter property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExperimenter() {
        return experimenter;
    }

    /**
     * Sets the value of the experimenter property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExperimenter(String value) {
        this.experimenter = value;
    }

    /**
     * Gets the value of the instructions property.
     * 
     * @return
     *     possible object is
     *     {@link Instructions }
     *     
     */
    public Instructions getInstructions() {
        return instructions;
    }

    /**
     * Sets the value of the instructions property.
     * 
     * @param value
     *     allowed object is
     *     {@link Instructions }
     *     
     */
    public void setInstructions(Instructions value) {
        this.instructions = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

}

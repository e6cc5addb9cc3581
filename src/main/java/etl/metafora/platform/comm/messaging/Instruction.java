package etl.metafora.platform.comm.messaging;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
 *         &lt;element ref="{}PCDATA"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "pcdata"
})
@XmlRootElement(name = "instruction")
public class Instruction {

    // Required by the schema, but it is not enforced when marshalling. PCDATA has no fields, so
    // this element always carries no content.
    @XmlElement(name = "PCDATA", required = true)
    protected PCDATA pcdata;

    /**
     * Gets the value of the pcdata property.
     * 
     * @return
     *     possible object is
     *     {@link PCDATA }
     *     
     */
    public PCDATA getPCDATA() {
        return pcdata;
    }

    /**
     * Sets the value of the pcdata property.
     * 
     * @param value
     *     allowed object is
     *     {@link PCDATA }
     *     
     */
    public void setPCDATA(PCDATA value) {
        this.pcdata = value;
    }

}

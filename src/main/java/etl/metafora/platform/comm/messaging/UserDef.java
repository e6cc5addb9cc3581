/*
 * JAXB-bound data holder for one user_def XML element, carrying id, firstname, lastname and role
 * as required attributes and description as a child element. Field access means JAXB reads and
 * writes the fields directly, so the getters and setters are only for Java callers.
 */
package etl.metafora.platform.comm.messaging;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "description" })
@XmlRootElement(name = "user_def")
public class UserDef {

	// Marked @XmlID, so the value must be unique within a document and other elements can
	// reference it by IDREF. The collapsed-string adapter trims it and turns each whitespace run
	// into one space.
	@XmlAttribute(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlID
	protected String id;
	// The normalized-string adapter replaces tabs, carriage returns and line feeds with spaces but
	// keeps repeated spaces.
	@XmlAttribute(required = true)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String firstname;
	@XmlAttribute(required = true)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String lastname;
	@XmlAttribute(required = true)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String role;
	// With no annotation, field access still maps this to a child element named description, the
	// only entry in propOrder.
	protected String description;
	

	
    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }


    public String getFirstname() {
        return firstname;
    }


    public void setFirstname(String value) {
        this.firstname = value;
    }

   
    public String getLastname() {
        return lastname;
    }


    public void setLastname(String value) {
        this.lastname = value;
    }


    public String getRole() {
        return role;
    }


    public void setRole(String value) {
        this.role = value;
    } 


    public String getDescription() {
        return description;
    }


    public void setDescription(String value) {
        this.description = value;
    }
	
}

/*
 * Binds the XML element object_def to a JAXB class with no fields, so nothing inside it is kept
 * when read.
 */
package etl.metafora.platform.comm.messaging;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "object_def")
public class ObjectDef {

}

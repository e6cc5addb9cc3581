/*
 * Holds a list of UserDef entries under a users root element, and writes each entry as a repeated
 * user_def child.
 */
package etl.metafora.platform.comm.messaging;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "userDef" })
@XmlRootElement(name = "users")
public class Users {

	@XmlElement(name = "user_def")
	protected List<UserDef> userDef;
	
	
    // Creates the list on first call and returns that same list, so callers add entries through
    // it. There is no setter.
    public List<UserDef> getUserDef() {
        if (userDef == null) {
            userDef = new ArrayList<UserDef>();
        }
        return this.userDef;
    }
	
}

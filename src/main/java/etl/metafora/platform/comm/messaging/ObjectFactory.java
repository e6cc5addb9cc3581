package etl.metafora.platform.comm.messaging;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the etl.metafora.platform.comm.messaging package. 
 * <p>An ObjectFactory allows you to programmatically 
 * construct new instances of the Java representation 
 * for XML content. Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of the classes in package: etl.metafora.platform.comm.messaging
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Transport }
     * 
     */
    public Transport createTransport() {
        // Each method returns a new, empty instance with all fields null and all lists unset.
        // XmlRegistry lets a JAXBContext built on this package find every class listed here.
        return new Transport();
    }

    /**
     * Create an instance of {@link Instructions }
     * 
     */
    public Instructions createInstructions() {
        return new Instructions();
    }

    /**
     * Create an instance of {@link Objects }
     * 
     */
    public Objects createObjects() {
        return new Objects();
    }

    /**
     * Create an instance of {@link Preamble }
     * 
     */
    public Preamble createPreamble() {
        return new Preamble();
    }

    /**
     * Create an instance of {@link Interactiondata }
     * 
     */
    public Interactiondata createInteractiondata() {
        return new Interactiondata();
    }

    /**
     * Create an instance of {@link PCDATA }
     * 
     */
    public PCDATA createPCDATA() {
        return new PCDATA();
    }

    /**
     * Create an instance of {@link Object }
     * 
     */
    public Object createObject() {
        // This creates the package's own Object type, not java.lang.Object.
        return new Object();
    }

    /**
     * Create an instance of {@link Roles }
     * 
     */
    public Roles createRoles() {
        return new Roles();
    }

    /**
     * Create an instance of {@link ActionType }
     * 
     */
    public ActionType createActiontype() {
        // The method is named after the XML element actiontype, while the class is ActionType.
        return new ActionType();
    }

    /**
     * Create an instance of {@link DocumentInformation }
     * 
     */
    public DocumentInformation createDocumentInformation() {
        return new DocumentInformation();
    }

    /**
     * Create an instance of {@link RoleDef }
     * 
     */
    public RoleDef createRoleDef() {
        return new RoleDef();
    }

    /**
     * Create an instance of {@link Groups }
     * 
     */
    public Groups createGroups() {
        return new Groups();
    }

    /**
     * Create an instance of {@link GroupDef }
     * 
     */
    public GroupDef createGroupDef() {
        return new GroupDef();
    }

    /**
     * Create an instance of {@link AdditionalInformation }
     * 
     */
    public AdditionalInformation createAdditionalInformation() {
        return new AdditionalInformation();
    }

    /**
     * Create an instance of {@link Actions }
     * 
     */
    public Actions createActions() {
        return new Actions();
    }

    /**
     * Create an instance of {@link Action }
     * 
     */
    public Action createAction() {
        return new Action();
    }

    /**
     * Create an instance of {@link Properties }
     * 
     */
    public Properties createProperties() {
        return new Properties();
    }

    /**
     * Create an instance of {@link ObjectDef }
     * 
     */
    public ObjectDef createObjectDef() {
        return new ObjectDef();
    }

    /**
     * Create an instance of {@link AdditionalData }
     * 
     */
    public AdditionalData createAdditionalData() {
        return new AdditionalData();
    }

    /**
     * Create an instance of {@link Conditions }
     * 
     */
    public Conditions createConditions() {
        return new Conditions();
    }

    /**
     * Create an instance of {@link TimeRange }
     * 
     */
    public TimeRange createTimeRange() {
        return new TimeRange();
    }

    /**
     * Create an instance of {@link Property }
     * 
     */
    public Property createProperty() {
        return new Property();
    }

    /**
     * Create an instance of {@link User }
     * 
     */
    public User createUser() {
        return new User();
    }

    /**
     * Create an instance of {@link UserDef }
     * 
     */
    public UserDef createUserDef() {
        return new UserDef();
    }

    /**
     * Create an instance of {@link Users }
     * 
     */
    public Users createUsers() {
        return new Users();
    }

    /**
     * Create an instance of {@link Instruction }
     * 
     */
    public Instruction createInstruction() {
        return new Instruction();
    }

    /**
     * Create an instance of {@link Content }
     * 
     */
    public Content createContent() {
        return new Content();
    }

}

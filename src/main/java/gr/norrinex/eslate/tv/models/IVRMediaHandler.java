package gr.norrinex.eslate.tv.models;

/**
 * IVRMediaHandler is an IMediaHandler
 * interface for handling VR medias
 * where an additional set of methods
 * are defined.
 *
 */
public interface IVRMediaHandler extends IMediaHandler {

/**
 * Get the current pan angle for this QTVR media
 * @return the current pan angle for this QTVR media
 */
double getPanAngle();

/**
 * Set the current pan angle for this QTVR media
 * @param angle a new pan angle for this QTVR media
 */
void setPanAngle(double angle);

/**
 * Get the current tilt angle for this QTVR media
 * @return the current tilt angle for this QTVR media
 */
double getTiltAngle();

/**
 * Set the current tilt angle for this QTVR media
 * @param angle a new tilt angle for this QTVR media
 */
void setTiltAngle(double angle);

/**
 * Get the current field of view for this QTVR media
 * @return the current field of view for this QTVR media
 */
double getFieldOfView();

/**
 * Set the current field of view for this QTVR media
 * @param angle the current field of view for this QTVR media
 */
void setFieldOfView(double angle);

/**
 * Get current node's hotspots.
 * @return an array with hotspots representing
 * the ids of each hotspot.
 */
String[] getHotspots();

/**
 * Trigger a hotspot with respect to the given id.
 * This method is identical with a click on the
 * given hotspot.
 * @param id - the id of the hotspot to trigger
 */
void triggerHotspot(String id);

/**
 * Get all the nodes of this Media handler
 * @return an array with the ids of the nodes
 */
String[] getNodes();

/**
 * Place the media to the node with the given id
 * @param id - the id of the node to travel to
 */
void setCurrentNode(String id);

/**
 * Get the current node id
 * @return the current node id
 */
String getCurrentNode();

}

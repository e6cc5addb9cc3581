package gr.norrinex.eslate.tv.models;

/**
 * IVRMediaEventSink is a listener for VR media
 * 
 */
public interface IVRMediaEventSink {


/**
 * Called after the media's pan angle has changed
 * @param pan the current pan angle
 */
public void onPanChange(double pan);
/**
 * Called after a media's tilt angle has changed
 * @param tilt the current tilt angle
 */
public void onTiltChange(double tilt);
/**
 * Called after a media's field of view has changed
 * @param fov the current field of view
 */
public void onFieldOfViewChange(double fov);
/**
 * Called after a media's hotspot has been tiggered
 * @param id the id of the hotspot
 */
public void onHotSpotTrigger(String id);

/**
 * Called after a user's mouse hovers a media's hotspot
 * @param id the id of the hotspot
 */
public void onMouseEnteredHotspot(String id);

/**
 * Called after a user's mouse has left a media's hotspot
 * @param id the id of the hotspot
 */
public void onMouseExitedHotspot(String id);

/**
 * Called after a media node has been entered
 * @param id the id of the node
 */
public void onNodeEntrance(String id);

/**
 * Called before a media has been requested to leave a node
 * @param id the id of the node
 * @param dir the direction of the movement (left,right,up,down...back,forward) etc
 * @param blocked sometimes some or more of the directions may be blocked, if so
 * 		a boolean[] is given and each element represents a direction. True is set for blocked directions
 */
public void onNodeLeavingRequest(String id, String dir, boolean[] blocked);

/**
 * Called after a media has been loaded
 * @param url the url of the loaded media
 */
public void onMovieChange(String url);

}

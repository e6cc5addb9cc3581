package gr.norrinex.eslate.tv.qtj;

import gr.norrinex.eslate.tv.models.IVRMediaEventSink;
import gr.norrinex.eslate.tv.models.IVRMediaEventSource;
import gr.norrinex.eslate.tv.models.IVRMediaHandler;

import java.net.URL;

import quicktime.QTException;
import quicktime.QTSession;
import quicktime.app.display.Drawable;
import quicktime.app.display.QTCanvas;
import quicktime.app.players.QTPlayer;
import quicktime.std.movies.MovieController;
import quicktime.vr.QTVRConstants;
import quicktime.vr.QTVREnteringNode;
import quicktime.vr.QTVRException;
import quicktime.vr.QTVRInstance;
import quicktime.vr.QTVRInterceptRecord;
import quicktime.vr.QTVRInterceptor;
import quicktime.vr.QTVRLeavingNode;
import quicktime.vr.QTVRMouseOverHotSpot;

/**
 * QTVRMediaHandler is a QTMediaHandler class
 * that is able to handle QTVR media.
 * It implements IVRMediaHandler and
 * IVRMediaEventSource in order to provide
 * an API for handling hotspots and various
 * events.
 * 
 */
public class QTVRMediaHandler extends QTMediaHandler implements IVRMediaHandler, IVRMediaEventSource, QTVRConstants, QTVREnteringNode, QTVRLeavingNode, QTVRMouseOverHotSpot, QTVRInterceptor {

protected QTVRInstance	qtvrInstance;
private IVRMediaEventSink listener;

/**
 * Returns true if QuickTime VR is available
 */
public static final boolean isQTVRavailable() {
	try {
		// Opens a session in order to query VR support, and closes it after. Any failure, including
		// missing QuickTime classes, gives false.
		QTSession.open();
		try {
			return QTSession.isQTVRAvailable();
		}
		finally {
			QTSession.close();
		}
	}
	catch (Throwable t) {}
	return false;
}

/**
 * Create a new QTVRMediaHandler
 */
public QTVRMediaHandler() {
	// The superclass opens the session, and VR can only be initialised after that.
	super();
	try {
		QTSession.initializeVR();
	}
	catch (QTException qe) {
		handleException(qe);
	}
}

/**
 * Detaches the entering-node callback so QuickTime stops calling into this object.
 */
public void finalize() {
	removeEventProcs();
}

public void dispose() {
	// Cleared first so that no event reaches the listener while the content is torn down.
	listener=null;
	super.dispose();
}

/**
 * Get the QuickTime VR instance used
 * behind the scene
 * @return the QuickTime VR instance used
 * by the handler.
 */
public QTVRInstance getQTVRInstance() {
	return qtvrInstance;
}

public void setMediaURL(URL url) {
	// The superclass calls removeContent, which is overridden below, before installing a new
	// client. That drops the old instance and callbacks, so qtvrInstance is null unless the new
	// movie yields one.
	super.setMediaURL(url);
	Drawable client = getClient();
	if (client instanceof QTPlayer) {
	MovieController mc = ((QTPlayer)client).getMovieController();
		if (mc!=null) {
			try {
				// Uses the movie's first VR track. For a movie without one, the QTException leaves
				// qtvrInstance null, and the VR getters return 0.
				qtvrInstance = new QTVRInstance(mc.getMovie().getQTVRTrack(1),mc);
				setEventProcs();
			}
			catch (QTException qe) {
				handleException(qe);
			}
		}
	}
}
//QTVR API
/**
 * Get the current pan angle for this QTVR media
 * @return the current pan angle for this QTVR media
 */
public double getPanAngle(){
	return (qtvrInstance!=null)?qtvrInstance.getPanAngle():0;
}

/**
 * Set the current pan angle for this QTVR media
 * @param angle a new pan angle for this QTVR media
 */
public void setPanAngle(double angle) {
	if (qtvrInstance!=null) {
		try {
			// Narrowed to float, so the double's extra precision is lost.
			qtvrInstance.setPanAngle((float)angle);
		}
		catch (QTVRException qtve) {
			handleException(qtve);
		}
	}
}

/**
 * Get the current tilt angle for this QTVR media
 * @return the current tilt angle for this QTVR media
 */
public double getTiltAngle(){
	return (qtvrInstance!=null)?qtvrInstance.getTiltAngle():0;
}

/**
 * Set the current tilt angle for this QTVR media
 * @param angle a new tilt angle for this QTVR media
 */
public void setTiltAngle(double angle) {
	if (qtvrInstance!=null) {
		try {
			qtvrInstance.setTiltAngle((float)angle);
		}
		catch (QTVRException qtve) {
			handleException(qtve);
		}
	}
}

/**
 * Get the current field of view for this QTVR media
 * @return the current field of view for this QTVR media
 */
public double getFieldOfView(){
	return (qtvrInstance!=null)?qtvrInstance.getFieldOfView():0;
}
/**
 * Set the current field of view for this QTVR media
 * @param angle the current field of view for this QTVR media
 */
public void setFieldOfView(double angle) {
	if (qtvrInstance!=null) {
		try {
			qtvrInstance.setFieldOfView((float)angle);
		}
		catch (QTVRException qtve) {
			handleException(qtve);
		}
	}
}
//hotspot API

/**
 * Get current node's hotspots.
 * @return an array with hotspots representing
 * the ids of each hotspot.
 */
public String[] getHotspots() {
	return null;
}
/**
 * Trigger a hotspot with respect to the given id.
 * This method is identical with a click on the
 * given hotspot.
 * @param id - the id of the hotspot to trigger
 */
public void triggerHotspot(String id) {
	if (qtvrInstance!=null) {
		try {
			// The id must be a decimal integer string. parseInt throws NumberFormatException
			// otherwise, and only QTVRException is caught here.
			qtvrInstance.triggerHotSpot(Integer.parseInt(id),null,null);
		}
		catch (QTVRException qtve) {
			handleException(qtve);
		}
	}
}


//node API
/**
 * Get all the nodes of this Media handler
 * @return an array with the ids of the nodes
 */
public String[] getNodes()  {
	return null;
}

/**
 * Place the media to the node with the given id
 * @param id - the id of the node to travel to
 */
public void setCurrentNode(String id){
	if (qtvrInstance!=null) {
		try {
			qtvrInstance.goToNodeID(Integer.parseInt(id));
		}
		catch (QTVRException qtve) {
			handleException(qtve);
		}
	}
}

/**
 * Get the current node id
 * @return the current node id
 */
public String getCurrentNode() {
	// Gives the decimal node id, the same form setCurrentNode parses, or an empty string when no
	// VR media is loaded.
	return (qtvrInstance!=null)?String.valueOf(qtvrInstance.getCurrentNodeID()):"";
}

public void setVRMediaEventSink(IVRMediaEventSink listener) {
	this.listener = listener;
}


public int execute(QTVRInstance instance, int hotSpotID, int flags) {
	return 0;
}

/**
 * The only callback registered by setEventProcs, so it is the only one that reaches the listener.
 * Returning 0 lets node entry proceed.
 */
public int execute(QTVRInstance instance, int nodeID) {
	if (listener!=null)
		listener.onNodeEntrance(String.valueOf(nodeID));
	return 0;
}
public int execute(QTVRInstance instance, int fromNodeID, int toNodeID, boolean[] cancel) {
	return toNodeID;
}
public boolean execute(QTVRInstance instance, QTVRInterceptRecord rec){
	return true;
}
private void setEventProcs() {
	try {
		// Registered again on each new instance, because removeContent discards the previous one.
		qtvrInstance.setEnteringNodeProc(this, 0);
	}
	catch (QTVRException qtve) {
		handleException(qtve);
	}
}

private void removeEventProcs() {
	if (qtvrInstance!=null) {
		qtvrInstance.removeEnteringNodeProc();
	}
}
public void removeContent() {
	// Must run before qtvrInstance is nulled, since removing the callback needs the instance.
	removeEventProcs();
	if (qtvrInstance!=null)
		qtvrInstance=null;
	super.removeContent();
}
}

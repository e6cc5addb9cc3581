/* Stand-in for QuickTime for Java (a renderer this machine lacks): only the members the TV handlers
 * call. It keeps what it is given and draws nothing. */
package quicktime.vr;

import quicktime.QTException;
import quicktime.std.movies.MovieController;
import quicktime.std.movies.Track;

public class QTVRInstance {
	private float pan, tilt, fieldOfView;
	private int nodeID;
	private QTVREnteringNode enteringNodeProc;

	public QTVRInstance(Track track, MovieController controller) throws QTException {
		if (track == null)
			throw new QTVRException("no VR track");
	}

	public float getPanAngle() {
		return pan;
	}

	public void setPanAngle(float angle) throws QTVRException {
		pan = angle;
	}

	public float getTiltAngle() {
		return tilt;
	}

	public void setTiltAngle(float angle) throws QTVRException {
		tilt = angle;
	}

	public float getFieldOfView() {
		return fieldOfView;
	}

	public void setFieldOfView(float angle) throws QTVRException {
		fieldOfView = angle;
	}

	/** The hot spots here link to nothing, so triggering one changes nothing. */
	public void triggerHotSpot(int hotSpotID, Object nodeInfo, Object selectedAtom) throws QTVRException {
	}

	public int getCurrentNodeID() {
		return nodeID;
	}

	/** Entering a node calls the entering-node procedure, if one is set. */
	public void goToNodeID(int nodeID) throws QTVRException {
		this.nodeID = nodeID;
		if (enteringNodeProc != null)
			enteringNodeProc.execute(this, nodeID);
	}

	public void setEnteringNodeProc(QTVREnteringNode proc, int flags) throws QTVRException {
		enteringNodeProc = proc;
	}

	public void removeEnteringNodeProc() {
		enteringNodeProc = null;
	}
}

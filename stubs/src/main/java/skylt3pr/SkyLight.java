/* Stand-in for the SkyLight control (a Windows ActiveX player this machine lacks): only the members the TV
 * handlers call. It keeps what it is given and draws nothing. */
package skylt3pr;

public class SkyLight implements ISkyLight {
	private String fileName = "";
	private boolean playing, looping;
	private float pan, tilt, fieldOfView;
	private int node;

	public void QTML_Initialize() {
	}

	public void QTVR_Initialize() {
	}

	public void QTVR_Terminate() {
	}

	public void QTML_Terminate() {
	}

	public void setMovieControllerVisible(boolean on) {
	}

	public void setFileName(String name) {
		fileName = name;
		playing = false;
	}

	public void Play() {
		playing = fileName.length() > 0;
	}

	public void Stop() {
		playing = false;
	}

	public void Rewind() {
	}

	public boolean getLooping() {
		return looping;
	}

	public void setLooping(boolean on) {
		looping = on;
	}

	public float getQTVRPanAngle() {
		return pan;
	}

	public void setQTVRPanAngle(float angle) {
		pan = angle;
	}

	public float getQTVRTiltAngle() {
		return tilt;
	}

	public void setQTVRTiltAngle(float angle) {
		tilt = angle;
	}

	public float getQTVRFieldOfView() {
		return fieldOfView;
	}

	public void setQTVRFieldOfView(float angle) {
		fieldOfView = angle;
	}

	/** The hot spots here link to nothing. */
	public void QTVRTriggerHotSpot(int id) {
	}

	public void QTVRGoToNode(int id) {
		node = id;
	}

	public int getQTVRCurrentNode() {
		return node;
	}
}

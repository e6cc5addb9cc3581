/* Stand-in for the SkyLight control (a Windows ActiveX player this machine lacks): only the members the TV
 * handlers call. It keeps what it is given and draws nothing. */
package skylt3pr;

public interface ISkyLight {
	void QTML_Initialize();
	void QTVR_Initialize();
	void QTVR_Terminate();
	void QTML_Terminate();
	void setMovieControllerVisible(boolean on);
	void setFileName(String name);
	void Play();
	void Stop();
	void Rewind();
	boolean getLooping();
	void setLooping(boolean on);
	float getQTVRPanAngle();
	void setQTVRPanAngle(float angle);
	float getQTVRTiltAngle();
	void setQTVRTiltAngle(float angle);
	float getQTVRFieldOfView();
	void setQTVRFieldOfView(float angle);
	void QTVRTriggerHotSpot(int id);
	void QTVRGoToNode(int id);
	int getQTVRCurrentNode();
}

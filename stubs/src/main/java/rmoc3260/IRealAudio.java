/* Stand-in for the RealAudio control (a Windows ActiveX player this machine lacks): only the members the TV
 * handlers call. It keeps what it is given and draws nothing. */
package rmoc3260;

public interface IRealAudio {
	void setControls(String controls);
	void setSource(String source);
	void DoPlay();
	void DoPause();
	void DoStop();
	int GetPlayState();
	boolean GetLoop();
	void SetLoop(boolean on);
	boolean getAutoStart();
	void setAutoStart(boolean on);
}

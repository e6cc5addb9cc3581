/* Stand-in for the RealAudio control (a Windows ActiveX player this machine lacks): only the members the TV
 * handlers call. It keeps what it is given and draws nothing. */
package rmoc3260;

public class RealAudio implements IRealAudio {
	private String source = "";
	private int playState;	// 0 stopped, 3 playing, 4 paused
	private boolean loop, autoStart;

	public void setControls(String controls) {
	}

	public void setSource(String source) {
		this.source = source;
		playState = 0;
		if (autoStart)
			DoPlay();
	}

	public void DoPlay() {
		playState = source.length() > 0 ? 3 : 0;
	}

	public void DoPause() {
		if (playState == 3)
			playState = 4;
	}

	public void DoStop() {
		playState = 0;
	}

	public int GetPlayState() {
		return playState;
	}

	public boolean GetLoop() {
		return loop;
	}

	public void SetLoop(boolean on) {
		loop = on;
	}

	public boolean getAutoStart() {
		return autoStart;
	}

	public void setAutoStart(boolean on) {
		autoStart = on;
	}
}

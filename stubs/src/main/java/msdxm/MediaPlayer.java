/* Stand-in for the Windows Media Player control (a Windows ActiveX player this machine lacks): only the members the TV
 * handlers call. It keeps what it is given and draws nothing. */
package msdxm;

public class MediaPlayer implements IMediaPlayer {
	private String url = "";
	private int playState;	// 0 stopped, 1 paused, 2 playing
	private boolean autoRewind, autoStart;

	public void Open(String url) {
		this.url = url;
		playState = 0;
		if (autoStart)
			Play();
	}

	public void Play() {
		playState = url.length() > 0 ? 2 : 0;
	}

	public void Pause() {
		if (playState == 2)
			playState = 1;
	}

	public void Stop() {
		playState = 0;
	}

	public int getPlayState() {
		return playState;
	}

	public boolean getAutoRewind() {
		return autoRewind;
	}

	public void setAutoRewind(boolean on) {
		autoRewind = on;
	}

	public boolean getAutoStart() {
		return autoStart;
	}

	public void setAutoStart(boolean on) {
		autoStart = on;
	}
}

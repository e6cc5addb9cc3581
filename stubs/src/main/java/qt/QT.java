/* Stand-in for the ClearQT control (a Windows ActiveX player this machine lacks): only the members the TV
 * handlers call. It keeps what it is given and draws nothing. */
package qt;

import com.ms.activeX.ActiveXComponent;

public class QT extends ActiveXComponent implements _DQT {
	private String source = "";
	private boolean playing, repeatPlay;

	public void Stream(String url) {
		source = url;
	}

	public void Source(String source) {
		this.source = source;
		playing = false;
	}

	public void setDefaultControls(boolean on) {
	}

	public void setStretch(boolean on) {
	}

	public void Play() {
		playing = source.length() > 0;
	}

	public void Pause() {
		playing = false;
	}

	public void Stop() {
		playing = false;
	}

	public boolean getRepeatPlay() {
		return repeatPlay;
	}

	public void setRepeatPlay(boolean on) {
		repeatPlay = on;
	}
}

/* Stand-in for the ClearQT control (a Windows ActiveX player this machine lacks): only the members the TV
 * handlers call. It keeps what it is given and draws nothing. */
package qt;

public interface _DQT {
	void Stream(String url);
	void Source(String source);
	void setDefaultControls(boolean on);
	void setStretch(boolean on);
	void Play();
	void Pause();
	void Stop();
	boolean getRepeatPlay();
	void setRepeatPlay(boolean on);
}

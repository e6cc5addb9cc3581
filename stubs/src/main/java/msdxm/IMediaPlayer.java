/* Stand-in for the Windows Media Player control (a Windows ActiveX player this machine lacks): only the members the TV
 * handlers call. It keeps what it is given and draws nothing. */
package msdxm;

public interface IMediaPlayer {
	void Open(String url);
	void Play();
	void Pause();
	void Stop();
	int getPlayState();
	boolean getAutoRewind();
	void setAutoRewind(boolean on);
	boolean getAutoStart();
	void setAutoStart(boolean on);
}

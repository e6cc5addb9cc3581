/*
 * Wraps a RealAudio ActiveX control with its controls set to "All". Looping and autostart state
 * live in the control, and only the last accepted URL is kept here. setMediaURL passes the full
 * URL string; a null URL or a failing setSource clears playback. rewind stops the player and
 * starts it again if it was playing.
 */
package gr.norrinex.eslate.tv.real;

import com.ms.activeX.ActiveXComponent;
import com.ms.activeX.ActiveXControl;

import gr.norrinex.eslate.tv.BaseMediaHandler;
import gr.norrinex.eslate.tv.models.ILinearMediaHandler;

import java.awt.BorderLayout;
import java.net.URL;

import rmoc3260.IRealAudio;
import rmoc3260.RealAudio;

public class RealAudioMediaHandler extends BaseMediaHandler implements ILinearMediaHandler {
 
	private IRealAudio player;
	private URL mediaURL;


	public RealAudioMediaHandler() {
		super();
		setLayout(new BorderLayout());
		ActiveXComponent realAudio = new ActiveXControl(new RealAudio());
		player = (IRealAudio)realAudio.getObject();
		player.setControls("All");
		add(realAudio, BorderLayout.CENTER);
	}

	public void dispose() {
		removeContent();
	}
	
	/*
	 * Getters and Setters
	 */
	
 	public URL getMediaURL() {
 		return mediaURL;
 	}
 	
 	public void setMediaURL(URL mediaURL) {
		if (mediaURL != null) {
			try {
				player.setSource(mediaURL.toString());
				// Recorded only after the control has accepted the source.
				this.mediaURL = mediaURL;
				return;
			} catch (Exception ex) {
				handleException(ex);
			}
		}
		this.mediaURL = null;
		removeContent();
	}

	/*
	 * Implementation for ILinearMediaHandler.
	 */
	
	public void play() {
		player.DoPlay();
	}
	
	public void pause() {
		player.DoPause();
	}
	
	public boolean isPlaying() {
		// Only the playing state (3) counts, not stopped (0), contacting, buffering, paused or seeking.
		return (player.GetPlayState() == 3);
	}
	
	public void rewind() {
		// The state is read before DoStop, because stopping changes it.
		boolean isRunning = isPlaying();
		player.DoStop();
		if (isRunning)
			play();
	}
 	
	public boolean isLooping() {
		return player.GetLoop();
	}
	
	public void setLooping(boolean loop) {
		player.SetLoop(loop);
	}
 	
 	public boolean isAutoPlaying() {
 		// Autostart is held by the control itself, so no field mirrors it.
 		return player.getAutoStart();
 	}
 	
 	public void setAutoPlaying(boolean autoPlaying) {
 		player.setAutoStart(autoPlaying);
 	}
  	
 	
 	/*
 	 * Implementation details
 	 */

	private void removeContent() {
		// Playback is stopped before the source is emptied.
		player.DoStop();
		player.setSource("");
	}
}

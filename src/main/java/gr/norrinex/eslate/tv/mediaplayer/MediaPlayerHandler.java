package gr.norrinex.eslate.tv.mediaplayer;

import com.ms.activeX.ActiveXComponent;
import com.ms.activeX.ActiveXControl;

import gr.norrinex.eslate.tv.BaseMediaHandler;
import gr.norrinex.eslate.tv.models.ILinearMediaHandler;

import java.awt.BorderLayout;
import java.net.URL;

import msdxm.IMediaPlayer;
import msdxm.MediaPlayer;

/**
 * MediaPlayerHandler is an IMediaHandler implementation that
 * handles media via a player that is based on ActiveX.
 * The player used here is the Microsoft Media Player.
 *
 */
public class MediaPlayerHandler extends BaseMediaHandler implements ILinearMediaHandler {

private IMediaPlayer 	player;			//buildin ActiveX player
private URL mediaURL;



/**
 * Create a new MediaPlayerHandler
 */
public MediaPlayerHandler() {
	super();
	setLayout(new BorderLayout());
	// The control wraps a new player, and every call below goes through the object it exposes, so
	// all commands act on the displayed control.
	ActiveXComponent axc = new ActiveXControl(new MediaPlayer());
	player = (IMediaPlayer)axc.getObject();
	add(axc,BorderLayout.CENTER);
}
/**
 * Release all resources
 */
public void dispose() {
	removeContent();
}
/**
 * Return the URL of the media used by the handler
 * @return the url of the media, or null if no media is set
 */
public URL getMediaURL() {
	return mediaURL;
}
/**
 * Set the URL for the media used by the handler.
 * @param url the URL of the media, or null in order to remove the media
 */
public void setMediaURL(URL url) {
	// A null URL, or an Open call that throws, both fall through to clear the URL and the content.
	// After a failure getMediaURL therefore returns null, not the previous URL.
	if (url != null) {
		try {
			player.Open(url.toString());
			// Recorded only after Open returns, so the field never names media the player refused.
			this.mediaURL = url;
			return;
		}
		catch (Exception ex) {
			handleException(ex);
		}
	}
	this.mediaURL = null;
	removeContent();	
}
/**
 * Start playing the media
 */
public void play() {
	player.Play();
}
/**
 * Pause
 */
public void pause() {
	player.Pause();
}
/**
 * Returns true if the media is playing
 * @return true if the media is playing
 */
public boolean isPlaying() {
	// Only the playing state (2) counts, not stopped (0), paused (1), waiting or scanning.
	return (player.getPlayState()==2);
}
/**
 * Move the media position to the begininng
 */
public void rewind() {
	// Read the state before Stop, since Stop changes it. Playback resumes only if it was running
	// before the rewind.
	boolean playing = isPlaying();
	player.Stop();
	if (playing)
		play();
}
/**
 * Returns true if the media is looping
 * @return true if media auto rewind is switched on
 */
public boolean isLooping() {
	return player.getAutoRewind();
}
/**
 * Set media looping on or off
 * @param on if true then switch media auto rewind on
 */
public void setLooping(boolean on) {
	player.setAutoRewind(on);
}
/**
 * Return true if the media will start playing automatically
 * @return true if the media will start playing right after it has caught been set
 */
public boolean isAutoPlaying() {
	return player.getAutoStart();
	
}
/**
 * Set if the media will start playing by itself
 * @param on if true then switch auto start on
 */
public void setAutoPlaying(boolean on) {
	player.setAutoStart(on);
}
/**
 * Stops playing the media and removes it from the display.
 * Any allocated resources are released
 */
private void removeContent() {
	// Content is cleared by opening an empty source rather than closing the control. The control
	// stays usable for a later setMediaURL.
	player.Open("");	
}
}

/*
 * Embeds a VvWeb player component directly and drives its options through "TRUE"/"FALSE" strings.
 * Loading sets the URL, then turns on video controls, stretching and saving, and keeps the URL
 * only if every step succeeds. Autostart is stored in the player. Play state and looping cannot be
 * read from the player, so isPlaying is fixed at true and setLooping does nothing. exportMedia
 * saves only when the player reports that saving is allowed.
 */
package gr.norrinex.eslate.tv.real;

import gr.norrinex.eslate.tv.BaseMediaHandler;
import gr.norrinex.eslate.tv.FeatureNotSupportedException;
import gr.norrinex.eslate.tv.models.ILinearMediaHandler;

import java.awt.BorderLayout;
import java.net.URL;

import vvweb.VvWeb;

public class VivoMediaHandler extends BaseMediaHandler implements ILinearMediaHandler {
 
	private VvWeb player;
	private URL mediaURL;

	public VivoMediaHandler() {
		super();
		setLayout(new BorderLayout());
		player = new VvWeb();
		add(player, BorderLayout.CENTER);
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
				player.setURL(mediaURL.toString());
				player.setVideocontrols("TRUE");
				player.setStretch("TRUE");
				// Saving is turned on with each load, which is what lets exportMedia go ahead.
				player.setSaveable(true);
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
		player.Play();
	}
	
	public void pause() {
		player.Pause();
	}
	
	public boolean isPlaying() {
		//The player cannot report its play state.
		return true;
	}
	
	public void rewind() {
		// Restart starts the media over without checking whether it was playing.
		player.Restart();
	}
 	
	public boolean isLooping() {
		//Looping cannot be controlled on this player.
		return false;
	}
	
	public void setLooping(boolean loop) {
	}
 	
 	public boolean isAutoPlaying() {
 		// Any value other than "TRUE", in any letter case, counts as off.
 		return player.getAutostart().equalsIgnoreCase("TRUE");
 	}
 	
 	public void setAutoPlaying(boolean autoPlaying) {
 		player.setAutostart(autoPlaying ? "TRUE" : "FALSE");
 	}
  	
	public void exportMedia() throws FeatureNotSupportedException {
		// Throws when the player reports that saving is off.
		if (!player.getSaveable())
			throw new FeatureNotSupportedException();
		player.SaveAs();
	}

 	
 	/*
 	 * Implementation details
 	 */

	private void removeContent() {
		player.setURL("");
	}
	
}

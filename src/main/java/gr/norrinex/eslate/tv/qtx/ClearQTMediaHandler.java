/*
 * Wraps a QT ActiveX control as a linear media panel: the constructor embeds the control and keeps
 * its _DQT interface in player, and every other method works through that interface. setMediaURL
 * streams the URL, keeps it only once Stream succeeds, turns on default controls and stretching,
 * and starts playback if autoPlaying is set. A null or failing URL clears the source instead.
 * Playback calls swallow any Throwable, so an error from the control leaves the handler's state as
 * it was.
 */
package gr.norrinex.eslate.tv.qtx;

import com.ms.activeX.ActiveXComponent;

import gr.norrinex.eslate.tv.BaseMediaHandler;
import gr.norrinex.eslate.tv.models.ILinearMediaHandler;

import java.awt.BorderLayout;
import java.net.URL;

import qt.QT;
import qt._DQT;

public class ClearQTMediaHandler extends BaseMediaHandler implements ILinearMediaHandler {
 
	/**
	 * Kept only here; setMediaURL reads it to decide whether to start playing right after loading.
	 */
	private boolean autoPlaying;
	private _DQT player;
	private URL mediaURL;


	public ClearQTMediaHandler() {
		super();
		setLayout(new BorderLayout());
		ActiveXComponent qt = new QT();
		player = (_DQT)qt.getObject();
		add(qt, BorderLayout.CENTER);
	}

	public void dispose() {
		removeContent();
	}

	/**
	 * Errors from the control are printed and not rethrown.
	 */
	protected void handleThrowable(Throwable t) {
		t.printStackTrace();
	}

	private String getFilename(URL mediaURL) {
		String filename = mediaURL.getFile();
		// Drops the first character of the URL path, e.g. "/C:/a.mov" becomes "C:/a.mov"; an empty
		// path makes substring throw.
		filename = filename.substring(1, filename.length());
		return filename;
	}

	// Turns "file:/path" into "file:///path"; other URLs are left as they are.
	private String urlToString(URL mediaURL) {
		String location = mediaURL.toString();
		if (location.startsWith("file:/") && 
				!(location.startsWith("file://"))) {
			location = "file:///" + location.substring(6, location.length());
		}
		return location;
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
				player.Stream(urlToString(mediaURL));
				// Assigned only after Stream returns, so a failed Stream reaches the reset below
				// with mediaURL cleared.
				this.mediaURL = mediaURL;
				try {
					player.setDefaultControls(true);
					player.setStretch(true);
				} catch (Throwable t) {
					handleThrowable(t);
				}
				if (isAutoPlaying())
					play();
				return;
			} catch (Exception ex) {
				handleThrowable(ex);
			}
		}
		this.mediaURL = null;
		removeContent();
	}

	/*
	 * Implementation for ILinearMediaHandler.
	 */
	
	public void play() {
		try {
			player.Play();
		} catch (Throwable t) {
		}
	}
	
	public void pause() {
		try {
			player.Pause();
		} catch (Throwable t) {
		}
	}
	
	public boolean isPlaying() {
		//This is not supported by ClearQT.
		return false;
	}
	
	public void rewind() {
		boolean running = isPlaying();
		try {
			player.Stop();
		} catch (Throwable t) {
		}
		// Play resumes only if isPlaying reported true before the stop.
		if (running)
			play();
	}
 	
	public boolean isLooping() {
		try {
			return player.getRepeatPlay();
		} catch (Throwable t) {
			// Any error while reading the repeat flag is reported as not looping.
			return false;
		}
	}
	
	public void setLooping(boolean looping) {
		try {
			player.setRepeatPlay(looping);
		} catch (Throwable t) {
		}
	}
 	
 	public boolean isAutoPlaying() {
 		return autoPlaying;
 	}
 	
 	public void setAutoPlaying(boolean autoPlaying) {
 		this.autoPlaying = autoPlaying;
 	}
 	
 	/*
 	 * Implementation details
 	 */

	private void removeContent() {
		try {
			player.Source("");
		} catch (Throwable t) {
		}
	}
}

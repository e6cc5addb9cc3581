package gr.norrinex.eslate.tv.metastream;

import com.ms.activeX.ActiveXComponent;

import gr.norrinex.eslate.tv.BaseMediaHandler;
import gr.norrinex.eslate.tv.models.IMediaHandler;

import java.awt.BorderLayout;
import java.net.URL;

import npmetastream.IMetastream;
import npmetastream.Metastream;

/**
 * MetastreamHandler is IMediaHandler implementation that handles
 * streaming media supported by the Metastream ActiveX player.
 *
 */
public class MetastreamHandler extends BaseMediaHandler implements IMediaHandler {

private IMetastream player;			//buildin ActiveX player
private URL mediaURL;



/**
 * Create a new MetastreamHandler
 */
public MetastreamHandler() {
	super();
	setLayout(new BorderLayout());
	// The Metastream component is added directly, and the player field is its own object, so
	// source changes show in this panel.
	ActiveXComponent axc = new Metastream();
	player = (IMetastream)axc.getObject();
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
	// A null URL, or a setSource call that throws, falls through to clear both the URL and the
	// content.
	if (url != null) {
		try {
			player.setSource(url.toString());
			// Set only after the player accepted the source.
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
 * Stops playing the media and removes it from the display.
 * Any allocated resources are released
 */
private void removeContent() {
	// Content is cleared by setting an empty source, and dispose relies on the same call.
	player.setSource("");	
}
}

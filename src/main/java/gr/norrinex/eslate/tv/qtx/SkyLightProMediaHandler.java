/*
 * Wraps a SkyLight ActiveX control as a panel that supports both linear playback and VR
 * navigation. The constructor embeds the control, keeps its ISkyLight interface, and initializes
 * QTML before QTVR; dispose clears the file and then terminates them in reverse order. Media is
 * loaded by passing only the URL's path, minus its first character, as a file name. VR angles are
 * narrowed to float, and node and hotspot IDs travel as decimal strings parsed to int. Errors from
 * the control reach the caller of every playback and VR method.
 */
package gr.norrinex.eslate.tv.qtx;

import com.ms.activeX.ActiveXComponent;
import com.ms.activeX.ActiveXControl;

import gr.norrinex.eslate.tv.BaseMediaHandler;
import gr.norrinex.eslate.tv.models.ILinearMediaHandler;
import gr.norrinex.eslate.tv.models.IVRMediaHandler;

import java.awt.BorderLayout;
import java.net.URL;

import skylt3pr.ISkyLight;
import skylt3pr.SkyLight;

public class SkyLightProMediaHandler extends BaseMediaHandler implements IVRMediaHandler, ILinearMediaHandler {
 
	private boolean autoPlaying;
	private ISkyLight player;
	private URL mediaURL;


	public SkyLightProMediaHandler() {
		super();
		setLayout(new BorderLayout());
		ActiveXComponent skyLight = new ActiveXControl(new SkyLight());
		player = (ISkyLight)skyLight.getObject();
		add(skyLight, BorderLayout.CENTER);
		// Both initializations run before any file is set.
		player.QTML_Initialize();
		player.QTVR_Initialize();
		player.setMovieControllerVisible(true);
	}

	public void dispose() {
		// Content is cleared first, since removeContent still needs the initialized player.
		removeContent();
		player.QTVR_Terminate();
		player.QTML_Terminate();
	}

	private String getFilename(URL mediaURL) {
		String filename = mediaURL.getFile();
		filename = filename.substring(1, filename.length());
		return filename;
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
				// The host and query are dropped; e.g. "file:/C:/v.mov" gives "C:/v.mov".
				player.setFileName(getFilename(mediaURL));
				this.mediaURL = mediaURL;
				if (isAutoPlaying())
					play();
				return;
			} catch (Exception ex) {
				// After the exception is handled, control falls through to clear the URL and the
				// content.
				handleException(ex);
			}
		}
		this.mediaURL = null;
		removeContent();
	}

	public void play() {
		player.Play();
	}
	
	public void pause() {
		// Pause is mapped to Stop, as this player is driven here without a separate pause call.
		player.Stop();
	}
	
	public boolean isPlaying() {
		//Sorry, but we can't get this info from SkyLight.
		return false;
	}
	
	public void rewind() {
		player.Rewind();
	}
 	
	public boolean isLooping() {
		return player.getLooping();
	}
	
	public void setLooping(boolean looping) {
		player.setLooping(looping);
	}
 	
 	public boolean isAutoPlaying() {
 		return autoPlaying;
 	}
 	
 	public void setAutoPlaying(boolean autoPlaying) {
 		this.autoPlaying = autoPlaying;
 	}
 	
	/*
	 * Implementation for IVRMediaHandler.
	 */

	public double getPanAngle() {
		return player.getQTVRPanAngle();
	}

	public void setPanAngle(double panAngle) {
		// Narrowed to float, so precision beyond float is lost on the way in.
		player.setQTVRPanAngle((float)panAngle);
	}

	public double getTiltAngle() {
		return player.getQTVRTiltAngle();
	}

	public void setTiltAngle(double tiltAngle) {
		player.setQTVRTiltAngle((float)tiltAngle);
	}

	public double getFieldOfView() {
		return player.getQTVRFieldOfView();
	}

	public void setFieldOfView(double fieldOfView) {
		player.setQTVRFieldOfView((float)fieldOfView);
	}

	public String[] getHotspots() {
		//Hotspot list is not available from SkyLight.
		return null;
	}

	public void triggerHotspot(String hotspotID) {
		// The ID must be a decimal integer string; anything else, or null, throws
		// NumberFormatException.
		player.QTVRTriggerHotSpot(Integer.parseInt(hotspotID)); 
	}

	public String[] getNodes() {
		//Node list is not available from SkyLight.
		return null;
	}

	public void setCurrentNode(String nodeID) {
		player.QTVRGoToNode(Integer.parseInt(nodeID));
	}

	public String getCurrentNode() {
		// Returned as a decimal string, the same form that setCurrentNode parses.
		return String.valueOf(player.getQTVRCurrentNode());
	}
 	
 	
 	/*
 	 * Implementation details
 	 */

	private void removeContent() {
		player.setFileName("");
	}
}

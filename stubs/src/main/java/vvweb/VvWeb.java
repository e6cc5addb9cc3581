/* Stand-in for the Vivo web player (a Windows ActiveX player this machine lacks): only the members the TV
 * handlers call. It keeps what it is given and draws nothing. */
package vvweb;

import java.awt.Canvas;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JFileChooser;

public class VvWeb extends Canvas {
	private String url = "", autostart = "FALSE";
	private boolean saveable, playing;

	public void setURL(String url) {
		this.url = url;
		playing = autostart.equalsIgnoreCase("TRUE") && url.length() > 0;
	}

	public void setVideocontrols(String on) {
	}

	public void setStretch(String on) {
	}

	public boolean getSaveable() {
		return saveable;
	}

	public void setSaveable(boolean on) {
		saveable = on;
	}

	public void Play() {
		playing = url.length() > 0;
	}

	public void Pause() {
		playing = false;
	}

	public void Restart() {
	}

	public String getAutostart() {
		return autostart;
	}

	public void setAutostart(String on) {
		autostart = on;
	}

	/** Saves the media's bytes to a file chosen in a save dialog. */
	public void SaveAs() {
		JFileChooser chooser = new JFileChooser();
		if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		try (InputStream in = new URL(url).openStream()) {
			Files.copy(in, chooser.getSelectedFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/* Stand-in for QuickTime for Java (a renderer this machine lacks): only the members the TV handlers
 * call. It keeps what it is given and draws nothing. */
package quicktime.io;

import java.io.File;

import javax.swing.JFileChooser;

public class QTFile extends File {
	public static final int[] kStandardQTFileTypes = {};

	public QTFile(String path) {
		super(path);
	}

	/** A plain open dialog; null when it is cancelled. */
	public static QTFile standardGetFilePreview(int[] types) {
		JFileChooser chooser = new JFileChooser();
		if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION)
			return null;
		return new QTFile(chooser.getSelectedFile().getPath());
	}
}

/* Stand-in for QuickTime for Java (a renderer this machine lacks): only the members the TV handlers
 * call. It keeps what it is given and draws nothing. */
package quicktime.std.movies;

import quicktime.io.QTFile;
import quicktime.std.StdQTException;

public class Movie {
	private final String location;
	float rate;

	public Movie(String location) {
		this.location = location;
	}

	public float getRate() throws StdQTException {
		return rate;
	}

	/** Nothing is decoded here, so the position is always the beginning. */
	public void goToBeginning() throws StdQTException {
	}

	/** Converting needs the real QuickTime encoders. */
	public void convertToFile(QTFile file, int fileType, int creator, int scriptTag, int flags) throws StdQTException {
		throw new StdQTException("cannot convert " + location + " without QuickTime");
	}

	/** Every movie is taken to hold a VR track. */
	public Track getQTVRTrack(int index) {
		return new Track();
	}
}

/* Stand-in for QuickTime for Java (a renderer this machine lacks): only the members the TV handlers
 * call. It keeps what it is given and draws nothing. */
package quicktime.app;

import quicktime.QTException;
import quicktime.app.display.QTDrawable;
import quicktime.app.players.QTPlayer;
import quicktime.io.QTFile;
import quicktime.std.movies.Movie;
import quicktime.std.movies.MovieController;

public class QTFactory {
	/** Every location gives a movie player; nothing is read or decoded. */
	public static QTDrawable makeDrawable(String location) throws QTException {
		return new QTPlayer(new MovieController(new Movie(location)));
	}

	public static QTDrawable makeDrawable(QTFile file) throws QTException {
		return makeDrawable(file.toURI().toString());
	}
}

/* Stand-in for QuickTime for Java (a renderer this machine lacks): only the members the TV handlers
 * call. It keeps what it is given and draws nothing. */
package quicktime.app.players;

import quicktime.app.display.QTDrawable;
import quicktime.std.movies.MovieController;

public class QTPlayer implements QTDrawable {
	private final MovieController controller;

	public QTPlayer(MovieController controller) {
		this.controller = controller;
	}

	public MovieController getMovieController() {
		return controller;
	}
}

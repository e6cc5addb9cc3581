/* Stand-in for QuickTime for Java (a renderer this machine lacks): only the members the TV handlers
 * call. It keeps what it is given and draws nothing. */
package quicktime.std.movies;

import quicktime.std.StdQTException;

public class MovieController {
	private final Movie movie;
	private boolean looping;

	public MovieController(Movie movie) {
		this.movie = movie;
	}

	public void play(float rate) throws StdQTException {
		movie.rate = rate;
	}

	public void suspend() throws StdQTException {
		movie.rate = 0;
	}

	public boolean getLooping() throws StdQTException {
		return looping;
	}

	public void setLooping(boolean looping) throws StdQTException {
		this.looping = looping;
	}

	public Movie getMovie() throws StdQTException {
		return movie;
	}
}

package gr.norrinex.eslate.tv.qtj;

import gr.norrinex.eslate.tv.FeatureNotSupportedException;
import gr.norrinex.eslate.tv.models.ILinearMediaHandler;

import java.awt.Component;
import java.net.URL;

import javax.swing.JOptionPane;

import quicktime.QTException;
import quicktime.QTSession;
import quicktime.app.QTFactory;
import quicktime.app.display.Drawable;
import quicktime.app.display.QTCanvas;
import quicktime.app.display.QTDrawable;
import quicktime.app.players.QTPlayer;
import quicktime.io.QTFile;
import quicktime.std.StdQTConstants;
import quicktime.std.StdQTException;
import quicktime.std.movies.Movie;
import quicktime.std.movies.MovieController;
import quicktime.util.QTUtils;

/**
 * QTMediaHandler is a IMediaHandler
 * that handles media using the QuickTime
 * for java API.
 * 
 *
 */
public class QTMediaHandler extends QTCanvas implements StdQTConstants,ILinearMediaHandler {

private URL mediaURL;	//the media url
private boolean looping;
private boolean autoplaying;

/**
 * Returns true if QuickTime is available by the system.
 * In order to use this class this method should return true;
 */
public static final boolean isQTavailable() {
	// Class.forName also fails with an Error, not an Exception, when the QuickTime classes or
	// native libraries are absent, hence the catch of Throwable.
	try {
		Class.forName("quicktime.QTConstants");
	} catch (Throwable t) {
		t.printStackTrace();
		return false;
	}	
	return true;
}
/**
 * Creates a new instance of QTMediaHandler
 */
public QTMediaHandler() {
	try {
		// Each instance opens its own session, and dispose closes it. A failure here is only
		// printed, so later calls on this instance may throw or do nothing.
		QTSession.open();
		QTSession.initialize3D();
	}	catch (QTException qe) {
		handleException(qe);
	}
}

/**
 * Releases all resources held by this handler
 */
public void dispose() {
	try {
		removeContent();
		QTSession.close();
	}	
	catch (Exception ex) {}
}

/**
 * The canvas shows both the movie and its controller, so only the unified display exists and the
 * other two return null.
 */
public Component getDisplay() {
	return this;
}

public Component getMediaDisplay() {
	return null;
}

public Component getControllerDisplay() {
	return null;
}

public URL getMediaURL() {
	return mediaURL;
}

private String urlToString(URL url){
String location= url.toString();
	if (location.startsWith("file:/") && !location.startsWith("file://"))	//turns file:/path into file:///path
		location="file:///"+location.substring(6,location.length());
return location;
}
public void setMediaURL(URL url) {
	if (url != null) {
		try {
			// If building the drawable throws, the catch path below clears the current content and
			// the URL as well.
			QTDrawable client = QTFactory.makeDrawable (urlToString( url) );//import the movie
			removeContent();
			setClient(client,false);
			// Set only after the new client is installed.
			mediaURL = url;
			return;							
		}	
		catch (QTException qe){
			handleException(qe);
		}
	}
	mediaURL = null;
	removeContent();

}
/**
 * Overridden so that autoplay applies to every client set here, whether from setMediaURL or
 * importMedia. The autoplaying flag lives only in this class.
 */
public void setClient(Drawable client, boolean async) throws QTException {
	super.setClient(client,async);
	if (isAutoPlaying())
		play();
}


/**
 * Import a media using some implementation specific
 * source. This may be for example the open dialog
 * of a media player, a popup menu to select one of 
 * a predifined media etc.
 * @exception FeatureNotSupportedException
 */
public void importMedia() throws FeatureNotSupportedException{
	try {
		QTFile qtfile = QTFile.standardGetFilePreview(QTFile.kStandardQTFileTypes);
		// Null means the dialog was cancelled, and the current content is kept.
		if(qtfile==null)
			return;
		QTDrawable client = QTFactory.makeDrawable(qtfile);	
		removeContent();
		setClient(client,false);
		mediaURL = qtfile.toURI().toURL();
		return;							
	} catch(Exception e) {
		handleException(e);
	}
	mediaURL = null;
	removeContent();

}

/**
 * Export the media to be used in an implementation specific way.
 * This may be for example printing the media or writing it to a file.
 * @exception FeatureNotSupportedException
 */
public void exportMedia() throws FeatureNotSupportedException {
//ask for export type
	try {
		String type = (String)JOptionPane.showInputDialog(this,
														  "Export Type:",
														  "Select Media Type to export to",
														  JOptionPane.QUESTION_MESSAGE,
														  null,
														  new String[] {"Movie","AVI","BMP"},
														  "Movie");
		// Movie is the default when the choice matches none of the three names.
		int fileType = StdQTConstants.kQTFileTypeMovie;
		if (type.equals("Movie"))
			fileType = StdQTConstants.kQTFileTypeMovie;
		if (type.equals("AVI"))
			fileType = StdQTConstants.kQTFileTypeAVI;
		if (type.equals("BMP"))
			fileType = StdQTConstants.kQTFileTypeBMP;

	getMovie().convertToFile(	new QTFile("Export Movie"), 
								fileType,
								StdQTConstants.kMoviePlayer, 
								-1, 1886285686);
	}
	catch (Exception ex) {
		handleException(ex);
	}
}

public void play() {
	MovieController mc = getMovieController();
	if (mc==null)
		return;
	try {
		mc.play(1);
	}
	catch (StdQTException ste) {
		handleException(ste);
	}
}
public void pause() {
	MovieController mc = getMovieController();
	if (mc==null)
		return;
	try {
		mc.suspend();
	}
	catch (StdQTException ste) {
		handleException(ste);
	}
}
public boolean isPlaying() {
	// No movie, a stopped or paused one (rate zero), or a QuickTime error, reports not playing.
	Movie movie = getMovie();
	try {
		return (movie!=null)?movie.getRate()!=0:false;
	}
	catch (StdQTException ste) {}
	return false;
}
public void rewind() {
	Movie movie = getMovie();
	try {
		if (movie!=null)
			movie.goToBeginning();
	}
	catch (StdQTException ste) {
		handleException(ste);
	}
}
/**
 * The looping state is read from the controller, so with no QTPlayer client it is false and
 * setLooping does nothing.
 */
public boolean isLooping() {
	MovieController mc = getMovieController();
	try {
		return (mc!=null)?mc.getLooping():false;
	}
	catch (StdQTException ste) {}
	return false;

}
public void setLooping(boolean on) {
	MovieController mc = getMovieController();
	try {
		if (mc!=null)
			mc.setLooping(on);
	}
	catch (StdQTException ste) {
		handleException(ste);
	}
}
public boolean isAutoPlaying() {
	return autoplaying;
}
public void setAutoPlaying(boolean on) {
	autoplaying = on;
}

/**
 * Returns the movie controller if any, or null 
 */
public MovieController getMovieController() {
// Only a QTPlayer client has a controller. With any other drawable, play, pause and looping become
// no-ops.
Drawable client = getClient();
	return (client instanceof QTPlayer)?((QTPlayer)client).getMovieController():null;
}
/**
 * Returns the movie currenty played
 */
public Movie getMovie() {
MovieController mc = getMovieController();
	try {
		return (mc==null)?null:mc.getMovie();
	}
	catch (StdQTException e) {}
	return null;
}
/**
 * Stops playing the media and removes it from the display.
 * Any allocated resources are released
 */
public void removeContent() {
	removeClient();
	// Runs after the client is detached so that its memory can be reclaimed.
	QTUtils.reclaimMemory();
}
protected void trace(String msg) {
	java.lang.System.out.println(msg);
}
/**
 * Errors are only printed, and callers carry on after them.
 */
protected void handleException(Exception e) {
	e.printStackTrace();
}
}

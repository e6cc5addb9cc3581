package gr.norrinex.eslate.tv.models;

import gr.norrinex.eslate.tv.FeatureNotSupportedException;

import java.awt.Component;
import java.net.URL;

/**
 * IMediaHandler is an interface for handling media
 */
public interface IMediaHandler {
//display
/**
 * This method should return a JComponent which
 * will be responsible for the handler's view.
 * This is the main interface of the handler.
 * It ussualy contains the media display and a controller.
 * This method may return the same component as either
 * <code>getMediaDisplay()</code> or <code>getControllerDisplay()</code>
 *
 * @return a JComponent which represents the unified interface of the handler
 */
Component getDisplay();
/**
 * This method should return a JComponent which
 * will be responsible for only the handler's main media view.
 * This is usually something like a canvas with a ActiveX player
 * that displays the media. In some cases, if the Media Handler
 * does not require an extra media display (the media controller is 
 * sufficient for displaying the media) then this method may return the 
 * same component as getDisplay().
 * Otherwise it should return null.
 *
 * @return a JComponent which dispays the loaded media, or null.
 */
Component getMediaDisplay();
/**
 * This method should return a JComponent which
 * will be responsible for only the handler media controller
 * This is usually something like a video controller with buttons
 * or an ActiveX based videocontroller that is responsible specifically
 * for the media. In some cases, if the Media Handler
 * does not require an extra media display (the media controller is 
 * sufficient for displaying the media) then this method may return the 
 * same component as getDisplay().
 * Otherwise it should return null.
 *
 * @return a JComponent which is used by the user to control the loaded media, or null.
 */
Component getControllerDisplay();

/**
 * Release all resources held by the media handler
 */
void dispose();
/**
 * Return the URL of the media used by the handler
 * @return the url of the media, or null if no media is set
 */
URL getMediaURL();
/**
 * Set the URL for the media used by the handler.
 * @param url the URL of the media, or null in order to remove the media
 */
void setMediaURL(URL url);
/**
 * Import a media using some implementation specific
 * source. This may be for example the open dialog
 * of a media player, a popup menu to select one of 
 * a predifined media etc.
 * @exception FeatureNotSupportedException
 */
void importMedia() throws FeatureNotSupportedException ;
/**
 * Export the media to be used in an implementation specific way.
 * This may be for example printing the media or writing it to a file.
 * @exception FeatureNotSupportedException
 */
void exportMedia() throws FeatureNotSupportedException ;
}

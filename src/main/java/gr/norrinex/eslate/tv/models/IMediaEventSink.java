package gr.norrinex.eslate.tv.models;

/**
 * IMediaEventSink is a listener for media
 * representing objects that wish to track
 * media changes.
 * 
 */
public interface IMediaEventSink {

/**
 * Called after a media has started playing
 */
public void onPlay();
/**
 * Called after a media has been paused
 */
public void onPause();


}

package gr.norrinex.eslate.tv.models;

/**
 * ILinearMediaHandler is an IMediaHandler for media that can be played back
 */
public interface ILinearMediaHandler extends IMediaHandler {
//playback



/**
 * Start playing the media
 */
void play();
/**
 * Pause
 */
void pause();
/**
 * Returns true if the media is playing
 * @return true if the media is playing
 */
boolean isPlaying();
/**
 * Move the media position to the begininng
 */
void rewind();
/**
 * Returns true if the media is looping
 * @return true if media auto rewind is switched on
 */
boolean isLooping();
/**
 * Set media looping on or off
 * @param on if true then switch media auto rewind on
 */
void setLooping(boolean on);
/**
 * Return true if the media will start playing automatically
 * @return true if the media will start playing right after it has caught been set
 */
boolean isAutoPlaying();
/**
 * Set if the media will start playing by itself
 * @param on if true then switch auto start on
 */
void setAutoPlaying(boolean on);
}

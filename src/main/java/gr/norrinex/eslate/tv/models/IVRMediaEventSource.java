package gr.norrinex.eslate.tv.models;

/**
 * IVRMediaEventSource is a generator of VR events
 * 
 */
public interface IVRMediaEventSource {
/**
 * Set an event listener for this media handler
 * @param listener - a VR event listener, or null to remove current listener
 */
void setVRMediaEventSink(IVRMediaEventSink listener);
}

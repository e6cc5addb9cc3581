package gr.norrinex.eslate.tv;

/**
 * Thrown by a media handler asked for a feature, such as importing or exporting media, that it
 * does not offer.
 */
public class FeatureNotSupportedException extends Exception {
	public FeatureNotSupportedException() {
		// TV shows this message to the user in a dialog.
		super("Feature not supported by this media handler");
	}
}

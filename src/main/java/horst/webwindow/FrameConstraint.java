package horst.webwindow;

/**
 * Size of one frame of a frame set: type 0 in pixels, 1 a fraction of the space (percent), 2 a
 * share of what remains (wildcard, "n*").
 */
class FrameConstraint {
	int type;
	int pixels;
	/**
	 * Stored as a fraction: 25% is 0.25.
	 */
	float percent;
	/**
	 * A bare * counts as 1.
	 */
	int wildcard;
}

package gr.norrinex.eslate.base.container;

/**
 * Implemented by objects on which dragging of frames over the edges of
 * the container can be enabled or disabled.
 */

interface FrameDraggable
	{
	/**
	 * The two other methods switch the state that this one reports.
	 */
	public boolean isFrameDraggingEnabled();
	public void disableFrameDragging();
	public void enableFrameDragging();
}

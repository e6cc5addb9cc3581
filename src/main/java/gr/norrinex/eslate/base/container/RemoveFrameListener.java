package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Listener that removes a frame's component from its container. */
class RemoveFrameListener implements ActionListener
{
    final ESlateInternalFrame frame;

    /** Constructor.
     * @param frame The frame that the listener is listening to.
     * @undocumented */
    RemoveFrameListener(ESlateInternalFrame frame)
    {
        this.frame = frame;
    }

    /** Removes the associated frame from its container. */
    public void actionPerformed(ActionEvent e)
    {
        // Uses the container recorded in the frame; this listener always passes both flags as
        // true.
        frame.container.removeComponent(frame, true, true);
    }
}

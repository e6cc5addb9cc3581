package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Listener that saves the microworld of the ESlateContainer. */
class SaveMicroworldListener implements ActionListener
{
    final ESlateContainer microworldContainer;

    /** Constructor.
     * @param microworldContainer The container that the listener is listening to.
     * @undocumented */
    SaveMicroworldListener(ESlateContainer microworldContainer)
    {
        this.microworldContainer = microworldContainer;
    }

    /** Saves the current microworld. */
    public void actionPerformed(ActionEvent e) {
        // The event is ignored, so every source wired here triggers the same save, with the flag
        // set to true.
        microworldContainer.saveMicroworld(true);
    }

}

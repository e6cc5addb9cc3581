package gr.norrinex.eslate.webWindow;

import gr.norrinex.eslate.eslateToolBar.ESlateToolBar;

/**
 * Components implementing this interface can set the default initial state of
 * themselves.
 */
public interface DefaultStateSetter {
    /**
     * Implementers apply their own default initial state, given this toolbar.
     */
    void setDefaultState(ESlateToolBar toolBar);
}

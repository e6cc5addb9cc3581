package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.MenuSelectionManager;

/** Listener of the recent microworlds list. */
class RecentMicroworldListener implements ActionListener
{
    final RecentMicroworldList recentList;

    /** Constructor.
     * @param recentList The microworld list that the listener is listening to.
     * @undocumented */
    RecentMicroworldListener(RecentMicroworldList recentList)
    {
        this.recentList = recentList;
    }

    /** Loads a recent microworld. */
    public void actionPerformed(ActionEvent e) {
        // The source is cast here as a RecentMicroworldItem and below as a JCheckBoxMenuItem, so
        // only such items may be registered with this listener.
        RecentMicroworldItem item = (RecentMicroworldItem)e.getSource();
        // The menu is closed and repainted before loading because the load runs synchronously in
        // this handler and would otherwise leave the submenu drawn.
        String fullMwdPath = item.getFullText();

        // Close any open submenus and repaint the whole container (thus refreshing submenu canvas).
        MenuSelectionManager.defaultManager().clearSelectedPath();
        recentList.container.paintImmediately(recentList.container.getVisibleRect());

        // Load microworld
        boolean success = recentList.container.loadLocalMicroworld(
            fullMwdPath, true, true);
        // Take care of the "checked" state of the menu item in the menubar of the container:
        // If the load was not successful, make sure the item is deselected. However,
        // the item may be the same microworld currently loaded, in which case it must not be
        // deselected.
        if (!success) {
            // On failure the item stays checked only when this exact path is the microworld still
            // loaded; no microworld or no current path means unchecked.
            if ((recentList.container.microworld == null) || (recentList.container.currentMicroworldPath == null) || (!recentList.container.currentMicroworldPath.equals(fullMwdPath))) {
                ((JCheckBoxMenuItem)e.getSource()).setSelected(false);
            } else {
                ((JCheckBoxMenuItem)e.getSource()).setSelected(true);
            }
        }
    }

}

package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Listener of the
 * "Component is resizable" menu item. */
class ResizableMenuItemListener implements ActionListener
{
    final MenuPanel menuPanel;

    /** Constructor.
     * @param menuPanel The menu panel that the listener is listening to.
     * @undocumented */
    ResizableMenuItemListener(MenuPanel menuPanel)
    {
        this.menuPanel = menuPanel;
    }

    /** Makes selected component resizable (or not). */
    public void actionPerformed(ActionEvent e)
    {
        ESlateComponent selected = menuPanel.container.components.selectedComponent;
        // No selection means nothing to change. The item's checked state has already flipped when
        // this runs, so it is the new setting.
        if (selected == null)
            return;
        selected.frame.setResizable(menuPanel.resizableItem.isSelected());
    }

}

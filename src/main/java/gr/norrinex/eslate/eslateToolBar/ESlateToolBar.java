package gr.norrinex.eslate.eslateToolBar;

import javax.swing.JToolBar;

/**
 * The tool bar of a component.
 */
public class ESlateToolBar extends JToolBar {
}

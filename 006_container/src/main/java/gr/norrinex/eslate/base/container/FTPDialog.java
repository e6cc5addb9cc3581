package gr.norrinex.eslate.base.container;

import javax.swing.JDialog;

/** The file exchange dialog (filled in by [desktop-dialogs]). */
class FTPDialog extends JDialog
{
}

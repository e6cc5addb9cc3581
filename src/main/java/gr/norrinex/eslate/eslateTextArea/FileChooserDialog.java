/*
 * Load-mode AWT file dialog titled "Load File", owned by a new JFrame that is never shown.
 */
package gr.norrinex.eslate.eslateTextArea;

import java.awt.FileDialog;

import javax.swing.JFrame;

public class FileChooserDialog extends FileDialog {

public FileChooserDialog() {
    super(new JFrame(),"Load File",FileDialog.LOAD);
}

}

package gr.norrinex.eslate.base.container;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * This class is needed for displaying properly the entire panel that corresponds to this property editor.
 */

class DimensionEditorPanel extends JPanel
{
  /**
   * editor must be non-null, since setEnabled and getPreferredSize read its spinners. The
   * preferred height is two spinner heights plus 5, e.g. 20 each gives 45. Width 0 leaves the
   * width to the layout.
   */
  final DimensionPropertyEditor editor;

  /**
   * Constructor
   * @param isDoubleBuffered Set this true if you want the panel to be double buffered.
   */
  DimensionEditorPanel(DimensionPropertyEditor editor,boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
    this.editor = editor;
  }

  /**
   * Method to set the entire panel enabled or disabled. Here it also has to enable or disable all the lower
   * level components.
   * @param isEnabled Set this true, if you want all Dimension editor's components enabled, and false
   * if you want them disabled.
   */
  public void setEnabled(boolean isEnabled)
  {
    // Only the spinners change. super.setEnabled is not called, so the panel's own enabled flag
    // stays as it was.
    editor.widthSpinner.setEnabled(isEnabled);
    editor.heightSpinner.setEnabled(isEnabled);
  }

  /**
   * Returns the preferred size of the handled Dimension property editor.
   * @return The preferred size of the panel.
   */
  public Dimension getPreferredSize()
  { return new Dimension(0,2*editor.widthSpinner.getPreferredSize().height+5); }
}

package gr.norrinex.eslate.base.container;

import java.awt.Insets;

import javax.swing.JPanel;

/** Listener that changes the left thickness of the
 * border of the MatteBorderPanel. */
class MatteBorderThicknessListener implements NumericValueListener
{
    final MatteBorderPanel matteBorderPanel;

    private final JPanel insetsPanel;

    /** Constructor.
     * @param matteBorderPanel The panel that the listener is listening to.
     * @undocumented */
    MatteBorderThicknessListener(MatteBorderPanel matteBorderPanel,
        JPanel insetsPanel)
    {
        this.matteBorderPanel = matteBorderPanel;
        this.insetsPanel = insetsPanel;
    }

    /** Changes value of parameter "left" of the current matte border. */
    public void numericValueChanged(ValueChangeEvent e)
    {
        int newVal = e.getValue();
        // The insets are read before the border is replaced, so the other three edges keep their
        // current values.
        Insets oldInsets = matteBorderPanel.border.getBorderInsets(insetsPanel);
        MatteBorder2 oldBorder = matteBorderPanel.border;
        // A new MatteBorder2 is built rather than mutated. It keeps the same fill, color or icon,
        // and only the second edge argument takes newVal.
        if (matteBorderPanel.border.usesColor)
            matteBorderPanel.border = new MatteBorder2(oldInsets.top,
                newVal, oldInsets.bottom, oldInsets.right, matteBorderPanel.border.getBorderColor());
        else
            matteBorderPanel.border = new MatteBorder2(oldInsets.top,
                newVal, oldInsets.bottom, oldInsets.right, matteBorderPanel.border.getBorderIcon());
        // The old reference is passed so listeners receive both the previous and the new border.
        matteBorderPanel.firePropertyChange("Border", oldBorder, matteBorderPanel.border);
    }
}

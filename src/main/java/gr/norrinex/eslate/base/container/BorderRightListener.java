/*
 * Rebuilds the panel's empty border whenever the right-inset value changes, keeping the current
 * top, left and bottom insets. It then reports the swap as a "Border" property change carrying the
 * old and new borders.
 */
package gr.norrinex.eslate.base.container;

import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

//====================================================================
// Right Listener
//====================================================================

class BorderRightListener implements NumericValueListener {
	final EmptyBorderPanel emptyBorderPanel;
	private final JPanel insetsComponent;
	BorderRightListener(EmptyBorderPanel emptyBorderPanel, JPanel insetsComponent) {
		this.emptyBorderPanel = emptyBorderPanel;
		this.insetsComponent = insetsComponent;
	}

	public void numericValueChanged(ValueChangeEvent e) {
		int value = e.getValue();
		Insets insets = emptyBorderPanel.border.getBorderInsets(insetsComponent);
		EmptyBorder oldBorder = emptyBorderPanel.border;
		// EmptyBorder takes (top, left, bottom, right), so only the right inset takes the new
		// value; e.g. insets 5,5,5,5 and value 12 give 5,5,5,12.
		emptyBorderPanel.border = new EmptyBorder(insets.top, insets.left, insets.bottom, value);
		emptyBorderPanel.firePropertyChange("Border", oldBorder, emptyBorderPanel.border);
	}
}

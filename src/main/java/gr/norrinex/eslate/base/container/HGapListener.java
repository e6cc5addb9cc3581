/*
 * Forwards each numeric value change to the spacing panel as its new horizontal gap.
 */
package gr.norrinex.eslate.base.container;

//====================================================================
// HGap Listener
//====================================================================

class HGapListener implements NumericValueListener {
	final SpacingPanel spacingPanel;
	HGapListener(SpacingPanel spacingPanel) {
		this.spacingPanel = spacingPanel;
	}

	public void numericValueChanged(ValueChangeEvent e) {
		spacingPanel.setHGap(e.getValue());
	}
}

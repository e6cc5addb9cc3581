package gr.norrinex.eslate.birbilis;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JApplet;

/**
 * An applet around one base component, which fills its content pane.
 */
public class RunnerApplet extends JApplet {

	public void setBaseComponent(Component component) {
		// A second call takes the center slot, and BorderLayout lays out only the latest.
		getContentPane().add(component, BorderLayout.CENTER);
	}
}

/*
 * Tests that TVApplet passes its applet parameters to the VR media handler when it starts. A
 * parameter that isn't a number is skipped, and a stop and restart does not apply the parameters
 * again.
 */
package gr.norrinex.eslate.tv;

import static org.junit.Assert.assertEquals;

import gr.norrinex.eslate.tv.models.IVRMediaHandler;
import gr.norrinex.utils.JAppletFrame;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** Needs a display (an applet is a window's child): run under xvfb-run. */
public class TVAppletTest {

	@Test
	public void parametersReachTheVRHandlerOnceAndAMalformedOneIsSkipped() {
		TVApplet applet = (TVApplet)JAppletFrame.startApplet("gr.norrinex.eslate.tv.TVApplet", "TV",
			new String[]{"initURL=pano.mov", "pan=30", "tilt=up", "fov=60"});
		try {
			assertEquals(new Dimension(400, 400), applet.getSize());
			IVRMediaHandler handler = (IVRMediaHandler)applet.tv.getMediaHandler();
			assertEquals(30, handler.getPanAngle(), 1e-6);
			assertEquals(0, handler.getTiltAngle(), 0);
			assertEquals(60, handler.getFieldOfView(), 1e-6);

			handler.setPanAngle(5);
			// After the restart the pan is still 5, so pan=30 was applied only once.
			applet.stop();
			applet.start();
			assertEquals(5, handler.getPanAngle(), 1e-6);
		} finally {
			// Disposes the frame that hosts the applet, even when an assertion fails.
			SwingUtilities.getWindowAncestor(applet).dispose();
		}
	}
}

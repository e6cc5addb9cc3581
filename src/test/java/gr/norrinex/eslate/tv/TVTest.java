/*
 * Tests the TV component: choosing a media handler by file type, playback and looping controls,
 * node events, importing through a file dialog, refused export, and the bean info. The click
 * helper presses tool bar and menu buttons by their text, so the tests go through the same
 * controls a user does. Only the import test needs a display, for its file chooser.
 */
package gr.norrinex.eslate.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import gr.norrinex.eslate.tv.mediaplayer.MediaPlayerHandler;
import gr.norrinex.eslate.tv.models.ILinearMediaHandler;
import gr.norrinex.eslate.tv.qtj.QTVRMediaHandler;
import gr.norrinex.eslate.tv.real.RealAudioMediaHandler;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.beans.BeanInfo;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** TV and its handlers need no window; the import's file dialog needs a display (xvfb-run). */
public class TVTest {

	/** Clicks the tool bar button with the given text, as a user does. */
	private static void click(Container container, String text) {
		// Presses every button with this text, searching nested containers. A JMenu's items sit in
		// its popup menu, not among its children, so the search goes there.
		for (Component c : container.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton)c).getText()))
				((AbstractButton)c).doClick();
			else if (c instanceof Container)
				click((c instanceof JMenu) ? ((JMenu)c).getPopupMenu() : (Container)c, text);
		}
	}

	@Test
	public void picksAHandlerByTypeAndPlayPauseAndLoopingReachIt() throws Exception {
		TV tv = new TV();
		// A .mov location gives the QuickTime VR handler; the relative name becomes a URL ending
		// in /clip.mov.
		tv.setMediaLocation("clip.mov");
		assertTrue(tv.getMediaHandler() instanceof QTVRMediaHandler);
		ILinearMediaHandler handler = (ILinearMediaHandler)tv.getMediaHandler();
		assertTrue(handler.getMediaURL().toString().endsWith("/clip.mov"));
		click(tv, "Play");
		assertTrue(handler.isPlaying());
		click(tv, "Pause");
		assertFalse(handler.isPlaying());
		tv.setLooping(true);
		assertTrue(handler.isLooping());
		// A handler used directly, without a TV: play and then pause leave it stopped.
		MediaPlayerHandler player = new MediaPlayerHandler();
		player.setMediaURL(new URL("file:/clip.avi"));
		player.play();
		player.pause();
		assertFalse(player.isPlaying());

		// Another type swaps the handler, its display, and carries the looping over.
		tv.setMediaLocation("song.ra");
		assertTrue(tv.getMediaHandler() instanceof RealAudioMediaHandler);
		assertTrue(((ILinearMediaHandler)tv.getMediaHandler()).isLooping());
		click(tv, "Play");
		click(tv, "Pause");
		assertFalse(((ILinearMediaHandler)tv.getMediaHandler()).isPlaying());
		// The TV holds two children, one of them the new handler's display.
		assertEquals(2, tv.getComponentCount());
		assertEquals(tv, tv.getMediaHandler().getDisplay().getParent());
	}

	@Test
	public void nodeEntranceReachesTheTVsListeners() throws Exception {
		TV tv = new TV();
		tv.setMediaLocation("pano.mov");
		final List<Object> nodes = new ArrayList<Object>();
		tv.addPropertyChangeListener("node", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				nodes.add(e.getNewValue());
			}
		});
		// Setting the node tells the "node" listeners the new value once.
		tv.setNode("7");
		assertEquals("7", tv.getNode());
		assertEquals("[7]", nodes.toString());
	}

	/** Media > Import: the file chosen in the handler's dialog becomes the location, VR set up. */
	@Test
	public void importNamesTheChosenFileAndSetsUpItsView() throws Exception {
		final TV tv = new TV();
		tv.setMediaLocation("clip.mov");
		final File pano = new File("pano.mov").getAbsoluteFile();
		// Picks pano.mov in the file chooser once it shows, polling up to about 10 s.
		new Thread(new Runnable() {
			public void run() {
				for (int t = 0; t < 100; t++) {
					for (Window w : Window.getWindows())
						if (w.isShowing() && w instanceof JDialog && ((JDialog)w).getContentPane().getComponent(0) instanceof JFileChooser) {
							final JFileChooser chooser = (JFileChooser)((JDialog)w).getContentPane().getComponent(0);
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									chooser.setSelectedFile(pano);
									chooser.approveSelection();
								}
							});
							return;
						}
					try { Thread.sleep(100); } catch (InterruptedException e) { return; }
				}
			}
		}).start();
		// Runs on the Swing thread and returns only after the chooser is closed.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { click(tv, "Import"); } });

		assertEquals(pano.toURI().toString(), tv.getMediaLocation());
		tv.setPanAngle(30);
		assertEquals(30, tv.getPanAngle(), 0);
		// The imported panorama starts at node "0".
		assertEquals("0", tv.getNode());
	}

	@Test
	public void exportOnAHandlerThatCantGivesFeatureNotSupported() throws Exception {
		TV tv = new TV();
		// A .ra location gives the RealAudio handler, whose export throws
		// FeatureNotSupportedException.
		tv.setMediaLocation("song.ra");
		try {
			tv.getMediaHandler().exportMedia();
			fail("RealAudio exports nothing");
		} catch (FeatureNotSupportedException e) {
		}
	}

	@Test
	public void beanInfoGivesPropertiesAndIconUnderTheDefaultLocale() {
		Locale locale = Locale.getDefault();
		try {
			// Labels come from the default locale, so it is set here and restored in the finally
			// block.
			Locale.setDefault(Locale.ENGLISH);
			TVBeanInfo info = new TVBeanInfo();
			PropertyDescriptor[] properties = info.getPropertyDescriptors();
			assertNotNull(properties);
			assertEquals(11, properties.length);
			// The pan angle is the seventh of the 11 property descriptors.
			assertEquals("Pan angle", properties[6].getDisplayName());
			assertEquals(5, info.getEventSetDescriptors().length);
			assertNotNull(info.getIcon(BeanInfo.ICON_COLOR_16x16));

			Locale.setDefault(new Locale("el", "GR"));
			// A new bean info reads the Greek labels once the default locale is Greek.
			assertEquals("Οριζόντια γωνία", new TVBeanInfo().getPropertyDescriptors()[6].getDisplayName());
		} finally {
			Locale.setDefault(locale);
		}
	}
}

/*
 * A panel that plays one media through a handler picked from the media's file extension, swapping
 * that handler's display into its centre when the type needs a different handler class. The
 * transport actions and the VR view properties all go through linear() and vr(), which return null
 * when the current handler lacks that interface, so each forwarding call first checks for null and
 * otherwise does nothing. Looping, auto play and asynchronous loading are kept in fields so that
 * they also reach handlers created later. Serialization writes the settings in a fixed order that
 * readExternal must read back in the same order.
 */
package gr.norrinex.eslate.tv;

import gr.norrinex.eslate.tv.metastream.MetastreamHandler;
import gr.norrinex.eslate.tv.mediaplayer.MediaPlayerHandler;
import gr.norrinex.eslate.tv.models.ILinearMediaHandler;
import gr.norrinex.eslate.tv.models.IMediaHandler;
import gr.norrinex.eslate.tv.models.IVRMediaEventSink;
import gr.norrinex.eslate.tv.models.IVRMediaEventSource;
import gr.norrinex.eslate.tv.models.IVRMediaHandler;
import gr.norrinex.eslate.tv.qtj.QTMediaHandler;
import gr.norrinex.eslate.tv.qtj.QTVRMediaHandler;
import gr.norrinex.eslate.tv.qtx.ClearQTMediaHandler;
import gr.norrinex.eslate.tv.qtx.SkyLightProMediaHandler;
import gr.norrinex.eslate.tv.real.RealAudioMediaHandler;
import gr.norrinex.eslate.tv.real.VivoMediaHandler;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.Externalizable;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * The TV component: shows a media through the handler chosen for its type, with a menu bar and a
 * tool bar to open, play, import and export it. Its media and their settings are kept with the
 * microworld.
 */
public class TV extends JPanel implements IVRMediaEventSink, Externalizable {
	/**
	 * Null until the first non-empty location is set, and again after destroy.
	 */
	private IMediaHandler mediaHandler;
	private String mediaLocation;
	private boolean looping, autoPlaying, asynchronousLoading;
	private JMenuBar menuBar = new JMenuBar();
	private JToolBar toolBar = new JToolBar();

	public TV() {
		super(new BorderLayout());
		Action open = action("Open...", new Runnable() { public void run() { open(); } });
		Action play = action("Play", new Runnable() { public void run() { if (linear() != null) linear().play(); } });
		Action pause = action("Pause", new Runnable() { public void run() { if (linear() != null) linear().pause(); } });
		Action rewind = action("Rewind", new Runnable() { public void run() { if (linear() != null) linear().rewind(); } });
		Action importMedia = action("Import", new Runnable() { public void run() { transfer(true); } });
		Action exportMedia = action("Export", new Runnable() { public void run() { transfer(false); } });

		JMenu media = new JMenu("Media");
		media.add(open);
		media.add(importMedia);
		media.add(exportMedia);
		media.addSeparator();
		media.add(play);
		media.add(pause);
		media.add(rewind);
		menuBar.add(media);
		toolBar.add(open);
		toolBar.addSeparator();
		toolBar.add(play);
		toolBar.add(pause);
		toolBar.add(rewind);
		toolBar.setFloatable(false);

		JPanel bars = new JPanel(new GridLayout(0, 1));
		bars.add(menuBar);
		bars.add(toolBar);
		add(bars, BorderLayout.NORTH);
	}

	/**
	 * Wraps a command as a named Swing action, so one action object can serve both the menu and
	 * the tool bar.
	 */
	private Action action(String name, final Runnable command) {
		return new AbstractAction(name) {
			public void actionPerformed(ActionEvent e) {
				command.run();
			}
		};
	}

	/**
	 * The handler class for a media type (the file extension, in lower case). QuickTime plays most
	 * types, so it is chosen when it is there, VR first; else an ActiveX player.
	 */
	protected Class<? extends IMediaHandler> getMediaHandlerClass(String type) {
		// Real, Vivo and Metastream types are tested before QuickTime, so they keep their own
		// handlers even when QuickTime is there. When QuickTime VR is available, every other type,
		// including "mov", goes to QTVRMediaHandler. "qtvr" reaches SkyLightProMediaHandler only
		// when neither QuickTime check passes.
		if (type.equals("rm") || type.equals("ra") || type.equals("ram"))
			return RealAudioMediaHandler.class;
		if (type.equals("viv"))
			return VivoMediaHandler.class;
		if (type.equals("mts"))
			return MetastreamHandler.class;
		if (QTVRMediaHandler.isQTVRavailable())
			return QTVRMediaHandler.class;
		if (QTMediaHandler.isQTavailable())
			return QTMediaHandler.class;
		if (type.equals("qtvr"))
			return SkyLightProMediaHandler.class;
		if (type.equals("mov") || type.equals("qt"))
			return ClearQTMediaHandler.class;
		return MediaPlayerHandler.class;
	}

	public IMediaHandler getMediaHandler() {
		return mediaHandler;
	}

	private ILinearMediaHandler linear() {
		return (mediaHandler instanceof ILinearMediaHandler) ? (ILinearMediaHandler)mediaHandler : null;
	}

	private IVRMediaHandler vr() {
		return (mediaHandler instanceof IVRMediaHandler) ? (IVRMediaHandler)mediaHandler : null;
	}

	/**
	 * The old display is removed and its handler disposed before the new one is added, so only one
	 * display occupies the centre.
	 */
	private void setMediaHandler(IMediaHandler handler) {
		if (mediaHandler != null) {
			remove(mediaHandler.getDisplay());
			mediaHandler.dispose();
		}
		mediaHandler = handler;
		if (handler instanceof IVRMediaEventSource)
			((IVRMediaEventSource)handler).setVRMediaEventSink(this);
		add(handler.getDisplay(), BorderLayout.CENTER);
		revalidate();
		repaint();
	}

	public String getMediaLocation() {
		return mediaLocation;
	}

	/**
	 * Loads the media at the given location, a URL or a path relative to the current directory,
	 * into the handler for its type; null or "" removes the media.
	 */
	public void setMediaLocation(String location) throws MalformedURLException {
		final URL url = (location == null || location.length() == 0) ? null
			: new URL(new File("").getAbsoluteFile().toURI().toURL(), location);
		// The location string is stored as given, not as the resolved URL, so it is written out by
		// writeExternal in the same form.
		mediaLocation = (url == null) ? null : location;
		if (url == null) {
			if (mediaHandler != null)
				mediaHandler.setMediaURL(null);
			return;
		}
		String path = url.getPath();
		// The type is the text after the last dot, in lower case; for example, "/v/Intro.MOV"
		// gives "mov". A path with no dot yields the whole lower-cased path, which matches no
		// listed type.
		Class<? extends IMediaHandler> handlerClass = getMediaHandlerClass(path.substring(path.lastIndexOf('.') + 1).toLowerCase());
		// A handler of the same class is reused for the new media; only a change of class disposes
		// it and creates another.
		if (mediaHandler == null || mediaHandler.getClass() != handlerClass) {
			try {
				// A handler class without an accessible no-argument constructor fails here as
				// IllegalStateException, not as MalformedURLException.
				setMediaHandler(handlerClass.getDeclaredConstructor().newInstance());
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Cannot create " + handlerClass.getName(), e);
			}
		}
		// Captured so that a load running on its own thread still targets this handler even if
		// mediaHandler is replaced meanwhile.
		final IMediaHandler handler = mediaHandler;
		// Auto play is set before the URL so that it applies to this load; looping is set only
		// after the URL, inside the load.
		if (linear() != null)
			linear().setAutoPlaying(autoPlaying);
		Runnable load = new Runnable() {
			public void run() {
				handler.setMediaURL(url);
				if (handler instanceof ILinearMediaHandler)
					((ILinearMediaHandler)handler).setLooping(looping);
			}
		};
		// When loading is asynchronous, this method returns before the handler has the media.
		if (asynchronousLoading)
			new Thread(load).start();
		else
			load.run();
	}

	private void open() {
		JFileChooser chooser = new JFileChooser();
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		try {
			// The chosen file's URI string is absolute, so the current-directory base in
			// setMediaLocation has no effect on it.
			setMediaLocation(chooser.getSelectedFile().toURI().toString());
		} catch (MalformedURLException e) {
			JOptionPane.showMessageDialog(this, e.getMessage());
		}
	}

	private void transfer(boolean importing) {
		if (mediaHandler == null)
			return;
		try {
			if (importing) {
				URL old = mediaHandler.getMediaURL();
				mediaHandler.importMedia();
				URL url = mediaHandler.getMediaURL();
				// The URLs are compared by reference, so the media is reloaded only when
				// importMedia leaves a different URL object. The reload goes through
				// setMediaLocation, which may pick another handler if the extension has changed.
				if (url != null && url != old)
					setMediaLocation(url.toString());
			} else
				mediaHandler.exportMedia();
		} catch (FeatureNotSupportedException | MalformedURLException e) {
			JOptionPane.showMessageDialog(this, e.getMessage());
		}
	}

	public boolean isMenuBarVisible() {
		return menuBar.isVisible();
	}

	public void setMenuBarVisible(boolean visible) {
		menuBar.setVisible(visible);
	}

	public boolean isToolBarVisible() {
		return toolBar.isVisible();
	}

	public void setToolBarVisible(boolean visible) {
		toolBar.setVisible(visible);
	}

	public boolean isLooping() {
		return looping;
	}

	public void setLooping(boolean looping) {
		// Kept for media loaded later, and applied to the current linear handler at once.
		this.looping = looping;
		if (linear() != null)
			linear().setLooping(looping);
	}

	public boolean isAutoPlaying() {
		return autoPlaying;
	}

	/** Applies to the media loaded next. */
	public void setAutoPlaying(boolean autoPlaying) {
		this.autoPlaying = autoPlaying;
	}

	public boolean isAsynchronousLoading() {
		return asynchronousLoading;
	}

	/** If on, a media is loaded into its handler in a thread of its own. */
	public void setAsynchronousLoading(boolean asynchronousLoading) {
		this.asynchronousLoading = asynchronousLoading;
	}

	public double getPanAngle() {
		// Without a VR handler these getters give 0, or null for the node, and writeExternal
		// stores those values.
		return (vr() != null) ? vr().getPanAngle() : 0;
	}

	public void setPanAngle(double angle) {
		if (vr() != null)
			vr().setPanAngle(angle);
	}

	public double getTiltAngle() {
		return (vr() != null) ? vr().getTiltAngle() : 0;
	}

	public void setTiltAngle(double angle) {
		if (vr() != null)
			vr().setTiltAngle(angle);
	}

	public double getFieldOfView() {
		return (vr() != null) ? vr().getFieldOfView() : 0;
	}

	public void setFieldOfView(double angle) {
		if (vr() != null)
			vr().setFieldOfView(angle);
	}

	public String getNode() {
		return (vr() != null) ? vr().getCurrentNode() : null;
	}

	public void setNode(String id) {
		if (vr() != null)
			vr().setCurrentNode(id);
	}

	/** Pauses the media. */
	public void stop() {
		if (linear() != null)
			linear().pause();
	}

	/** Releases the handler and its media. */
	public void destroy() {
		if (mediaHandler != null) {
			remove(mediaHandler.getDisplay());
			mediaHandler.dispose();
			// Setting the handler to null makes linear() and vr() return null, so the forwarding
			// methods do nothing until a new location is set.
			mediaHandler = null;
		}
	}

	/**
	 * Keeps the media location, looping, auto play and, for VR media, the node and view; the
	 * asynchronous loading last, so that the media is loaded before its view is set again.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeBoolean(looping);
		out.writeBoolean(autoPlaying);
		out.writeObject(mediaLocation);
		out.writeObject(getNode());
		out.writeDouble(getPanAngle());
		out.writeDouble(getTiltAngle());
		out.writeDouble(getFieldOfView());
		out.writeBoolean(asynchronousLoading);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Asynchronous loading is read last, so the setMediaLocation call below runs with the
		// field's earlier value, false on a newly constructed TV, and loads on this thread before
		// the node and view are applied.
		setLooping(in.readBoolean());
		setAutoPlaying(in.readBoolean());
		setMediaLocation((String)in.readObject());
		setNode((String)in.readObject());
		setPanAngle(in.readDouble());
		setTiltAngle(in.readDouble());
		setFieldOfView(in.readDouble());
		setAsynchronousLoading(in.readBoolean());
	}

	/** Reports the node entered as a change of the node property. */
	public void onNodeEntrance(String id) {
		// With null as the old value, every entrance with a non-null id fires, even a return to
		// the same node.
		firePropertyChange("node", null, id);
	}

	public void onPanChange(double pan) {
	}

	public void onTiltChange(double tilt) {
	}

	public void onFieldOfViewChange(double fov) {
	}

	public void onHotSpotTrigger(String id) {
	}

	public void onMouseEnteredHotspot(String id) {
	}

	public void onMouseExitedHotspot(String id) {
	}

	public void onNodeLeavingRequest(String id, String dir, boolean[] blocked) {
	}

	public void onMovieChange(String url) {
	}
}

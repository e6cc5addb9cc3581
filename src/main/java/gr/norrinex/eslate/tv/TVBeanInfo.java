package gr.norrinex.eslate.tv;

import java.awt.Image;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Describes the TV bean's properties, event sets and icon to bean builders, with labels taken from
 * TVBeanInfoBundle for the default locale.
 */
public class TVBeanInfo extends SimpleBeanInfo
{
 ResourceBundle bundle;

 /**
  * The image is resolved relative to this class's package, so it must sit in an images folder
  * beside it.
  */
 ImageIcon icon16x16c = new ImageIcon(getClass().getResource("images/TVIcon16x16c.gif"));

	public TVBeanInfo()
	{
		// getBundle throws MissingResourceException if no bundle matches, which makes this
		// constructor fail.
		bundle = ResourceBundle.getBundle("gr.norrinex.eslate.tv.TVBeanInfoBundle", Locale.getDefault());
	}

	/**
	 * A missing key returns the key itself, so an absent translation shows the raw name instead of
	 * failing.
	 */
	public String localize(String key)
	{
		try
		{
			return bundle.getString(key);
		}
		catch(Exception e)
		{
			return key; /* On error return the key */
		}
	}

	/**
	 * The name must match a getter and setter pair on TV, or this throws IntrospectionException.
	 * The tooltip key is the name plus "Tip".
	 */
	private PropertyDescriptor makePropertyDescriptor(String name, String categoryKey) throws IntrospectionException
	{
		PropertyDescriptor descriptor = new PropertyDescriptor(name, tvClass == null ? (tvClass = loadClass("gr.norrinex.eslate.tv.TV")) : tvClass);
		descriptor.setDisplayName(localize(name));
		descriptor.setShortDescription(localize(name+"Tip"));
		descriptor.setValue("propertyCategory", localize(categoryKey));
		return descriptor;
	}

	/**
	 * One bad name makes the whole array null. To BeanInfo callers, null means "use automatic
	 * introspection", so every custom label and category is lost.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			return new PropertyDescriptor[]{
				makePropertyDescriptor("menuBarVisible", "MenuBar"),
				makePropertyDescriptor("toolBarVisible", "ToolBar"),

				makePropertyDescriptor("mediaLocation", "Media"),
				makePropertyDescriptor("looping", "Media"),
				makePropertyDescriptor("autoPlaying", "Media"),
				makePropertyDescriptor("asynchronousLoading", "Media"),

				makePropertyDescriptor("panAngle", "VR"),
				makePropertyDescriptor("tiltAngle", "VR"),
				makePropertyDescriptor("fieldOfView", "VR"),

				makePropertyDescriptor("node", "VR"),

				makePropertyDescriptor("border", "border"),
			};

		} catch (IntrospectionException e) {
			System.out.println("IntrospectionException: "+e.getMessage());
			return null;
		}
	}

	/**
	 * Each event set is built in its own try, so one failure drops only that set. The result can
	 * hold fewer than five sets, but it is never null.
	 */
	public EventSetDescriptor[] getEventSetDescriptors()
	{
		Vector<EventSetDescriptor> esds = new Vector<EventSetDescriptor>();

		/* PropertyChange */
		try
		{
			Method pcl_method = (propertyChangeListenerClass == null ? (propertyChangeListenerClass = loadClass("java.beans.PropertyChangeListener")) : propertyChangeListenerClass).getMethod("propertyChange", new Class[]{propertyChangeEventClass == null ? (propertyChangeEventClass = loadClass("java.beans.PropertyChangeEvent")) : propertyChangeEventClass});
			Method pcl_addition = (tvClass == null ? (tvClass = loadClass("gr.norrinex.eslate.tv.TV")) : tvClass).getMethod("addPropertyChangeListener", new Class[]{propertyChangeListenerClass == null ? (propertyChangeListenerClass = loadClass("java.beans.PropertyChangeListener")) : propertyChangeListenerClass});
			Method pcl_removal = (tvClass == null ? (tvClass = loadClass("gr.norrinex.eslate.tv.TV")) : tvClass).getMethod("removePropertyChangeListener", new Class[]{propertyChangeListenerClass == null ? (propertyChangeListenerClass = loadClass("java.beans.PropertyChangeListener")) : propertyChangeListenerClass});
			MethodDescriptor pcl = new MethodDescriptor(pcl_method);
			pcl.setDisplayName(localize("propertyChange"));
			esds.addElement(new EventSetDescriptor("propertyChange", propertyChangeListenerClass == null ? (propertyChangeListenerClass = loadClass("java.beans.PropertyChangeListener")) : propertyChangeListenerClass, new MethodDescriptor[]{pcl}, pcl_addition, pcl_removal));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		/* VetoableChange */
		try
		{
			Method vcl_method = (vetoableChangeListenerClass == null ? (vetoableChangeListenerClass = loadClass("java.beans.VetoableChangeListener")) : vetoableChangeListenerClass).getMethod("vetoableChange", new Class[]{propertyChangeEventClass == null ? (propertyChangeEventClass = loadClass("java.beans.PropertyChangeEvent")) : propertyChangeEventClass});
			Method vcl_addition = (tvClass == null ? (tvClass = loadClass("gr.norrinex.eslate.tv.TV")) : tvClass).getMethod("addVetoableChangeListener", new Class[]{vetoableChangeListenerClass == null ? (vetoableChangeListenerClass = loadClass("java.beans.VetoableChangeListener")) : vetoableChangeListenerClass});
			Method vcl_removal = (tvClass == null ? (tvClass = loadClass("gr.norrinex.eslate.tv.TV")) : tvClass).getMethod("removeVetoableChangeListener", new Class[]{vetoableChangeListenerClass == null ? (vetoableChangeListenerClass = loadClass("java.beans.VetoableChangeListener")) : vetoableChangeListenerClass});

			MethodDescriptor vcl = new MethodDescriptor(vcl_method);
			vcl.setDisplayName(localize("vetoableChange"));
			esds.addElement(new EventSetDescriptor("vetoableChange", vetoableChangeListenerClass == null ? (vetoableChangeListenerClass = loadClass("java.beans.VetoableChangeListener")) : vetoableChangeListenerClass, new MethodDescriptor[]{vcl}, vcl_addition, vcl_removal));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		/* Mouse */
		try
		{
		 // Only mouseEntered and mouseExited are listed, so builders see just those two methods of
		 // MouseListener.
		 Method entered = (mouseListenerClass == null ? (mouseListenerClass = loadClass("java.awt.event.MouseListener")) : mouseListenerClass).getMethod("mouseEntered", new Class[]{mouseEventClass == null ? (mouseEventClass = loadClass("java.awt.event.MouseEvent")) : mouseEventClass});
		 MethodDescriptor entered_desc = new MethodDescriptor(entered);
		 entered_desc.setDisplayName(localize("mouseEntered"));
		 Method exited = (mouseListenerClass == null ? (mouseListenerClass = loadClass("java.awt.event.MouseListener")) : mouseListenerClass).getMethod("mouseExited", new Class[]{mouseEventClass == null ? (mouseEventClass = loadClass("java.awt.event.MouseEvent")) : mouseEventClass});
		 MethodDescriptor exited_desc = new MethodDescriptor(exited);
		 exited_desc.setDisplayName(localize("mouseExited"));
		 Method addition = (tvClass == null ? (tvClass = loadClass("gr.norrinex.eslate.tv.TV")) : tvClass).getMethod("addMouseListener", new Class[]{mouseListenerClass == null ? (mouseListenerClass = loadClass("java.awt.event.MouseListener")) : mouseListenerClass});
		 Method removal = (tvClass == null ? (tvClass = loadClass("gr.norrinex.eslate.tv.TV")) : tvClass).getMethod("removeMouseListener", new Class[]{mouseListenerClass == null ? (mouseListenerClass = loadClass("java.awt.event.MouseListener")) : mouseListenerClass});
		 esds.addElement(new EventSetDescriptor("mouse", mouseListenerClass == null ? (mouseListenerClass = loadClass("java.awt.event.MouseListener")) : mouseListenerClass, new MethodDescriptor[]{entered_desc, exited_desc}, addition, removal));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		/* MouseMotion */
		try
		{
		 Method moved = (mouseMotionListenerClass == null ? (mouseMotionListenerClass = loadClass("java.awt.event.MouseMotionListener")) : mouseMotionListenerClass).getMethod("mouseMoved", new Class[]{mouseEventClass == null ? (mouseEventClass = loadClass("java.awt.event.MouseEvent")) : mouseEventClass});
		 Method addition = (tvClass == null ? (tvClass = loadClass("gr.norrinex.eslate.tv.TV")) : tvClass).getMethod("addMouseMotionListener", new Class[]{mouseMotionListenerClass == null ? (mouseMotionListenerClass = loadClass("java.awt.event.MouseMotionListener")) : mouseMotionListenerClass});
		 Method removal = (tvClass == null ? (tvClass = loadClass("gr.norrinex.eslate.tv.TV")) : tvClass).getMethod("removeMouseMotionListener", new Class[]{mouseMotionListenerClass == null ? (mouseMotionListenerClass = loadClass("java.awt.event.MouseMotionListener")) : mouseMotionListenerClass});
	 	 MethodDescriptor moved_desc = new MethodDescriptor(moved);
		 moved_desc.setDisplayName(localize("mouseMoved"));
		 esds.addElement(new EventSetDescriptor("mouseMotion", mouseMotionListenerClass == null ? (mouseMotionListenerClass = loadClass("java.awt.event.MouseMotionListener")) : mouseMotionListenerClass, new MethodDescriptor[]{moved_desc}, addition, removal));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		/* Component */
		try
		{
		 Method hidden = (componentListenerClass == null ? (componentListenerClass = loadClass("java.awt.event.ComponentListener")) : componentListenerClass).getMethod("componentHidden", new Class[]{componentEventClass == null ? (componentEventClass = loadClass("java.awt.event.ComponentEvent")) : componentEventClass});
		 MethodDescriptor hidden_desc = new MethodDescriptor(hidden);
		 hidden_desc.setDisplayName(localize("componentHidden"));
		 Method shown = (componentListenerClass == null ? (componentListenerClass = loadClass("java.awt.event.ComponentListener")) : componentListenerClass).getMethod("componentShown", new Class[]{componentEventClass == null ? (componentEventClass = loadClass("java.awt.event.ComponentEvent")) : componentEventClass});
		 MethodDescriptor shown_desc = new MethodDescriptor(shown);
		 shown_desc.setDisplayName(localize("componentShown"));
		 Method add_listener = (tvClass == null ? (tvClass = loadClass("gr.norrinex.eslate.tv.TV")) : tvClass).getMethod("addComponentListener", new Class[]{componentListenerClass == null ? (componentListenerClass = loadClass("java.awt.event.ComponentListener")) : componentListenerClass});
		 Method remove_listener = (tvClass == null ? (tvClass = loadClass("gr.norrinex.eslate.tv.TV")) : tvClass).getMethod("removeComponentListener", new Class[]{componentListenerClass == null ? (componentListenerClass = loadClass("java.awt.event.ComponentListener")) : componentListenerClass});
		 esds.addElement(new EventSetDescriptor("component", componentListenerClass == null ? (componentListenerClass = loadClass("java.awt.event.ComponentListener")) : componentListenerClass, new MethodDescriptor[]{hidden_desc, shown_desc}, add_listener, remove_listener));

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		// Copies the Vector into a typed array. An empty Vector gives an empty array.
		EventSetDescriptor[] esds_array = new EventSetDescriptor[esds.size()];
		for(int i=0; i<esds_array.length; i++)
			esds_array[i] = esds.elementAt(i);
		return esds_array;
	}

	/* Icons */
	public Image getIcon(int type)
	{
		// The same colour image serves both 16x16 kinds. Any 32x32 request gets null, meaning no
		// icon of that size.
		if (type == java.beans.BeanInfo.ICON_COLOR_16x16 ||
				type == java.beans.BeanInfo.ICON_MONO_16x16)
			return icon16x16c.getImage();
		else
			return null;
	}

	/* Lazily loaded classes */
	static Class componentEventClass;
	static Class propertyChangeEventClass;
	static Class mouseMotionListenerClass;
	static Class mouseEventClass;
	static Class propertyChangeListenerClass;
	static Class componentListenerClass;
	static Class mouseListenerClass;
	static Class vetoableChangeListenerClass;

	static Class tvClass;

	/**
	 * Wraps the checked ClassNotFoundException as an Error so it can be used inside expressions.
	 * Being an Error, it is not caught by the catch (Exception) blocks or the
	 * IntrospectionException handler, and it propagates to the caller.
	 */
	static Class loadClass(String className)
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

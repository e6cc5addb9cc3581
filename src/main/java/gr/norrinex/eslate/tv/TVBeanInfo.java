/*
 * Describes the TV bean to builder tools: localized property descriptors grouped into categories,
 * five listener event sets and a 16x16 icon. Display names, tips and category names all pass
 * through localize, which reads a resource bundle chosen by the default locale and falls back to
 * the key itself. Event sets are built by reflection on TV's add/remove listener methods, each in
 * its own try block, so a missing method drops only that set.
 */
package gr.norrinex.eslate.tv;

import java.awt.Image;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.beans.VetoableChangeListener;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;

public class TVBeanInfo extends SimpleBeanInfo
{
 /**
  * Loaded once in the constructor, so a locale change after the bean info is created has no
  * effect.
  */
 ResourceBundle bundle;

 /**
  * Resolved relative to this class's package, and loaded when the object is constructed, before
  * the constructor body runs.
  */
 ImageIcon icon16x16c = new ImageIcon(getClass().getResource("images/TVIcon16x16c.gif"));

	public TVBeanInfo()
	{
		bundle = ResourceBundle.getBundle("gr.norrinex.eslate.tv.TVBeanInfoBundle", Locale.getDefault());
	}

	public String localize(String key)
	{
		try
		{
			// A missing key raises MissingResourceException; returning the key means, for example,
			// an untranslated "node" is shown as "node" instead of failing.
			return bundle.getString(key);
		}
		catch(Exception e)
		{
			return key; /* On error return the key */
		}
	}

	private PropertyDescriptor makePropertyDescriptor(String name, String categoryKey) throws IntrospectionException
	{
		// Throws IntrospectionException unless TV has matching accessors for the name, for example
		// getPanAngle and setPanAngle for "panAngle".
		PropertyDescriptor descriptor = new PropertyDescriptor(name, TV.class);
		descriptor.setDisplayName(localize(name));
		// Tip keys are the property name plus "Tip", so "panAngle" looks up "panAngleTip".
		descriptor.setShortDescription(localize(name+"Tip"));
		// The category is stored as a named attribute under "propertyCategory" for builder tools
		// that group properties by it.
		descriptor.setValue("propertyCategory", localize(categoryKey));
		return descriptor;
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// One bad name aborts the whole array; the catch then returns null, which
			// SimpleBeanInfo callers take as no explicit descriptors.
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

	public EventSetDescriptor[] getEventSetDescriptors()
	{
		Vector<EventSetDescriptor> esds = new Vector<EventSetDescriptor>();

		/* PropertyChange */
		try
		{
			Method pcl_method = PropertyChangeListener.class.getMethod("propertyChange", new Class[]{PropertyChangeEvent.class});
			Method pcl_addition = TV.class.getMethod("addPropertyChangeListener", new Class[]{PropertyChangeListener.class});
			Method pcl_removal = TV.class.getMethod("removePropertyChangeListener", new Class[]{PropertyChangeListener.class});
			// Only the listener methods listed in the MethodDescriptor array are exposed, so the
			// mouse set below offers mouseEntered and mouseExited but not clicks or presses.
			MethodDescriptor pcl = new MethodDescriptor(pcl_method);
			pcl.setDisplayName(localize("propertyChange"));
			esds.addElement(new EventSetDescriptor("propertyChange", PropertyChangeListener.class, new MethodDescriptor[]{pcl}, pcl_addition, pcl_removal));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		/* VetoableChange */
		try
		{
			Method vcl_method = VetoableChangeListener.class.getMethod("vetoableChange", new Class[]{PropertyChangeEvent.class});
			Method vcl_addition = TV.class.getMethod("addVetoableChangeListener", new Class[]{VetoableChangeListener.class});
			Method vcl_removal = TV.class.getMethod("removeVetoableChangeListener", new Class[]{VetoableChangeListener.class});

			MethodDescriptor vcl = new MethodDescriptor(vcl_method);
			vcl.setDisplayName(localize("vetoableChange"));
			esds.addElement(new EventSetDescriptor("vetoableChange", VetoableChangeListener.class, new MethodDescriptor[]{vcl}, vcl_addition, vcl_removal));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		/* Mouse */
		try
		{
		 Method entered = MouseListener.class.getMethod("mouseEntered", new Class[]{MouseEvent.class});
		 MethodDescriptor entered_desc = new MethodDescriptor(entered);
		 entered_desc.setDisplayName(localize("mouseEntered"));
		 Method exited = MouseListener.class.getMethod("mouseExited", new Class[]{MouseEvent.class});
		 MethodDescriptor exited_desc = new MethodDescriptor(exited);
		 exited_desc.setDisplayName(localize("mouseExited"));
		 Method addition = TV.class.getMethod("addMouseListener", new Class[]{MouseListener.class});
		 Method removal = TV.class.getMethod("removeMouseListener", new Class[]{MouseListener.class});
		 esds.addElement(new EventSetDescriptor("mouse", MouseListener.class, new MethodDescriptor[]{entered_desc, exited_desc}, addition, removal));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		/* MouseMotion */
		try
		{
		 Method moved = MouseMotionListener.class.getMethod("mouseMoved", new Class[]{MouseEvent.class});
		 Method addition = TV.class.getMethod("addMouseMotionListener", new Class[]{MouseMotionListener.class});
		 Method removal = TV.class.getMethod("removeMouseMotionListener", new Class[]{MouseMotionListener.class});
	 	 MethodDescriptor moved_desc = new MethodDescriptor(moved);
		 moved_desc.setDisplayName(localize("mouseMoved"));
		 esds.addElement(new EventSetDescriptor("mouseMotion", MouseMotionListener.class, new MethodDescriptor[]{moved_desc}, addition, removal));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		/* Component */
		try
		{
		 Method hidden = ComponentListener.class.getMethod("componentHidden", new Class[]{ComponentEvent.class});
		 MethodDescriptor hidden_desc = new MethodDescriptor(hidden);
		 hidden_desc.setDisplayName(localize("componentHidden"));
		 Method shown = ComponentListener.class.getMethod("componentShown", new Class[]{ComponentEvent.class});
		 MethodDescriptor shown_desc = new MethodDescriptor(shown);
		 shown_desc.setDisplayName(localize("componentShown"));
		 Method add_listener = TV.class.getMethod("addComponentListener", new Class[]{ComponentListener.class});
		 Method remove_listener = TV.class.getMethod("removeComponentListener", new Class[]{ComponentListener.class});
		 esds.addElement(new EventSetDescriptor("component", ComponentListener.class, new MethodDescriptor[]{hidden_desc, shown_desc}, add_listener, remove_listener));

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		// The array holds only the sets that were built, so its length is between 0 and 5.
		EventSetDescriptor[] esds_array = new EventSetDescriptor[esds.size()];
		for(int i=0; i<esds_array.length; i++)
			esds_array[i] = esds.elementAt(i);
		return esds_array;
	}

	/* Icons */
	public Image getIcon(int type)
	{
		// A monochrome request also gets the color image; 32x32 requests return null, meaning no
		// icon of that size.
		if (type == java.beans.BeanInfo.ICON_COLOR_16x16 ||
				type == java.beans.BeanInfo.ICON_MONO_16x16)
			return icon16x16c.getImage();
		else
			return null;
	}
}

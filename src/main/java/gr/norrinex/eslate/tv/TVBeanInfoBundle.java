package gr.norrinex.eslate.tv;

import java.util.ListResourceBundle;

/**
 * English labels for TVBeanInfo, the default for every locale without a bundle of its own. Keys
 * must match the property names, the name plus "Tip", and the event method names passed to
 * localize.
 */
public class TVBeanInfoBundle extends ListResourceBundle
{
	/**
	 * Each row is a key and its English text. A key must match exactly what localize is called
	 * with, and a missing row shows the key itself. "border" serves as both a property name and
	 * its own category key.
	 */
	static final Object[][] contents = {
			{"mouseEntered", "Mouse entered"},
			{"mouseExited", "Mouse exited"},
			{"mouseMoved", "Mouse moved"},
			{"propertyChange", "Property change"},
			{"vetoableChange", "Vetoable property change"},
			{"componentHidden", "Component hidden"},
			{"componentShown", "Component shown"},

			{"menuBarVisible", "Menu bar visible"},
			{"toolBarVisible", "Tool bar visible"},
			{"menuBarVisibleTip", "Sets the visibility of the menu bar"},
			{"toolBarVisibleTip", "Sets the visibility of the tool bar"},
			{"border", "Border"},
			{"borderTip", "Sets the visibility of the border"},

			{"mediaLocation", "Media location"},
			{"mediaLocationTip", "Media location"},
			{"looping", "Looping"},
			{"loopingTip", "Looping"},
			{"autoPlaying", "Auto play"},
			{"autoPlayingTip", "Auto play"},
			{"asynchronousLoading", "Asynchronous loading"},
			{"asynchronousLoadingTip", "Asynchronous loading"},

			{"panAngle", "Pan angle"},
			{"panAngleTip", "Sets the pan angle"},
			{"tiltAngle", "Tilt angle"},
			{"tiltAngleTip", "Sets the tilt angle"},
			{"fieldOfView", "Field of view"},
			{"fieldOfViewTip", "Sets the field of view"},
			{"node", "Node"},
			{"nodeTip", "Node"},
		};

	public Object[][] getContents()
	{
		return contents;
	}
}

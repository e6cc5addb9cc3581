/*
 * Supplies the Greek texts that TVBeanInfo.localize looks up when the default locale is Greek for
 * Greece. Keys are property names, property names plus "Tip", and listener method names used as
 * event display names.
 */
package gr.norrinex.eslate.tv;

import java.util.ListResourceBundle;

public class TVBeanInfoBundle_el_GR extends ListResourceBundle
{
	/**
	 * Category keys such as "Media", "VR" and "MenuBar" have no entry here, so they come from a
	 * parent bundle or, failing that, localize shows the key itself.
	 */
	static final Object[][] contents = {
			{"mouseEntered", "Είσοδος ποντικού"},
			{"mouseExited", "Έξοδος ποντικού"},
			{"mouseMoved", "Μετακίνηση ποντικού"},
			{"propertyChange", "Αλλαγή ιδιότητας"},
			{"vetoableChange", "Ακυρώσιμη αλλαγή ιδιότητας"},
			{"componentHidden", "Απόκρυψη ψηφίδας"},
			{"componentShown", "Εμφάνιση ψηφίδας"},

			{"menuBarVisible", "Γραμμή μενού ορατή"},
			{"toolBarVisible", "Γραμμή εργαλείων ορατή"},
			{"menuBarVisibleTip", "Ρύθμιση της ορατότητας της γραμμής μενού"},
			{"toolBarVisibleTip", "Ρύθμιση της ορατότητας της γραμμής εργαλείων"},
			{"border", "Περίγραμμα"},
			{"borderTip", "Ρύθμιση της ορατότητας του περιγράμματος"},

			{"mediaLocation", "Θέση πολυμεσικού υλικού"},
			{"mediaLocationTip", "Θέση πολυμεσικού υλικού"},
			{"looping", "Ανακύκλωση"},
			{"loopingTip", "Ανακύκλωση"},
			{"autoPlaying", "Αυτόματο παίξιμο"},
			{"autoPlayingTip", "Αυτόματο παίξιμο"},
			{"asynchronousLoading", "Ασύγχρονο φόρτωμα"},
			{"asynchronousLoadingTip", "Ασύγχρονο φόρτωμα"},

			{"panAngle", "Οριζόντια γωνία"},
			{"panAngleTip", "Ρύθμιση οριζόντιας γωνίας"},
			{"tiltAngle", "Κατακόρυφη γωνία"},
			{"tiltAngleTip", "Ρύθμιση κατακόρυφης γωνίας"},
			{"fieldOfView", "Οπτικό πεδίο"},
			{"fieldOfViewTip", "Ρύθμιση οπτικού πεδίου"},
			{"node", "Κόμβος"},
			{"nodeTip", "Κόμβος"},
		};

	public Object[][] getContents()
	{
		// Returns the shared static array itself, so any change a caller makes to it affects every
		// later lookup.
		return contents;
	}
}

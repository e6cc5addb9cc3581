/*
 * Supplies the Greek text for a chart component as a fixed table of key–value pairs that the
 * standard ResourceBundle machinery reads. ResourceBundle.getBundle selects this class by its
 * _el_GR suffix when the requested locale is Greek for Greece. ListResourceBundle then calls
 * getContents once and builds its lookup map from the returned array. Callers fetch each string by
 * key through getString or getObject. A key absent here is looked up in the parent bundle chain,
 * and a key found nowhere raises MissingResourceException.
 */
package gr.norrinex.eslate.chart;

import java.util.ListResourceBundle;

/**
 * Greek resources for the E-Slate Chart component.
 *
 */
public class InfoBundle_el_GR extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this on the first lookup and builds a hash map from the rows, so
	 * each row must hold a non-null String key and a non-null value. A null in either slot throws
	 * NullPointerException, and a key that is not a String throws ClassCastException.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself rather than a copy, so every instance of this
		// bundle reads the same rows. The map is built once per instance, so later edits to the
		// array do not reach an instance that has already loaded its lookup.
		return contents;
	}

	/**
	 * Keys are case-sensitive, so "XAxis" and "xAxis", or "Error" and "error", are distinct
	 * entries and each must be kept. A repeated key would let the later row overwrite the earlier
	 * one in the lookup map. Some values are fragments: "ChartMsg4" ends with an opening quote and
	 * "ChartMsg5" starts with the closing one, so a table name placed between them completes the
	 * message. "volume", "open", "high", "low" and "close" end in a colon and a space, and "compo"
	 * in a space, ready for a value appended after them. The final value joins two literals, which
	 * the compiler folds into one constant.
	 */
	static final Object[][] contents = {
	{"Table","Πίνακας"},
		
	//DEFAULT MESSAGES
	{"XAxis","Άξονας Χ"},
	{"YAxis","Άξονας Υ"},
	
	//DIALOGS.
	//Ονόματα πλήκτρων.
	{"Apply","Εφαρμογή"},
	{"OK","Εντάξει"},
	{"Cancel","Άκυρο"},
	{"Reset","Επαναφορά"},
	{"Error","Σφάλμα"},
	
	//Για τον Mapping.
	{"Mapping","Αντιστοίχιση πεδίων πίνακα σε άξονες"},
	{"Mapping2","Άξονες διαγράμματος"},

	//ChartScreenDisplay.
	{"ChartMsg1","Ο άξονας Υ δέχεται μόνο αριθμητικά δεδομένα"},
	{"ChartMsg2","Ο άξονας Χ δέχεται μόνο αλφαριθμητικά δεδομένα σε αυτόν τον τύπο διαγράμματος"},
	{"ChartMsg3","Ο άξονας Χ δέχεται μόνο αριθμητικά δεδομένα σε αυτόν τον τύπο διαγράμματος"},
	{"ChartMsg4","Ο πίνακας \""},
	{"ChartMsg5","\" δεν μπορεί να συνδεθεί στο Διάγραμμα. Θα έπρεπε να περιέχει τουλάχιστον ένα αριθμητικό πεδίο"},

	//Chart Menu (μήνυμα και menu items).
	{"ChartMenuMsg1","Στo διάγραμμα σημείων οι τιμές των πεδίων των αξόνων πρέπει αν είναι αριθμητικές. Θέλετε να επιλέξετε αριθμητικά πεδία;"},
	{"ChartMenuChart","Διάγραμμα"},
	{"ChartMenuFile","Αρχείο"},
	{"ChartMenuTools","Εργαλεία"},
	{"ChartMenuSettings","Ρυθμίσεις"},
	{"ChartMenuNewFile", "Νέο"},
	{"ChartMenuOpenFile", "Άνοιγμα"},
	{"ChartMenuSaveFile", "Αποθήκευση"},
	{"ChartMenuSnapshot", "Στιγμιότυπο"},
	{"ChartMenuPrint", "Εκτύπωση"},
	{"ChartTypeMenu", "Τύπος"},
	{"barChart","Διάγραμμα μπαρών"},
	{"columnChart","Διάγραμμα στηλών"},
	{"lineChart","Διάγραμμα γραμμών"},
	{"pieChart","Διάγραμμα πίτας"},
	{"stockChart","Διάγραμμα μετοχών"},
	{"singlePieChart","Διάγραμμα απλής πίτας"},
	{"multiPieChart","Διάγραμμα πολλαπλής πίτας"},
	{"areaChart","Διάγραμμα περιοχών"},
	{"scatterChart","Διάγραμμα σημείων"},
	{"stackingBarsChart","Διάγραμμα συγκροτημένων στηλών"},
	{"stackingAreasChart","Διάγραμμα συγκροτημένων περιοχών"},
	{"customChart","Οριζόμενος τύπος"},
	
	// Line menu
	{"chartLineMenu","Γραμμές"},
	{"averageLine","Μέσου Όρου"},
	{"linearFitLine","Γραμμικής Προσαρμογής"},
	{"bspLine","BSP"},
	{"logLine","Λογαριθμική"},
	{"expLine","Εκθετική"},
	{"maxLine","Μέγιστου"},
	{"minLine","Ελάχιστου"},
	
	// Get/SetChartData
	{"actualY","Στήλες άξονα Υ"},
	{"availableY","Διαθέσιμες στήλες"},

	{"noChart","Κανένα Διάγραμμα"},
	{"pointsVisible","Σημεία ορατά"},
	{"legendVisible","Υπόμνημα ορατό"},
	{"gridVisible","Πλέγμα ορατό"},
		
	// Selection Menu
	{"dataMapping", "Αντιστοίχιση τιμών"},
	{"variationTool", "Μεταβολέας δεδομένων"},
	{"selectTool", "Επιλογέας τιμών"},
	{"dataChange", "Αλλαγή δεδομένων"},
	
	// Scaling Menu
	{"scaleMenu","Κλίμακα διαγράμματος"},
	{"xAxisScale","Κλίμακα άξονα Χ"},
	{"yAxisScale","Κλίμακα άξονα Υ"},
	{"y2AxisScale","Κλίμακα δεύτερου άξονα Υ"},
	{"xAxis","Άξονας Χ"},
	{"yAxis","Άξονας Υ"},
	
	// Axis Menu
	{"axisMenu" , "Στοιχεία Αξόνων"},
	{"xAxisMenu","Στοιχεία άξονα X"},
	{"yAxisMenu","Στοιχεία άξονα Y"},
	{"y2AxisMenu","Στοιχεία δεύτερου άξονα Y"},
	{"dataSettings","Δεδομένα"},
	{"chartAppearance","Χρώματα διαγράμματος"},
	{"legendSettings","Στοιχεία υπομνήματος"},
	
	{"ChartMenuMsg8","Ελάχιστο"},
	{"ChartMenuMsg9","Μέγιστο"},
	{"ChartMenuMsg10","Μέσος Όρος"},
	{"ChartMenuMsg11","Linear Fit"},
	{"ChartMenuMsg12","BSP"},
	{"ChartMenuMsg13","Λογαριθμική"},
	{"ChartMenuMsg14","Εκθετική"},
	{"EditMenuMsg1","Ρυθμίσεις"},
	//Για το ScaleDialog.
	{"ScaleDialogTitle1","Άξονας Χ"},
	{"ScaleDialogTitle2","Άξονας Υ"},
	{"ScaleDialogTitle3","Δεύτερος άξονας Υ"},
				
	//Για τις επιλογές του ScaleDialog.
	{"ScaleDialogMsg1","Αυτόματη ρύθμιση"},
	{"ScaleDialogMsg3","Μέγιστο άξονα"},
	{"ScaleDialogMsg4","Ελάχιστο άξονα"},
	{"ScaleDialogMsg5","Βήμα άξονα"},
	{"ScaleDialogMsg6","Αρχή άξονα"},
	{"ScaleDialogMsg7","Ρύθμιση κλίμακας άξονα"},
	{"tooSmallStep","Το βήμα άξονα είναι πολύ μικρό."},


	//Για το AxisDialog.
	{"AxisDialogTitle1","Άξονας Χ"},
	{"AxisDialogTitle2","Άξονας Υ"},
	{"AxisDialogTitle3","Δεύτερος άξονας Υ"},
				
	//Για τις επιλογές του AxisDialog.
	{"AxisDialogMsg1","Τίτλος"},
	{"AxisDialogMsg2","Εμφάνιση άξονα"},
	{"AxisDialogMsg3","Εμφάνιση βέλους άξονα"},
	{"AxisDialogMsg4","Πάχος γραμμής"},
	{"AxisDialogMsg5","Ρυθμίσεις άξονα"},
	{"AxisDialogMsg6","Εμφάνιση επιγραφών"},
	{"AxisDialogMsg7","Εμφάνιση tickers"},
	{"AxisDialogMsg8","Βήμα εμφάνισης επιγραφών"},
	{"AxisDialogMsg9","Αριθμός γραμμών χώρου επιγραφών"},
	{"AxisDialogMsg10","Εμφάνιση πλέγματος"},
	{"AxisDialogMsg11","Πάχος πλέγματος"},
	{"AxisDialogMsg12","Βήμα πλέγματος"},
	{"AxisDialogMsg13","Ρυθμίσεις επιγραφών"},
	{"AxisDialogMsg14","Ρυθμίσεις πλέγματος"},

	//Για το Data Properties Dialog.
	{"DataPropertiesDialogTitle1","Δεδομένα διαγράμματος"},
	{"DataPropertiesDialogMsg1","Μέγεθος στηλών"},
	{"DataPropertiesDialogMsg2","Εμφάνιση των δεδομένων στην κορυφή των στηλών" },
	{"DataPropertiesDialogMsg3","Εμφάνιση των δεδομένων στην θετική πλευρά των στηλών"   },
	{"DataPropertiesDialogMsg4","Εμφάνιση στηλών για μη διαθέσιμα δεδομένα"},
	{"DataPropertiesDialogMsg5","Ρυθμίσεις δεδομένων"},

	//Για το ColorsDialog.
	{"ColorsDialogTitle1","Χρώματα διαγράμματος"},
	{"ColorsDialogMsg1","Χρώμα αξόνων"},
	{"ColorsDialogMsg2","Χρώμα υποβάθρου καμβά"},
	{"ColorsDialogMsg3","Χρώμα δεδομένων"},
	{"ColorsDialogMsg4","Χρώμα 1 πλέγματος άξονα Χ"},
	{"ColorsDialogMsg15","Χρώμα 2 πλέγματος άξονα Χ"},
	{"ColorsDialogMsg5","Χρώμα πλέγματος άξονα Υ"},
	{"ColorsDialogMsg6","Χρώμα υπομνήματος"},
	{"ColorsDialogMsg7","Χρώμα υποβάθρου υπομνήματος"},
	{"ColorsDialogMsg8","Χρώμα επιγραφών άξονα Χ"},
	{"ColorsDialogMsg9","Χρώμα επιγραφών άξονα Υ"},
	{"ColorsDialogMsg10","Χρώμα τίτλου άξονα Χ"},
	{"ColorsDialogMsg11","Χρώμα τίτλου άξονα Υ"},
	{"ColorsDialogMsg12","Χρώμα δεικτών"},
	{"ColorsDialogMsg13","Χρώμα \"τοίχου\" (3D)"},
	{"ColorsDialogMsg14","Χρώμα σημείων"},
	{"ColorsDialogMsg17","Επιλογή χρωμάτων διαγράμματος"},
	{"ColorsDialogMsg18","Χρώματα"},
	{"ColorsDialogMsg19","Εικόνα υποβάθρου"},

	
	//Τίτλοι τιμερ.	
	{"DataSetPlug","ΣυλλογήΔεδομένων"},
	{"ConstructorTimer","Κατασκευαστής διαγράμματος"},
	{"LoadTimer","Ανάκτηση Διαγράμματος"},
	{"SaveTimer","Αποθήκευση διαγράμματος"},
	{"InitESlateAspectTimer","Κατασκευή αβακικής πλευράς Διαγράμματος"},

	//NO-KEY MESSAGES.
	{"showAxisTitle","Εμφάνιση τίτλου"},
	{"noArithField","Δεν είναι δυνατή η σύνδεση: δεν υπάρχει αριθμητικό πεδίο"},
	{"otherPlug","Δεν είναι δυνατή η σύνδεση: ο άλλος σύνδεσμος είναι ήδη συνδεδεμένος"},
	{"series", "Σειρά"},
	{"price", "Τιμή"},
	{"volumeTitle", "Όγκος συναλλαγών"},
	{"volume","Όγκος συναλλαγών: "},
	{"open","Τιμή ανοίγματος: "},
	{"high","Μέγιστη τιμή: "},
	{"low","Ελάχιστη τιμή: "},
	{"close","Τιμή κλεισίματος: "},
	{"popup","Popup menu"},
	{"chartPopup","Chart popup"},
	{"xPopup","X popup menu"},
	{"yPopup","Y popup menu"},
	{"y2Popup","Y2 popup menu"},
	{"error","Σφάλμα"},
	{"addChartsFirst","Πρέπει πρώτα να εμφανίσετε ένα διάγραμμα"},
	//About
	{"componame", "Διάγραμμα"},
	{"compo","Ψηφίδα Διάγραμμα, έκδοση "},
	{"part", "Τμήμα του περιβάλλοντος Αβάκιο (http://www.product.example)"},	
	{"development", "Ανάπτυξη: Α. Παπαδόπουλος, Β. Νικολάου, Δ. Γεωργίου, Α. Παπαδόπουλος "},
	{"copyright","© Εταιρεία Παραδείγματος " + "1993-2003"}
	};
	
	
	
}

/*
 * Holds the strings ResourceBundle picks over the default bundle when the default locale is Greek
 * (el_GR).
 */
package gr.norrinex.eslate.auPlayer;

import java.util.ListResourceBundle;

/**
 * Messages for the Greek locale.
 *
 */
 public class MessagesBundle_el_GR extends ListResourceBundle
 {
	public Object[][] getContents(){return contents;}
	
   static final String[] info ={"Ψηφίδα Μουσικής AU v1.1","\nΤμήμα του περιβάλλοντος εκπαιδευτικών ψηφίδων Αβάκιο","Copyright 1999 Sample Labs","\nΣυγγραφέας: Alex Sample"};

   /**
    * Uses the same keys as the default bundle, so each lookup finds a Greek value.
    */
   static final Object contents[][] ={
    {"componame","Ψηφίδα Μουσικής AU"},
    {"pin","Ήχος"},
   };
}

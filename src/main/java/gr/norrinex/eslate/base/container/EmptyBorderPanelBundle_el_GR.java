package gr.norrinex.eslate.base.container;

import java.util.ListResourceBundle;

/**
 * A ResourceBundle to be used with the EmptyBorderPanel class. Contains the Greek names
 * of the four possible borders.
 */
public class EmptyBorderPanelBundle_el_GR extends ListResourceBundle {

   /**
    * Each row maps a lookup key, kept in English, to the Greek text shown for it.
    */
   static final Object[][] contents = {
      {"Top","Πάνω"},
      {"Bottom","Κάτω"},
      {"Left","Αριστερά"},
      {"Right","Δεξιά"}
   };

   public Object[][] getContents() {
      return contents;
   }

}

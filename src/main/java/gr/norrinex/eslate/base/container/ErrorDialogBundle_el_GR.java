package gr.norrinex.eslate.base.container;

import java.util.ListResourceBundle;

/**
 * A Greek ResourceBundle to be used with the ErrorDialog class 
 */
public class ErrorDialogBundle_el_GR extends ListResourceBundle {

   /**
    * Keys must match those in ErrorDialogBundle. This title also ends with an opening double
    * quote.
    */
   static final Object[][] contents = {
      {"DialogTitle", "Αδύνατος ο ορισμός της ενέργειας \""},
      {"OK", "Εντάξει"}
   };

   public Object[][] getContents() {
      return contents;
   }

}

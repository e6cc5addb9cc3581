package gr.norrinex.eslate.base.container;

import java.util.ListResourceBundle;

/**
 * A ResourceBundle to be used with the ErrorDialog class 
 */
public class ErrorDialogBundle extends ListResourceBundle {

   /**
    * The title text ends with an opening double quote, so anything appended follows it directly.
    */
   static final Object[][] contents = {
      {"DialogTitle", "Unable to attach script \""},
      {"OK", "OK"}
   };

   public Object[][] getContents() {
      return contents;
   }

}

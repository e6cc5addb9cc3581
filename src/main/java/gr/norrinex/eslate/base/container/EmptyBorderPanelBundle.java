package gr.norrinex.eslate.base.container;

import java.util.ListResourceBundle;

/**
 * A ResourceBundle to be used with the EmptyBorderPanel class. Contains the English names
 * of the four sides of the border.
 */
public class EmptyBorderPanelBundle extends ListResourceBundle {

   /**
    * EmptyBorderPanel looks up these keys; each maps to the English name shown for that side.
    */
   static final Object[][] contents = {
      {"Top","Top"},
      {"Bottom","Bottom"},
      {"Left","Left"},
      {"Right","Right"}
   };

   public Object[][] getContents() {
      return contents;
   }

}

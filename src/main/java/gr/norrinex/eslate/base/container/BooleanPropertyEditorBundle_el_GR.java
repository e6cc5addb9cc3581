/*
 * Greek labels for the True and False keys, picked by ResourceBundle for the el_GR locale.
 */
package gr.norrinex.eslate.base.container;

import java.util.ListResourceBundle;

public class BooleanPropertyEditorBundle_el_GR extends ListResourceBundle {
  static final Object[][] contents = {
    {"True", "Αληθές"},
    {"False", "Ψευδές"},
  };

  public Object[][] getContents() {
    return contents;
  }
}

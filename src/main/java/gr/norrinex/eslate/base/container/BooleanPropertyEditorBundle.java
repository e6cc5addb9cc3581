/*
 * Default English labels for the True and False keys, used when no locale bundle matches.
 */
package gr.norrinex.eslate.base.container;

import java.util.ListResourceBundle;

public class BooleanPropertyEditorBundle extends ListResourceBundle {
  static final Object[][] contents = {
    {"True", "True"},
    {"False", "False"},
  };

  public Object[][] getContents() {
    return contents;
  }
}

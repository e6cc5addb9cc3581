/*
 * Looks up console messages through one cached ResourceBundle whose base entries reuse the English
 * table; setLocale replaces the cache, so later getMessage calls read the new locale.
 */
package gr.cydetro.console;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public class BundleMessages extends ListResourceBundle {

  private static ResourceBundle instance;
  
  @Override
  protected Object[][] getContents() {
    return BundleMessages_en.contents;
  }
  
  static String getMessage(String strKey) {
    // The first lookup loads the bundle with the default locale; an unknown key makes getString
    // throw MissingResourceException.
    if (instance == null)
      instance = ResourceBundle.getBundle(BundleMessages.class.getName()); 
    return instance.getString(strKey);
  }
  
  static void setLocale(Locale aLocale) {
    instance = ResourceBundle.getBundle(
               BundleMessages.class.getName(), aLocale);
  }

}

package gr.cydetro.console;

/**
 * The English messages of the console; BundleMessages serves them as its own.
 */
public class BundleMessages_en extends BundleMessages {

  // No class of this part asks for a message yet, so no key is known.
  static final Object[][] contents = {};
}

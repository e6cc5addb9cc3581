package horst.webwindow.parser;

/**
 * Hands out the Tag of a tag name (HTMLTags).
 */
public interface TagGenerator {
  /**
   * Returns the Tag that stands for the given tag name.
   */
  Tag getTag(String name);
}

/*
 * Represents a frame element as a plain View with no behavior of its own.
 */
package horst.webwindow;

public class FrameView extends View {
  public FrameView(Element elem, View parent, Document doc, TextAtts atts, HTMLPane owner) {
    super(elem, parent, doc, atts, owner);
  }
}

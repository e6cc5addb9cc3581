package horst.webwindow.controls;

import horst.webwindow.controls.o2.O2Button;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * The button of an &lt;input type=image&gt;: an O2Button that shows an image instead of a label.
 */
public class ImageButton extends O2Button
{
  Image image;

  public ImageButton(Image image)
  {
    this.image = image;
  }

  public Dimension getPreferredSize()
  {
    // getWidth returns -1 while the size is not yet known, so O2Button's size is used until the
    // image has loaded. The button is the observer that AWT notifies as loading proceeds.
    if (image == null || image.getWidth(this) < 0) return super.getPreferredSize();
    return new Dimension(image.getWidth(this), image.getHeight(this));
  }

  /**
   * Draws the image at its natural size from the top-left corner and nothing else.
   */
  public void paint(Graphics g)
  {
    // g is null from myRepaint while the button cannot be drawn on
    if (image != null && g != null) g.drawImage(image, 0, 0, this);
  }
}

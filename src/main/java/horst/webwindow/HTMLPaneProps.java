package horst.webwindow;

import java.awt.Font;
import java.net.URL;

/**
 * Holds the functional properties of an HTMLPane.
 */
public class HTMLPaneProps
{
  Font font = new Font( "Serif", Font.PLAIN, 14);

  URL errorHtml;

  String target   = "_self";
  String encoding = "ISO-8859-7";

  boolean proxyEnabled = false;

  boolean scriptEnabled;
  boolean debugEnabled;
  boolean imagesEnabled  = true;

  boolean javaEnabled = true;

  boolean m_bProgressiveImageDisplay = true;

  boolean cookiesEnabled = true;

  boolean loadOnDemand = false;

  /**
   *  Enable layout of the document.
   */
  boolean relayoutEnabled = true;

  /**
   * printPage sets this back to true after every print attempt.
   */
  boolean resetAfterPrint   = true;

  /**
   * Width the document is laid out at before it is paginated for printing.
   */
  int  layoutWidth  = 700;

  /**
   *  The zoom factor the HTMLPane scales the displayed HTML document.
   */
  double zoomFactor = 1;

  boolean m_bIsApplet;

  boolean showErrors = false;

  boolean drawBackgrounds = true;
  boolean underlineLinks = true;
  /** Links and applets may target other frames by name. */
  boolean targetFrames = true;

  /** Set on the panes of a frame set's frames. */
  boolean isFrame;
  String frameName;
  boolean ignoreFrameBorder;
}

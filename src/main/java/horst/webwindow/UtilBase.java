package horst.webwindow;

import horst.webwindow.classloaders.URLClassLoader;
import horst.webwindow.controls.HCheckbox;
import horst.webwindow.controls.HChoice;
import horst.webwindow.controls.HList;
import horst.webwindow.controls.HTextField;
import horst.webwindow.protocols.http.CookieJar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Helpers shared by the views: attribute parsing, URLs, borders and the shared cookie jar and
 * applet loader.
 */
public class UtilBase
{
  /** Loads the classes of applets; AppletView does nothing while it is null. */
  public static URLClassLoader appletLoader = new URLClassLoader();
  /**
   * Installed font family names, filled on first use by Util.haveFont().
   */
  static String[] m_fontList;
  static Color lightColor = new Color(0xe0e0e0);
  static Color darkColor = Color.gray;
  static Color highlightColor = Color.white;
  static Color shadowColor = Color.darkGray;
  static Color borderTopLeftColor = Color.gray;
  static Color borderBottomRightColor = new Color(0xe0e0e0);
  /**
   * Read once, when the class loads. Only the text "true", in any case, turns debugOut on.
   */
  static boolean debug = Boolean.getBoolean("webwindow.debug");
  /**
   * A single jar for the whole process, handed out by getCookieJar().
   */
  static CookieJar cookieJar = new CookieJar();

  public static void debugOut(String s) {
    // Messages go to standard error.
    if (debug) System.err.println(s);
  }

  /** The number in s, or null if it is not one. */
  public static Integer getInteger(String s) {
    if (s == null) return null;
    try {
      // Surrounding blanks are allowed: " 12 " gives 12, but "12px" gives null.
      return Integer.valueOf(s.trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /** The number before the given suffix character ("50%" gives 50), or null without it. */
  public static Integer parsePercent(String s, char suffix) {
    if (s == null) return null;
    // The first occurrence counts, and text after the suffix is ignored: "50%x" gives 50.
    int i = s.indexOf(suffix);
    return i < 0 ? null : getInteger(s.substring(0, i));
  }

  public static URL getURL(String s) {
    try {
      return s == null ? null : new URL(s);
    } catch (MalformedURLException e) {
      return null;
    }
  }

  /** The attribute's value resolved against base, or null when it is missing. */
  public static URL getUrlAttribute(URL base, String name, Hashtable atts) {
    String value = atts == null ? null : (String)atts.get(name);
    if (value == null) return null;
    // Without a base, the value must be an absolute URL. With one, Util.getURL trims, cleans and
    // resolves it.
    return base == null ? getURL(value) : Util.getURL(base, value);
  }

  /** Drops trailing slashes, so a path starting with "/" can be appended. */
  public static String normalizeUrl(String s) {
    while (s.endsWith("/")) s = s.substring(0, s.length() - 1);
    return s;
  }

  public static String trimInput(String s) {
    return s == null ? null : s.trim();
  }

  /** Removes line breaks and tabs, which attribute values may carry over from the page. */
  public static String cleanInput(String s) {
    if (s == null) return null;
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c != '\n' && c != '\r' && c != '\t') sb.append(c);
    }
    return sb.toString();
  }

  /** The attribute as a number of pixels; def when missing or given in percent. */
  public static int setIntegerProperty(int def, String name, Hashtable atts) {
    // A value like "50%" fails to parse and so yields def.
    Integer i = atts == null ? null : getInteger((String)atts.get(name));
    return i == null ? def : i.intValue();
  }

  public static Color setColorProperty(Color def, String name, Hashtable atts) {
    String s = atts == null ? null : (String)atts.get(name);
    if (s == null) return def;
    s = s.trim();
    try {
      // A value that parses as hexadecimal, with or without a leading '#', is taken as RGB, so
      // "#ff0000" is red.
      return new Color(Integer.parseInt(s.startsWith("#") ? s.substring(1) : s, 16));
    } catch (NumberFormatException e) {
      try {
        // Otherwise the lower-cased name is looked up as a static field of Color, so "Red" works
        // but a name Color does not declare gives def.
        return (Color)Color.class.getField(s.toLowerCase()).get(null);
      } catch (Exception e2) {
        return def;
      }
    }
  }

  /** left, center, right give 0, 1, 2; vertically top, bottom, middle give 3, 4, 5. */
  public static int setAlignmentProperty(boolean vertical, int def, String name, Hashtable atts) {
    String s = atts == null ? null : (String)atts.get(name);
    if (s == null) return def;
    s = s.trim().toLowerCase();
    if (vertical) {
      // Vertical values accept "center" as "middle", and horizontal ones accept "middle" as
      // "center".
      if (s.equals("top")) return 3;
      if (s.equals("bottom")) return 4;
      if (s.equals("middle") || s.equals("center")) return 5;
    } else {
      if (s.equals("left")) return 0;
      if (s.equals("center") || s.equals("middle")) return 1;
      if (s.equals("right")) return 2;
    }
    return def;
  }

  /** A value in percent as a fraction ("50%" gives 0.5); def otherwise. */
  public static float getPercentProperty(float def, String name, Hashtable atts) {
    Integer i = atts == null ? null : parsePercent((String)atts.get(name), '%');
    // The result is not clamped: "150%" gives 1.5.
    return i == null ? def : i.intValue() / 100f;
  }

  public static float getFloatProperty(float def, String name, Hashtable atts) {
    // This delegates to getPercentProperty, so the value needs a '%'. "50%" gives 0.5, while a
    // bare "0.5" gives def.
    return getPercentProperty(def, name, atts);
  }

  public static int[] clone(int[] a) {
    return (int[])a.clone();
  }

  /** A raised 3D frame around r. */
  public static void drawBorder(Graphics g, Rectangle r) {
    // Light top and left edges with dark bottom and right edges make the frame look raised.
    g.setColor(lightColor);
    g.drawLine(r.x, r.y, r.x + r.width - 1, r.y);
    g.drawLine(r.x, r.y, r.x, r.y + r.height - 1);
    g.setColor(darkColor);
    g.drawLine(r.x + r.width - 1, r.y, r.x + r.width - 1, r.y + r.height - 1);
    g.drawLine(r.x, r.y + r.height - 1, r.x + r.width - 1, r.y + r.height - 1);
  }

  public static void drawFocusBorder(Graphics g, Rectangle r) {
    g.setColor(Color.black);
    drawDottedRectangle(g, r.x, r.y, r.width, r.height);
  }

  public static void drawDottedRectangle(Graphics g, int x, int y, int w, int h) {
    // Every second pixel is set, starting at the corner, so a 5-pixel edge gets dots at offsets 0,
    // 2 and 4.
    for (int i = x; i < x + w; i += 2) {
      g.drawLine(i, y, i, y);
      g.drawLine(i, y + h - 1, i, y + h - 1);
    }
    for (int j = y; j < y + h; j += 2) {
      g.drawLine(x, j, x, j);
      g.drawLine(x + w - 1, j, x + w - 1, j);
    }
  }

  public static Image loadImage(Component c, URL url) {
    Image image = Toolkit.getDefaultToolkit().getImage(url);
    // Loading starts at once, and c is notified as data arrives. -1 for width and height keeps the
    // image's own size.
    Toolkit.getDefaultToolkit().prepareImage(image, -1, -1, c);
    return image;
  }

  public static void invokeLater(Runnable r) {
    SwingUtilities.invokeLater(r);
  }

  public static void forceLayout(View v) {
    v.forceLayout();
  }

  /**
   * Puts a form control back to the state the page gave it: the controls' own reset(), else the
   * client property "value" (text) or "checked" (a radio button, whose group is cleared unless it
   * is the one checked).
   */
  public static void resetComponent(Component c) {
    if (c instanceof HTextField) ((HTextField)c).reset();
    else if (c instanceof HCheckbox) ((HCheckbox)c).reset();
    else if (c instanceof HChoice) ((HChoice)c).reset();
    else if (c instanceof HList) ((HList)c).reset();
    else if (c instanceof JTextComponent) {
      Object value = ((JTextComponent)c).getClientProperty("value");
      ((JTextComponent)c).setText(value == null ? "" : value.toString());
    } else if (c instanceof AbstractButton) {
      AbstractButton b = (AbstractButton)c;
      // Only Boolean.TRUE counts as checked, so a missing property gives false.
      boolean checked = Boolean.TRUE.equals(b.getClientProperty("checked"));
      ButtonGroup group = b.getModel() instanceof DefaultButtonModel ? ((DefaultButtonModel)b.getModel()).getGroup() : null;
      // clearSelection is used because setSelected(false) does not deselect a button that belongs
      // to a ButtonGroup.
      if (group != null && !checked && b.isSelected()) group.clearSelection();
      else b.setSelected(checked);
    }
    else if (c instanceof JComboBox && ((JComboBox)c).getItemCount() > 0) ((JComboBox)c).setSelectedIndex(0);
  }

  /** Redirects are followed by the caller (Form.loadPage), which keeps the cookies. */
  public static void tryToStopFollowRedirects(URLConnection con) {
    // Connections that are not HTTP are left unchanged.
    if (con instanceof HttpURLConnection) ((HttpURLConnection)con).setInstanceFollowRedirects(false);
  }

  public static CookieJar getCookieJar() {
    return cookieJar;
  }
}

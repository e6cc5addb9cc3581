/*
 * Holds the text style carried between views (fonts, color, underline, super/subscript, link,
 * flags) and turns HTML font size specs into point sizes based on the base font.
 */
package horst.webwindow;

import java.awt.Color;
import java.awt.Font;

public class TextAtts
{
  
  /**
   * Copies each field across; Font and Color objects are shared by reference, not duplicated.
   */
  public TextAtts(TextAtts textatts)
  {
    font = textatts.font;
    baseFont = textatts.baseFont;
    underlined = textatts.underlined;
    superscript = textatts.superscript;
    subscript = textatts.subscript;
    color = textatts.color;
    startsLine = textatts.startsLine;
    fontFamily = textatts.fontFamily;
    fontVariant = textatts.fontVariant;
    href = textatts.href;
    styleFlags = textatts.styleFlags;
  }
  /**
   * Flags start false and color black; family, variant and href stay null and styleFlags 0.
   */
  public TextAtts(Font font, Font baseFont)
  {
    underlined = false;
    superscript = false;
    subscript = false;
    startsLine = false;
    color = defaultColor;
    this.baseFont = baseFont;
    this.font = font;
  }

  // Resolves an HTML font size spec: "+n" / "-n" relative to font, otherwise an absolute size 1..7.
  public int getFontSize(Font font, String spec)
  {
    int size = font.getSize();
    spec = spec.trim();
    int sign;
    // '+' is searched for before '-', anywhere in the trimmed spec; size 12 with "+2" gives 12 +
    // 2*4 = 20.
    if ((sign = spec.indexOf('+')) != -1)
    {
      String steps = spec.substring(sign + 1);
      Integer increase = UtilBase.getInteger(steps);
      if (increase != null)
        return size + increase.intValue() * growStep;
    } else
    if ((sign = spec.indexOf('-')) != -1)
    {
      // Shrinking never goes below the size for "1": base 12 sets a floor of 8, so size 12 with
      // "-3" gives 6, raised to 8.
      int finalSize = mapSize("1");
      String steps = spec.substring(sign + 1);
      Integer decrease = UtilBase.getInteger(steps);
      if (decrease != null)
      {
        int smaller = size - decrease.intValue() * shrinkStep;
        if (smaller < finalSize)
          smaller = finalSize;
        return smaller;
      }
    } else
    {
      return mapSize(spec);
    }
    // Reached only when the number after the sign does not parse, leaving the current size
    // unchanged.
    return size;
  }

  public int mapSize(String s)
  {
    // With base 12, "1" to "7" give 8, 10, 12, 16, 20, 24 and 28; any other string gives the base
    // size.
    int i = baseFont.getSize();
    if (s.equals("1"))
      return i - 2 * shrinkStep;
    if (s.equals("2"))
      return i - shrinkStep;
    if (s.equals("3"))
      return i;
    if (s.equals("4"))
      return i + growStep;
    if (s.equals("5"))
      return i + 2 * growStep;
    if (s.equals("6"))
      return i + 3 * growStep;
    if (s.equals("7"))
      return i + 4 * growStep;
    else
      return i;
  }

  String fontFamily;
  String fontVariant;
  Font font;
  Font baseFont;
  boolean underlined;
  boolean superscript;
  boolean subscript;
  Color color;
  boolean startsLine;
  /** The link the text belongs to. */
  String href;
  int styleFlags;
  static Color defaultColor;
  /**
   * Sizes below 3 shrink by 2 per step; sizes above 3 and "+n" grow by 4 per step.
   */
  private static int shrinkStep = 2;
  private static int growStep = 4;

  static
  {
    defaultColor = Color.black;
  }
}

package gr.norrinex.eslate.base.container;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.border.MatteBorder;

/** A matte border that tells whether it is drawn with a colour or an icon. */
class MatteBorder2 extends MatteBorder
{
  /**
   * Only the colour constructor sets this; an icon border keeps false.
   */
  boolean usesColor;

  MatteBorder2(int top, int left, int bottom, int right, Color color)
  {super(top,left,bottom,right,color); usesColor=true;}

  MatteBorder2(int top, int left, int bottom, int right, Icon icon)
  {super(top,left,bottom,right,icon);}

  Color getBorderColor() {return getMatteColor();}
  Icon getBorderIcon() {return getTileIcon();}
}

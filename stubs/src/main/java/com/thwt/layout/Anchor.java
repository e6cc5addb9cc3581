package com.thwt.layout;

/**
 * Stand-in for the layout library's anchor (served by no registry): one edge of a component
 * placed a gap away from a point of a target. The target is the container (Container); the
 * target's point and the component's edge are TOP, BOTTOM, LEFT, RIGHT or the centre
 * (CENTER_X, CENTER_Y); the side tells whether the edge lies before (TOP, LEFT) or after
 * (BOTTOM, RIGHT) that point.
 */
public class Anchor
{
  public static final int Container=0;
  public static final int TOP=0, BOTTOM=1, LEFT=2, RIGHT=3, CENTER_Y=6, CENTER_X=7;

  final int target, targetEdge, side, edge, gap;

  public Anchor(int target, int targetEdge, int side, int edge, int gap)
  {this.target=target; this.targetEdge=targetEdge; this.side=side; this.edge=edge; this.gap=gap;}

  boolean isHorizontal() {return edge==LEFT || edge==RIGHT;}
}

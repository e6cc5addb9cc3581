/*
 * Lays out the children over getComponents: axis() turns each child's constraint into a start and
 * length per axis, anchors overriding earlier starts or ends, a missing length coming from both
 * ends or else the preferred size. An unconstrained child gets its preferred size at the top-left
 * inset; a reference to an unplaced child uses its current bounds.
 */
package com.thwt.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the layout library's constraint layout (served by no registry). Components are
 * placed in the order they were added, so a component anchored to another one is added after it.
 */
public class SmartLayout implements LayoutManager2
{
  private final Map constraints=new HashMap();

  public void addLayoutComponent(Component c, Object constraint)
  {if (constraint instanceof CoreLayoutConstraint) constraints.put(c,constraint);}

  public void addLayoutComponent(String name, Component c) {}

  public void removeLayoutComponent(Component c) {constraints.remove(c);}

  /** Computes the components' bounds inside the given size. */
  private Map bounds(Container parent, int width, int height)
  {Insets in=parent.getInsets();
   int x0=in.left, y0=in.top, x1=width-in.right, y1=height-in.bottom;
   Map result=new HashMap();
   for (Component c : parent.getComponents())
   {CoreLayoutConstraint k=(CoreLayoutConstraint)constraints.get(c);
    if (k==null) k=new CoreLayoutConstraint();
    Dimension pref=c.getPreferredSize();
    int[] h=axis(result,k.left,k.right,k.rightOf,k.rightOfGap,k.fixedWidth,k.sameWidth,pref.width,x0,x1,true,k);
    int[] v=axis(result,k.top,null,k.bottomOf,k.bottomOfGap,k.fixedHeight,k.sameHeight,pref.height,y0,y1,false,k);
    result.put(c,new Rectangle(h[0],v[0],h[1],v[1]));
   }
   return result;
  }

  /** Returns the start and the length along one axis. */
  private int[] axis(Map done, Integer start, Integer end, Component after, int afterGap, Integer fixed,
      Component same, int preferred, int min, int max, boolean horizontal, CoreLayoutConstraint k)
  {Integer from=null, to=null, length=fixed;
   if (start!=null) from=min+start;
   if (after!=null) {Rectangle r=rect(done,after); from=horizontal?r.x+r.width+afterGap:r.y+r.height+afterGap;}
   if (end!=null) to=max-end;
   if (same!=null) {Rectangle r=rect(done,same); length=horizontal?r.width:r.height;}
   for (Object o : k.anchors)
   {Anchor a=(Anchor)o;
    if (a.isHorizontal()!=horizontal) continue;
    int p=a.targetEdge==Anchor.TOP || a.targetEdge==Anchor.LEFT?min
         :a.targetEdge==Anchor.BOTTOM || a.targetEdge==Anchor.RIGHT?max:(min+max)/2;
    p+=(a.side==Anchor.TOP || a.side==Anchor.LEFT)?-a.gap:a.gap;
    if (a.edge==Anchor.TOP || a.edge==Anchor.LEFT) from=p; else to=p;
   }
   if (length==null) length=(from!=null && to!=null)?to-from:preferred;
   if (from==null) from=(to!=null)?to-length:min;
   return new int[] {from,Math.max(0,length)};
  }

  private Rectangle rect(Map done, Component c)
  {Rectangle r=(Rectangle)done.get(c);
   return r!=null?r:c.getBounds();
  }

  public void layoutContainer(Container parent)
  {Map b=bounds(parent,parent.getWidth(),parent.getHeight());
   for (Component c : parent.getComponents()) c.setBounds((Rectangle)b.get(c));
  }

  public Dimension preferredLayoutSize(Container parent)
  {Insets in=parent.getInsets();
   Dimension d=new Dimension(0,0);
   for (Object o : bounds(parent,parent.getWidth(),parent.getHeight()).values())
   {Rectangle r=(Rectangle)o;
    d.width=Math.max(d.width,r.x+r.width+in.right);
    d.height=Math.max(d.height,r.y+r.height+in.bottom);
   }
   return d;
  }

  public Dimension minimumLayoutSize(Container parent) {return preferredLayoutSize(parent);}
  public Dimension maximumLayoutSize(Container parent) {return new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE);}
  public float getLayoutAlignmentX(Container parent) {return 0.5f;}
  public float getLayoutAlignmentY(Container parent) {return 0.5f;}
  public void invalidateLayout(Container parent) {}
}

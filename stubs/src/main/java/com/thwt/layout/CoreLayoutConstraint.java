package com.thwt.layout;

import java.awt.Component;
import java.util.Vector;

/**
 * Stand-in for the layout library's constraint (served by no registry): where a component of a
 * SmartLayout goes, by anchors to the container's edges or to other components, and by fixed or
 * shared sizes. A value of null means "not set".
 */
public class CoreLayoutConstraint
{
  Integer top, left, right, fixedWidth, fixedHeight;
  Component rightOf, bottomOf, sameWidth, sameHeight;
  int rightOfGap, bottomOfGap;
  Vector anchors=new Vector();

  public void anchorToContainerTop(int gap) {top=gap;}
  public void anchorToContainerLeft(int gap) {left=gap;}
  public void anchorToContainerRight(int gap) {right=gap;}
  public void setFixedWidth(int w) {fixedWidth=w;}
  public void setFixedHeight(int h) {fixedHeight=h;}
  public void anchorToRightOf(Component c, int gap) {rightOf=c; rightOfGap=gap;}
  public void anchorToBottomOf(Component c, int gap) {bottomOf=c; bottomOfGap=gap;}
  public void sameWidthAs(Component c) {sameWidth=c;}
  public void sameHeightAs(Component c) {sameHeight=c;}
  public void addAnchor(Anchor a) {anchors.addElement(a);}
}

package com.thwt.layout;

/** Stand-in for the layout library's constraint of one component (see CoreLayoutConstraint). */
public class LayoutConstraint extends CoreLayoutConstraint
{
}

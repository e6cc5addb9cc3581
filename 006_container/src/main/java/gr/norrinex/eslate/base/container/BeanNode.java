package gr.norrinex.eslate.base.container;

/** A node of the bean inspector's tree (filled in by [desktop-properties]). */
class BeanNode
{
  String name, description;
  boolean hasChildren, hasSubtree, isJavaComponent;
  boolean expanded;

  boolean isExpanded() {return expanded;}
}

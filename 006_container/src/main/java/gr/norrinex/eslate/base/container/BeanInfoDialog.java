package gr.norrinex.eslate.base.container;

import javax.swing.JDialog;

/** The bean inspector (filled in by [desktop-properties]). */
class BeanInfoDialog extends JDialog
{
  /** A node of the inspector's tree. */
  static class TreeNode {Object userObject;}
  /** The pane of the selected bean's properties. */
  static class PropertiesPane {void setBeanNode(BeanNode node) {} void refresh() {}}

  TreeNode selectedNode;
  PropertiesPane propertiesPane=new PropertiesPane();

  static void performCommand(BeanInfoDialog dialog, int command) {}
  void findBeanProperties(BeanNode node) {}
}

package gr.norrinex.eslate.base.container;

import javax.swing.DefaultComboBoxModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

/**
 * The model of a ComboTreeBox: the nodes of the tree, the root first, each followed by its
 * children, as ComboItems of their BeanNodes; the root is highlighted.
 */
class TreeComboBoxModel extends DefaultComboBoxModel
{
  TreeComboBoxModel(ComboTreeBox box, TreeModel model)
  {if (model.getRoot()!=null) addNode(box,model,model.getRoot(),0);
  }

  private void addNode(ComboTreeBox box, TreeModel model, Object treeNode, int level)
  {addElement(new ComboItem(box,((DefaultMutableTreeNode)treeNode).getUserObject(),level,level==0?1:0));
   for (int i=0;i<model.getChildCount(treeNode);i++) addNode(box,model,model.getChild(treeNode,i),level+1);
  }
}

package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action that performs a dialog command and then reloads the properties of the selected bean node.
 */
class BeanInfoRefreshAction implements ActionListener
{  final BeanInfoDialog beanInfoDialog;

   BeanInfoRefreshAction(BeanInfoDialog beanInfoDialog)
   { this.beanInfoDialog = beanInfoDialog;
   }

   public void actionPerformed(ActionEvent ev)
   { BeanInfoDialog.performCommand(beanInfoDialog,BeanInfoDialog.REFRESH);
     // The command still runs when no node is selected. Only the reload is skipped.
     if (beanInfoDialog.selectedNode==null) return;
     BeanNode beanNode=(BeanNode)beanInfoDialog.selectedNode.userObject;
     // Properties are found again before the pane gets the node, so the refresh shows the state
     // after REFRESH.
     beanInfoDialog.findBeanProperties(beanNode);
     beanInfoDialog.propertiesPane.setBeanNode(beanNode);
     beanInfoDialog.propertiesPane.refresh();
   }
}

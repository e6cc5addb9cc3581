package gr.norrinex.eslate.base.container;

import gr.norrinex.eslate.utils.ESlateOptionPane;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * An action that asks the user for confirmation and removes the active component.
 */
class RemoveComponentAction implements ActionListener
{  final MenuPanel menuPanel;

   RemoveComponentAction(MenuPanel menuPanel)
   {  this.menuPanel = menuPanel;
   }

   public void actionPerformed(ActionEvent ev)
   {int answer;
    ESlateComponent comp;

    //First we acquire a handle to the component that is to be closed.
    comp=menuPanel.container.componentRegistry.activeComponent;
     // No active component means nothing is removed and no dialog is shown.
     if (comp==null) return;

     Component parent=menuPanel.container.parentComponent;
     //Prompt the user to confirm the request to delete the component.
     answer=ESlateOptionPane.showConfirmDialog(parent,ESlateContainer.containerBundle.getString("ContainerMsg30")+comp.handle.getTitle()+ESlateContainer.containerBundle.getString("ContainerMsg32"),ESlateContainer.containerBundle.getString("ContainerMsg31"),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
     // Only YES removes the component; any other answer leaves it. The message is ContainerMsg30,
     // then the title, then ContainerMsg32.
     if (answer==JOptionPane.YES_OPTION)
     menuPanel.container.removeComponent(comp.handle,true,true);
   }
}

package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

/**
 * An ActionListener that un-maximizes a ComponentPanel's internal frame and, if the frame is iconified,
 * deiconifies it and maximizes it again when its size and location match the container's viewport.
 */
class IconRestoreAction implements ActionListener
{  final ComponentPanel panel;

   IconRestoreAction(ComponentPanel panel)
   { this.panel = panel;
   }
   public void actionPerformed(ActionEvent ev)
   {
      // Without an internal frame nothing happens.
      if (panel.internalFrame!=null)
       try{
           //Unmaximize itself
           panel.internalFrame.setMaximum(false);
           // setMaximum(false) has already run, even for a frame that is not iconified. Any veto
           // is swallowed and the remaining steps are skipped.
           if (panel.internalFrame.isIconifiable() && panel.internalFrame.isIcon())
           {  //Restore itself...
              panel.internalFrame.setIcon(false);
              //If its size and location inside the desktop pane are as per fullscreen view,
              if (panel.internalFrame.getSize().equals(panel.container.scrollPane.getViewport().getSize()) &&
                  panel.internalFrame.getLocation().equals(panel.container.scrollPane.getViewport().getViewPosition()))
                panel.internalFrame.setMaximum(true); // then maximize its internal frame inside the desktop pane again.
             else panel.internalFrame.setIcon(false);
         }
       }  catch (PropertyVetoException e) {}
   }
}

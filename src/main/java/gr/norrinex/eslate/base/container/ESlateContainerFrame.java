package gr.norrinex.eslate.base.container;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The Desktop's window: it holds an ESlateContainer, and its Exit item closes it (FrameCloseAction),
 * ending the program.
 */
public class ESlateContainerFrame extends JFrame
{
  final ESlateContainer container;

  public ESlateContainerFrame()
  {super(ESlateContainer.containerBundle.getString("ESlate"));
   container=new ESlateContainer();
   // The container's dialogs are owned by this window.
   container.parentComponent=this;
   container.containerMenuBar.exitItem.addActionListener(new FrameCloseAction(this));
   setContentPane(container);
   setDefaultCloseOperation(EXIT_ON_CLOSE);
   setSize(800,600);
  }

  /** Starts the Desktop; from then on only this guard may set the security manager. */
  public static void main(String[] args)
  {PermissionGuardManager guard=new PermissionGuardManager();
   guard.startChecking();
   // One check runs before the guard is installed, so that the classes it uses are resolved
   // already: resolving them later may ask a class loader that consults the guard again.
   guard.checkPermission(new RuntimePermission("exitVM"));
   // Installed after the check above; from here on every check goes through the guard.
   System.setSecurityManager(guard);
   // The window is built on the event dispatch thread.
   SwingUtilities.invokeLater(() -> new ESlateContainerFrame().setVisible(true));
  }
}

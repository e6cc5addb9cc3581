package gr.norrinex.eslate.base.container;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * A panel with a title bar holding a close button, above its content. The close button shows its
 * border while the mouse is over it; it closes the panel (RestoreSizeAction).
 */
class TitledContentPanel extends JPanel
{
  JButton closeButton=new JButton(UIManager.getIcon("InternalFrame.closeIcon"));
  Color background;
  Dimension closeButtonSize;

  TitledContentPanel(String title, Component content)
  {super(new BorderLayout());
   TitleBarPanel titleBar=new TitleBarPanel(title,null);
   closeButton.setBorderPainted(false);
   closeButton.setFocusable(false);
   closeButton.addMouseListener(new ButtonHoverBorderListener());
   closeButton.addActionListener(new RestoreSizeAction(this));
   // Saved before any hover changes the button, so RestoreSizeAction can put back the original
   // look.
   background=closeButton.getBackground();
   closeButtonSize=closeButton.getPreferredSize();
   titleBar.add(closeButton);
   add(titleBar,BorderLayout.NORTH);
   add(content,BorderLayout.CENTER);
   setBorder(new LineBorder(ESlateInternalFrame.ACTIVATION_COLOR));
  }

  /** Removes the panel from where it is shown. */
  void close()
  {Container parent=getParent();
   // Closing a panel that is not shown does nothing.
   if (parent==null) return;
   parent.remove(this);
   // The bounds still hold the panel's old place after remove, so only that area is repainted.
   parent.repaint(getX(),getY(),getWidth(),getHeight());
  }
}

package gr.norrinex.eslate.base.container;

import java.awt.Color;

import javax.swing.JInternalFrame;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * The internal frame holding a component on the container's desktop. Closing it removes its
 * component (RemoveFrameListener); activating it makes its component the active one.
 */
public class ESlateInternalFrame extends JInternalFrame
{
  static final Color ACTIVATION_COLOR=new Color(0,0,140);
  static final Color TITLE_BG_COLOR=new Color(128,128,160);

  final ESlateContainer container;
  ESlateComponent component;
  boolean customizerChecked;
  Class customizerClass;
  boolean frozen;
  boolean titlePanelVisible=true, componentActivatedOnMousePress=true, pinButtonVisible=true,
          helpButtonVisible=true, infoButtonVisible=true, componentNameChangeableFromMenuBar=true;

  ESlateInternalFrame(ESlateContainer container, String title)
  {super(title,true,true,true,true);
   this.container=container;
   setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
   addInternalFrameListener(new InternalFrameAdapter()
   {
     public void internalFrameClosing(InternalFrameEvent e)
     {new RemoveFrameListener(ESlateInternalFrame.this).actionPerformed(null);}

     public void internalFrameActivated(InternalFrameEvent e)
     {ESlateInternalFrame.this.container.activate(component);}
   });
  }

  boolean isFrozen() {return frozen;}
  boolean isTitlePanelVisible() {return titlePanelVisible;}
  boolean isComponentActivatedOnMousePress() {return componentActivatedOnMousePress;}
  boolean isPinButtonVisible() {return pinButtonVisible;}
  boolean isHelpButtonVisible() {return helpButtonVisible;}
  boolean isInfoButtonVisible() {return infoButtonVisible;}
  boolean isComponentNameChangeableFromMenuBar() {return componentNameChangeableFromMenuBar;}
}

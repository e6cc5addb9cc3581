package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

/**
 * An action that closes the ESlateContainerFrame.
 */

class FrameCloseAction implements ActionListener
{
  final ESlateContainerFrame frame;

  FrameCloseAction(ESlateContainerFrame frame)
  {
    this.frame = frame;
  }


  /**
   * Dispatching WINDOW_CLOSING runs the frame's window listeners and close operation, as the
   * title-bar close button does.
   */
  public void actionPerformed(ActionEvent e)
  {
     //The frame is closed
     frame.dispatchEvent(new WindowEvent(frame,WindowEvent.WINDOW_CLOSING));
  }

}

/*
 * Lets a button trigger an ActionHandler: each action event calls the handler's performAction, and
 * the event itself is ignored.
 */
package gr.norrinex.eslate.base.container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to its handler.
 */
class ProxyActionListener implements ActionListener
{ final ActionHandler handler;

  ProxyActionListener(ActionHandler handler)
  {this.handler=handler;
  }

  public void actionPerformed(ActionEvent ev)
  {
    handler.performAction();
  }
}

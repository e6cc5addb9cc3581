package gr.norrinex.eslate.base.container;

import javax.swing.JButton;

/** Holds a button pressed by a key (filled in by [desktop-dialogs]). */
class ButtonWrapper
{
  JButton button;
}

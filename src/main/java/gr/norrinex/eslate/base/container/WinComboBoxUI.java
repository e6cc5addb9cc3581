package gr.norrinex.eslate.base.container;

import javax.swing.plaf.basic.BasicComboBoxUI;

/** The ComboTreeBox's look under the Windows look and feel. */
class WinComboBoxUI extends BasicComboBoxUI
{
}

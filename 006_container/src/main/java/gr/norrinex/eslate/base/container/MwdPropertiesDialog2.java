package gr.norrinex.eslate.base.container;

import javax.swing.JCheckBox;
import javax.swing.JDialog;

/** The microworld properties dialog (its settings are filled in by [desktop-dialogs]). */
class MwdPropertiesDialog2 extends JDialog
{
  JCheckBox infoControlBox=new JCheckBox(), minimizeAllowedBox=new JCheckBox(), resizableCheckBox=new JCheckBox(),
            pinViewButton=new JCheckBox(), storageAllowedButton=new JCheckBox();

  void setInfoControlEnabled(boolean enabled) {}
  void setMinimizeAllowed(boolean allowed) {}
  void setMwdResizable(boolean resizable) {}
  void setPinViewEnabled(boolean enabled) {}
  void setStorageAllowed(boolean allowed) {}
}

package gr.norrinex.eslate.base.container;

import gr.norrinex.eslate.jeditlist.JEditList;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Listener of the
 * jeditlist of layers in the layers dialog. */
class LayerSelectionListener implements ListSelectionListener
{
    final LayerDialog layerDialog;

    /** Constructor.
     * @param layerDialog The layer dialog that the listener is listening to.
     * @undocumented */
    LayerSelectionListener(LayerDialog layerDialog)
    {
        this.layerDialog = layerDialog;
    }

    /** Controls enabling and disabling of buttons that control changes in the layers list. */
    public void valueChanged(ListSelectionEvent evt)
    {
        JEditList list = (JEditList) evt.getSource();
        Object[] selections = list.getSelectedValues();
        // The default layer cannot be deleted, cut or removed, so any selection that includes it
        // disables all three.
        String defaultLayerName = layerDialog.container.layers.getDefaultLayerName();
        boolean defaultIsSelected = false;
        for (int i = 0; (i < selections.length); ++i)
            if (selections[i].equals(defaultLayerName)) {
                defaultIsSelected = true;
                break;
            }
        // Enable/disable the "delete" and "cut" actions of the list.
        list.setDeleteEnabled(!defaultIsSelected);
        // Remove is also disabled while a list item is being edited.
        list.setCutEnabled(!defaultIsSelected);
        // Enable/disable the "remove" button next to the layer list.
        layerDialog.removeButton.setEnabled((!defaultIsSelected) && (!layerDialog.layerList.isEditing()));

        // Enable/disable the "move up" and "move down" buttons.
        int index = layerDialog.layerList.getSelectedIndex();
        // getSelectedIndex gives the lowest selected index, or -1 with no selection. The last row
        // cannot move down and row 0 cannot move up.
        if (index ==  layerDialog.layerList.getModel().getSize() - 1)
            layerDialog.moveDownButton.setEnabled(false);
        else
            layerDialog.moveDownButton.setEnabled(true);
        if (index == 0)
            layerDialog.moveUpButton.setEnabled(false);
        else
            layerDialog.moveUpButton.setEnabled(true);
    }
}

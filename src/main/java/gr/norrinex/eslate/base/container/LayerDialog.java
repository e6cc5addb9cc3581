package gr.norrinex.eslate.base.container;

import gr.norrinex.eslate.jeditlist.JEditList;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * The microworld's layers dialog: the layers in order, which can be added, renamed in the list,
 * removed and moved up or down; the default layer can't be removed. The container's layers follow
 * each change. It shows itself, modal.
 */
class LayerDialog extends JDialog implements ListDataListener
{
  ESlateContainer container;
  DefaultListModel model=new DefaultListModel();
  JButton addButton, removeButton, moveUpButton, moveDownButton, closeButton;
  JEditList layerList=new JEditList(model);

  LayerDialog(ESlateContainer container)
  {super(JOptionPane.getFrameForComponent(container),ESlateContainer.containerBundle.getString("MicroworldLayers"),true);
   ResourceBundle b=ESlateContainer.containerBundle;
   this.container=container;
   // The list starts with the container's layers in their order.
   for (Object name : container.layers.names) model.addElement(name);
   // The listener is added after the list is filled, so the initial rows do not rewrite the
   // container's layers.
   model.addListDataListener(this);
   layerList.addListSelectionListener(new LayerSelectionListener(this));
   layerList.setFixedCellWidth(160);
   JPanel buttons=new JPanel(new GridLayout(0,1,5,5));
   buttons.add(addButton=new JButton(b.getString("LayerAdd")));
   addButton.addActionListener(new ProxyActionListener(this::addLayer));
   buttons.add(removeButton=new JButton(b.getString("LayerRemove")));
   removeButton.addActionListener(new ProxyActionListener(this::removeLayer));
   buttons.add(moveUpButton=new JButton(b.getString("LayerUp")));
   moveUpButton.addActionListener(new ProxyActionListener(() -> move(-1)));
   buttons.add(moveDownButton=new JButton(b.getString("LayerDown")));
   moveDownButton.addActionListener(new ProxyActionListener(() -> move(1)));
   buttons.add(closeButton=new JButton(b.getString("Close")));
   closeButton.addActionListener(new LayerDialogCloseAction(this));
   getRootPane().registerKeyboardAction(new LayerDialogCloseAction(this),KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),JComponent.WHEN_IN_FOCUSED_WINDOW);
   JPanel panel=new JPanel(new BorderLayout(5,5));
   panel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
   panel.add(new JScrollPane(layerList),BorderLayout.CENTER);
   panel.add(buttons,BorderLayout.EAST);
   setContentPane(panel);
   // Selecting row 0 makes the selection listener set the buttons' enabled states.
   layerList.setSelectedIndex(0);
   pack();
   ESlateContainerUtils.showDialog(this,container,true);
  }

  /** Asks for the new layer's name; a new name goes below the selected layer. */
  void addLayer()
  {String name=new ConfirmDialog(this,getTitle(),ESlateContainer.containerBundle.getString("LayerName")).answer;
   // A cancelled dialog or a name already in the list adds nothing, so names stay unique.
   if (name==null || model.contains(name)) return;
   // With no selection the index is 0 and the layer goes last. Otherwise it goes just below: with
   // row 2 selected, it is inserted at 3.
   int index=layerList.getSelectedIndex()+1;
   model.add(index==0?model.size():index,name);
   layerList.setSelectedValue(name,true);
  }

  /** Removes the selected layer; the next one is selected. */
  void removeLayer()
  {int index=layerList.getSelectedIndex();
   if (index<0) return;
   model.remove(index);
   // Selects the row that moved into the removed one's place, or the new last row when the last
   // was removed.
   layerList.setSelectedIndex(Math.min(index,model.size()-1));
  }

  /** Moves the selected layer by the offset, within the list. */
  void move(int offset)
  {int index=layerList.getSelectedIndex();
   // Moves past either end are ignored: row 0 up gives -1, and the last row down gives the list's
   // size.
   if (index<0 || index+offset<0 || index+offset>=model.size()) return;
   // Removing first shifts later rows up by one, so index+offset is right both ways. With three
   // rows, row 1 down is removed and added again at 2.
   Object name=model.remove(index);
   model.add(index+offset,name);
   layerList.setSelectedIndex(index+offset);
  }

  /** The container's layers take the list's; a renamed default layer stays the default. */
  void layersChanged(ListDataEvent e)
  {ESlateContainer.Layers layers=container.layers;
   // A contents change at one index is a rename. The old name is still in layers.names here, so
   // this check must come before the names are replaced below.
   if (e.getType()==ListDataEvent.CONTENTS_CHANGED && e.getIndex0()>=0 && layers.defaultLayerName.equals(layers.names.get(e.getIndex0())))
     layers.defaultLayerName=(String)model.get(e.getIndex0());
   // Every change replaces the whole names vector with a new copy of the list's order.
   layers.names=new Vector(java.util.Arrays.asList(model.toArray()));
  }

  public void intervalAdded(ListDataEvent e) {layersChanged(e);}
  public void intervalRemoved(ListDataEvent e) {layersChanged(e);}
  public void contentsChanged(ListDataEvent e) {layersChanged(e);}
}

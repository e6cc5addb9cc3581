package gr.norrinex.eslate.base.container;

import gr.norrinex.eslate.base.ESlate;
import gr.norrinex.eslate.base.ESlateHandle;
import gr.norrinex.eslate.base.ESlateMicroworld;
import gr.norrinex.eslate.base.ESlatePart;
import gr.norrinex.eslate.utils.ESlateOptionPane;
import gr.norrinex.typeArray.StringBaseArray;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.beans.Customizer;
import java.beans.PropertyVetoException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.gjt.sp.jedit.Buffer;
import org.gjt.sp.jedit.View;

/**
 * The Desktop: a desktop of internal frames in a scroll pane, under its menu bar. It installs
 * components by class name, removes them, and saves and opens the microworld that holds them.
 * <p>
 * A microworld file holds, after a header, its properties and its layers, the number of components, then for each one its class
 * name, its name, its frame's bounds and settings and, for an Externalizable component, its externalized state.
 * The microworld's properties take effect: one that can't be saved is not saved; one that is not
 * resizable makes the Desktop's window not resizable.
 */
public class ESlateContainer extends JComponent
{
  static ResourceBundle containerBundle=ResourceBundle.getBundle("gr.norrinex.eslate.base.container.ContainerBundle",Locale.getDefault());
  static final ImageIcon ESLATE_LOGO=new ImageIcon(new BufferedImage(16,16,BufferedImage.TYPE_INT_ARGB));
  /**
   * Written first by saveMicroworld and compared exactly by loadLocalMicroworld. Any file with
   * another header is refused before a component is removed, so changing this makes files saved
   * under the old header unreadable.
   */
  static final String MWD_HEADER="ESlate microworld 3";

  /** The grid of the desktop. */
  static class GridSettings {int gridStepX=10, gridStepY=10; Color gridColor=Color.lightGray; boolean gridVisible;}
  /** What the microworld lets its user do; saved with it. */
  static class MwdProperties implements Serializable {boolean propertiesEditable=true, componentRemovable=true, componentFreezable=true, activationChangeable=true,
   infoControlEnabled=true, minimizeAllowed=true, mwdResizable=true, pinViewEnabled=true, storageAllowed=true;}
  /** The components by name, and the active one. */
  static class ComponentRegistry extends Hashtable {ESlateComponent activeComponent;}
  /** The script editor: a view of one script buffer at a time, whose Compile button compiles it (CompileScriptAction). */
  static class ScriptEditor
  {View view;
   /**
    * Replaced on every edit. The Compile button reads this field when clicked, so it always
    * compiles the buffer shown last.
    */
   CompileScriptAction compileAction;

   /** Shows the script buffer's buffer in the view, made on first use. */
   void edit(ScriptBuffer sb)
   {compileAction=new CompileScriptAction(sb,sb.resources.getString("Compile"));
    // The view and its button are built once; later edits only switch the buffer it shows.
    if (view==null)
    {view=new View(sb.resources.getString("ScriptEditor"));
     JButton compile=new JButton(compileAction.getName());
     compile.addActionListener(e -> compileAction.actionPerformed(e));
     view.add(compile,BorderLayout.NORTH);
     view.pack();
    }
    view.setBuffer(sb.buffer);
    view.setVisible(true);
   }
  }
  /** The components' scripts by editor buffer. */
  static class ScriptBuffers extends Hashtable
  {Enumeration keys(Buffer b) {Vector v=(Vector)get(b); return (v==null?new Vector():v).elements();}
   /**
    * Takes the script out of every buffer's list and drops a list only when this removal empties
    * it. A list that did not hold the script stays, even if empty.
    */
   void remove(ScriptBuffer sb) {values().removeIf(v -> ((Vector)v).remove(sb) && ((Vector)v).isEmpty());}
   /**
    * One buffer may hold several scripts; its list is made on the first add.
    */
   void add(ScriptBuffer sb) {Vector v=(Vector)get(sb.buffer); if (v==null) put(sb.buffer,v=new Vector()); v.add(sb);}
  }
  /** The microworld's layers in order, one of them the default; saved with it. */
  static class Layers implements Serializable
  {String defaultLayerName="Default";
   /**
    * The list starts with the default layer's name.
    */
   Vector names=new Vector(Arrays.asList(defaultLayerName));
   String getDefaultLayerName() {return defaultLayerName;}
  }

  Object viewportOwner;
  /**
   * The grid is drawn in paintComponent, before the desktop paints its children, so it lies under
   * the frames.
   */
  JDesktopPane desktop=new JDesktopPane() {protected void paintComponent(Graphics g) {super.paintComponent(g); paintGrid(g);}};
  JScrollPane scrollPane=new JScrollPane(desktop);
  ESlateMicroworld microworld;
  GridSettings gridSettings=new GridSettings();
  MwdProperties mwdProperties;
  ESlateComponentArray components=new ESlateComponentArray();
  ComponentRegistry componentRegistry=new ComponentRegistry();
  /**
   * ESlateContainerFrame replaces this with its window, so dialogs are owned by that window.
   */
  Component parentComponent=this;
  MenuPanel containerMenuBar;
  RecentMicroworldList recentMicroworlds;
  String currentMicroworldPath;
  JavaOutputConsole javaConsole;
  ScriptEditor scriptEditor=new ScriptEditor();
  ScriptBuffers scriptBuffers=new ScriptBuffers();
  StringBaseArray scriptFiles=new StringBaseArray();
  Layers layers=new Layers();
  /** The web sites by name: URL, common folder, availability (ContainerSettingsDialog keeps them). */
  Hashtable siteUrls=new Hashtable(), commonDirs=new Hashtable(), siteAvailability=new Hashtable();

  public ESlateContainer()
  {setLayout(new BorderLayout());
   // The menu bar comes first, because the recent list is given its reopen menu.
   containerMenuBar=new MenuPanel(this);
   recentMicroworlds=new RecentMicroworldList(this,containerMenuBar.reopenMenu);
   add(containerMenuBar,BorderLayout.NORTH);
   add(scrollPane,BorderLayout.CENTER);
   addComponentListener(new ContainerResizeListener(this));
   ContainerSettingsDialog.loadSettings(this);
   desktop.setDesktopManager(new ESlateDesktopManager(this));
  }

  /**
   * Asks for a new name of the component, if its name may be changed, and gives it to the
   * component, its frame and its item of the help menu. A blank name or one in use is refused.
   */
  void renameComponent(ESlateComponent comp)
  {if (comp==null || !comp.frame.isComponentNameChangeableFromMenuBar()) return;
   String old=comp.handle.getTitle();
   Object name=ESlateOptionPane.showInputDialog(parentComponent,containerBundle.getString("ContainerMsg22"),
     containerBundle.getString("ContainerMsg21"),JOptionPane.QUESTION_MESSAGE,null,null,old);
   // A name in use is refused, and so is the unchanged name, since it is still in the registry;
   // either way nothing changes.
   if (name==null || name.toString().trim().length()==0 || componentRegistry.containsKey(name.toString().trim())) return;
   String title=name.toString().trim();
   // The registry stays keyed by each handle's title, because removeComponent and chooseComponent
   // look components up by title.
   componentRegistry.remove(old);
   componentRegistry.put(title,comp);
   comp.handle.setTitle(title);
   comp.frame.setTitle(title);
   containerMenuBar.helpMenu.renameComponentHelpItem(old,title);
  }

  /** Lists the components by name; the one chosen becomes the active one, its frame selected and in front. */
  void chooseComponent()
  {Object[] names=new Object[components.size()];
   for (int i=0;i<names.length;i++) names[i]=components.get(i).handle.getTitle();
   Object name=ESlateOptionPane.showInputDialog(parentComponent,containerBundle.getString("Components"),
     containerBundle.getString("Components"),JOptionPane.QUESTION_MESSAGE,null,names,names[0]);
   if (name==null) return;
   ESlateInternalFrame frame=((ESlateComponent)componentRegistry.get(name)).frame;
   // The frame is restored from its icon first. A veto is ignored, and the frame is still brought
   // to front.
   try {frame.setIcon(false); frame.setSelected(true);} catch (PropertyVetoException e) {}
   frame.toFront();
  }

  /**
   * Opens the customizer that the component's BeanInfo names on the component, in a dialog that its
   * Close button (or Enter) closes. One that is not a Component, not a java.beans.Customizer, or
   * can't be created is refused with a message.
   */
  void customizeComponent(ESlateComponent comp)
  {String msg;
   try
   {Object customizer=comp.frame.customizerClass.getDeclaredConstructor().newInstance();
    if (!(customizer instanceof Component)) msg="Customizer1";
    else if (!(customizer instanceof Customizer)) msg="Customizer2";
    else
    {((Customizer)customizer).setObject(comp.handle.getComponent());
     // The dialog is modal, so showDialog returns only after it is closed; the return skips the
     // error message.
     JDialog dialog=new JDialog(JOptionPane.getFrameForComponent(this),containerBundle.getString("Customizer"),true);
     dialog.add((Component)customizer);
     JButton close=new JButton(containerBundle.getString("Close"));
     close.addActionListener(e -> dialog.dispose());
     dialog.add(close,BorderLayout.SOUTH);
     dialog.getRootPane().setDefaultButton(close);
     dialog.pack();
     ESlateContainerUtils.showDialog(dialog,this,true);
     return;
    }
   }
   catch (Exception e) {msg="Customizer3";}
   ESlateOptionPane.showMessageDialog(parentComponent,containerBundle.getString(msg),containerBundle.getString("Customizer"),JOptionPane.ERROR_MESSAGE);
  }

  /** Gives the Desktop's window and the frames what the microworld's properties allow. */
  void applyMwdProperties()
  {Window window=SwingUtilities.getWindowAncestor(this);
   // Only a Frame window is made non-resizable. In any other window the properties only change the
   // frames' title bars.
   if (window instanceof Frame) ((Frame)window).setResizable(mwdProperties.mwdResizable);
   for (int i=0;i<components.size();i++) components.get(i).frame.updateTitleBar();
  }

  /** The action of the Desktop settings item: edits the settings in their dialog. */
  void performContainerAction() {new ContainerSettingsDialog(this);}

  /** Draws the grid on the desktop when it is visible. */
  void paintGrid(Graphics g)
  {if (!gridSettings.gridVisible) return;
   g.setColor(gridSettings.gridColor);
   // With no clip, the whole desktop is drawn.
   Rectangle r=g.getClipBounds()==null?desktop.getBounds():g.getClipBounds();
   // Lines start at the grid line at or before the clip's edge: x 25 with step 10 starts at 20.
   // Steps must be positive, since a zero step makes the % throw.
   for (int x=r.x-r.x%gridSettings.gridStepX;x<=r.x+r.width;x+=gridSettings.gridStepX) g.drawLine(x,r.y,x,r.y+r.height);
   for (int y=r.y-r.y%gridSettings.gridStepY;y<=r.y+r.height;y+=gridSettings.gridStepY) g.drawLine(r.x,y,r.x+r.width,y);
  }

  /** Starts an empty microworld whose files are relative to the folder. */
  private void newMicroworld(File folder) throws IOException
  {microworld=new ESlateMicroworld(folder.getAbsoluteFile().toURI().toURL());
   mwdProperties=new MwdProperties();
   layers=new Layers();
  }

  /** Asks for a component's name and class in the install dialog and installs it. */
  void installComponent()
  {InstallComponentDialog dialog=new InstallComponentDialog();
   dialog.showDialog(parentComponent);
   if (dialog.getReturnCode()!=InstallComponentDialog.DIALOG_OK) return;
   String className=dialog.getClassName().trim();
   try
   {int n=components.size();
    // Each frame is placed 20 pixels further down and right per existing component: with 3
    // components it lands at (60,60). Its zero size takes the preferred size.
    addComponent(className,dialog.getComponentName().trim(),new Rectangle(20*n,20*n,0,0));
   }
   catch (Throwable e)
   {ESlateOptionPane.showMessageDialog(parentComponent,containerBundle.getString("ContainerMsg2")+className+containerBundle.getString("ContainerMsg6")+e,
      containerBundle.getString("Error"),JOptionPane.ERROR_MESSAGE);
   }
  }

  /**
   * Creates a component of the class, named (a number is added to a name in use), in a new internal
   * frame of the given bounds (a zero size takes the component's preferred size). An ESlatePart
   * keeps its own handle; any other component gets one. The handle joins the microworld; the
   * desktop grows to hold the frame.
   */
  ESlateComponent addComponent(String className, String name, Rectangle bounds) throws Exception
  {Object object=Class.forName(className).getDeclaredConstructor().newInstance();
   // The first component starts a microworld relative to the working folder.
   if (microworld==null) newMicroworld(new File(System.getProperty("user.dir")));
   ESlateHandle handle=(object instanceof ESlatePart)?((ESlatePart)object).getESlateHandle():ESlate.registerPart(object);
   String unique=name;
   // The number goes after the original name: "Map", then "Map 2", "Map 3".
   for (int i=2;componentRegistry.containsKey(unique);i++) unique=name+" "+i;
   handle.setTitle(unique);
   handle.setESlateMicroworld(microworld);
   ESlateInternalFrame frame=new ESlateInternalFrame(this,unique);
   ESlateComponent comp=new ESlateComponent(handle,frame);
   // Set before the frame is shown and selected, since its activation listener and help button use
   // it.
   frame.component=comp;
   // The class must be a java.awt.Component; any other throws ClassCastException here.
   frame.getContentPane().add((Component)object);
   if (bounds.width<=0 || bounds.height<=0)
   {frame.pack();
    // A zero size takes the packed size, at least 200 by 80: packed 150 by 300 gives 200 by 300.
    bounds=new Rectangle(bounds.x,bounds.y,Math.max(frame.getWidth(),200),Math.max(frame.getHeight(),80));
   }
   frame.setBounds(bounds);
   components.add(comp);
   componentRegistry.put(unique,comp);
   containerMenuBar.helpMenu.addComponentHelpItem(unique,handle);
   desktop.add(frame);
   ((ESlateDesktopManager)desktop.getDesktopManager()).fitDesktop();
   frame.setVisible(true);
   // A refused selection is ignored, and the component is made active anyway.
   try {frame.setSelected(true);} catch (PropertyVetoException e) {}
   activate(comp);
   return comp;
  }

  /** Makes the component the selected and active one. */
  void activate(ESlateComponent comp)
  {components.selectedComponent=comp;
   componentRegistry.activeComponent=comp;
  }

  /** Removes the component of the handle; see removeComponent(ESlateInternalFrame,boolean,boolean). */
  void removeComponent(ESlateHandle handle, boolean disposeHandle, boolean repaint)
  {for (int i=0;i<components.size();i++)
     if (components.get(i).handle==handle) {removeComponent(components.get(i).frame,disposeHandle,repaint);return;}
  }

  /** Removes the frame's component from the desktop and the microworld, disposing its handle if asked. */
  void removeComponent(ESlateInternalFrame frame, boolean disposeHandle, boolean repaint)
  {ESlateComponent comp=frame.component;
   // Removing a frame twice, or one never added, does nothing.
   if (comp==null || !components.contains(comp)) return;
   components.removeElements(comp);
   // The title is read here, before the handle may be disposed below.
   componentRegistry.remove(comp.handle.getTitle());
   // Cleared so that no removed component stays selected or active.
   if (components.selectedComponent==comp) components.selectedComponent=null;
   if (componentRegistry.activeComponent==comp) componentRegistry.activeComponent=null;
   containerMenuBar.helpMenu.removeComponentHelpItem(comp.handle.getTitle());
   desktop.remove(frame);
   frame.dispose();
   if (disposeHandle) comp.handle.dispose();
   if (repaint) desktop.repaint();
  }

  /** Removes every component, disposing their handles. */
  private void removeAllComponents()
  {while (components.size()>0) removeComponent(components.get(0).frame,true,false);
   desktop.repaint();
  }

  /** Returns the extensions of microworld files. */
  String[] getMwdFileExtensions() {return new String[] {"mwd"};}

  /**
   * Asks for a file to save (save true) or open, starting from the given one, showing only files of
   * the extensions. Returns its path, or null when cancelled.
   */
  String getSystemFile(boolean save, String title, String fileName, String[] extensions)
  {JFileChooser chooser=new JFileChooser(currentMicroworldPath==null?null:new File(currentMicroworldPath).getParentFile());
   chooser.setDialogTitle(title);
   chooser.setFileFilter(new FileNameExtensionFilter(title,extensions));
   if (fileName!=null) chooser.setSelectedFile(new File(fileName));
   int choice=save?chooser.showSaveDialog(parentComponent):chooser.showOpenDialog(parentComponent);
   if (choice!=JFileChooser.APPROVE_OPTION) return null;
   String path=chooser.getSelectedFile().getAbsolutePath();
   // Only the first extension is added, and the test is case-sensitive: "world" becomes
   // "world.mwd", and "world.MWD" becomes "world.MWD.mwd".
   if (save && !path.endsWith("."+extensions[0])) path+="."+extensions[0];
   return path;
  }

  /**
   * Saves the microworld in its file; with askFile, asks for one when it has none yet. Its files
   * are relative to the file's folder from then on. Returns whether it was saved.
   */
  boolean saveMicroworld(boolean askFile)
  {if (microworld==null || !mwdProperties.storageAllowed) return false;
   String path=currentMicroworldPath;
   if (path==null && askFile) path=getSystemFile(true,containerBundle.getString("ContainerMsg7"),null,getMwdFileExtensions());
   if (path==null) return false;
   File file=new File(path).getAbsoluteFile();
   try (ObjectOutputStream out=new ObjectOutputStream(new FileOutputStream(file)))
   {if (!file.getParentFile().toURI().toURL().equals(microworld.getDocumentBase()))
    {microworld=new ESlateMicroworld(file.getParentFile().toURI().toURL());
     for (int i=0;i<components.size();i++) components.get(i).handle.setESlateMicroworld(microworld);
    }
    // The order written here must match the order loadLocalMicroworld reads.
    out.writeUTF(MWD_HEADER);
    out.writeObject(mwdProperties);
    out.writeObject(layers);
    out.writeInt(components.size());
    for (int i=0;i<components.size();i++)
    {ESlateComponent comp=components.get(i);
     Object object=comp.handle.getComponent();
     out.writeUTF(object.getClass().getName());
     out.writeUTF(comp.handle.getTitle());
     // Normal bounds are saved, so a maximized or minimized frame is stored with the bounds it
     // restores to.
     out.writeObject(comp.frame.getNormalBounds());
     out.writeObject(comp.frame.getSettings());
     // A null is still written for a component that is not Externalizable, so every record has the
     // same five fields.
     byte[] state=null;
     if (object instanceof Externalizable)
     {ByteArrayOutputStream bytes=new ByteArrayOutputStream();
      // The state goes in its own byte array, so a loader that cannot restore the component can
      // still read past it.
      try (ObjectOutputStream o=new ObjectOutputStream(bytes)) {((Externalizable)object).writeExternal(o);}
      state=bytes.toByteArray();
     }
     out.writeObject(state);
    }
   }
   catch (IOException e)
   {ESlateOptionPane.showMessageDialog(parentComponent,containerBundle.getString("ContainerMsg16")+path+"\": "+e.getMessage(),
      containerBundle.getString("Error"),JOptionPane.ERROR_MESSAGE);
    return false;
   }
   // The path and the recent list change only after a complete write.
   currentMicroworldPath=file.getPath();
   recentMicroworlds.add(currentMicroworldPath);
   return true;
  }

  /**
   * Opens the microworld file in place of the current microworld: its components come back with
   * their names, frames and states. Failures are shown when showErrors is set; the current
   * microworld is kept when the file cannot be read. Returns whether it was opened.
   */
  boolean loadLocalMicroworld(String path, boolean addToRecent, boolean showErrors)
  {if (path==null) return false;
   File file=new File(path).getAbsoluteFile();
   try (ObjectInputStream in=new ObjectInputStream(new FileInputStream(file)))
   {if (!MWD_HEADER.equals(in.readUTF())) throw new IOException(containerBundle.getString("ContainerMsg17")+file+"\"");
    removeAllComponents();
    newMicroworld(file.getParentFile());
    currentMicroworldPath=file.getPath();
    // Replaces the defaults that newMicroworld set.
    mwdProperties=(MwdProperties)in.readObject();
    layers=(Layers)in.readObject();
    int n=in.readInt();
    for (int i=0;i<n;i++)
    {String className=in.readUTF(), name=in.readUTF();
     Rectangle bounds=(Rectangle)in.readObject();
     // Must hold the eleven entries that setSettings reads.
     boolean[] settings=(boolean[])in.readObject();
     byte[] state=(byte[])in.readObject();
     // The whole record is already read, so a component that fails is skipped and the next record
     // is still read in step.
     try
     {ESlateComponent comp=addComponent(className,name,bounds);
      comp.frame.setSettings(settings);
      if (state!=null)
        try (ObjectInputStream o=new ObjectInputStream(new ByteArrayInputStream(state)))
        {((Externalizable)comp.handle.getComponent()).readExternal(o);}
     }
     catch (Exception e)
     {if (showErrors) ESlateOptionPane.showMessageDialog(parentComponent,containerBundle.getString("Component")+" "+name+containerBundle.getString("ContainerMsg25")+": "+e,
        containerBundle.getString("Error"),JOptionPane.ERROR_MESSAGE);
     }
    }
    // Runs after all components exist, so every frame's title bar follows the loaded properties.
    applyMwdProperties();
   }
   catch (Exception e)
   {if (showErrors) ESlateOptionPane.showMessageDialog(parentComponent,containerBundle.getString("ContainerMsg17")+path+"\": "+e.getMessage(),
      containerBundle.getString("Error"),JOptionPane.ERROR_MESSAGE);
    return false;
   }
   // Only a successful open is added to the recent list.
   if (addToRecent) recentMicroworlds.add(currentMicroworldPath);
   return true;
  }
}

package gr.norrinex.eslate.base.container;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * The Desktop's settings dialog: the web sites it knows (name, address, common folder), where only
 * a site's availability can be changed. OK keeps the change in the container and in the user's
 * ~/.eslate/containerSettings (first read from the default list shipped beside this class), so
 * that it lasts between starts; Cancel drops it. It shows itself, modal.
 */
class ContainerSettingsDialog extends JDialog
{
  /**
   * This is a relative resource name, so getResourceAsStream looks for it in this class's package,
   * beside ContainerSettingsDialog.class.
   */
  static final String DEFAULT_SETTINGS="containerSettings.txt";

  final ESlateContainer container;
  /**
   * These are working copies of the container's tables, so Cancel leaves the container untouched.
   * Only siteAvailability is handed back on OK; the table alone reads the other two.
   */
  Hashtable siteAvailability, siteUrls, commonDirs;
  ResourceBundle bundle=ESlateContainer.containerBundle;
  JTable table=new JTable(new ContainerSettingsTableModel(this));
  JButton okButton=new JButton(bundle.getString("OK")), cancelButton=new JButton(bundle.getString("Cancel"));

  ContainerSettingsDialog(ESlateContainer container)
  {super(JOptionPane.getFrameForComponent(container),ESlateContainer.containerBundle.getString("PreferencesContainer"),true);
   this.container=container;
   // Clones keep the tables' order of keys, which the table model's rows rest on.
   siteAvailability=(Hashtable)container.siteAvailability.clone();
   siteUrls=(Hashtable)container.siteUrls.clone();
   commonDirs=(Hashtable)container.commonDirs.clone();
   okButton.addActionListener(e -> {
     // This commits a checkbox edit still held by the cell editor. Without it, OK would install
     // the copy without that edit.
     if (table.isEditing()) table.getCellEditor().stopCellEditing();
     container.siteAvailability=siteAvailability;
     // This must run after the copy is installed, since saveSettings reads the container's tables,
     // not this dialog's.
     saveSettings(container);
     dispose();
   });
   cancelButton.addActionListener(e -> dispose());
   getRootPane().setDefaultButton(okButton);
   // Enter in the table (which would go to the next row) presses OK, its release clicks it.
   table.registerKeyboardAction(new ArmButtonListener(okButton),KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,false),JComponent.WHEN_FOCUSED);
   table.registerKeyboardAction(new ResetDefaultButtonAction(this),KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,true),JComponent.WHEN_FOCUSED);
   JPanel buttons=new JPanel(new FlowLayout(FlowLayout.RIGHT));
   buttons.add(okButton);
   buttons.add(cancelButton);
   JPanel panel=new JPanel(new BorderLayout(5,5));
   panel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
   JScrollPane scroll=new JScrollPane(table);
   scroll.setPreferredSize(new java.awt.Dimension(560,150));
   panel.add(scroll,BorderLayout.CENTER);
   panel.add(buttons,BorderLayout.SOUTH);
   setContentPane(panel);
   pack();
   ESlateContainerUtils.showDialog(this,container,true);
  }

  static File settingsFile() {return new File(System.getProperty("user.home"),".eslate/containerSettings");}

  /** Reads the sites, one a line: name, address, common folder and availability, tab-separated. */
  static void loadSettings(ESlateContainer container)
  {File file=settingsFile();
   // Once the user's file exists it is always read instead of the shipped default.
   try (InputStream stream=file.isFile()?new FileInputStream(file):ContainerSettingsDialog.class.getResourceAsStream(DEFAULT_SETTINGS);
        BufferedReader in=new BufferedReader(new InputStreamReader(stream,StandardCharsets.UTF_8)))
   {for (String line;(line=in.readLine())!=null;)
    {String[] fields=line.split("\t");
     // A line needs four tab-separated fields; shorter lines are skipped and extra fields ignored.
     // Availability is true only for "true" in any letter case, so "Site\taddr\tdir\tyes" loads as
     // unavailable. A repeated name keeps its last line.
     if (fields.length<4) continue;
     container.siteUrls.put(fields[0],fields[1]);
     container.commonDirs.put(fields[0],fields[2]);
     container.siteAvailability.put(fields[0],Boolean.valueOf(fields[3]));
    }
   }
   catch (IOException e) {}
  }

  /** Writes the sites to the user's settings file. */
  static void saveSettings(ESlateContainer container)
  {File file=settingsFile();
   // This creates ~/.eslate on the first save. The writer below then creates or truncates the
   // file.
   file.getParentFile().mkdirs();
   try (PrintWriter out=new PrintWriter(file,"UTF-8"))
   {for (Enumeration e=container.siteUrls.keys();e.hasMoreElements();)
    {Object name=e.nextElement();
     out.println(name+"\t"+container.siteUrls.get(name)+"\t"+container.commonDirs.get(name)+"\t"+container.siteAvailability.get(name));
    }
   }
   catch (IOException e) {}
  }
}

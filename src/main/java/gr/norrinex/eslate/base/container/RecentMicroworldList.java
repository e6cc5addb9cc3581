package gr.norrinex.eslate.base.container;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;

/**
 * The microworlds opened or saved last, newest first, shown in the Reopen menu (the loaded one
 * checked) and kept in a file of the user's home between runs.
 */
class RecentMicroworldList
{
  static final int MAX_ITEMS=8;

  final ESlateContainer container;
  final JMenu menu;
  final File file=new File(System.getProperty("user.home"),".eslate/recentMicroworlds");
  /**
   * String paths, newest at index 0, at most MAX_ITEMS after each add.
   */
  final List paths=new ArrayList();

  RecentMicroworldList(ESlateContainer container, JMenu menu)
  {this.container=container;
   this.menu=menu;
   // A missing or unreadable file leaves the list empty. A longer file is only cut to MAX_ITEMS on
   // the next add.
   try {if (file.isFile()) paths.addAll(Files.readAllLines(file.toPath()));}
   catch (IOException e) {}
   rebuild();
  }

  /** Puts the path first, as the loaded microworld. */
  void add(String path)
  {paths.remove(path);
   paths.add(0,path);
   while (paths.size()>MAX_ITEMS) paths.remove(MAX_ITEMS);
   // A failed write is ignored; the list in memory and the menu are still updated.
   try {file.getParentFile().mkdirs(); Files.write(file.toPath(),paths);}
   catch (IOException e) {}
   rebuild();
  }

  private void rebuild()
  {menu.removeAll();
   for (Object path : paths)
   {RecentMicroworldItem item=new RecentMicroworldItem((String)path);
    // The check mark compares against currentMicroworldPath as it is at rebuild time.
    item.setSelected(path.equals(container.currentMicroworldPath));
    item.addActionListener(new RecentMicroworldListener(this));
    menu.add(item);
   }
   // An empty list disables the Reopen menu.
   menu.setEnabled(!paths.isEmpty());
  }
}

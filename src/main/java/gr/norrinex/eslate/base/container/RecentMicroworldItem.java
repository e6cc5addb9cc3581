package gr.norrinex.eslate.base.container;

import java.io.File;

import javax.swing.JCheckBoxMenuItem;

/** An item of the recent microworlds menu: shows the file's name and keeps its full path. */
class RecentMicroworldItem extends JCheckBoxMenuItem
{
  private final String fullText;

  RecentMicroworldItem(String fullText)
  {super(new File(fullText).getName());
   this.fullText=fullText;
   setToolTipText(fullText);
  }

  /** Returns the microworld's full path. */
  String getFullText() {return fullText;}
}

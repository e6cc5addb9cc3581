package gr.norrinex.eslate.base.container;

import java.awt.Color;
import java.awt.Font;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * This class represents the panel which is shown on the top of each JInternalFrame, containing
 * the JInternalFrame title.
 */
class TitleBarPanel extends JPanel
{

  /**
   * Changes the title of the panel.
   * @param title The new title.
   * @param color The foreground color for the text of the title. If it is null, the title is
   * written with white characters.
   */
  public void setTitle(String title, Color color)
  { ((JLabel)this.getComponent(0)).setText(title);
    // The label must be child 0. A null color resets the text to white rather than keeping the
    // previous color.
    if (color!=null)
      ((JLabel)this.getComponent(0)).setForeground(color);
    else ((JLabel)this.getComponent(0)).setForeground(Color.white);
  }

  /**
   * Creates the panel showing a bar with the title of the ESlateInternalFrame.
   * @param title The initial title it has.
   * @param color The foreground color of the panel's text. If is set to null then the text is white.
   */
  public TitleBarPanel(String title, Color color)
  {   //Set the layout to a horizontal BoxLayout
      // The panel is double buffered.
      super(true);
      this.setLayout(new BoxLayout(this,BoxLayout.X_AXIS));

      this.setBackground(ESlateInternalFrame.ACTIVATION_COLOR);
      //Create a label for the title and add it on the left.
      JLabel label=new JLabel(title);
      //If the bundle is for Greek language add the appropriate font.
      if (ResourceBundle.getBundle("gr.norrinex.eslate.base.container.ContainerBundle",Locale.getDefault()).getClass().getName().equals("gr.norrinex.eslate.base.container.ContainerBundle_el_GR"))
         label.setFont(new Font("Helvetica",Font.BOLD,12));
      else {Font font;
             // This branch covers any bundle whose class is not ContainerBundle_el_GR, including a
             // properties-file bundle. Only bold is applied; the default family and size are kept.
             font=label.getFont();
             label.setFont(new Font(font.getFamily(),Font.BOLD,font.getSize()));
           }

      // The same null-means-white rule as setTitle applies.
      if (color!=null)
        label.setForeground(color);
      else label.setForeground(Color.white);
      // The label must be added first, because setTitle finds it as component 0.
      this.add(label);
      //Insert a glue in order all elements to stick to the left side of the frame
      this.add(Box.createGlue());
      //Add a small empty border around the contents.
      this.setBorder(new EmptyBorder(2,7,2,0));
  }
}

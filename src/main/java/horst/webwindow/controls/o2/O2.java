/*
 * Static helpers shared by the O2 controls: GridBag placement, hand-drawn 3D boxes, check marks
 * and dotted outlines, placing windows so they stay on screen, plain-text clipboard access, image
 * loading with a timeout, and multi-line labels. It also holds process-wide settings (padding,
 * choice rows, double-click time, look and feel), each clamped by a validate or minMax call when
 * set. Window placement works in layers: the showWindow variants call setBounds or setLocation,
 * and those clamp through ensureOnScreenX and ensureOnScreenY. The caret and the arrow font are
 * created lazily on first request and then shared.
 */
package horst.webwindow.controls.o2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.File;

/**
  *   GUI utilities for the O2 controls.  Static methods and data.
  */
public class O2 {
    
    public static final int C = GridBagConstraints.CENTER;
    public static final int E = GridBagConstraints.EAST;
    public static final int N = GridBagConstraints.NORTH;
    public static final int NE = GridBagConstraints.NORTHEAST;
    public static final int NW = GridBagConstraints.NORTHWEST;
    public static final int S = GridBagConstraints.SOUTH;
    public static final int SE = GridBagConstraints.SOUTHEAST;
    public static final int SW = GridBagConstraints.SOUTHWEST;
    public static final int W = GridBagConstraints.WEST;
    /**
     * Passed as constrain's last argument, F asks for fill BOTH; its value 100 differs from every
     * anchor constant above, so it cannot be mistaken for one.
     */
    public static final int F = 100;
    public static final int R = 0;

    public static final int DEFAULT_PAD = 4;
    public static final int DEFAULT_DOUBLECLICKMS = 500;

   //Look and feels
   public static final int LAF_DEFAULT = 0;
   
   /**
    * Process-wide settings, read through the getters and changed only through setters that clamp
    * the value.
    */
   private static int lookAndFeel = O2.LAF_DEFAULT;
   private static int pad = O2.DEFAULT_PAD;
   private static int choiceNRows = 8;
   private static int doubleClickMs = O2.DEFAULT_DOUBLECLICKMS;

   private static Font arrowFont = null;
   private static O2Caret caret = null;

   /**
    * The container must already use a GridBagLayout, or the cast below throws ClassCastException;
    * the int weights widen to the doubles GridBagConstraints holds.
    */
   public static void constrain(Container container, Component component, 
           int gridx, int gridy, int gridwidth, int gridheight, int weightx, 
           int weighty, int pad, int fill) {
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx      = gridx;
      gbc.gridy      = gridy;
      gbc.gridwidth  = gridwidth;
      gbc.gridheight = gridheight;
      gbc.weightx    = weightx;
      gbc.weighty    = weighty;
      gbc.insets     = new Insets(pad, pad, pad, pad);
      // The last argument is either an anchor or F. For example, NE gives anchor NORTHEAST with
      // fill NONE, while F gives fill BOTH anchored WEST.
      gbc.anchor     = (fill != O2.F) ? fill : O2.W;
      gbc.fill       = (fill != O2.F) ? GridBagConstraints.NONE : 
                                        GridBagConstraints.BOTH;
      ((GridBagLayout)container.getLayout()).setConstraints(component, gbc);
      container.add(component);
   }

   /**
    * With border3DLit, a two-pixel bevel is drawn and the fill is inset by 2; otherwise the bevel
    * is one pixel and the inset is 1. background3DLit picks the light colours for the top-left
    * edge and the dark ones for the bottom-right.
    */
   public static void drawBox(Graphics g, int x, int y, int w, int h, 
         boolean background3DLit, boolean border3DLit, Color color) {
      int[] xPoints = new int[3];
      int[] yPoints = new int[3];
      if (border3DLit) {
         // Draw the border.
         xPoints[0] = x;
         yPoints[0] = y + h - 1;
         xPoints[1] = x;
         yPoints[1] = y;
         xPoints[2] = x + w - 1;
         yPoints[2] = y;
         g.setColor(background3DLit ? Color.white : Color.gray);
         g.drawPolyline(xPoints, yPoints, xPoints.length);
         // Points 0 and 2 are reused and only the corner moves, so this polyline runs bottom-left,
         // bottom-right, top-right and finishes the opposite half of the frame.
         xPoints[1] = x + w - 1;
         yPoints[1] = y + h - 1;
         g.setColor(background3DLit ? Color.black : Color.white);
         g.drawPolyline(xPoints, yPoints, xPoints.length);
         // Draw the inner border.
         xPoints[0] = x + 1;
         yPoints[0] = y + h - 2;
         xPoints[1] = x + 1;
         yPoints[1] = y + 1;
         xPoints[2] =  x + w - 2;
         yPoints[2] = y + 1;
         g.setColor(background3DLit ? Color.lightGray : Color.black);
         g.drawPolyline(xPoints, yPoints, xPoints.length);
         xPoints[1] = x + w - 2;
         yPoints[1] = y + h - 2;
         g.setColor(background3DLit ? Color.gray : Color.lightGray);
         g.drawPolyline(xPoints, yPoints, xPoints.length);
         if (color != null) { 
            g.setColor(color);
            g.fillRect(x + 2, y + 2, w - 4, h - 4);
         }
      }
      else {
         // Draw the border.
         xPoints[0] = x;
         yPoints[0] = y + h - 1;
         xPoints[1] = x;
         yPoints[1] = y;
         xPoints[2] = x + w - 1;
         yPoints[2] = y;
         g.setColor(background3DLit ? Color.white : Color.black);
         g.drawPolyline(xPoints, yPoints, xPoints.length);
         xPoints[1] = x + w - 1;
         yPoints[1] = y + h - 1;
         g.setColor(background3DLit ? Color.black : Color.white);
         g.drawPolyline(xPoints, yPoints, xPoints.length);
         if (color != null) { 
            g.setColor(color);
            g.fillRect(x + 1, y + 1, w - 2, h - 2);
         }
      }
   }

   /**
    * Fills a six-point polygon: a V-shaped line plus a copy of it shifted down by width pixels.
    * For w=16: side=8, diagonal=4, tip=(16-8-4)/2=2, so the mark spans x+2..x+14 and y+2..y+14.
    */
   public static void drawCheck(Graphics g, int x, int y, int w, boolean black)
   {
      // Get dimensions of objects.
      int side     = w / 2;
      int diagonal = w / 4;
      int width    = diagonal;
      // Center the check mark in the box.
      int tip        = (w - side - diagonal) / 2;
      x += tip;
      y += tip;
      int[] xPoints = new int[6];
      int[] yPoints = new int[6];

      // The primary diagonal.
      xPoints[0] = x + diagonal +  side;
      yPoints[0] = y;
      xPoints[1] = x +  diagonal;
      yPoints[1] = y +  side;
      xPoints[2] = x;
      yPoints[2] = y +  side - diagonal;
      // Move down the diagonal to form its width.
      xPoints[3] = xPoints[2];
      yPoints[3] = yPoints[2] + width;
      xPoints[4] = xPoints[1];
      yPoints[4] = yPoints[1] + width;
      xPoints[5] = xPoints[0];
      yPoints[5] = yPoints[0] + width;

      // Fill the check mark.
      g.setColor(black ? Color.black : Color.gray);

      g.fillPolygon(xPoints, yPoints, xPoints.length);
   }


   /**
    * The fill is inset by 2 when lit and by 1 otherwise, matching the rings drawn around it. Arcs
    * 45..225 cover the upper-left half and 225..405 the lower-right half.
    */
   public static void drawCircularBox(Graphics g, int x, int y, int diameter,
         boolean background3DLit, Color color) {
      if (color != null) { 
         g.setColor(color);
         if (background3DLit) {
            g.fillOval(x + 2, y + 2, diameter - 4, diameter - 4);
         } else {
            g.fillOval(x + 1, y + 1, diameter - 2, diameter - 2);
         }            
      }
      g.setColor(background3DLit ? Color.gray : Color.black);
      g.drawArc(x, y, diameter, diameter, 45, 180);
      if (background3DLit) {
         g.setColor(Color.black);
         g.drawArc(x + 1, y + 1, diameter - 2, diameter - 2, 45, 180);
      }
      g.setColor(Color.white);
      g.drawArc(x, y, diameter, diameter, 225, 180);
      if (background3DLit) {
         g.setColor(Color.lightGray);
         g.drawArc(x + 1, y + 1, diameter - 2, diameter - 2, 225, 180);
      }
   }

   /**
    * Depth is 1 below 12, 2 from 12 to 18, and 4 above 18. For w=14: depth 2, a dot of diameter
    * 14-8=6 at offset 4, which leaves 4 pixels on each side, so the dot is centred.
    */
   public static void drawCircularCheck(Graphics g, int x, int y, int w, 
         boolean black) {
     byte depth=1;
     if (w>=12) {depth=2;};
     if (w>18) {depth=4;};
        // Diameter for check dot = D - 2 * (2 + depth)
        int diam = w - 2*(2+depth);
        g.setColor(black ? Color.black : Color.gray); 
        g.fillOval(x+2+depth, y+2+depth, diam, diam);
   }

   /**
    * Draws single pixels every second step along each edge, from x to x+w and from y to y+h
    * inclusive, so the outline covers w+1 by h+1 pixels. The far edges get dots only where the
    * step lands on them.
    */
   public static void drawDottedRect(Graphics g, int x, int y, int w, int h) {

      int xmax = x + w;
      int ymax = y + h;
      int xx;
      int yy;

      for (xx = x; xx <= xmax; xx += 2) {
         g.drawLine(xx, y, xx, y);
         g.drawLine(xx, ymax, xx, ymax);
      }

      for (yy = y; yy <= ymax; yy += 2) {
         g.drawLine(x, yy, x, yy);
         g.drawLine(xmax, yy, xmax, yy);
      }

   }

   public static void drawString(Graphics g, String s, int x, int y, 
        boolean gray, Color foreground, Color background) {
      // When gray is true, the string is drawn once in the background colour. Otherwise a white
      // copy one pixel to the right goes under a darker-foreground copy one pixel up, so
      // foreground must not be null.
      if (gray) {
         g.setColor(background);
         g.drawString(s, x, y);
      } else {              
         g.setColor(Color.white);
         g.drawString(s, x + 1, y);
         g.setColor(foreground.darker());
         g.drawString(s, x, y - 1);
      }
   }

   /**
    * Clamps x to [0, screenWidth - w], and 0 wins when the window is wider than the screen. For
    * example, on a 1024-pixel screen with w=300, x=900 becomes 724.
    */
   public static int ensureOnScreenX(int x, int w) {
      // Make sure the window will be on the screen.
      x = Math.min(x,(O2.screenWidth() - w));
      x = Math.max(x, 0);
      return x;
   }

   /**
    * Like ensureOnScreenX, but the limit also keeps 30 pixels free at the bottom of the screen.
    */
   public static int ensureOnScreenY(int y, int h) {
      // Make sure the window will be on the screen.
      y = Math.min(y,(O2.screenHeight() - h - 30));
      y = Math.max(y, 0);
      return y;
   }

   /**
    * load is the FileDialog LOAD/SAVE mode. directory must not be null, because its length is
    * read. Returns the directory followed by the chosen name, or "" when no file is chosen.
    */
   public static String fileDialog(Frame parent, String title, int load,
         String directory, String filename) {

      parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      FileDialog fd = new FileDialog(parent, title, load);
      if (directory.length() > 0) fd.setDirectory(directory);
      fd.setFile(filename);
      // The dialog is packed before setLocation, because setLocation clamps using the window's
      // current size.
      fd.pack();
      Rectangle r = parent.getBounds();
      O2.setLocation(fd, r.x, r.y);

      parent.setCursor(Cursor.getDefaultCursor());

      // FileDialog is modal, so this call blocks until the user closes the dialog.
      fd.setVisible(true);

      return fd.getFile() != null ? fd.getDirectory() + fd.getFile() : "";
   }

   public static Font getArrowFont() {
      if (arrowFont == null) {
         arrowFont = new Font("Dialog", Font.PLAIN, 12);
      }
      return arrowFont;
   }

   /**
    * On the first call, creates the single shared caret and its thread, which runs one priority
    * level above the caller; the thread is started and then suspended right away. Later calls
    * return the same object.
    */
   public static O2Caret getCaret() {
      if (caret == null) {

         // Create the caret (blinking insertion point for text fields).
         caret = new O2Caret();

         // Create its thread.
         Thread caretThread = new Thread(caret);
         caret.setThread(caretThread);
         caretThread.setPriority(Thread.currentThread().getPriority() + 1);
         caretThread.start();
         caretThread.suspend();
      }

      return caret;
   }

   public static int getChoiceNRows() {
      return choiceNRows;
   }

   /**
     * Returns all the data in the clipboard (text only), or an empty
     * string if none or not plain text.
     *
     * <div>
     * Non-text items such as images or files are not currently supported,
     * nor is support for multiple clipboards.
     * </div>
     */
   public static String getClipboard() {
      try {
         Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
         // Any failure, including content with no string flavor, is caught below and yields "".
         String requestor = "";
         Transferable transferable = clipboard.getContents(requestor);
         if (transferable == null)
            return "";
         Object transferData = transferable.getTransferData(DataFlavor.stringFlavor);
         if (transferData==null) 
            return "";
         return (String)transferData;
      } catch (Throwable e) {
         return "";
      }
   }

   public static O2Spacer getCorner() {
      return new O2Spacer(14,14);
   }

   public static int getDoubleClickMS() {
      return doubleClickMs;
   }

   /**
    * The image path is plain directory + filename, so directory needs its trailing separator,
    * whereas the existence check builds the path with File(directory, filename).
    */
   public static Image getImage(String directory, String filename,
         int timeoutMS) {

      try {

         // Return null if the file does not exist.
         if (!O2.isFile(directory, filename)) {
            System.err.println("GUI.getImage: File doesn't exist: " + 
                  directory + filename);  
            return null;
         }

         // Load the image and return it.
         Toolkit toolkit = Toolkit.getDefaultToolkit();
         Image image = toolkit.getImage(directory + filename);

         // Loop until image has loaded.
         int counter = 0;
         // Polls prepareImage once every 100 ms: a 2000 ms timeout gives 20 tries. A timeoutMS
         // below 100 gives a limit of 0, so the method returns null without polling.
         int loopLimit = timeoutMS / 100;
         while (counter < loopLimit) {
            // After prepareImage() returns true, width, height, etc., are
            // valid.
            // Until then, they return -1.
            boolean prepared = toolkit.prepareImage(image, -1, -1, null);
            if (prepared)
               break;
            O2.sleep(100);
            counter++;
         }
         if (counter >= loopLimit) {
            System.err.println("GUI.getImage: Timeout while loading: " +
                  directory + filename);
            return null;
         }

         return image;
      } catch (Throwable e) {
         System.err.println("GUI.getImage threw exception:\n" + e.toString());
         return null;
      }
   }

   public static int getLookAndFeel() {
      return lookAndFeel;
   }

   public static int getPad() {
      return pad;
   }

   /**
     * Get the height of a typical string for the given font metrics.
     */
   public static int getStringHeight(FontMetrics fm) {
      // Multiplying before dividing keeps integer precision: a font height of 15 gives 105/10 - 1
      // = 9.
      return fm.getHeight() * 7/10  -  1;
   }

   public static void init() {
   }
   
   /**
    * Returns false for directories, for missing paths, and when building the File throws, for
    * example on a null filename.
    */
   public static boolean isFile(String directory, String filename) {

      try {
         File file = new File(directory, filename);
         return file.isFile();
      } catch (Exception e) {
         return false;
      }
   }

   public final static boolean isPrintable(int c) {
      // Accepts ASCII 32..126 and Latin-1 160..255. Control characters, DEL, the range 127..159
      // and everything above 255 are rejected.
      return c >= 32 && c < 127 || c >= 160 && c <= 255;
   }

   /**
    * Keeps the string length and replaces each rejected character with a space: "a\tb" becomes "a
    * b".
    */
   public final static String makePrintable(String param) {
      // Make sure all characters are printable.  Morph ones which aren't
      // to spaces.
      char[] chars = param.toCharArray();
      int max = chars.length;
      for (int i = 0; i < max; i++)
         if (!O2.isPrintable(chars[i]))
            chars[i] = ' ';
      return new String(chars);
   }

   /**
    * For example, minMax(1, 5000, 0) is 1 and minMax(1, 5000, 9000) is 5000.
    */
   public final static int minMax(int min, int max, int value) {
      // Make sure value is in [min, max].
      return value < min ? min : value > max ? max : value;
   }

   /**
    * Builds a one-column panel with one label per line. The font size applies only to the
    * monospaced font used inside <tt> sections.
    */
   public static Panel multiLineLabel(String text, int align, boolean fixedFont,
      int fontSize)
   {
      // Lines break on '\n' when the text contains one, else on '\r'. Both characters are left out
      // of the label text, so "\r\n" endings give one break each.
      char breakChar = (text.indexOf('\n') < 0) ? '\r' : '\n';
      int slen = text.length();
      int maxlen = 1000;
      char[] chars = new char[maxlen];
      int numChars = 0;
      char c;
      String line;
      Panel result = new Panel();
      Font font = null;

      // Fall back to 12 for out-of-range sizes.

         if ( fontSize<8 || fontSize>24) {
            // Sizes outside 8..24 fall back to 12, and every size is then reduced by one, so 12
            // becomes 11.
            fontSize = 12;
         }
         fontSize--;

      // One label per row.
      result.setLayout(new GridLayout(0, 1));
      // Add the lines; fixedFont turns on after <tt> and off after </tt>.
      for (int i=0; i<slen; i++) {
         c = text.charAt(i);
         // Characters past the first 1000 on a line are dropped.
         if (c != '\r' && c != '\n' && numChars < maxlen)
            chars[numChars++] = c;
         // The last character also ends a line, so text ending in the break character yields no
         // extra empty row, while two breaks in a row yield an empty label.
         if (c == breakChar || i == (slen - 1)) {
            line = new String(chars, 0, numChars);
            // Tags are recognised only at the start of a line, <tt> before </tt>, and the mode
            // carries over to later lines until it is switched off.
            if (line.startsWith("<")) {
               if (line.startsWith("<tt>") || line.startsWith("<TT>")) {
                  fixedFont = true;
                  line = line.substring(4);
                  }
               if (line.startsWith("</tt>") || line.startsWith("</TT>")) {
                  fixedFont = false;
                  line = line.substring(5);
                  }
               }
            O2Label oLine = new O2Label(
                  line,
                  align);
            if (fixedFont) {
               // A single monospaced Font is created on first need and shared by every fixed-font
               // line of this panel.
               if (font == null)
                  font = new Font("Monospaced", Font.PLAIN, fontSize);
               oLine.setFont( font );
               }
            result.add(oLine);
            numChars = 0;
            }
         }

      return result;

   }

   public static int screenHeight() {
     return Toolkit.getDefaultToolkit().getScreenSize().height;
   }

   public static int screenWidth() {
     return Toolkit.getDefaultToolkit().getScreenSize().width;
   }

   public static void select(O2Choice choice, int index) {
      choice.select(index);
   }

   public static void select(O2Choice choice, String name) {
      choice.select(name);
   }

   public static void setBounds(Window window, int x, int y, int w, int h) {
      window.setBounds(ensureOnScreenX(x, w), ensureOnScreenY(y, h), w, h);
   }

   public static void setChoiceNRows(int nRows) {
      choiceNRows = O2.validateChoiceNRows(nRows);
   }

   /**
     * Put the data into the clipboard (text only).  Any data previously
     * in the clipboard is replaced with this data, regardless of what type it
     * was.
     *
     * <div>
     * Non-text items such as images or files are not currently supported,
     * nor is support for multiple clipboards.
     * </div>
     *
     * @param data  Is the string to be put in the clipboard.
     *
     * @return an empty string on success, otherwise an error message.
     *
     * @see getClipboard
     */
   public static String setClipboard(String data) {

      try {
         // Text over 500,000 characters on Windows is refused with a message, and the clipboard is
         // left unchanged.
         if ((data.length() > 500000) &&
               (System.getProperty("os.name").indexOf("Windows") >= 0))
            return "Error: Too much data (>500,000 characters)" +
                  System.getProperty("line.separator") +
                  "for the Windows Clipboard.";
         StringSelection selection = new StringSelection(data);
         // The selection also acts as its own clipboard owner. A null data value throws inside the
         // try, so its exception text is returned.
         Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
               selection, selection);
         return "";
      } catch (Throwable e) {
         return e.toString();
      }
   }

   public static void setDefaultCursor(Component component) {
      component.setCursor(Cursor.getDefaultCursor());
   }

   public static void setDoubleClickMS(int ms) {
      doubleClickMs = O2.minMax(1, 5000, ms);
   }

   /**
    * Waits up to 2000 ms for the image. It returns "" whether or not an icon was set.
    */
   public static String setFrameIcon(Frame frame, String dir, String file) {
      Image image = getImage(dir, file, 2000);
      if (image != null)
         frame.setIconImage(image);
      return "";
   }

   public static void setLocation(Window window, int x, int y) {
     // Uses the window's current size, so the window should be sized, for example packed, before
     // this call.
     window.setLocation(ensureOnScreenX(x, window.getSize().width),
                       ensureOnScreenY(y, window.getSize().height));
      
   }

   public static void setLookAndFeel(int laf) {
      // The range is LAF_DEFAULT..LAF_DEFAULT, so every value is stored as LAF_DEFAULT.
      lookAndFeel = O2.minMax(O2.LAF_DEFAULT, O2.LAF_DEFAULT, laf);
   }

   public static void setPad(int p) {
      pad = O2.validatePad(p);
   }

   public static void setWaitCursor(Component component) {
      component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
   }

   public static void showLeftWindow(Window window, 
         Rectangle rectangle) {
     Dimension d = window.getSize();
     // Places the window so its right edge touches rectangle.x, with its top aligned to the
     // rectangle's top.
     O2.showWindow(window, rectangle.x - d.width, rectangle.y);
   }
  
   public static void showOffsetWindow(Window window, 
         Rectangle rectangle) {
     O2.showWindow(window, rectangle.x, rectangle.y + 20);
   }
  
   public static void showWindow(Window window, int x, int y) {
      // If the window is larger than the screen, make it fit.
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      Dimension screenSize = toolkit.getScreenSize();
      Dimension windowSize = window.getSize();
      // Limits are the screen minus 50 pixels of height and 10 of width. For a 400x800 window on a
      // 1024x768 screen, the height is cut to 718 and the width stays 400.
      int maxWindowHeight = screenSize.height - 50;
      int maxWindowWidth = screenSize.width - 10;
      if (windowSize.height <= maxWindowHeight && 
            windowSize.width <= maxWindowWidth) {
         O2.setLocation(window, x, y);
         window.setVisible(true);
      } else {
         O2.showWindow(window, x, y, 
               Math.min(windowSize.width, maxWindowWidth),
               Math.min(windowSize.height, maxWindowHeight));
      }
   }

   public static void showWindow(Window window, int x, int y,
         int width, int height) {
      O2.setBounds(window, x, y, width, height);
      window.setVisible(true);
   }

   public static void sleep(int numMilliseconds) {
      // Zero or negative values return at once, and an interrupted sleep ends early without a
      // report.
      if (numMilliseconds <= 0)
         return;
      try {
         Thread.sleep(numMilliseconds);
      } catch (Exception e) {
      }
   }

   public static int validateChoiceNRows(int n) {
      return O2.minMax(3, 50, n);
   }

   public static int validatePad(int p) {
      return O2.minMax(0, 20, p);
   }

}

package horst.webwindow;

import horst.webwindow.scrollpane.HScrollPane;
import horst.webwindow.scrollpane.Viewport;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * The WebWindowBase contains the basic functions of a web window:
 * an HTMLPane inside a scroll pane, text search and a popup menu.
 */
public class WebWindowBase extends HScrollPane implements MouseListener {

   protected PopupMenu m_popup;
   protected HTMLPane  m_pane;

   protected String m_findText      = "";
   protected int    m_lastFindPos   = 0;

   /**
    * Constructs a WebWindowBase object.
    * @param editable Flag passed on to the created HTMLPane.
    */
   public WebWindowBase(boolean editable) {
      this(editable, new Scrollbar(Scrollbar.HORIZONTAL),
           new Scrollbar(Scrollbar.VERTICAL));
   }

   /**
    * Constructs a WebWindowBase object.
    * @param editable Flag passed on to the created HTMLPane.
    * @param hBar Horizontal scrollbar.
    * @param vBar Vertical scrollbar.
    */
   public WebWindowBase(boolean editable, Adjustable hBar, Adjustable vBar) {
      super(hBar, vBar);
      // createHTMLPane is called from the constructor, so an override runs before the subclass's
      // own field initializers.
      m_pane = createHTMLPane(editable);
      // Listening on both the pane and the viewport lets the popup open over blank viewport area
      // as well; mouseReleased tells the two sources apart.
      m_pane.addMouseListener(this);
      Viewport vp = new Viewport();
      vp.setView(m_pane);
      setViewport(vp);
      vp.addMouseListener(this);
      setBackground(Color.white);
   }

   /**
    * Creates a HTMLPane object.
    * @param editable Flag passed on to the HTMLRenderer.
    */
   protected HTMLPane createHTMLPane(boolean editable) {
      return new HTMLRenderer(editable);
   }

   /**
    * Empties all references to objects.
    */
   protected void dereference() {
      // This removes the listeners added in the constructor before the pane is dropped.
      getViewport().removeMouseListener(this);
      m_popup = null;
      if (m_pane != null) {
         m_pane.removeMouseListener(this);
         m_pane.dereference();
         m_pane = null;
      }
      super.dereference();
   }

   @Override
   /**
    * Overwrites finalize of Object. Empties all references.
    * Same as calling dereference directly.
    */
   public void finalize() {
      System.out.println("WebWindow dereference");
      dereference();
   }

   /**
    * Searches the given text in the htmlpane and returns the position.
    * if position > -1 it also scrolls and highlights the text.
    * After that findNext can be used to find the next position.
    * @param txt Text which shall be searched and highlighted.
    * @return Position of the found text.
    */
   public int find(String txt) {
      int position = m_pane.findTextPosition(txt, -1);
      // A failed search leaves the previous text and position in place, so findNext continues the
      // older search.
      if (position > -1) {
         m_lastFindPos = position;
         m_findText = txt;
         highlightText(position);
      }
      return position;
   }

   /**
    * Searches the next occurence of the search-text. (see find)
    * Also highlights and scrolls.
    * @return Position of the found text.
    */
   public int findNext() {
      int position = m_pane.findTextPosition(m_findText, m_lastFindPos);
      // Only a match after the last one moves the position and highlights. Any other result, such
      // as -1, is returned without either.
      if (position > m_lastFindPos) {
         m_lastFindPos = position;
         highlightText(position);
      }
      return position;
   }

   /**
    * Searches the previous occurence of the search-text. (see find)
    * Also highlights and scrolls.
    * @return Position of the found text.
    */
   public int findPrevious() {
      int prevPosition = -1;
      int position = m_pane.findTextPosition(m_findText, -1);
      // This walks forward from the first match; the last match before m_lastFindPos is the
      // previous one. If there is none, -1 is returned and nothing changes.
      while ((position > -1) && (position < m_lastFindPos)) {
         prevPosition = position;
         position = m_pane.findTextPosition(m_findText, position);
      }
      if (prevPosition != -1) {
         highlightText(prevPosition);
         m_lastFindPos = prevPosition;
      }
      return prevPosition;
   }

   /**
    * No mouseClicked event implemented.
    */
   public void mouseClicked(MouseEvent e) {
   }

   /**
    * No mouseEntered event implemented.
    */
   public void mouseEntered(MouseEvent e) {
   }

   /**
    * No mouseExited event implemented.
    */
   public void mouseExited(MouseEvent e) {
   }

   /**
    * A mouse button has been pressed.
    * If it was a PopupTrigger (as on some platforms) then show the PopUpMenu.
    */
   public void mousePressed(MouseEvent e) {
      // Some platforms report the popup trigger on press and others on release, so both events go
      // through the same check.
      mouseReleased(e);
   }

   /**
    * A mouse button has been released.
    * If it was a PopupTrigger then show the PopUpMenu.
    */
   public void mouseReleased(MouseEvent e) {
      if (m_popup != null) {
         // display any popup menu
         if (e.isPopupTrigger()) {
            if (e.getSource() == m_pane) {
               Point p = getViewport().getViewPosition();
               // Pane coordinates include the scroll offset; subtracting the view position gives
               // coordinates in this window. Example: view position y 300 and a click at pane y
               // 350 show the menu at y 50.
               int px = e.getX() - p.x;
               int py = e.getY() - p.y;
               m_popup.show(this, px, py);
            } else {
               if (e.getSource() == getViewport()) {
                  m_popup.show(this, e.getX(), e.getY());
               }
            }
         }
      }
   }

   /**
    * @return HTMLPane used by the WebWindow
    */
   public HTMLPane getHTMLPane() {
      return m_pane;
   }

   /**
    * Highlights the search text at the given position.
    * Can be uses for searching text.
    * @param position Position of the searched Text.
    */
   protected void highlightText(int position) {
      View view = m_pane.m_view.modelToView(position);
      if (view != null) {
         m_pane.document.selectionStart = position;
         // The end is inclusive: a 3-character match at 10 selects 10 to 12.
         m_pane.document.selectionEnd   = position + m_findText.length() - 1;
         Rectangle r = view.getBounds();
         Rectangle vr = getViewport().getViewRect();
         // This scrolls only when the view is not fully visible; otherwise a repaint is enough to
         // show the new selection.
         if ((vr.x > r.x) || (vr.y > r.y) ||
            ((vr.x + vr.width) < (r.x + r.width)) ||
            ((vr.y + vr.height) < (r.y + r.height))) {
            scrollToPosition(position);
         } else {
            repaint();
         }
      }
   }

   /**
    * Scroll to the given position.
    * Usually used after searching some text.
    */
   public void scrollToPosition(int position) {
      if (m_pane.m_view != null) {
         View view = m_pane.m_view.modelToView(position);
         if (view != null) {
            Rectangle r = view.getBounds();
            if (r != null) {
               Rectangle vr = getViewport().getViewRect();
               if ((r.y + r.height) >= (vr.y + vr.height)) {
                  // This adds a margin: when scrolling down, the rectangle moves below the view by
                  // its height plus 10, so y 500 with height 20 becomes 530. When scrolling up, it
                  // moves 5 above the view.
                  r.y += (r.height + 10);
               } else if (r.y <= vr.y) {
                  r.y += -5;
               }
               getViewport().scrollRectToVisible(r);
               m_pane.forceLayout();
            }
         }
      }
   }

   /**
    * This method adds the PopUpMenu to the WebWindow.
    * @param popup The PopUpMenu which will be shown.
    */
   public void setPopupMenu(PopupMenu popup) {
      // Only one popup stays attached; null detaches the current one.
      if (m_popup != null) {
         remove(m_popup);
      }
      m_popup = popup;
      if (m_popup != null) {
         add(m_popup);
      }
   }

}

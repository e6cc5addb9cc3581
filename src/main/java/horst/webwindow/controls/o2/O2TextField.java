/*
 * A single-line editable text field drawn by hand on a plain AWT Component. Key, mouse and focus
 * events become caret moves, selection changes and edits of the text string. Each edit either
 * updates the visible character window (viewStart to viewEnd, with caret offset caretX) by adding
 * or subtracting character widths, or sets textWidth to -1 so that paint or getPreferredSize
 * reruns recalculateLayout. The shared caret object is given this component on focus gain,
 * released on focus loss or removal, and activated after each paint. Edits raise TextEvents and
 * Enter raises an ActionEvent, both sent through processEvent to the multicaster listeners.
 */
package horst.webwindow.controls.o2;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class O2TextField extends Component {
  private boolean focused = false;
  private boolean editable = true;

  private int columns = -1;
  private int pad = O2.getPad();
  /**
   * -1 marks the layout as stale; otherwise it is the pixel width of the drawn characters, checked
   * against visibleWidth.
   */
  private int textWidth = -1;
  /**
   * Start index (inclusive) of the drawn substring; viewEnd is the exclusive end.
   */
  private int viewStart = 0;
  private int viewEnd = 0;
  /**
   * -1 means no selection. Otherwise selStart is the anchor and selEnd the moving end, which may
   * be smaller, so readers order the pair with min/max.
   */
  private int selStart = -1;
  private int selEnd;
  private int caretPos = 0;
  /**
   * Pixel offset of the caret from the left edge of the drawn text, kept in step with caretPos
   * while the layout is valid.
   */
  private int caretX = 0;

  /**
   * Defaults used until recalculateLayout reads real font metrics.
   */
  private int visibleWidth = 100;
  private int fontHeight = 9;
  private int descent = 3;

  private FontMetrics fontMetrics;

  private String text;
  private ActionListener actionListener;
  private TextListener textListener;

  protected O2Caret caret;

  public O2TextField() {
    this("", -1);
  }

  public O2TextField(int columns) {
    this("", columns);
  }

  public O2TextField(String text) {
    this(text, -1);
  }

  public O2TextField(String text, int columns) {
    this.text = text;
    this.columns = Math.max(-1, columns);
    setBackground(Color.white);
    caret = O2.getCaret();
    enableEvents(AWTEvent.FOCUS_EVENT_MASK
               | AWTEvent.KEY_EVENT_MASK
               | AWTEvent.MOUSE_EVENT_MASK
               | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  /**
   * Does nothing until a layout exists, because caretX is only meaningful then.
   */
  private void activateCaret() {
    if (textWidth < 0) {
      return;  // Layout not calculated yet.
    }
    // The caret x uses the same left inset as the text in paint. The two y values run from the
    // descent below the baseline to the top of the glyphs; e.g. height 20, fontHeight 12, descent
    // 3 gives y 16 and caret rows 18 and 2.
    int y = (getSize().height + fontHeight) / 2;
    caret.activate(this,
                   descent + pad + 1 + caretX, y + descent - 1, y - fontHeight - descent + 1);
  }

  public void addActionListener(ActionListener listener) {
    actionListener = AWTEventMulticaster.add(actionListener, listener);
  }

  public void addTextListener(TextListener listener) {
    textListener = AWTEventMulticaster.add(textListener, listener);
  }

  /**
   * Rebuilds the visible window around the caret. Returning early leaves textWidth at -1, which is
   * why callers test it again afterwards.
   */
  private void recalculateLayout() {
    if (fontMetrics == null) {
      Font myFont = getFont();
      if (myFont == null) {
        return;
      }
      fontMetrics = getFontMetrics(myFont);
      if (fontMetrics == null) {
        return;
      }
    }

    fontHeight = O2.getStringHeight(fontMetrics);
    descent = fontMetrics.getMaxDescent();

    Dimension d = getSize();
    if (d == null) {
      return;
    }
    // Usable width: the inset descent+pad+1 is removed on both sides.
    visibleWidth = d.width - 2 * (descent + pad + 1);

    int length = text.length();
    if (caretPos < 0) {
      caretPos = 0;
    }
    if (caretPos > length) {
      caretPos = length;
    }

    // Try fitting whole text into the visible area.
    if (length < 4 * visibleWidth / fontHeight) {
      textWidth = fontMetrics.stringWidth(text);

      if (textWidth < visibleWidth) {
        viewStart = 0;
        viewEnd = length;
        caretX = (caretPos == 0) ? 0
              : (caretPos == length) ? textWidth
                                     : fontMetrics.stringWidth(text.substring(0, caretPos));
        return;
      }
    }

    // Scrolling mode: the window starts at the caret and includes the character under it, if there
    // is one.
    textWidth = 0;

    // Fill the display leftwards from the caret, then extend to the right.

    viewEnd = caretPos;
    caretX = 0;

    if (caretPos < length) {
      char c = text.charAt(caretPos);
      int w = fontMetrics.charWidth(c);
      viewEnd++;
      textWidth += w;
    }

    int oldViewStart = viewStart;
    viewStart = caretPos;

    // Grows leftwards, but never before the previous viewStart, so the view does not jump. If the
    // caret lies left of the old start, the view simply starts at the caret. For example, an old
    // start of 10 and a caret at 30 walks back from 30 towards 10 while the width still fits.
    if (viewStart > oldViewStart) {
      boolean allDoneYet;
      do {
        char c = text.charAt(viewStart - 1);
        int w = fontMetrics.charWidth(c);
        allDoneYet = true;
        if (textWidth + w < visibleWidth) {  // Space left?
          allDoneYet = false;
          --viewStart;
          textWidth += w;
          // caretX gathers only the widths added left of the caret, so it ends equal to the
          // caret's offset in the window.
          caretX += w;
        }
      } while (viewStart > oldViewStart && (!allDoneYet));
    }

    extendViewEnd();
  }

  /**
   * An active selection is only cancelled here, not deleted, unlike insertCharacter.
   */
  public void deleteCharacterLeft() {
    if (selStart >= 0) {
      selStart = -1;
      myRepaint();
    }

    if (caretPos > 0) {
      char oldChar = text.charAt(caretPos - 1);
      text = text.substring(0, caretPos - 1) +
             text.substring(caretPos, text.length());
      --caretPos;
      // The removed character lay inside the window, so the exclusive end moves down with it.
      --viewEnd;

      // Fast path when the caret stays inside the window: widths are subtracted and extendViewEnd
      // fills the freed space. Otherwise the view scrolls back up to five characters and the
      // layout is rebuilt.
      if (textWidth != -1 && caretPos > viewStart) {
        int w = fontMetrics.charWidth(oldChar);
        caretX -= w;
        textWidth -= w;
        extendViewEnd();
      }
      else {
        viewStart = Math.max(0, viewStart - 5);
        textWidth = -1;
      }

      myRepaint();
      fireTextChanged();
    }   // of caretPos > 0
  }

  public void deleteCharacterRight() {
    if (selStart >= 0) {
      selStart = -1;
      myRepaint();
    }

    if (caretPos < text.length()) {
      char oldChar = text.charAt(caretPos);
      text = text.substring(0, caretPos) +
             text.substring(caretPos + 1, text.length());
      // caretPos and caretX stay put because the removed character lay at or after the caret.
      --viewEnd;

      if (textWidth != -1) {
        textWidth -= fontMetrics.charWidth(oldChar);
        extendViewEnd();
      }
      myRepaint();
      fireTextChanged();
    }   // of caretPos < length
  }

  /**
   * Keeps an existing anchor, or anchors at the caret, then deletes through the end of the text.
   */
  public void deleteToEndOfLine() {
    selStart = (selStart < 0) ? caretPos : selStart;
    selEnd = text.length();
    selectionDelete();
  }

  private void fireTextChanged() {
    // Routed through processEvent so that listeners run synchronously before the edit method
    // returns.
    processEvent(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
  }

  public int getCaretPosition() {
    return caretPos;
  }

  public int getColumns() {
    return columns;
  }

  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  public int getPad() {
    return pad;
  }

  /**
   * Before a font is available the layout fails and a fixed 14x14 is returned.
   */
  public Dimension getPreferredSize() {
    if (textWidth < 0) {
      recalculateLayout();
      if (textWidth < 0) {  // Could not be calculated yet.
        return new Dimension(14, 14);
      }
    }
    int addToSize = 2 * (descent + pad + 1);
    if (columns >= 0) {
      // Estimates a character as 4/5 of the font height; e.g. 20 columns, fontHeight 15, descent 3
      // and pad 2 give 240+12+1 = 253 by 27 pixels.
      return  new Dimension(columns * fontHeight * 4 / 5 + addToSize + 1,
                            fontHeight + addToSize);
    }
    else {
      return new Dimension(fontMetrics.stringWidth(text) + addToSize,
                           fontHeight + addToSize);
    }
  }

  public String getSelectedText() {
    return (selStart >= 0)
        ? text.substring(Math.min(selStart, selEnd), Math.max(selStart, selEnd))
        : "";
  }

  public int getSelectionEnd() {
    // selEnd can hold a stale value while there is no selection, so -1 is reported instead.
    return (selStart >= 0) ? selEnd : -1;
  }

  public int getSelectionStart() {
    return selStart;
  }

  public String getText() {
    return text;
  }

  public void insertCharacter(char c) {
    if (!O2.isPrintable(c)) {
      return;
    }
    if (selStart >= 0) {
      selectionDelete();
    }

    // Insert character at caret pos.
    text = text.substring(0, caretPos) + c
           + text.substring(caretPos, text.length());
    ++caretPos;
    ++viewEnd;

    // With a valid layout the window just widens by the new character's width.
    if (textWidth >= 0) {
      int w = fontMetrics.charWidth(c);
      caretX += w;
      textWidth += w;
      if (textWidth >= visibleWidth) {   // This char doesn't fit anymore. Scroll.
        // When the caret is at the right edge, the start scrolls by up to five characters, but
        // never past the character just typed; the layout is then rebuilt.
        if (caretPos >= viewEnd - 1) {
          viewStart = Math.min(caretPos - 1, viewStart + 5);
        }
        textWidth = -1;
      }
    }

    myRepaint();
    fireTextChanged();
  }

  public boolean isEditable() {
    return editable;
  }

  public boolean isFocusTraversable() {
    return true;
  }

  public void moveCaretBegin() {
    selStart = -1;
    caretPos = 0;
    textWidth = -1;
    myRepaint();
  }

  public void moveCaretEnd() {
    selStart = -1;
    caretPos = text.length();
    textWidth = -1;
    myRepaint();
  }

  public void moveCaretLeft() {
    if (selStart >= 0) {
      selStart = -1;
      myRepaint();
    }

    if (caretPos > 0) {
      // The incremental move is used only while the caret stays at least one character past
      // viewStart. The caret is deactivated before caretX changes, then shown at the new x.
      if (textWidth != -1 && caretPos > viewStart + 1) {
        caret.deactivate(this);
        --caretPos;
        caretX -= fontMetrics.charWidth(text.charAt(caretPos));

        activateCaret();
      }
      else {  // Shift view left a bit.
        --caretPos;
        viewStart = Math.max(0, viewStart - 5);
        textWidth = -1;
        myRepaint();
      }
    }
  }

  public void moveCaretRight() {
    if (selStart >= 0) {
      selStart = -1;
      myRepaint();
    }

    if (caretPos < text.length()) {
      // A rebuild is needed when the layout is stale, or when the caret sits on the last visible
      // character and more text follows.
      if (textWidth == -1 || (caretPos >= viewEnd - 1 && text.length() > viewEnd)) {
        // Text has been changed, must redo text layout.
        // Or one text position right needs shift the view.
        viewStart = Math.min(caretPos, viewStart + 5);
        ++caretPos;
        textWidth = -1;
        myRepaint();
      }
      else {
        caret.deactivate(this);
        caretX += fontMetrics.charWidth(text.charAt(caretPos));
        ++caretPos;
        activateCaret();
      }
    }
  }

  /**
   * The shift-move methods anchor selStart at the caret on the first move, let selEnd follow the
   * caret, and rebuild the layout so the view follows the caret.
   */
  public void moveSelectionEnd() {
    selStart = (selStart < 0) ? caretPos : selStart;
    selEnd = caretPos = text.length();
    textWidth = -1;
    myRepaint();
  }

  public void moveSelectionLeft() {
    selStart = (selStart < 0) ? caretPos : selStart;
    if (caretPos > 0) {
      --caretPos;
    }
    selEnd = caretPos;
    textWidth = -1;
    myRepaint();
  }

  public void moveSelectionRight() {
    selStart = (selStart < 0) ? caretPos : selStart;
    if (caretPos < text.length()) {
      ++caretPos;
    }
    selEnd = caretPos;
    textWidth = -1;
    myRepaint();
  }

  public void moveSelectionStart() {
    selStart = (selStart < 0) ? caretPos : selStart;
    selEnd = caretPos = 0;
    textWidth = -1;
    myRepaint();
  }

  /**
   * Turns a mouse x into a caret index. It walks character widths from viewStart, starting at the
   * text inset, and picks the nearer boundary. With inset 6, 7-pixel characters and x=16, the walk
   * stops at pos 13 (index 1); 13 is closer than 20, so caretPos becomes 1.
   */
  public void moveSelectionTo(int xPos) {
    // Clicks are ignored until a layout exists, since character positions are unknown.
    if (textWidth == -1) {
      return;
    }

    int oldCaretPos = caretPos;

    if (viewEnd > viewStart) {
      int pos = pad + 1 + descent;
      int i = viewStart;

      char c = text.charAt(i);
      int w = fontMetrics.charWidth(c);

      while (i < viewEnd - 1 && ((pos + w) < xPos)) {
        pos += w;
        ++i;
        c = text.charAt(i);
        w = fontMetrics.charWidth(c);
      }

      if (Math.abs(pos - xPos) < Math.abs(pos + w - xPos)) {
        caretPos = i;
      }
      else {
        caretPos = i + 1;
      }
    }
    // Skips the repaint during drags that do not move the selection end.
    if (selStart >= 0 && caretPos == oldCaretPos && selEnd == caretPos) {
      return;  // Selection hasn't changed
    }

    // After a press has reset selStart, the click point becomes both anchor and end, which gives
    // an empty selection that later drags extend.
    selStart = (selStart < 0) ? caretPos : selStart;
    selEnd = caretPos;
    textWidth = -1;
    myRepaint();
  }

  /**
   * Paints at once through getGraphics rather than queueing a repaint. getGraphics may return null
   * while the component is not displayable, and paint then returns at once.
   */
  public void myRepaint() {
    Graphics g = getGraphics();
    try {
      paint(g);
    }
    catch (Throwable t) {  // Paranoia. Better don't throw something during paint().
    }
    if (g != null) {
      g.dispose();
    }
  }

  public void needsToBeRecalculated() {
    textWidth = -1;
  }

  public void paint(Graphics g) {
    if (g == null) {
      return;
    }
    caret.deactivate(this);

    int width = getSize().width;
    if (textWidth >= 0 && visibleWidth != width - 2 * (descent - pad - 1)) {
      textWidth = -1;  // Recalculate if component width has changed.
    }

    int height = getSize().height;
    Color bg = getBackground();
    Color fg = getForeground();

    O2.drawBox(g, 0, 0, width, height, false, pad > 0, bg);

    if (textWidth < 0) {
      recalculateLayout();
      if (textWidth < 0) {  // Could not be calculated yet.
        return;
      }
    }

    int baseline = (height + fontHeight) / 2;

    g.setFont(getFont());

    int textLength = text.length();
    // Clamps the window, since text may have shrunk after the bounds were last computed.
    if (viewStart < 0 || viewStart > textLength) {
      viewStart = O2.minMax(0, textLength, viewStart);
    }

    if (viewEnd < 0 || viewEnd > textLength) {
      viewEnd = O2.minMax(0, textLength, viewEnd);
    }

    O2.drawString(g,
                  (viewStart == 0 && viewEnd == textLength)
                      ? text
                      : text.substring(viewStart, viewEnd),
                  descent + pad + 1, baseline,
                  isEnabled(), bg, fg);

    // Draw selection background.
    if (selStart >= 0 && isEnabled()) {
      int a = selStart, b = selEnd;
      if (a > b) {
        int tmp = a;
        a = b;
        b = tmp;
      }

      // Only a selection that overlaps the drawn window is painted.
      if (a < viewEnd && b > viewStart) {
        String pre = text.substring(viewStart, Math.max(viewStart, a));
        int preW = fontMetrics.stringWidth(pre);
        String sel = text.substring(Math.max(viewStart, a), Math.min(viewEnd, b));
        int selW = fontMetrics.stringWidth(sel);

        g.setColor(Color.blue.darker().darker());
        g.fillRect(descent + pad + 1 + preW, baseline - fontHeight - descent,
                   selW, fontHeight + 2 * descent);
        g.setColor(Color.white);
        g.drawString(sel, descent + pad + 1 + preW, baseline);
      }
    }

    // A focused field shows the caret if editable; otherwise it shows a dotted focus rectangle.
    if (focused) {
      if (editable) {
        activateCaret();
      } else {
        // Draw dotted rectangle.
        g.setColor(fg);
        int off = (pad == 0) ? 0 : 1;  // Avoid dotted rect "draws into border".
        O2.drawDottedRect(g, 2 + off, 2 + off, width - 5 - 2 * off, height - 5 - 2 * off);
      }
    }
  }

  protected void processActionEvent(ActionEvent event) {
    if (actionListener != null && event.getID() == ActionEvent.ACTION_PERFORMED) {
      actionListener.actionPerformed(event);
    }
  }

  /**
   * Action and text events go to this class's listener dispatch, because the base Component does
   * not deliver them.
   */
  protected void processEvent(AWTEvent e) {
    if (e instanceof ActionEvent) {
      processActionEvent((ActionEvent) e);
    }
    else if (e instanceof TextEvent) {
      processTextEvent((TextEvent) e);
    }
    else {
      super.processEvent(e);
    }
  }

  public void processFocusEvent(FocusEvent e) {
    int id = e.getID();

    // Gaining focus takes over the shared caret.
    if (id == FocusEvent.FOCUS_GAINED) {
      if (!focused) {
        focused = true;
        caret.setComponent(this);
        myRepaint();
      }
    }
    else if (id == FocusEvent.FOCUS_LOST) {
      if (focused) {
        focused = false;
        // Releases the caret only if this field still owns it, because another field may already
        // have taken it.
        if (caret.getComponent() == this) {
          caret.setComponent(null);
        }
        myRepaint();
      }
    }
    super.processFocusEvent(e);
  }

  public void processKeyEvent(KeyEvent event) {
    // Disabled fields swallow key events completely; read-only fields pass them on without
    // editing.
    if (!isEnabled()) {
      return;
    }
    if (!editable) {
      super.processKeyEvent(event);
      return;
    }
    int id = event.getID();

    // Editing works on KEY_PRESSED, with the character read from the same event.
    if (id == KeyEvent.KEY_PRESSED) {

      if (!focused) {
        requestFocus();
      }

      boolean shift      = event.isShiftDown();
      boolean control    = event.isControlDown();
      boolean shiftControl = (shift && control);
      boolean alt        = event.isAltDown();
      boolean noModifier = !(shift || control || alt);

      // Shift+Control clears both flags, so such keys take neither the shift nor the control
      // branches. noModifier stays false, and characters are not inserted.
      if (shiftControl) {
        shift   = false;
        control = false;
      }

      int code = event.getKeyCode();
      char c = event.getKeyChar();

      if (code == KeyEvent.VK_ENTER) {
        // Enter fires ACTION_PERFORMED with the current text as the command string.
        if (noModifier || shift) {
          processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getText()));
        }
      }
      else if (code == KeyEvent.VK_SHIFT) {
      }
      else if (code == KeyEvent.VK_BACK_SPACE) {
        if (noModifier || shift) {
          deleteCharacterLeft();
        }
      }
      else if (code == KeyEvent.VK_LEFT || code == KeyEvent.VK_UP) {
        if (noModifier) {
          moveCaretLeft();
        }
        else if (shift) {
          moveSelectionLeft();
        }
      }
      else if (code == KeyEvent.VK_RIGHT || code == KeyEvent.VK_DOWN) {
        if (noModifier) {
          moveCaretRight();
        }
        else if (shift) {
          moveSelectionRight();
        }
      }
      else if (code == KeyEvent.VK_HOME || code == KeyEvent.VK_PAGE_UP) {
        if (noModifier) {
          moveCaretBegin();
        }
        else if (shift) {
          moveSelectionStart();
        }
      }
      else if (code == KeyEvent.VK_END || code == KeyEvent.VK_PAGE_DOWN) {
        if (noModifier) {
          moveCaretEnd();
        }
        else if (shift) {
          moveSelectionEnd();
        }
      }
      else if (code == KeyEvent.VK_DELETE) {
        if (noModifier || shift) {
          if (selStart < 0) {
            deleteCharacterRight();
          }
          else {
            selectionDelete();
          }
        }
        else if (control) {
          deleteToEndOfLine();
        }
      }
      else if (code == KeyEvent.VK_INSERT) {
        if (shift) {
          selectionPaste();
        }
      }
      else if (code == KeyEvent.VK_TAB || code == KeyEvent.VK_ESCAPE) {
      }
      else if (control) {
        if (code == KeyEvent.VK_C) {
          selectionCopy();
        }
        else if (code == KeyEvent.VK_X) {
          selectionCut();
        }
        else if (code == KeyEvent.VK_V) {
          selectionPaste();
        }
        else if (code == KeyEvent.VK_A) {
          selectAll();
        }
      }
      else if (!alt && !shiftControl && c != KeyEvent.CHAR_UNDEFINED) {
        insertCharacter(c);
      }
    }  // of ID_KEY_PRESSED

    super.processKeyEvent(event);
  }

  public void processMouseEvent(MouseEvent e) {
    if (!isEnabled()) {
      return;
    }
    int id = e.getID();

    if (id == MouseEvent.MOUSE_PRESSED) {
      // Only presses without the middle or right button act. They take focus, or take back the
      // caret if focus is already here, and then place a new anchor.
      if ((e.getModifiers() & InputEvent.BUTTON2_MASK) == 0
          && (e.getModifiers() & InputEvent.BUTTON3_MASK) == 0) {   // Ignore right and middle button.
        if (focused) {   // be sure to be focused to show caret.
          if (editable && caret.getComponent() != this) {
            caret.setComponent(this);  // Give comp caret if it doesn't have it.
            myRepaint();
          }
        }
        else {
          requestFocus();
        }
        if (isEditable()) {
          selStart = -1;
          moveSelectionTo(e.getX());
        }
      }
    }
    else if (id == MouseEvent.MOUSE_RELEASED) {
      // Release and drag extend the selection from the anchor set on press.
      if (((e.getModifiers() & InputEvent.BUTTON2_MASK) == 0
           && (e.getModifiers() & InputEvent.BUTTON3_MASK) == 0)) {  // Ignore right and middle button.
        if (isEditable()) {
          moveSelectionTo(e.getX());
        }
      }
    }

    super.processMouseEvent(e);
  }

  public void processMouseMotionEvent(MouseEvent e) {
    if (!isEnabled()) {
      return;
    }
    int id = e.getID();

    if (id == MouseEvent.MOUSE_DRAGGED) {
      if (((e.getModifiers() & InputEvent.BUTTON2_MASK) == 0
           && (e.getModifiers() & InputEvent.BUTTON3_MASK) == 0)) {  // Ignore right and middle button.
        if (isEditable()) {
          moveSelectionTo(e.getX());
          if (!focused) {
            requestFocus();
          }
        }
      }
    }

    super.processMouseMotionEvent(e);
  }

  protected void processTextEvent(TextEvent event) {
    if (textListener != null && event.getID() == TextEvent.TEXT_VALUE_CHANGED) {
      textListener.textValueChanged(event);
    }
  }

  public void removeActionListener(ActionListener listener) {
    actionListener = AWTEventMulticaster.remove(actionListener, listener);
  }

  public void removeNotify() {
    // Gives up the shared caret before losing the native peer, so the caret never stays bound to a
    // removed field.
    if (caret.getComponent() == this) {
      caret.setComponent(null);
    }
    super.removeNotify();
  }

  public void removeTextListener(TextListener listener) {
    textListener = AWTEventMulticaster.remove(textListener, listener);
  }

  public void select(int start, int end) {
    // Ranges with either end outside the text are ignored completely rather than clipped.
    if (Math.min(start, end) >= 0
        && Math.max(start, end) <= text.length()) {
      selStart = O2.minMax(0, text.length(), start);
      selEnd = O2.minMax(0, text.length(), end);
      myRepaint();
    }
  }

  public void selectAll() {
    select(0, text.length());
  }

  public void selectionCopy() {
    if (selStart < 0) {
      return;
    }

    O2.setClipboard(text.substring(Math.min(selStart, selEnd),
                                       Math.max(selStart, selEnd)));
  }

  public void selectionCut() {
    if (selStart < 0) {
      return;
    }

    int a = Math.min(selStart, selEnd), b = Math.max(selStart, selEnd);
    O2.setClipboard(text.substring(a, b));

    text = text.substring(0, a) + text.substring(b, text.length());
    // After cut or delete, the caret sits where the removed range began, and the layout is rebuilt
    // from scratch.
    caretPos = a;
    selStart = -1;
    textWidth = -1;
    myRepaint();
    fireTextChanged();
  }

  public void selectionDelete() {
    if (selStart < 0) {
      return;
    }

    int a = Math.min(selStart, selEnd), b = Math.max(selStart, selEnd);
    text = text.substring(0, a) + text.substring(b, text.length());
    caretPos = a;
    selStart = -1;
    textWidth = -1;
    myRepaint();
    fireTextChanged();
  }

  public void selectionPaste() {
    // Any selection is cancelled, not replaced; the clipboard text goes in at the caret.
    selStart = -1;
    String clipText = O2.getClipboard();
    text = text.substring(0, caretPos) + O2.makePrintable(clipText)
           + text.substring(caretPos, text.length());
    caretPos += clipText.length();
    textWidth = -1;
    myRepaint();
    fireTextChanged();
  }

  public void setCaretPosition(int pos) {
    // Clamped to 0..length, so out-of-range positions go to the nearest end.
    pos = Math.max(0, Math.min(text.length(), pos));
    if (pos != caretPos) {
      caretPos = pos;
      textWidth = -1;
      myRepaint();
    }
  }

  public void setColumns(int columns) {
    columns = Math.max(-1, columns);
    // -1 means no fixed column count, and preferred width then follows the text width.
    if (columns != this.columns) {
      this.columns = columns;
      textWidth = -1;
      myRepaint();
    }
  }

  public void setEditable(boolean editable) {
    if (editable != this.editable) {
      this.editable = editable;
      myRepaint();
    }
  }

  public void setEnabled(boolean enabled) {
    if (enabled != isEnabled()) {
      super.setEnabled(enabled);
      myRepaint();
    }
  }

  public void setFont(Font f) {
    if (f != getFont()) {
      textWidth = -1;
      super.setFont(f);
      // Dropping the cached metrics makes recalculateLayout fetch metrics for the new font.
      fontMetrics = null;
      myRepaint();
    }
  }

  public void setForeground(Color color) {
    if (color != getForeground()) {
      super.setForeground(color);
      myRepaint();
    }
  }

  public void setPad(int pad) {
    pad = O2.validatePad(pad);
    if (this.pad != pad) {
      this.pad = pad;
      myRepaint();
    }
  }

  public void setSelectionEnd(int end) {
    selEnd = O2.minMax(0, text.length(), end);
    // Without a selection, the anchor is placed at the same spot, giving an empty selection.
    if (selStart == -1) {
      selStart = selEnd;
    }
    myRepaint();
  }

  public void setSelectionStart(int start) {
    // Marks selEnd as unset when no selection exists, so that it collapses onto the new start.
    if (selStart < 0) {
      selEnd = -1;
    }
    selStart = O2.minMax(0, text.length(), start);
    if (selEnd == -1) {
      selEnd = selStart;
    }
    myRepaint();
  }

  public void setText(String newText) {
    // Any change resets the caret to 0 and clears the selection. setText fires no TextEvent.
    if (caretPos != 0 || selStart != -1 || !newText.equals(text)) {
      textWidth = -1;
      selStart = -1;
      caretPos = 0;
      text = newText;
      myRepaint();
    }  // Else text is completely equal, do nothing.
  }

  /**
   * Appends characters right of viewEnd while each one still fits strictly inside visibleWidth. It
   * relies on textWidth matching the current window.
   */
  private void extendViewEnd() {
    int length = text.length();
    if (viewEnd < length) {
      boolean allDoneYet;
      do {
        allDoneYet = true;
        char c = text.charAt(viewEnd);
        int w = fontMetrics.charWidth(c);
        if (textWidth + w < visibleWidth) {  // Space left?
          allDoneYet = false;
          ++viewEnd;
          textWidth += w;
        }
      } while (viewEnd < length && (!allDoneYet));
    }
  }

  /**
   * Calls paint directly.
   */
  public void update(Graphics g) {
    paint(g);
  }
}

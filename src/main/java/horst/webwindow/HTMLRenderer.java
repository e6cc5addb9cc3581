package horst.webwindow;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Date;
import java.util.Enumeration;

import javax.swing.JScrollBar;

public class HTMLRenderer extends HTMLPane implements Printable
{
  boolean   transparent = false;
  PrintSpecs  printSpecs = new PrintSpecs();
  PrinterJob  printerJob;
  PageFormat  pageFormat = new PageFormat();


  /**
   *  Cancels a running print job.
   */
  public void cancelPrintJob() {
    // printerJob is set only while printPage's job runs, and an already cancelled job is not
    // cancelled again.
    if (printerJob != null && printerJob.isCancelled() == false)
      printerJob.cancel();
  }


  protected WebWindow createFrame(boolean isContentFrame) {
    // The scroll bars are created explicitly.
    return new WebWindow(isContentFrame, new JScrollBar(JScrollBar.HORIZONTAL),
                         new JScrollBar(JScrollBar.VERTICAL));
  }


  public Dimension getPreferredSize() {

    Dimension dimension = super.getPreferredSize();
    double zoom = getZoom();

    // Scaled and truncated: 300 x 200 at zoom 1.5 reports 450 x 300.
    dimension.width = (int)(dimension.width * zoom);
    dimension.height = (int)(dimension.height * zoom);
    return dimension;
  }


  /**
   *  Turn on or off transparent rendering.
   *
   *  @param isTransparent if set to true, the pane is not opaque.
   */
  public void setTransparent(boolean isTransparent) {
    super.setTransparent(isTransparent);
    setOpaque(!isTransparent);
    transparent = isTransparent;
    repaint();
  }


  /**
   * Returns the zoomed size, so every getSize call on this object, including in paint, sees the
   * scaled value.
   */
  public Dimension getSize() {
    // Adjust to rendering scale.
    Dimension dimension = super.getSize();
    double zoom = getZoom();

    dimension.width = (int)(dimension.width * zoom);
    dimension.height = (int)(dimension.height * zoom);

    return dimension;
  }


  public void paint(Graphics graphics) {

    // Holds the AWT tree lock so the view tree does not change during painting.
    synchronized(getTreeLock()) {

      if (getZoom() != 1.0) {
        // Scale the rendering surface.
        Graphics2D graphics2d = (Graphics2D)graphics;
        // The original transform is kept and restored before returning, so the caller's later
        // painting is not scaled.
        AffineTransform at = graphics2d.getTransform();
        AffineTransform myTransform = new AffineTransform(at);

        double scaleFactor = getZoom();

        // First paint this HTMLPane's content.
        myTransform.scale(scaleFactor, scaleFactor);
        graphics2d.setTransform(myTransform);

        Dimension dimension = getSize();

        if (transparent)
          graphics.setColor(new Color(255, 255, 255, 0));
        else
          graphics.setColor(getBackground());

        graphics.fillRect(0, 0, dimension.width, dimension.height);

        if (m_view != null) {
          Rectangle rectangle = graphics.getClipRect();
          m_view.paint(graphics, rectangle);

          // Paint the child views in reverse order.
          for (int j = childViews.size() - 1 ; j >= 0; j--) {
            View view = (View)childViews.elementAt(j);
            Rectangle rbounds = view.getBounds();

            if (rbounds != null) view.paint(graphics, rbounds);
          }

          super.paint(graphics);
        }

        graphics2d.setTransform(at);
        return;
      }

      super.paint(graphics);
      return;
    }
  }


  /**
   *   Prepare this HTMLRenderer to be printed.
   */
  PrintSpecs createPrintSpecs(PageFormat pageFormat) {
    // Prepare to paginate the document; the flags printPage set (header and footer, scaling) stay.
    PrintSpecs printSpecs = this.printSpecs;
    // The sizes come from the given page format and are truncated to whole points.
    double imagableWidth  = (int)pageFormat.getImageableWidth();
    double imagableHeight = (int)pageFormat.getImageableHeight();

    layoutViews(htmlProperties.layoutWidth,
                               true);

    // Scale the page height by the ratio of the imageable width to the
    // width of the laid out document, the scale the sheet is drawn at: never above 1.
    int width = m_view.getBounds().width;
    double ratio = Math.min(1, imagableWidth / width);
    // Page height in document units. Example: imageable 468 x 648 and a document 700 wide give a
    // ratio of about 0.669 and a page height of 969.
    int pageHeight = (int)(imagableHeight / ratio);
    int pageCount = paginate(width, pageHeight);

    // Mode 1 is the reflowed mode.
    printSpecs.mode = 1;
    printSpecs.width = width;
    printSpecs.pageHeight = pageHeight;
    printSpecs.pageStep = paginator.pageBreakHeight;
    printSpecs.pageCount = pageCount;
    printSpecs.pageFormat = pageFormat;
    printSpecs.date = new Date();
    printSpecs.url = document.baseURL;

    return printSpecs;
  }


  /**
   *   Prints one page of the document.
   */
  public int print(Graphics graphics, PageFormat pageFormat, int index)
                       throws PrinterException {
    // Without existing pagination each call paginates, prints one page and removes the pagination
    // again.
    if (!isPaginated()) {
      // If the document is not paginated, this print call needs to first
      // generate the paginations and then print out the page.

      int pageExists = NO_SUCH_PAGE;

      // printPage's own job paginates again with the pageFormat field, as printPage did; a caller's
      // own job with the page format it gives.
      PrintSpecs specs = printSpecs = createPrintSpecs(printerJob != null ? this.pageFormat : pageFormat);

      if (index < specs.pageCount) {
        pageExists = printPageContent(graphics, pageFormat, index);
      }

      removePagination();

      return pageExists;
    }

    // Returning NO_SUCH_PAGE tells the printer job there are no more pages.
    if (index >= printSpecs.pageCount) return NO_SUCH_PAGE;

    return printPageContent(graphics, pageFormat, index);
  }


  /**
   *  Render the Header and Footer decorations.
   */
  void drawHeaderFooter(Graphics2D graphics, PageFormat pageFormat, int page) {

    graphics.setColor(Color.black);

    // Save the font so it can be restored afterwards.
    Font backupFont = graphics.getFont();
    graphics.setFont(printSpecs.font);

    FontMetrics fontMetrics = graphics.getFontMetrics();
    int height = fontMetrics.getHeight();

    // Translate the Graphics object so that rendering is 0,0 relative.
    int clipWidth  = (int)pageFormat.getImageableWidth();
    int clipHeight = (int)pageFormat.getImageableHeight();
    int clipX      = (int)pageFormat.getImageableX();
    int clipY      = (int)pageFormat.getImageableY();

    graphics.setClip(clipX, clipY, clipWidth, clipHeight);
    graphics.translate(clipX, clipY);

    // Draw the base url..
    if (printSpecs.url != null)
      graphics.drawString(printSpecs.url.toString(), 0, fontMetrics.getAscent());

    // Draw the page information.
    int baseline = clipHeight - fontMetrics.getHeight();

    // Pages are counted from zero internally and shown from one.
    String pageText = "Page "+(page+1)+" of "+printSpecs.pageCount;
    graphics.drawString(pageText, 0, baseline);

    // Draw the printing date...
    String date = printSpecs.date.toString();
    int strWidth = fontMetrics.stringWidth(pageText);
    int dateWidth = fontMetrics.stringWidth(date);
    // The date is drawn right-aligned only when it fits beside the page text. Example: width 468,
    // page text 60, date 170 gives x = 298.
    if ((clipWidth - strWidth) > dateWidth + 2) {
      int dateX  = Math.max(0, (clipWidth - dateWidth));
      graphics.drawString(date, dateX, baseline);
    }

    // Restore the Graphics object to the correct state.
    graphics.translate(-clipX, -clipY);
    graphics.setFont(backupFont);
  }


  /**
   * Prints the document with all options enabled.
   */
  public void printPage() {
    printPage(true, true, true, true, true);
  }


  /**
   * Prints the document.
   */
  public void printPage(boolean showPrintDialog,
                               boolean printHeaderFooter,
                               boolean printImages,
                               boolean forceReload,
                               boolean scaletoFit) {
    if (m_view == null) return;

    // Stays at forceReload until the printing finishes or is cancelled, then goes back to true.
    htmlProperties.relayoutEnabled = forceReload;

    printSpecs.printImages = printImages;
    // Lays the document out at the print width and paginates it before the page count is handed to
    // the Book.
    printSpecs = createPrintSpecs(pageFormat);
    printSpecs.printImages = printImages;
    printSpecs.printHeaderFooter = printHeaderFooter;
    printSpecs.scaleToFit = scaletoFit;

    printerJob = PrinterJob.getPrinterJob();

    String taskName = "WebWindow";
    if (printSpecs.url != null) taskName += " - " + printSpecs.url.toString();

    printerJob.setJobName(taskName);

    // Leave a margin when printing the document.
    PageFormat thisPage = (PageFormat)pageFormat.clone();
    Paper paper = thisPage.getPaper();

    // PageFormat sizes are in points, 72 per inch, so each edge keeps 36 points. Example: a 612 x
    // 792 sheet leaves 540 x 720.
    final int margin = 72; // One inch
    int real_margin = margin/2;
    paper.setImageableArea(real_margin, real_margin,
                           paper.getWidth()-2*real_margin,
                           paper.getHeight()-2*real_margin);
    thisPage.setPaper(paper);

    Book book = new Book();
    // Every page from 0 to pageCount - 1 is printed through print with the margined format.
    book.append(this, thisPage, printSpecs.pageCount);

    printerJob.setPageable(book);
    PageFormat clonedPage;

    boolean proceedWithPrint = true;
    if (showPrintDialog) {
      proceedWithPrint = printerJob.printDialog();
      clonedPage = book.getPageFormat(0);
    }

    // If the user chose not to print, revert the changes immediately.
    if (proceedWithPrint == false) {
      // Reset so the document is painted normally again.
      paginator.bPaginate = false;
      forceLayout();
      htmlProperties.relayoutEnabled = true;
      printerJob = null;

      return;
    }

    try {
      printerJob.print();
    }
    catch (Exception exception) {
      // Print failures are logged and not passed on to the caller; the finally block still
      // restores normal layout.
      System.out.println("exception: "+exception.getMessage());
      exception.printStackTrace();
    }
    finally {
      // Reset so the document is painted normally again.
      paginator.bPaginate = false;
      forceLayout();
      htmlProperties.relayoutEnabled = true;
      htmlProperties.resetAfterPrint = true;
      printerJob = null;
    }
  }


  /**
   *  Method prints the actual page content.
   *
   *  @param graphics The Graphics object the document is printed on.
   *  @param pageFormat The dimensions of the current printable page on
   *                    the image area.
   *  @param page The page number being printed.
   *
   *  @return Printable.PAGE_EXISTS.
   */
  int printPageContent(Graphics graphics, PageFormat pageFormat, int page) {
    Graphics2D graphics2d = (Graphics2D)graphics;
    AffineTransform at = graphics2d.getTransform();

    // Set the clipping.
    graphics.setClip((int)printSpecs.pageFormat.getImageableX(),
                     (int)printSpecs.pageFormat.getImageableY(),
                     (int)printSpecs.pageFormat.getImageableWidth(),
                     (int)printSpecs.pageFormat.getImageableHeight());

    // Mode 1 is the reflowed mode.
    if (printSpecs.mode == 1) {
      AffineTransform myTransform = new AffineTransform(at);

      // Scale the WebWindow down.
      double xscale = 1.0;
      double yscale = 1.0;
      if (printSpecs.scaleToFit) {
        xscale = Math.min(1.0,
                         printSpecs.pageFormat.getImageableWidth()/
                         m_view.getBounds().width);

        yscale = Math.min(1.0,
                         printSpecs.pageFormat.getImageableHeight()/
                         printSpecs.pageHeight);

        myTransform.scale(xscale, yscale);
        graphics2d.setTransform(myTransform);
      }

      // Move to the imageable area and to the offset of the requested page.
      graphics2d.translate((int)printSpecs.pageFormat.getImageableX()/xscale,
                           (int)printSpecs.pageFormat.getImageableY()/yscale);
      // Each earlier page moves the content up by its height plus the page step. Example: height
      // 969, step 10, page 2 gives 1958.
      int total_offset = (printSpecs.pageHeight+printSpecs.pageStep)*page;
      graphics2d.translate(0, -total_offset);

      // Paint the root view.
      m_view.paint(graphics2d, graphics2d.getClipRect());
      try {
        super.paint(graphics);
      }
      catch (IllegalArgumentException e) {
        System.out.println("IllegalArgumentException thrown by a Swing component");
        System.out.println("WebWindow Recovering...");
      }

      Enumeration iterator = childViews.elements();
      while (iterator.hasMoreElements()) {
        View view = (View)iterator.nextElement();
        Rectangle rbounds = view.getBounds();

        if (rbounds != null) view.paint(graphics, rbounds);
      }
    }

    // Restore the transformation.
    graphics2d.setTransform(at);

    // Restore the clipping bounds.
    graphics.setClip((int)pageFormat.getImageableX(),
                     (int)pageFormat.getImageableY(),
                     (int)pageFormat.getImageableWidth(),
                     (int)pageFormat.getImageableHeight());

    if (printSpecs.printHeaderFooter)
      drawHeaderFooter(graphics2d, pageFormat, page);

    return PAGE_EXISTS;
  }


  protected HTMLRenderer(boolean useIconCache) {
    super(useIconCache);
  }
}

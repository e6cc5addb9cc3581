package horst.webwindow;

import java.awt.Font;
import java.awt.print.PageFormat;
import java.net.URL;
import java.util.Date;

public class PrintSpecs
{
	int pageFrom;
	int pageTo;
	
  int pageCount;
  int pageIndex;
  int pagesPrinted;
    
	PageFormat pageFormat;

	URL url;
	Date date;
  /**
   * A 10-point plain serif font is the default unless it is replaced.
   */
  Font font = new Font("Serif", Font.PLAIN, 10);
	
	boolean showHeader;
	boolean showFooter;
	boolean showUrl;	

	/** 1 = the page reflowed at width and cut into pages pageHeight high, pageStep apart. */
	int mode;
	int width;
	int pageHeight;
	int pageStep;
	boolean printImages;
	boolean printHeaderFooter;
	boolean scaleToFit;
}

/*
 * Stand-in for a printer: these machines have none. Registered as a javax.print lookup service
 * (META-INF/services), it offers one printer that writes each job as PostScript (through the
 * JDK's own PostScript stream service) to the file named by the system property "printer.file"
 * (default "printout.ps"). The system's own printers, where there are any, come first and keep
 * the default.
 */
package stubs.printer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;

public class FilePrinterLookup extends PrintServiceLookup {

	/** A new file printer for each job: the file is opened on the job's first write. */
	public PrintService getDefaultPrintService() {
		StreamPrintServiceFactory[] f = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
				DocFlavor.SERVICE_FORMATTED.PAGEABLE, "application/postscript");
		return f.length == 0 ? null : f[0].getPrintService(new OutputStream() {
			OutputStream out;

			public void write(int b) throws IOException {
				write(new byte[] { (byte) b }, 0, 1);
			}

			public void write(byte[] b, int off, int len) throws IOException {
				if (out == null) out = new FileOutputStream(System.getProperty("printer.file", "printout.ps"));
				out.write(b, off, len);
			}

			public void flush() throws IOException {
				if (out != null) out.flush();
			}

			public void close() throws IOException {
				if (out != null) out.close();
			}
		});
	}

	public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
		PrintService s = getDefaultPrintService();
		return s == null || flavor != null && !s.isDocFlavorSupported(flavor) ? new PrintService[0] : new PrintService[] { s };
	}

	public PrintService[] getPrintServices() {
		return getPrintServices(null, null);
	}

	public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
		return new MultiDocPrintService[0];
	}
}

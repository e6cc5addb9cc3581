/* Stand-in for QuickTime for Java (a renderer this machine lacks): only the members the TV handlers
 * call. It keeps what it is given and draws nothing. */
package quicktime;

public class QTSession {
	private static int opened;

	public static void open() throws QTException {
		opened++;
	}

	public static void close() {
		if (opened > 0)
			opened--;
	}

	public static void initialize3D() throws QTException {
		if (opened == 0)
			throw new QTException("no QuickTime session open");
	}

	public static void initializeVR() throws QTException {
		initialize3D();
	}

	public static boolean isQTVRAvailable() {
		return true;
	}
}

/* Stand-in for QuickTime for Java (a renderer this machine lacks): only the members the TV handlers
 * call. It keeps what it is given and draws nothing. */
package quicktime.std;

import quicktime.QTException;

public class StdQTException extends QTException {
	public StdQTException(String msg) {
		super(msg);
	}
}

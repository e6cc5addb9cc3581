/* Stand-in for QuickTime for Java (a renderer this machine lacks): only the members the TV handlers
 * call. It keeps what it is given and draws nothing. */
package quicktime.vr;

public interface QTVRLeavingNode {
	int execute(QTVRInstance instance, int fromNodeID, int toNodeID, boolean[] cancel);
}

/* Stand-in for the Metastream control (a Windows ActiveX player this machine lacks): only the members the TV
 * handlers call. It keeps what it is given and draws nothing. */
package npmetastream;

import com.ms.activeX.ActiveXComponent;

public class Metastream extends ActiveXComponent implements IMetastream {
	private String source = "";

	public void setSource(String source) {
		this.source = source;
	}
}

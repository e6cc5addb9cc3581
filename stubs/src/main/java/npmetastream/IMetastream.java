/* Stand-in for the Metastream control (a Windows ActiveX player this machine lacks): only the members the TV
 * handlers call. It keeps what it is given and draws nothing. */
package npmetastream;

public interface IMetastream {
	void setSource(String source);
}

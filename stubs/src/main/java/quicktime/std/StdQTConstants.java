/* Stand-in for QuickTime for Java (a renderer this machine lacks): only the members the TV handlers
 * call. It keeps what it is given and draws nothing. */
package quicktime.std;

public interface StdQTConstants {
	int kQTFileTypeMovie = 0x4D6F6F56;	// 'MooV'
	int kQTFileTypeAVI = 0x56665720;	// 'VfW '
	int kQTFileTypeBMP = 0x424D5066;	// 'BMPf'
	int kMoviePlayer = 0x54564F44;		// 'TVOD'
}

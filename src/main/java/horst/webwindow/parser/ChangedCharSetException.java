/*
 * An IOException that carries a character set specification string; its exception message stays
 * unset.
 */
package horst.webwindow.parser;

import java.io.IOException;

public class ChangedCharSetException extends IOException {
	String charSetSpec;
	
	public ChangedCharSetException(String charSetSpec) {
		this.charSetSpec = charSetSpec;
	}
	
	public String getCharSetSpec() {
		return charSetSpec;
	}
}

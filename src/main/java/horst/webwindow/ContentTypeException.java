/*
 * An IOException subtype carrying the content type string given to its constructor.
 */
package horst.webwindow;

import java.io.IOException;

public class ContentTypeException extends IOException {
	String contentType;
	public ContentTypeException(String contentType) {
		this.contentType = contentType;
	}
	public String getContentType(){
		return contentType;
	}
}

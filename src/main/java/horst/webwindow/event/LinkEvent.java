/*
 * An ActionEvent that names one link, always with id 0 and the command "LinkEvent".
 */
package horst.webwindow.event;

import java.awt.event.ActionEvent;

public class LinkEvent extends ActionEvent {
	/**
	 * The empty default is always replaced by the constructor argument, so passing null leaves
	 * null here.
	 */
	String link = "";

	public LinkEvent(Object source, String link) {
		super(source, 0, "LinkEvent");
		this.link = link;
	}

	public String getLink() {
		return link;
	}
}

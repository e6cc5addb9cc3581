/*
 * A mutable ActionEvent that carries status details of a pane: a URL, a content type, an applet
 * status message, form parameters held as one string, an error message and a Form, each filled in
 * through its setter after construction.
 */
package horst.webwindow.event;

import horst.webwindow.Form;

import java.awt.event.ActionEvent;
import java.net.URL;

public class HTMLPaneStatusEvent extends ActionEvent {
	URL url;
	String contentType;
	String appletStatusMessage;
	String formParameters;
	String errorMessage;
	Form form;
	
	/**
	 * The action command is always the fixed text "HTMLPaneStatusEvent" and the id is passed
	 * through unchanged; every detail stays null until its setter runs.
	 */
	public HTMLPaneStatusEvent(Object source, int id) {
		super(source, id, "HTMLPaneStatusEvent");
	}

	public String getAppletStatusMessage() {
		return appletStatusMessage;
	}

	public String getContentType() {
		return contentType;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public Form getForm() {
		return form;
	}

	public String getFormParameters() {
		return formParameters;
	}

	public URL getURL() {
		return url;
	}

	public void setAppletStatusMessage(String appletStatusMessage) {
		this.appletStatusMessage = appletStatusMessage;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setForm(Form form) {
		this.form = form;
	}

	public void setFormParameters(String formParameters) {
		this.formParameters = formParameters;
	}

	public void setURL(URL url) {
		this.url = url;
	}

}

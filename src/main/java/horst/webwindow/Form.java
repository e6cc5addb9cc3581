package horst.webwindow;

import horst.webwindow.controls.HChoice;
import horst.webwindow.controls.HList;
import horst.webwindow.controls.ImageButton;
import horst.webwindow.event.LinkEvent;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Listens to the form's submit, image and reset buttons, and to Enter in its text fields.
 */
public class Form implements ActionListener, KeyListener {

	Vector     elements         = new Vector(5);  // a Vector of all elements that belong to the form
	Vector     submitButtons    = new Vector(2);
	Hashtable  attributes;
	HTMLPane     m_pane;
	Document   m_doc;

	//-------------------------------------------------------------------------------
	/**
	 * Creates a new Form.
	 * @param document the current Document
	 * @param theElementAttributes the attribute hashtable of the &lt;FORM&gt; Element
	 * @param editor the HTMLPane that this Form lies upon
	 */
	public Form( Document document, Hashtable theElementAttributes, HTMLPane editor ) {
		m_doc   = document;
		m_pane  = editor;
		attributes = theElementAttributes;
	}

	/**
	 * This is called from all Buttons belonging to this Form. As for now, the buttons
	 * can be either "reset" or "submit": reset buttons reset all fields,
	 * any other button submits the form.
	 */
	public void actionPerformed(ActionEvent ev) {
		// Only buttons act here. A button of type "reset" resets the fields, and every other
		// button submits the form.
		Object source=ev.getSource();
		if (source instanceof JButton || source instanceof ImageButton) {
			Hashtable attr = findAttributes((Component)source);

			// Handling of button type == reset
			// Resets all input elements that belong to this Form
			if (attr!=null && attr.containsKey("type")) {
				String type=(String)attr.get("type");
				if (type!=null && type.equalsIgnoreCase("reset")) {
					resetFields();
					return;
				}
			}
			submit(source);
		}
	}

	/**
	 * adds an input element to this form
	 * @param anElement new Element which should be a child of this form
	 */
	void addComponent( Element anElement ) {
		// Every element is kept for the query string. Submit, image and reset components are also
		// tracked so that buildQueryString can leave out the ones not pressed.
		elements.addElement( anElement );
		Component comp = (Component)anElement.getAttribute("component");
		String compType = (String)anElement.getAttribute( "type" );
		if (compType!=null && (compType.equalsIgnoreCase("submit") || compType.equalsIgnoreCase("image") || compType.equalsIgnoreCase("reset")) && comp!=null) {
			submitButtons.addElement(comp);
			// a form's reset button calls resetfields and nothing else
			if (comp instanceof JButton) {
				((JButton)comp).addActionListener(this);
			} else if (comp instanceof ImageButton) {
				((ImageButton)comp).addActionListener(this);
			}
		}
		// Enter in any text field of the form submits it.
		if (comp instanceof JTextField) ((JTextField)comp).addKeyListener(this);
	}

	/**
	 * Deletes all references to elements and components.
	 */
	void dereference() {
		elements.removeAllElements();
		Enumeration e=submitButtons.elements();
		while (e.hasMoreElements()) {
			Component comp = (Component)e.nextElement();
			if (comp instanceof JButton) {
				((JButton)comp).removeActionListener(this);
			} else if (comp instanceof ImageButton) {
				((ImageButton)comp).removeActionListener(this);
			}
		}
		submitButtons.removeAllElements();
		m_pane = null;
		attributes = null;
	}

	/**
	 * Matches components by identity. Returns null if the component belongs to no element of this
	 * form.
	 */
	Hashtable findAttributes( Component aComponent ) {
		for (int i = 0; i<elements.size(); i++) {
			Element element=(Element)elements.elementAt(i);
			Component comp=(Component) element.getAttribute("component");
			if (comp==aComponent) return element.getAttributes();
		}
		return null;
	}

	/**
	 * @return the hashtable of attributes of the <FORM>-Element 
	 * this class is associated with
	 */
	public Hashtable getFormAttributes() {
		return attributes;
	}

	/**
	 * Builds name=value pairs joined by '&'. Values are trimmed and URL-encoded, but names are
	 * not. For example, q="a b" and n="1" give "q=a+b&n=1".
	 */
	String buildQueryString(Object source) {
		String args="";
		int count=0;
		Enumeration e = elements.elements();
		while (e.hasMoreElements()) {
			Element element  = (Element)e.nextElement();
			Component comp = (Component)element.getAttribute("component");
			// skip submit buttons other than the one that triggered the submit
			if (comp==null || comp==source || !submitButtons.contains(comp)) {
				String type  = (String)element.getAttribute("type");
				String name  = (String)element.getAttribute("name");
				String value = "";

				if (comp instanceof JTextComponent) {
					JTextComponent textComponent = (JTextComponent)comp;
					value = textComponent.getText();
				} else if (comp instanceof HList) {
					HList list = (HList)comp;
					// A list sends one pair per selected entry, all under the same name.
					Object []sel = list.getValues();
					if (sel!=null) {
						for (int i=0;i<sel.length;i++) {
							sel[i]=java.net.URLEncoder.encode(sel[i].toString().trim());
							if ((count++)==0) {
								args+=name+"="+sel[i].toString();
							} else {
								args+="&"+name+"="+sel[i].toString();
							}
						}
					}
					// The pairs are already appended, so the shared append below is skipped.
					continue;
				} else if (comp instanceof HChoice) {
					value = ((HChoice)comp).getValue();
				} else if (comp instanceof JCheckBox) {
					JCheckBox checkBox = (JCheckBox)comp;
					// An unchecked box sends "false". A checked box without a value attribute
					// sends "true".
					if (checkBox.isSelected()) {
						value = (String)element.getAttribute("value");
						if (value==null) {
							value="true";
						}
					} else {
						value="false";
					}
				} else if (comp instanceof JRadioButton) {
					JRadioButton radio = (JRadioButton)comp;
					// Unselected radio buttons are left out entirely.
					if (radio.isSelected() == true) {
						value = (String)element.getAttribute("value");
					} else {
						continue;
					}
				} else {
					value = (String)element.getAttribute("value");
				}
				// Entries without a name or value are skipped. count rises only on an append, so
				// only the first pair lacks a leading '&'.
				if ( (value != null) && (name != null) ) {
					value=java.net.URLEncoder.encode(value.trim());
					if ((count++)==0) {
						args+=name+"="+value;
					} else {
						args+="&"+name+"="+value;
					}
				}
			}
		}
		return args;
	}
	/**
	 * The KeyEvent is sent from a (Text) InputElement of this form.
	 */
	public void keyPressed(KeyEvent e) {}
	/**
	 * The KeyEvent is sent from a (Text) InputElement of this form.
	 * When ENTER was pressed, the submit function of this form will be called
	 */
	public void keyReleased(KeyEvent e) {
		// Acts on key release, so one press submits once.
		if (e.getKeyCode()==KeyEvent.VK_ENTER) {
			submit(e.getSource());
		}
	}
	/**
	 * The KeyEvent is sent from a (Text) InputElement of this form.
	 */
	public void keyTyped(KeyEvent e) {}

	/**
	 * Follows HTTP redirects by hand, at most 5 times, for codes 300 to 305 except 304. Each
	 * relative Location is resolved against the current URL, and cookies are applied to every new
	 * connection.
	 */
	void loadPage( URL documentURL, URLConnection con )  {
		try {
			// if this is not a HttpURLConnection, the input stream can still be returned properly
			boolean bHasReferer = false;
			int redirected = 0;
			do {

				UtilBase.tryToStopFollowRedirects(con);

				bHasReferer = false;
				if ( con instanceof HttpURLConnection ) {
					HttpURLConnection httpcon = (HttpURLConnection)con;
					try {
						httpcon.setRequestProperty("Referer", documentURL.toExternalForm() );
					} catch ( IllegalAccessError | IllegalStateException e ) {
						// a connection that has sent its body (POST) takes no more headers
					}
					// If no code can be read, 200 is assumed, so the loop ends and the body is
					// read.
					int code = HttpURLConnection.HTTP_OK;
					try {
						code = httpcon.getResponseCode();
					} catch ( IOException iox ) {
						// ignore whatever comes out here
						if ( httpcon.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED ) {
							UtilBase.debugOut("HTTP ERROR 401");
						}
					}
					// follow redirects manually, at most 5 times
					if ( (code>=HttpURLConnection.HTTP_MULT_CHOICE) && (code<=HttpURLConnection.HTTP_USE_PROXY) && (code!=HttpURLConnection.HTTP_NOT_MODIFIED) )  {
						String newLoc = httpcon.getHeaderField( "Location" );
						// Once the limit is reached, the redirect response itself is loaded.
						if ( (newLoc != null) && (redirected<5) ) {
							bHasReferer = true;
							URL newURL = new URL( httpcon.getURL(), newLoc );
							con = newURL.openConnection();
							UtilBase.getCookieJar().applyRelevantCookies( newURL, con );
							redirected++;
						}
					}
				}
			} while ( bHasReferer );

			DataInputStream htmlStream = new DataInputStream(con.getInputStream());
			// The body is decoded with the platform default charset.
			InputStreamReader isr = new InputStreamReader(htmlStream);
			m_pane.loadPage(isr, con.getURL());
		}
		catch (MalformedURLException me){
				UtilBase.debugOut(me.getMessage());
		}
		catch (IOException ioe)
		{
				UtilBase.debugOut("FormProcessor : " + ioe);
		}
	}


	void resetFields() {
		for (int i=0; i<elements.size();i++) {
			Element element=(Element)elements.elementAt(i);
			Component comp = (Component)element.getAttribute("component");
			if (comp!=null) UtilBase.resetComponent(comp);
		}
	}

	/**
	 * Nothing happens without an action. POST sends the query string as the request body, and any
	 * other method appends it after '?'.
	 */
	void submit(Object source) {
		String method=(String)attributes.get("method");
		String action=(String)attributes.get("action");
		if (action!=null) {
			String queryString = buildQueryString(source);
			if (method!=null && method.equalsIgnoreCase("POST")) {
				// An absolute action is tried first, then one resolved against the document's base
				// URL.
				URL url = UtilBase.getURL(action);
				if (url==null && m_doc!=null) url=Util.getURL(m_doc.baseURL, action );
				if ( url != null ) {
					// Form event listeners and link listeners can each cancel the submit by
					// returning false.
					if ( !m_pane.fireFormEvent( 12, this, url,queryString ) ) return;
					if ( !m_pane.fireLinkClicked( new LinkEvent( m_pane, url.toString() ) ) ) {
						return;
					}
					PrintWriter out=null;
					URLConnection urlCon=null;
					try {
						urlCon = url.openConnection();
						UtilBase.getCookieJar().applyRelevantCookies( url, urlCon );
						URL tempBase = m_doc.baseURL;
						if ( tempBase != null ) {
							urlCon.setRequestProperty( "Referer", tempBase.toExternalForm() );
						}
						// Output must be enabled before getOutputStream, and the body must be
						// written before loadPage reads the response.
						urlCon.setDoOutput(true);
						out = new PrintWriter(new OutputStreamWriter(urlCon.getOutputStream()));
						out.print(queryString);
						out.flush();
					} catch (IOException e) {
						UtilBase.debugOut("FormProcessor : " + e);
						return;
					} finally {
						if (out!=null)
							out.close();
					}
					loadPage( m_doc.baseURL, urlCon );
				} else  {
					// An action that cannot be resolved is handed to link listeners as a raw
					// string.
					m_pane.fireLinkClicked( new LinkEvent( m_pane, action ) );
				}
			} else {
				queryString="?"+queryString;
				URL url = UtilBase.getURL(action+queryString);
				if ( (url == null) && (m_pane != null) ) {
					url = Util.getURL( m_doc.baseURL, action+queryString );
				}
				String str = action + queryString;
				if ( url != null ) {
					str = url.toString();
				}
				if ( !m_pane.fireFormEvent( 11, this, url, queryString ) ) return;
				if ( m_pane.fireLinkClicked( new LinkEvent( m_pane, str ) ) ) {
					m_pane.loadPage( url );
				}
			}
		}
	}

}

package horst.webwindow;

import horst.webwindow.parser.HTMLDefs;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;


/**
 * Implementation of a view for embeding Java applets
 */
public class AppletView extends ComponentView implements AppletStub, AppletContext, Runnable {
    /**
     * Set by loadResources from the codebase attribute; when null, the document base is used
     * instead.
     */
    URL codeBase;
    /**
     * -1 means a percentage was given, and widthFraction then holds it.
     */
    int width;
    int height;
    /**
     * -1 means no percentage was given; otherwise the value lies in (0, 1].
     */
    float widthFraction;
    float heightFraction;
    /**
     * Null until loadResources runs. Keys are the PARAM names as written.
     */
    Hashtable parameters;
    /**
     * Set when layout first starts the applet, so it is never started twice.
     */
    boolean started;
    
    /**
     * Create a new applet;  reads in parameters
     */
    public AppletView(Element elem, View parent, Document doc,
    TextAtts atts, HTMLPane pane) {
        super(elem, parent, doc, atts, pane);
        
        initFromAtts();
    }
    
    //
    // implementation of the AppletContext interfaces
    //
    public void appletResize(int newWidth, int newHeight) {
        // Ignored when no applet is loaded or when both sizes are negative.
        if ((m_comp != null) && ((newWidth >= 0) || (newHeight >= 0))) {
            m_comp.setSize(newWidth, newHeight);
        }
    }
    
    
    /**
     * Flushes resources held by the Component part in response
     * to ending the visual portion of the client application.
     */
    protected void flushResources() {
        // The applet is stopped before it is destroyed. Dropping it makes paint draw the
        // placeholder.
        if (m_comp != null) {
            ((Applet) m_comp).stop();
            ((Applet) m_comp).destroy();
            m_comp = null;
        }
    }
    
    
    /**
     * Returns an applet with the given name.
     */
    public final Applet getApplet(String name) {
        return null;
    }
    
    /**
     * Returns the associated applet context.
     */
    public final AppletContext getAppletContext() {
        return this;
    }
    
    
    /**
     * Returns an enumeration of all applets.
     */
    public final Enumeration getApplets() {
        Vector v = new Vector();
        // Holds the one applet of this view; the element is null when none is loaded.
        v.addElement(m_comp);
        return v.elements();
    }
    
    public final AudioClip getAudioClip(URL url) {
        return null;
    }
    
    
    /**
     * Returns the code base.
     */
    public final URL getCodeBase() {
        if (codeBase != null) {
            return codeBase;
        } else {
            return getDocumentBase();
        }
    }
    
    /**
     * Returns the document base.
     */
    public URL getDocumentBase() {
        return m_doc.getBaseURL();
    }
    
    public final Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }
    
    
    protected int getMinimumSpan(int axis) {
        return getPreferredSpan(axis);
    }
    
    
    /**
     * Returns the parameter value.
     */
    public final String getParameter(String name) {
        // Works only after loadResources has run. Names match case-sensitively, so "Speed" and
        // "speed" differ.
        return (String) parameters.get(name);
    }
    
    
    /**
     * Calculates the size of the applet.
     *
     * @param axis 0 for the height, 1 for the width
     */
    protected int getPreferredSpan(int axis) {
        switch (axis) {
            case 0:
                if (height != -1) {
                    return height;
                }
                // -1 (a percentage) falls back to 100 pixels.
                return 100;
                
            case 1:
                if (width != -1) {
                    return width;
                }
                return 100;
        }
        return 100;
    }
    
    
    /**
     * Initialize some attribute values cached in the
     * derived class for performance reasons.
     */
    protected void initFromAtts() {
        width = 100; // default size
        widthFraction = -1;
        
        String wstr = (String) element.getAttribute("width");
        if (wstr != null) {
            // calc in pixels or percentage?
            int perc = wstr.indexOf("%");
            // perc > 0 needs digits before '%'. "50%" gives widthFraction 0.5 and width -1.
            // Percentages outside 1 to 100 keep the 100-pixel default.
            if (perc > 0) {
                wstr = wstr.substring(0, perc);
                Integer wi = UtilBase.getInteger(wstr);
                if ((wi != null)
                && ((wi.intValue() > 0) && (wi.intValue() <= 100))) {
                    widthFraction = (float) wi.intValue() / 100.0f;
                    width = -1;
                }
            } else {
                Integer wi = UtilBase.getInteger(wstr);
                // When getInteger yields null, the 100-pixel default stays.
                if (wi != null) {
                    width = wi.intValue();
                }
            }
        }
        
        height = 100; // default size
        heightFraction = -1;
        String hstr = (String) element.getAttribute("height");
        if (hstr != null) {
            // calc in pixels or percentage?
            int perc = hstr.indexOf("%");
            // Same rules as for the width: "25%" gives heightFraction 0.25 and height -1.
            if (perc > 0) {
                hstr = hstr.substring(0, perc);
                Integer hi = UtilBase.getInteger(hstr);
                if ((hi != null)
                && ((hi.intValue() > 0) && (hi.intValue() <= 100))) {
                    heightFraction = (float) hi.intValue() / 100.0f;
                    height = -1;
                }
            } else {
                Integer hi = UtilBase.getInteger(hstr);
                if (hi != null) {
                    height = hi.intValue();
                }
            }
        }
    }
    
    
    /**
     * The applet is always active.
     */
    public boolean isActive() {
        return true;
    }
    
    
    /**
     * Lays out the applet and starts it on the first layout.
     */
    protected Rectangle layout(int x, int y, int maxSpan, LayoutInfo layoutInfo) {
        int w = maxSpan;
        // A fraction scales the available span: 0.5 of 600 gives 300.
        if (widthFraction != -1.0) { // % of max
            w = (int) (widthFraction * (float) maxSpan);
        } else {
            w = getPreferredSpan(1);
        }
        // The height never depends on maxSpan.
        bounds.setBounds(x, y, w, getPreferredSpan(0));
        
        if (m_comp != null) {
            m_comp.setBounds(bounds);// assume we get all we want
            // set visible if not already
            if (!m_comp.isVisible()) {
                m_comp.setVisible(true);
            }
            // started is set before start, so a layout triggered from within start does not start
            // the applet again.
            if (!started) {
                Applet a = (Applet) m_comp;
                started = true;
                // Resized to the laid-out width, which may differ from the size set in loadApplet.
                a.resize(w, getPreferredSpan(0));
                a.start();
                a.invalidate();
                a.validate();
                m_pane.validate();
            }
        }
        return bounds;
    }
    
    
    /**
     * Load the applet.
     * Called by the loadResources() method. Separated out
     * to avoid exception handling in the main loadResources() method.
     */
    protected void loadApplet(String baseStr, String className) {
        // Instantiate a new applet object.
        
        getHTMLPane().fireStatusEvent(8,
        "Loading applet " + className + "...");
        
        Class appletClass = null;
        
        try {
            // The loader is shared, so its base is set before each class load.
            UtilBase.appletLoader.setURLString(baseStr);
            // attempt to load the class
            appletClass = UtilBase.appletLoader.loadClass(className);
        } catch (Exception cnfe) {
            cnfe.printStackTrace();
            // Without a class, m_comp stays null and paint shows the placeholder.
            return;
        }
        
        try {
            // Needs an accessible no-argument constructor.
            Applet app = (Applet) appletClass.newInstance();
            getHTMLPane().fireStatusEvent(13,
            app);
            
            app.setStub(this);      // must associate with a stub for appletResize() to work.
            app.setVisible(false);
            getHTMLPane().add(app);
            // A percentage size starts as 100 pixels until layout applies it.
            int aWidth = (width == -1) ? 100 : width;
            int aHeight = (height == -1) ? 100 : height;
            app.setSize(aWidth, aHeight);
            
            app.init();
            app.resize(aWidth, aHeight);
            // laid out (and started) only once it has its stub and is initialised
            m_comp = app;
            m_pane.validate();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs on success and on failure, but forces a layout only when an applet was set.
            if (m_comp != null) {
                System.out.println("AppletView.calling forcelayout");
                Util.forceLayout(this);
            }
        }
    }
    
    
    /**
     * Refresh this applet.
     * Read the applet atts and load parameters into
     * a hashtable. Adjust the size. Then load the applet
     * object.
     */
    protected void loadResources() {
        // Are we allowed to load applets?
        if (!getHTMLPane().getLoadApplets()) {
            return;
        }
        if (UtilBase.appletLoader == null) {
            return;
        }
        
        // Record applet parameters.
        int count = element.getElementCount();
        // Rebuilt on each call, so earlier parameters are dropped.
        parameters = new Hashtable(Math.max(1, count));
        for (int i = 0; i < count; i++) {
            Element e = element.getElementAt(i);
            if (e.getType() == HTMLDefs.PARAM) {
                String key = (String) e.getAttribute("name");
                String value = (String) e.getAttribute("value");
                // A PARAM without a name or value is skipped. For a repeated name, the last one
                // wins.
                if ((key != null) && (value != null)) {
                    parameters.put(key, value);
                }
            }
        }
        
        // Read the archive and code attributes.
        String code = (String) element.getAttribute("code");
        if (code != null) {
            
            String eShortCode = code;
            // Cut at the first ".class", so "pkg/Foo.class" gives "pkg/Foo".
            int dot = eShortCode.indexOf(".class");
            if (dot != -1) {
                eShortCode = eShortCode.substring(0, dot);
            }
            
            
            String baseStr = eShortCode;
            URL docBase = m_doc.getBaseURL();
            if (docBase != null) {
                baseStr = docBase.toString();
                int lidx = baseStr.lastIndexOf('/');
                dot = baseStr.lastIndexOf('.');
                if (dot > lidx) {
                    baseStr = baseStr.substring(0, lidx);
                }
            }
            baseStr = UtilBase.normalizeUrl(baseStr);
            
            // Read codebase attribute.
            //
            String prefix = (String) element.getAttribute("codebase");
            if (prefix != null) {
                
                boolean amRelative = true;
                // A codebase that doesn't start with '/' and that getURL accepts replaces the
                // base. Otherwise it is appended as a path, so "classes" gives base + "/classes".
                if (!prefix.startsWith("/")) {
                    URL prefixUrl = UtilBase.getURL(prefix);
                    if (prefixUrl != null) {
                        baseStr = prefix;
                        amRelative = false;
                    }
                }
                if (amRelative) {
                    if (!prefix.startsWith("/")) {
                        prefix = "/" + prefix;
                    }
                    baseStr += prefix;
                }
                baseStr = UtilBase.normalizeUrl(baseStr);
            }
            
            // Null when getURL rejects baseStr; getCodeBase then returns the document base.
            codeBase = UtilBase.getURL(baseStr);
            
            
            // Now get the archive attribute.
            //
            String archive = (String) element.getAttribute("archive");
            
            if (archive != null) {
                // break string into comma separated list and load
                // each jar or zip archive
                StringTokenizer st = new StringTokenizer(archive, ", ", false);
                while (st.hasMoreTokens())
                {
                    String jname = st.nextToken();
                    // Names with other extensions are skipped without notice.
                    if (jname.endsWith(".jar") || jname.endsWith(".JAR")
                    || jname.endsWith(".zip") || jname.endsWith(".ZIP")) {
                        try
                        {
                            UtilBase.appletLoader.loadJAR(baseStr, jname);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // One failing archive abandons the whole load, so the applet is never
                            // created.
                            return;
                        }
                    }
                }
            }
            
            loadApplet(baseStr, eShortCode);
            
        }
    }
    
    
    /** Takes its room without an applet too: the placeholder is drawn instead. */
    protected boolean isDisplayableView() {
        return true;
    }
    
    /**
     * Paints a placeholder when the applet is missing.
     */
    public void paint(Graphics g, Rectangle r) {
        if (m_comp == null) {
            Color c = g.getColor();
            g.setColor(Color.blue);
            // Drawn at the view bounds, whatever the clip r.
            g.drawRect(bounds.x, bounds.y, bounds.width, bounds.height);
            String msg = "Applet missing!";
            FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(g.
            getFont());
            int msgWidth = fm.stringWidth(msg);
            // The box is always drawn, but the text only when it fits.
            if ((msgWidth <= bounds.width)
            && (fm.getHeight() <= bounds.height)) {
                
                // Centred: a width of 200 and text of 80 give an offset of 60.
                int msgOffset = (bounds.width - msgWidth) / 2;
                g.drawString(msg, bounds.x + msgOffset, bounds.y +
                fm.getHeight());
            }
            g.setColor(c);
        }
    }
    
    public void run() {
        invalidate();
        forceLayout();
    }
    
    public void showDocument(URL url) {
        getHTMLPane().loadPage(url);
    }
    
    public void showDocument(URL url, String target) {
        // Uses the named frame when target frames are enabled and one is found; otherwise this
        // pane.
        if (getHTMLPane().htmlProperties.targetFrames) {
            HTMLPane pane = getHTMLPane().getFrame(target);
            if (pane != null) {
                pane.loadPage(url);
                return;
            }
        }
        getHTMLPane().loadPage(url);
    }
    
    /**
     * Shows status.
     */
    public void showStatus(String msg) {
        m_pane.fireStatusEvent(8,
        msg);
    }

    /** Streams the applets of the page share by key (AppletContext). */
    static Hashtable streams = new Hashtable();

    public void setStream(String key, java.io.InputStream stream) {
        // A null stream removes the key, since Hashtable rejects null values. A null key throws.
        if (stream == null) streams.remove(key);
        else streams.put(key, stream);
    }

    public java.io.InputStream getStream(String key) {
        return (java.io.InputStream) streams.get(key);
    }

    public java.util.Iterator<String> getStreamKeys() {
        // Iterates the live key set; a change during iteration throws
        // ConcurrentModificationException.
        return streams.keySet().iterator();
    }
    
    
}

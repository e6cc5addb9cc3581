package horst.webwindow;

import java.awt.GraphicsEnvironment;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.SwingUtilities;

/** HTML utility class
 */
public class Util extends UtilBase
{
  /** Builds an url from u plus location and returns it.
   *  @param u original url
   *  @param location additional (relative) location
   *  @return the new url, or null if it is malformed
   */
  public static URL getURL(URL u, String location)
  {
    URL result = null;

		// The input is trimmed and cleaned before parsing.
		location = trimInput( location );
		location = cleanInput( location );

    try {

      // A location that is only a fragment is appended to the full text of u instead of being
      // resolved against it.
      if( (location!=null) && (location.length()>0) && (location.charAt(0)=='#') )
        result = new URL( u.toString()+location);
      else
        result = new URL(u,location);

    } catch ( MalformedURLException e ) {
      result = null;
    }

    return result;
  }

  /** Returns true if a font with that name is available.
   * 
   * @param name font name
   * @return true, if font is available
   */
  public static boolean haveFont(String name)
  {
      // The installed family list is fetched once and reused. Names match ignoring case, and null
      // never matches.
      if( m_fontList == null)
          m_fontList = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();

      if( m_fontList != null)
      {
          for (int idx=0; idx<m_fontList.length; idx++)
          {
              if( m_fontList[idx].equalsIgnoreCase(name))
                  return true;
          }
      }

      return false;
  }

  /** Runs r on the event dispatch thread and waits, ignoring any exception. */
  static void invokeAndWaitSafely( Runnable r )
  {
    try
    {
      // All exceptions are swallowed, including interruption and any thrown by r. On the event
      // dispatch thread invokeAndWait throws an Error, which this does not catch.
      SwingUtilities.invokeAndWait( r );
    } catch (Exception e) {
    }

  }

  /** Queues r on the event dispatch thread, ignoring any exception. */
  static void invokeLaterSafely( Runnable r )
  {
    try
    {
      // This returns at once, and r runs later.
      SwingUtilities.invokeLater( r );
    } catch (Exception e) {
    }

  }
}

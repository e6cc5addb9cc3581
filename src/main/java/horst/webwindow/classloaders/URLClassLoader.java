package horst.webwindow.classloaders;

import horst.webwindow.UtilBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

/**
 * This is the classloader which receives all classes. All
 * loaded classes will be cached.
 */
public class URLClassLoader extends ClassLoader {

  /**
   * The keys are dotted class names. Only classes defined by this loader are stored; system
   * classes are not.
   */
  private Hashtable classCache = new Hashtable();

  private String urlString;

  private char classNameSeparator;

  private boolean readingJar;

  protected String formatClassName(String name) {
    // '\0' means no separator has been set, so '/' is used: "a.b.C" becomes "a/b/C.class".
    if (classNameSeparator == '\0') {
      return name.replace('.', '/') + ".class";
    }
    else{
      return name.replace('.', classNameSeparator) + ".class";
    }
  }

  public Class loadClass(String name)  throws ClassNotFoundException {
    return loadClass(name, true);
  }

  /**
   * This is the classloader which receives all classes.
   * @param name Name of the requested class.
   * @param resolve If true it resolves the class.
   * @return Class which was requested.
   * @throws ClassNotFoundException Thrown if requested class wasn't found.
   **/
  public synchronized Class loadClass(String name, boolean resolve)
                                throws ClassNotFoundException {
      byte[] data;
      Class cls = null;
      // The order is cache, then system classes, then bytes from the URL or JAR. A system class
      // therefore wins over a downloaded class with the same name.
      cls = (Class)classCache.get(name);
      if (cls != null) {
        return cls;
      }
      try {
        cls = super.findSystemClass(name);
        return cls;
      } catch (ClassNotFoundException e) {
        data = loadClassBytes(name);
        if (data == null) {
          throw new ClassNotFoundException();
        }
        try {
          // With a null name, the class name is taken from the bytes. Any failure here ends as a
          // ClassFormatError without its cause.
          cls = defineClass(null, data, 0, data.length);
          if (cls == null) {
            throw new ClassFormatError();
          }
        } catch (Exception e2) {
          throw new ClassFormatError();
        }
        if (resolve) {
          resolveClass(cls);
        }
        // The class is cached under the requested name.
        classCache.put(name, cls);
        return cls;
      }
    }

   /**
    * Holt den Bytecode von der angegeben URL
    **/
   protected byte[] loadClassBytes(String name) {
      URL url;
      URLConnection conn;
      byte[] bytes;
      name = formatClassName(name);
      // In JAR mode, the formatted path is looked up inside the JAR at urlString.
      if (readingJar) {
        return readJarEntry(name);
      }
      try {
         // The path is joined with one slash: base "b" and class "a.b.C" give "b/a/b/C.class".
         url = new URL(urlString + "/" + name);
         conn = url.openConnection();
         InputStream is = conn.getInputStream();
         int len = conn.getContentLength();
         // The buffer is sized from the reported content length, and the loop reads until it is
         // full. An IOException stops reading and keeps the bytes read so far.
         bytes = new byte[len];
         int nRead = 0;
         do {
            try {
               nRead += is.read(bytes, nRead, len - nRead);
            } catch (IOException e) {
               UtilBase.debugOut("URLClassLoader :"+ e.getMessage());
               break;
            }
         } while (nRead < len);
         is.close();
      } catch (Exception e) {
         System.out.print("### URLClassLoader.loadClassBytes() - Exception:");
         e.printStackTrace();
         bytes = null;
      }
      return bytes;
   }

   /**
    * Loads a JAR by the given URL.
    * All class-files of the JAR will be fetched.
    * @param strBasisURL URL from where the JAR can be fetched.
    * @param strJARName Name of the JAR class-file.
    * @throws Exception Thrown if the JAR URL couldn't be resolved.
    */
  public synchronized void loadJAR(String strBasisURL, String strJARName)
     throws Exception {
    // While this flag is set, classes the JVM requests during defineClass, such as a superclass,
    // are read from this same JAR.
    readingJar = true;
    String separator = "/";
    String jarURL = "";
    // Example: "lib/" or "lib" with "x.jar" both give "lib/x.jar".
    if (strBasisURL.endsWith(separator)) {
        jarURL = strBasisURL + strJARName;
    } else {
        jarURL = strBasisURL + separator + strJARName;
    }
    // urlString remains the JAR URL after this method returns.
    setURLString(jarURL);
    URL theJar = UtilBase.getURL(jarURL);
    if (theJar != null) {
         try {

            // Fetch Jar-File
            ZipInputStream zip = new ZipInputStream(theJar.openStream());
            ZipEntry zipEntry = null;

            // All Elements of the JAR will be checked and written to the cache.
            while ((zipEntry = zip.getNextEntry()) != null) {
                String strEntryName = zipEntry.getName();
                if (strEntryName.endsWith(".class")) {
                   // Example: "a/b/C.class" becomes "a.b.C".
                   int nameLength = strEntryName.length()
                       - ".class".length();
                   strEntryName = strEntryName.substring(0, nameLength).replace('/', '.');

                   // Java classes that are already cached maybe not be overwritten
                   Class cls = (Class)classCache.get(strEntryName);
                   // Entries already cached or found among system classes are skipped and not
                   // read.
                   if (cls == null) {

                      // Look if class is found in system. It will be used
                      // to load class at this point.
                      try {
                        cls = super.findSystemClass(strEntryName);
                      } catch (ClassNotFoundException e) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        int c = 0;
                        // zip.read() returns the bytes of the current entry only, then -1.
                        while ((c = zip.read()) >= 0) {
                          baos.write(c);
                        }
                        byte[] data = baos.toByteArray();
                        cls = defineClass(strEntryName, data, 0, data.length);
                        if (cls != null) {
                          classCache.put(strEntryName, cls);
                        }
                      }
                  }
               }
            }
            zip.close();
        } catch (ZipException e) {
          System.out.println("ZipException!");
        } catch (IOException e) {
          UtilBase.debugOut("IOException!");
        } finally {
          readingJar = false;
        }
    }
    readingJar = false;
  }

  /**
   * Reads a JAR-Entry from the given URL.
   * @param strName Name of the entry which shall be fetched.
   * @return Array of bytes which contains all required information, null if not found.
   */
  byte[] readJarEntry(String strName) {
    byte[] data = null;
    URL theJar;
    try {
      // Each call reopens the JAR and scans from its first entry.
      theJar = UtilBase.getURL(urlString);

      // Get JAR-File.
      ZipInputStream zip = new ZipInputStream(theJar.openStream());
      ZipEntry zipEntry = null;

      // Check all entries of the JAR
      while ((zipEntry = zip.getNextEntry()) != null) {
          String strEntryName = zipEntry.getName();
          // Names are compared ignoring case, and the first matching entry wins.
          if (strEntryName.equalsIgnoreCase(strName)) {

            // Entry found. Read from JAR and return.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int c = 0;
            while ((c = zip.read()) >= 0) {
              baos.write(c);
            }
            data = baos.toByteArray();
            break;
          }
      }
      zip.close();
    } catch (ZipException e) {
      UtilBase.debugOut("readJAREntry ZipException!");
    } catch (IOException e) {
      UtilBase.debugOut("readJAREntry IOException!");
    }
    // The result is null when no entry matches or reading fails.
    return data;
  }

  /**
   * Sets the separator needed for correct path of
   * java classes (i.e. / or \).
   * @param separator Separator used for formating.
   */
  public void setClassNameReplacementChar(char separator) {
    classNameSeparator = separator;
  }

  /**
   * Sets the URL from where all class will be requested.
   * @param url URL string from where all classes will be requested.
   */
  public void setURLString(String url) {
    urlString = url;
  }

}

package gr.norrinex.eslate.base.container;

import gr.norrinex.eslate.utils.ESlateOptionPane;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.gjt.sp.jedit.Buffer;

/**
 * A component's script in the script editor. A script is Java statements run on the component,
 * which they see as the variable <code>component</code> (of the component's public class), e.g.
 * <code>component.setText("Hello");</code>. A named component's script is kept in the file
 * ~/.eslate/scripts/NAME.script (one of the container's scriptFiles); an unnamed one's in a
 * temporary file. The buffer's text is compiled with javac and runs on the component at once.
 */
class ScriptBuffer
{
  /** The component the script belongs to. */
  static class ComponentInfo {ESlateComponent component; String getComponentName() {return component.handle.getTitle();}}

  ESlateContainer container;
  ResourceBundle resources=ESlateContainer.containerBundle;
  ComponentInfo componentInfo=new ComponentInfo();
  /** The editor buffer of the script. */
  Buffer buffer;
  /** The dialog showing the component's script, or null. */
  MethodListenerDialog dialog;

  /** A script buffer of the component holding the text, keyed to its editor buffer in the container. */
  ScriptBuffer(ESlateContainer container, ESlateComponent component, MethodListenerDialog dialog, String text) throws IOException
  {this.container=container;
   this.dialog=dialog;
   componentInfo.component=component;
   String name=componentInfo.getComponentName();
   // An unnamed component gets a new temporary file for each buffer. A named one always uses the
   // same file for its name, so components with the same title share a file.
   File file=name==null?File.createTempFile("script",".script"):scriptFile(name);
   if (name==null) file.deleteOnExit();
   String path=file.getPath();
   // The path is added only once, so scriptFiles never lists a named component's file twice.
   if (name!=null && !container.scriptFiles.contains(path)) container.scriptFiles.add(path);
   buffer=new Buffer(path);
   buffer.setText(text);
   // Every buffer registers itself here. release() drops only the editor buffer and leaves this
   // entry in place.
   container.scriptBuffers.add(this);
  }

  /** The file of the script of the component of that name. */
  static File scriptFile(String name)
  {File dir=new File(System.getProperty("user.home"),".eslate/scripts");
   // The folder is made on first use; an existing folder is left as it is.
   dir.mkdirs();
   return new File(dir,name+".script");
  }

  /** The name of the script's target: its component's class. */
  static String targetName(ScriptBuffer sb) {return sb.componentInfo.component.handle.getComponent().getClass().getName();}

  /** Shows the script as the component's in the dialog. */
  void setScript(String script) {if (dialog!=null) dialog.textArea.setText(script);}

  /**
   * Compiles the buffer's text as the body of a method of the component with javac, in a process of
   * its own, and runs it on the component. The compiler's errors, or the script's exception, are
   * shown instead.
   */
  void compileScript()
  {Object target=componentInfo.component.handle.getComponent();
   Class type=target.getClass();
   while (!Modifier.isPublic(type.getModifiers()) || type.getCanonicalName()==null) type=type.getSuperclass();
   try
   {File dir=Files.createTempDirectory("eslate-script").toFile(), errors=new File(dir,"javac.txt");
    // The header shares the script's first line, so that the compiler's line numbers are the script's.
    Files.write(new File(dir,"Script.java").toPath(),("public class Script {public static void run("+type.getCanonicalName()+
      " component) throws Exception {"+buffer.getText()+"\n}}").getBytes(StandardCharsets.UTF_8));
    File javac=new File(System.getProperty("java.home"),"bin/javac");
    // The running JDK's javac is used when it exists; otherwise "javac" is looked up on the path.
    // Compiler output and errors both go to javac.txt.
    Process process=new ProcessBuilder(javac.exists()?javac.getPath():"javac","-encoding","UTF-8","-cp",classPath(type),"Script.java")
      .directory(dir).redirectErrorStream(true).redirectOutput(errors).start();
    Thread waiter=new Thread(new ProcessWaiter(process));
    waiter.start();
    // exitValue below throws if javac is still running. Such a throw is caught and shown as a
    // compile error.
    waiter.join();
    // The folder goes when the program ends: a class of the script may load later than it runs.
    dir.deleteOnExit();
    // deleteOnExit deletes in the reverse order of registration, so these files go before their
    // folder. The folder must be empty to be deleted.
    for (File f : dir.listFiles()) f.deleteOnExit();
    if (process.exitValue()!=0)
    {showError(resources.getString("CompileErrorMsg")+"\n"+new String(Files.readAllBytes(errors.toPath()),StandardCharsets.UTF_8));
     return;
    }
    // Each run uses a new loader whose parent is the type's loader, so Script can see the
    // component's class and every compile gives a fresh Script. The null target works because run
    // is static.
    new URLClassLoader(new URL[] {dir.toURI().toURL()},type.getClassLoader()).loadClass("Script").getMethod("run",type).invoke(null,target);
   }
   catch (InvocationTargetException e) {showError(resources.getString("ScriptErrorMsg")+e.getCause());}
   catch (Exception e) {showError(resources.getString("CompileErrorMsg")+"\n"+e);}
  }

  /** The class path the type is compiled against: the application's and that of the type's loader. */
  private static String classPath(Class type) throws Exception
  {StringBuilder path=new StringBuilder(System.getProperty("java.class.path"));
   // Adds the file locations of every URLClassLoader up the chain, so a type loaded outside the
   // application class path still compiles. Non-file URLs are skipped.
   for (ClassLoader loader=type.getClassLoader();loader!=null;loader=loader.getParent())
     if (loader instanceof URLClassLoader)
       for (URL url : ((URLClassLoader)loader).getURLs())
         if ("file".equals(url.getProtocol())) path.append(File.pathSeparator).append(new File(url.toURI()).getPath());
   return path.toString();
  }

  private void showError(String message)
  {ESlateOptionPane.showMessageDialog(container.scriptEditor.view,message,resources.getString("Error"),JOptionPane.ERROR_MESSAGE);}

  /** Drops the editor buffer: the script is no longer edited. */
  void release() {buffer=null;}

  /** Shows the script saved in the file as the component's again. */
  void reloadScript(String path)
  {try {setScript(new String(Files.readAllBytes(new File(path).toPath()),StandardCharsets.UTF_8));}
   catch (IOException e) {}
  }
}

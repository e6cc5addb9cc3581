package gr.norrinex.eslate.auPlayer;

import gr.norrinex.eslate.base.ESlate;
import gr.norrinex.eslate.base.ESlateAdapter;
import gr.norrinex.eslate.base.ESlateHandle;
import gr.norrinex.eslate.base.ESlatePart;
import gr.norrinex.eslate.base.HandleDisposalEvent;
import gr.norrinex.eslate.base.InvalidPinParametersException;
import gr.norrinex.eslate.base.MultipleInputPin;
import gr.norrinex.eslate.base.Pin;
import gr.norrinex.eslate.base.PinExistsException;
import gr.norrinex.eslate.base.sharedObject.SharedObjectEvent;
import gr.norrinex.eslate.base.sharedObject.SharedObjectListener;
import gr.norrinex.eslate.sharedObject.StringSO;

import java.awt.Color;
import java.awt.Dimension;
import java.io.Externalizable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JComponent;

import sun.audio.AudioPlayer;
import sun.audio.AudioStream;

/**
 * A simple component capable of playing au audio files.
 *
 */
public class AUPlayer extends JComponent implements Externalizable, ESlatePart
{
  /**
   * The Handle object.
   */
  private ESlateHandle handle;
  private String auFile;     //The au audio file to play.
  AudioStream audioStream;
  private ResourceBundle messages;  //Localization resource.

  /**
   * Creates an instance of AUPlayer.
   */
  public AUPlayer()
  {
    // If the bundle is missing, messages stays null and the pin creation below throws, so the part
    // then has no input pin.
    try{messages=ResourceBundle.getBundle("gr.norrinex.eslate.auPlayer.MessagesBundle",Locale.getDefault());}
    catch(MissingResourceException ex){System.err.println("Couldn't find messages resource");}

    // Registration must come before the listener and pin setup, which both need the handle.
    handle=ESlate.registerPart(this);
    handle.addESlateListener(new ESlateAdapter()
    {
      public void handleDisposed(HandleDisposalEvent e)
      {
        // Closing the current stream on disposal ends playback of that file; close errors are
        // ignored.
        try{if(audioStream!=null) audioStream.close();}
        catch(IOException ex){}
      }
    });

    try{
      // The shared-object class is loaded by name so that its absence only skips the pin instead
      // of failing construction.
      Class soClass=Class.forName("gr.norrinex.eslate.sharedObject.StringSO");
      SharedObjectListener sol=new SharedObjectListener()
      {
        public void handleSharedObjectEvent(SharedObjectEvent soe)
        {
          // Each string received on the pin becomes the new file to play, replacing any current
          // sound.
          setAUFile(((StringSO)soe.getSharedObject()).getString());
        }
      };
      Pin pin=new MultipleInputPin(handle,messages.getString("pin"),new Color(139,117,0),soClass,sol);
      handle.addPin(pin);
    }
    catch(InvalidPinParametersException e){System.out.println("Invalid Pin Parameters.");}
    catch(PinExistsException e){System.out.println("Pin Exists.");}
    catch(ClassNotFoundException e){}
    catch(NoClassDefFoundError e){}
    
    setPreferredSize(new Dimension(150,22));
  }


  /**
   * Sets the Music file the player will use to play.
   * @param file the name of the file.
   */
  public void setAUFile(String file)
  {auFile=file;
   // A null name only stops the current stream; auFile is still set to null, so it also persists
   // as null.
   if(file==null)
   {try{if(audioStream!=null) audioStream.close();}
    catch(IOException ex){}
    return;
   }
   // Any failure here (bad URL, missing file, bad audio data) is printed and leaves the previous
   // stream as it was.
   try
   {URL url=new URL(handle.getESlateMicroworld().getDocumentBase(),auFile);
    //The URL's local path (file: URLs only)
    String path=new java.io.File(url.toURI()).getPath();
    // The file is opened and read before the old stream is closed, so a missing file or bad audio
    // data keeps the current sound playing; the file of bad data is closed again.
    InputStream in=new FileInputStream(path);
    AudioStream next;
    try{next=new AudioStream(in);}
    catch(IOException ex){in.close();throw ex;}
    if(audioStream!=null) audioStream.close();
    audioStream=next;
    // The stream plays on the shared player thread; this call returns without waiting.
    AudioPlayer.player.start(audioStream);
   }
   catch(Exception ex){System.out.println(ex.getMessage());}
  }


  /** Returns the file name used by this player instance. */
  public String getAUFile(){return auFile;}


  /** Returns the Handle object for this class instance. */
  public ESlateHandle getESlateHandle(){return handle;}


  /**
   * Persistent support for ESlate.
   */
  public void readExternal(ObjectInput in) throws ClassNotFoundException,IOException
  {setAUFile((String)in.readObject());}


  /**
   * Persistent support for ESlate.
   */
  public void writeExternal(ObjectOutput out) throws IOException
  {out.writeObject(auFile);}


  /**
   * Stops the shared audio player thread.
   */
  public void destroy(){AudioPlayer.player.stop();}
}

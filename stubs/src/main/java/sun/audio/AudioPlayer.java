package sun.audio;

import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

/**
 * Stand-in for the JDK's sun.audio.AudioPlayer, gone since Java 9, on javax.sound.sampled. The
 * shared player is a thread that idles; each stream plays on a worker of its own while the
 * player lives, so stopping the player ends all sounds. Where no audio line can be opened, a
 * stream is still read and decoded to its end and its samples are dropped.
 */
public class AudioPlayer extends Thread
{
  public static final AudioPlayer player=new AudioPlayer();

  private AudioPlayer()
  {super("Audio Player");
   setDaemon(true);
   start();
  }

  public void run()
  {while(true)
     try{sleep(Long.MAX_VALUE);}
     catch(InterruptedException ex){}
  }

  /** Plays the stream, from a worker thread; returns at once. */
  public void start(InputStream in)
  {Thread worker=new Thread(()->play(in),"Audio Stream");
   worker.setDaemon(true);
   worker.start();
  }

  private void play(InputStream in)
  {SourceDataLine line=null;
   int frameSize=1;
   if(in instanceof AudioStream)
   {frameSize=Math.max(1,((AudioStream)in).format.getFrameSize());
    try{line=AudioSystem.getSourceDataLine(((AudioStream)in).format);
        line.open(((AudioStream)in).format);
        line.start();
    }
    catch(LineUnavailableException|IllegalArgumentException|SecurityException ex){line=null;}
   }
   byte[] buffer=new byte[4096-4096%frameSize];
   try
   {int n;
    // The JDK's player also had stop(InputStream); here a stream plays until its end.
    while(isAlive()&&(n=in.read(buffer))>0)
      if(line!=null) line.write(buffer,0,n);
    if(line!=null&&isAlive()) line.drain();
   }
   catch(IOException ex){}    //The stream was closed: its playback ends.
   finally{if(line!=null) line.close();}
  }
}

package sun.audio;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Stand-in for the JDK's sun.audio.AudioStream, gone since Java 9, on javax.sound.sampled: an AU
 * file (PCM or µ-law) read as signed PCM samples. Closing it ends its playback.
 */
public class AudioStream extends FilterInputStream
{
  final AudioFormat format;    //The format of the samples read.

  /**
   * @exception IOException if the stream cannot be read or holds no known sound.
   */
  public AudioStream(InputStream in) throws IOException
  {super(decode(in));
   format=((AudioInputStream)this.in).getFormat();
  }

  private static AudioInputStream decode(InputStream in) throws IOException
  {try
   {AudioInputStream ais=AudioSystem.getAudioInputStream(new BufferedInputStream(in));
    AudioFormat.Encoding encoding=ais.getFormat().getEncoding();
    if(encoding.equals(AudioFormat.Encoding.PCM_SIGNED)||encoding.equals(AudioFormat.Encoding.PCM_UNSIGNED))
      return ais;
    // µ-law (and a-law) samples are decoded to signed PCM.
    return AudioSystem.getAudioInputStream(AudioFormat.Encoding.PCM_SIGNED,ais);
   }
   catch(UnsupportedAudioFileException|IllegalArgumentException ex){throw new IOException(ex.getMessage());}
  }
}

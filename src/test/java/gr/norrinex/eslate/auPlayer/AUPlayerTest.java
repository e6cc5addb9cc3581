/*
 * Tests AUPlayer in a microworld whose base is a temporary folder holding a small generated AU
 * file. player() gives each new player that folder's URL, so relative sound names resolve against
 * it. closed() detects a closed stream by the IOException that available throws.
 */
package gr.norrinex.eslate.auPlayer;

import static org.junit.Assert.*;

import gr.norrinex.eslate.base.ESlate;
import gr.norrinex.eslate.base.ESlateMicroworld;
import gr.norrinex.eslate.sharedObject.StringSO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ResourceBundle;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sun.audio.AudioStream;

public class AUPlayerTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private File base;

  /** A microworld folder holding sounds/a.au: 0.1 s of 8 kHz µ-law. */
  @Before
  public void makeSound() throws IOException {
    base = folder.getRoot();
    folder.newFolder("sounds");
    try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(base, "sounds/a.au")))) {
      out.writeInt(0x2e736e64); out.writeInt(24); out.writeInt(800);
      out.writeInt(1); out.writeInt(8000); out.writeInt(1);
      for (int i = 0; i < 800; i++) out.write(i * 7);
    }
  }

  private AUPlayer player() throws Exception {
    AUPlayer player = new AUPlayer();
    player.getESlateHandle().setESlateMicroworld(new ESlateMicroworld(base.toURI().toURL()));
    return player;
  }

  private static boolean closed(AudioStream stream) {
    try { stream.available(); return false; } catch (IOException e) { return true; }
  }

  /** A file name on the input pin is opened relative to the document base and decoded to its end. */
  @Test
  public void soundFromThePin() throws Exception {
    AUPlayer player = player();
    StringSO name = new StringSO(ESlate.registerPart(new Object()));
    // The pin is looked up by its name from the resource bundle, so the test follows the bundle's
    // text.
    String pin = ResourceBundle.getBundle("gr.norrinex.eslate.auPlayer.MessagesBundle").getString("pin");
    player.getESlateHandle().getPin(pin).connect(name);

    name.setString("sounds/a.au");
    AudioStream sound = player.audioStream;
    assertNotNull(sound);
    // The test waits up to 100 times 50 ms, 5 s, for playback to use up the stream.
    for (int i = 0; i < 100 && sound.available() > 0; i++) Thread.sleep(50);
    assertEquals(0, sound.available());

    // A missing file leaves the previous stream in place and open.
    name.setString("sounds/missing.au");
    assertSame(sound, player.audioStream);
    assertFalse(closed(sound));

    // A null name closes the current stream.
    name.setString(null);
    assertTrue(closed(sound));
  }

  /** The file name is saved and restored (and played); disposing the handle closes the stream. */
  @Test
  public void stateAndDisposal() throws Exception {
    AUPlayer saved = player();
    saved.setAUFile("sounds/a.au");
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // The saved state is written to a byte array and read into a fresh player, which restores the
    // name and opens the sound again.
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) { saved.writeExternal(out); }

    AUPlayer restored = player();
    restored.readExternal(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    assertEquals("sounds/a.au", restored.getAUFile());
    assertNotNull(restored.audioStream);
    assertFalse(closed(restored.audioStream));
    // Disposing the handle closes the stream opened by readExternal.
    restored.getESlateHandle().dispose();
    assertTrue(closed(restored.audioStream));
  }
}

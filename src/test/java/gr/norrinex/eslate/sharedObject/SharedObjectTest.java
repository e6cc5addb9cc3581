/*
 * Tests shared objects and the pins that receive them. A receiving pin's listener reads the value
 * back from the object in the event. That proves the value was stored before any connected pin was
 * told. A second test checks that a pin name can't be taken twice and that a pin's type must be a
 * shared object class.
 */
package gr.norrinex.eslate.sharedObject;

import static org.junit.Assert.*;

import gr.norrinex.eslate.base.ESlate;
import gr.norrinex.eslate.base.ESlateHandle;
import gr.norrinex.eslate.base.InvalidPinParametersException;
import gr.norrinex.eslate.base.MultipleInputPin;
import gr.norrinex.eslate.base.Pin;
import gr.norrinex.eslate.base.PinExistsException;
import gr.norrinex.eslate.base.sharedObject.SharedObjectEvent;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class SharedObjectTest {
  private final ESlateHandle sender = ESlate.registerPart(new Object());
  private final ESlateHandle receiver = ESlate.registerPart(new Object());
  /**
   * Values read by the pin listeners, in the order the events arrived.
   */
  private final List<Object> seen = new ArrayList<>();

  private Pin pin(String name, Class type) throws Exception {
    Pin pin = new MultipleInputPin(receiver, name, Color.red, type, (SharedObjectEvent e) -> {
      Object so = e.getSharedObject();
      // Reads the value through the shared object, not the event, so it shows what the object held
      // when the pin heard.
      seen.add(so instanceof IntegerSO ? ((IntegerSO) so).getInteger() : ((StringSO) so).getString());
    });
    receiver.addPin(pin);
    return pin;
  }

  /** The value is stored before the event reaches the listener of each connected pin. */
  @Test
  public void valueIsStoredBeforeConnectedPinsHear() throws Exception {
    IntegerSO integer = new IntegerSO(sender);
    StringSO string = new StringSO(sender);
    pin("integer", IntegerSO.class).connect(integer);
    pin("string", StringSO.class).connect(string);
    integer.setInteger(7);
    // The second form of each setter takes the value and a Vector; it is tested with an empty
    // Vector.
    integer.setInteger(Integer.valueOf(8), new Vector());
    string.setString("a.au");
    string.setString(null, new Vector());
    assertEquals(List.of(7, 8, "a.au"), seen.subList(0, 3));
    // A null string is stored and reported as null, like any other value.
    assertNull(seen.get(3));
    assertEquals(4, seen.size());
  }

  @Test
  public void pinsRefuseTakenNamesAndWrongTypes() throws Exception {
    pin("sound", StringSO.class);
    // The same name on the same handle is refused with PinExistsException.
    try { pin("sound", StringSO.class); fail(); } catch (PinExistsException e) {}
    // A plain String type, unlike IntegerSO or StringSO, is refused as invalid pin parameters.
    try { pin("text", String.class); fail(); } catch (InvalidPinParametersException e) {}
  }
}

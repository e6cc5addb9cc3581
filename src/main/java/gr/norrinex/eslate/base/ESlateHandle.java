package gr.norrinex.eslate.base;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A component's handle: it holds the component's pins and listeners and ties it to its
 * microworld.
 */
public class ESlateHandle
{
  private Object component;
  private String title;
  private ESlateMicroworld microworld;
  /**
   * Pins by name. addPin refuses a name already present, so each name maps to one pin.
   */
  private Hashtable pins=new Hashtable();
  /**
   * Listeners in the order they were added. One listener added twice is told twice.
   */
  private Vector listeners=new Vector();

  /**
   * Package-private, so parts get their handle through ESlate.registerPart.
   */
  ESlateHandle(Object component)
  {this.component=component;
   // Until the host names it, a component is titled by its class.
   title=component.getClass().getSimpleName();
  }

  /** Returns the component this handle belongs to. */
  public Object getComponent(){return component;}

  /** Returns the component's title. */
  public String getTitle(){return title;}

  /** Names the component (done by its host). */
  public void setTitle(String title){this.title=title;}

  /** Returns the microworld the component is in, or null. */
  public ESlateMicroworld getESlateMicroworld(){return microworld;}

  /** Puts the component in a microworld (done by its host). */
  public void setESlateMicroworld(ESlateMicroworld microworld){this.microworld=microworld;}

  public void addESlateListener(ESlateListener l){listeners.addElement(l);}

  /**
   * Adds a pin to the component.
   * @exception PinExistsException if the component has a pin of that name.
   */
  public void addPin(Pin pin) throws PinExistsException
  {if(pins.containsKey(pin.name)) throw new PinExistsException(pin.name);
   pins.put(pin.name,pin);
  }

  /** Returns the component's pin of the given name, or null. */
  public Pin getPin(String name){return (Pin)pins.get(name);}

  /**
   * Disposes of the handle: its listeners are told, so that the component releases what it
   * holds.
   */
  public void dispose()
  {HandleDisposalEvent e=new HandleDisposalEvent(this);
   // The loop runs over a copy, so listeners added while others are being told are not called this
   // time. Listeners are never removed, so a second dispose tells them all again.
   Vector copy=(Vector)listeners.clone();
   for(int i=0;i<copy.size();i++) ((ESlateListener)copy.elementAt(i)).handleDisposed(e);
  }
}

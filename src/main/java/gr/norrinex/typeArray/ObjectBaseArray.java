/*
 * Keeps the elements in an Object array that ArrayBase grows and shifts through getArray and
 * setArray, while add writes into the slot getAddIndex hands out.
 */
package gr.norrinex.typeArray;

/** A growable array of objects. */
public class ObjectBaseArray extends ArrayBase
{
  protected Object[] objects;

  public ObjectBaseArray() {super(Object.class);}

  public void add(Object value) {objects[getAddIndex()]=value;}
  public Object get(int index)
  {if (index>=countPresent) throw new ArrayIndexOutOfBoundsException("Invalid index value");
   return objects[index];
  }

  /**
   * Remove calls this on the vacated last slot, so no reference stays behind past countPresent.
   */
  protected void discardValues(int fromIndex, int toIndex) {for (int i=fromIndex;i<toIndex;i++) objects[i]=null;}
  protected void setArray(Object array) {objects=(Object[])array;}
  protected Object getArray() {return objects;}
}

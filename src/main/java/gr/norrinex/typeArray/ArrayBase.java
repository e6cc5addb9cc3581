package gr.norrinex.typeArray;

import java.lang.reflect.Array;

/**
 * The base of the growable arrays of one element class. A subclass holds the array itself
 * (getArray, setArray) and clears its slots (discardValues); this class grows it, makes room and
 * closes gaps.
 */
public abstract class ArrayBase
{
  /**
   * Slots 0 to countPresent-1 hold the elements; later slots are cleared or unused.
   */
  protected int countPresent;
  private final Class elementClass;
  private final int maxIncrement;

  protected ArrayBase(Class elementClass) {this(10,elementClass);}

  protected ArrayBase(int initial, Class elementClass) {this(initial,Integer.MAX_VALUE,elementClass);}

  protected ArrayBase(int initial, int maxIncrement, Class elementClass)
  {this.elementClass=elementClass;
   // At least 1, so a full array always grows. The default Integer.MAX_VALUE lets the array
   // double.
   this.maxIncrement=Math.max(1,maxIncrement);
   // Runs inside this constructor, before subclass field initialisers. A subclass array field must
   // have no initialiser, or it would replace this array. The length is at least 1, even when
   // initial is 0 or negative.
   setArray(Array.newInstance(elementClass,Math.max(1,initial)));
  }

  protected abstract void discardValues(int fromIndex, int toIndex);
  protected abstract void setArray(Object array);
  protected abstract Object getArray();

  /** Returns the number of elements present. */
  public int size() {return countPresent;}

  /** Makes sure the array holds at least the given number of slots. */
  private void ensureCapacity(int needed)
  {Object array=getArray();
   int length=Array.getLength(array);
   if (needed<=length) return;
   // Grows by the current length, capped at maxIncrement: length 10 becomes 20, or 14 with
   // maxIncrement 4. It never grows to less than needed.
   Object larger=Array.newInstance(elementClass,Math.max(needed,length+Math.min(length,maxIncrement)));
   // Only the present elements are copied; later slots start empty.
   System.arraycopy(array,0,larger,0,countPresent);
   setArray(larger);
  }

  /** Returns the index of a new last slot. */
  protected int getAddIndex()
  {ensureCapacity(countPresent+1);
   // The count rises before the caller stores into the slot.
   return countPresent++;
  }

  /** Opens a slot at the index, moving the later elements up. */
  protected void makeInsertSpace(int index)
  {if (index<0 || index>countPresent) throw new ArrayIndexOutOfBoundsException("Invalid index value");
   ensureCapacity(countPresent+1);
   Object array=getArray();
   // The slot at index keeps its old element until the caller overwrites it. With 3 elements and
   // index 1, elements 1 and 2 move to 2 and 3.
   System.arraycopy(array,index,array,index+1,countPresent-index);
   countPresent++;
  }

  /** Removes the element at the index, moving the later elements down. */
  public void remove(int index)
  {if (index<0 || index>=countPresent) throw new ArrayIndexOutOfBoundsException("Invalid index value");
   Object array=getArray();
   System.arraycopy(array,index+1,array,index,countPresent-index-1);
   countPresent--;
   // Clears the vacated last slot so it keeps no reference.
   discardValues(countPresent,countPresent+1);
  }

  /** Returns a new array of the element class holding the elements present. */
  protected Object buildArray()
  {Object copy=Array.newInstance(elementClass,countPresent);
   System.arraycopy(getArray(),0,copy,0,countPresent);
   return copy;
  }
}

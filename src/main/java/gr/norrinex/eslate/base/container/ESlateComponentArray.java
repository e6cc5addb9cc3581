package gr.norrinex.eslate.base.container;

import gr.norrinex.typeArray.ArrayBase;

/**
 * This class encapsulates the functionality of an array of ESlateComponent-s

 */ 
public class ESlateComponentArray extends ArrayBase
{
   /**
    * Backing storage, which may be longer than the item count. Only indices below countPresent
    * hold items.
    */
   protected ESlateComponent[] components; //The actual array

   ESlateComponent selectedComponent; //The component selected in the container

   /**
    * Check if this array contains the given component.
    * @param patt The pattern to be checked.
    * @return true if patt is held by an array element.
    */
   public boolean contains(ESlateComponent patt) {
      return indexOf(patt) != -1;
   }

   /**
    * Find the index of the first occurrence of the object in the array.
    * @param patt The value of the item whose index is sought.
    * @return The index of the first occurrence of patt in the array, or -1 if patt is not found.
    */
   public int indexOf(ESlateComponent patt) {
      try {
         // On an empty array toIndex is -1, so the range check throws and this returns -1 rather
         // than propagating the exception.
         return indexOf(0, countPresent - 1, patt);
      }
      catch (ArrayIndexOutOfBoundsException e) {
         return -1;
      }
   }

   /**
    * Find the index of the first occurrence of the object in a portion of the array.
    * @param fromIndex The index of the first item to search.
    * @param toIndex The index of the last item to search (this item is also included in the search).
    * @param patt The value of the item whose index is sought.
    * @return The index of the first occurrence of patt in the array, or -1 if patt is not found in the given
    * portion of the array.
    */
   public int indexOf(int fromIndex, int toIndex, ESlateComponent patt) {
      // Both ends must lie in [0, countPresent). If fromIndex > toIndex, the loop runs zero times
      // and -1 is returned. A null pattern matches only null slots.
      if (fromIndex < 0 || fromIndex >= countPresent || toIndex < 0 || toIndex >= countPresent)
         throw new ArrayIndexOutOfBoundsException("Invalid index value");
      if (patt == null)
         for (int i = fromIndex; i <= toIndex; i++) {
            if (components[i] == null)
               return i;
         }
      else
         for (int i = fromIndex; i <= toIndex; i++) {
            // Calling equals on patt rather than on the slot means null slots never cause a
            // NullPointerException.
            if (patt.equals(components[i]))
               return i;
         }
      return -1;
   }

   /**
    * Count how many times the specified object appears on this array.
    * @param patt The pattern to be counted.
    * @return The number of times patt appears on the array as an item, or 0 if patt is not found.
    */
   public int count(ESlateComponent patt) {
      // On an empty array the range 0..-1 would fail the check, so 0 is returned at once.
      return countPresent == 0 ? 0 : count(0, countPresent - 1, patt);
   }

   /**
    * Count how many times the specified object appears in a portion of the array.
    * @param fromIndex The index of the first item to search.
    * @param toIndex The index of the last item to search (this item is also included in the search).
    * @param patt The pattern to be counted.
    * @return The number of times patt appears in the given portion of the array, or 0 if patt is not found.
    */
   public int count(int fromIndex, int toIndex, ESlateComponent patt) {
      if (fromIndex < 0 || fromIndex >= countPresent || toIndex < 0 || toIndex >= countPresent)
         throw new ArrayIndexOutOfBoundsException("Invalid index value");
      int cnt = 0;
      if (patt == null) {
         for (int i = fromIndex; i <= toIndex; i++)
            if (components[i] == null)
               cnt++;
      }
      else
         for (int i = fromIndex; i <= toIndex; i++) {
            if (patt.equals(components[i]))
               cnt++;
         }
      return cnt;
   }

   /**
    * Replace all the occurrences of an array element with another.
    * @param patt The item to be replaced.
    * @param replval The new value common to all the matched items.
    * @return The number of items replaced.
    */
   public int replace(ESlateComponent patt, ESlateComponent replval) {
      // On an empty array nothing is replaced, as in count.
      return countPresent == 0 ? 0 : replace(0, countPresent - 1, patt, replval);
   }

   /**
    * Replace all the occurrences of an element of a portion of an array with another.
    * @param fromIndex The index of the first item to search.
    * @param toIndex The index of the last item to search (this item is also included in the search).
    * @param patt The item to be replaced.
    * @param replval The new value common to all the matched items.
    * @return The number of items replaced.
    */
   public int replace(int fromIndex, int toIndex, ESlateComponent patt, ESlateComponent replval) {
      // A reversed range (fromIndex > toIndex) passes this check but replaces nothing.
      if (fromIndex < 0 || fromIndex >= countPresent || toIndex < 0 || toIndex >= countPresent)
         throw new ArrayIndexOutOfBoundsException("Invalid index value");
      int cnt = 0;
      if (patt == null) {
         for (int i = fromIndex; i <= toIndex; i++)
            if (components[i] == null) {
               components[i] = replval;
               cnt++;
            }
      }
      else
         for (int i = fromIndex; i <= toIndex; i++) {
            if (patt.equals(components[i])) {
               components[i] = replval;
               cnt++;
            }
         }
      return cnt;
   }

   /**
    * Remove the first instances of an array item from the array.
    * @param patt The item to be removed.
    * @param nremove The maximum number of instances of patt to be removed.
    * @return The number of items removed.
    */
   public int removeElements(ESlateComponent patt, int nremove) {
      return countPresent == 0 ? 0 : removeElements(0, countPresent - 1, patt, nremove);
   }

   /**
    * Remove all the instances of an array item from the array.
    * @param patt The item to be removed.
    * @return The number of items removed.
    */
   public int removeElements(ESlateComponent patt) {
      // Passing countPresent as nremove cannot limit anything, since no range holds more matches
      // than that, so every match is removed. An empty array removes nothing.
      return countPresent == 0 ? 0 : removeElements(0, countPresent - 1, patt, countPresent);
   }

   /**
    * Remove all the instances of an item from a portion of the array.
    * @param fromIndex The index of the first item to search.
    * @param toIndex The index of the last item to search (this item is also included in the search).
    * @param patt The item to be removed.
    * @return The number of items removed.
    */
   public int removeElements(int fromIndex, int toIndex, ESlateComponent patt) {
      return removeElements(fromIndex, toIndex, patt, countPresent);
   }

   /**
    * Remove the first instances of an element of a portion of an array.
    * @param fromIndex The index of the first item to search.
    * @param toIndex The index of the last item to search (this item is also included in the search).
    * @param patt The item to be removed.
    * @param nremove The maximum number of instances of patt to be removed.
    * @return The number of items removed.
    */
   public int removeElements(int fromIndex, int toIndex, ESlateComponent patt, int nremove) {
      if (fromIndex < 0 || fromIndex >= countPresent || toIndex < 0 || toIndex >= countPresent)
         throw new ArrayIndexOutOfBoundsException("Invalid index value");
      // Unlike indexOf, count and replace, a reversed range is swapped here and searched normally.
      if (fromIndex > toIndex) {
         int tmp = fromIndex;
         fromIndex = toIndex;
         toIndex = tmp;
      }
      int cnt = 0;
      if (patt == null) {
         // An nremove of 0 or less ends the loop at once and removes nothing.
         for (int i = fromIndex; i <= toIndex && nremove > 0; i++)
            if (components[i] == null) {
               remove(i);
               cnt++;
               nremove--;
               // i and toIndex step back one because the loop expects remove(i) to bring the next
               // item into slot i. For example, a match at 2 in range 0..5 rechecks slot 2, and
               // the range now ends at 4.
               i--;
               toIndex--;
            }
      }
      else
         for (int i = fromIndex; i <= toIndex && nremove > 0; i++) {
            if (patt.equals(components[i])) {
               remove(i);
               cnt++;
               nremove--;
               i--;
               toIndex--;
            }
         }
      return cnt;
   }

   /**
    * Add an item to be the first one in the array.
    * @param item The value to add to the array.
    */
   public void pushFront(ESlateComponent item) {
      add(0, item);
   }

   /**
    * Remove the first item of the array.
    * @return The value of the first array item.
    */
   public ESlateComponent popFront() {
      // On an empty array get(0) throws before remove is reached, so nothing is changed.
      ESlateComponent retval = get(0);
      remove(0);
      return retval;
   }

   /**
    * Return the last value of the array.
    * @return The last value of the array.
    */
   public ESlateComponent back() {
      return get(countPresent - 1);
   }

   /**
    * Return the first value of the array.
    * @return The first value of the array.
    */
   public ESlateComponent front() {
      return get(0);
   }

   /**
    * Create a copy of the array as a regular Java array.
    * @return The newly created array.
    */
   public ESlateComponent[] toArray() {
      return (ESlateComponent[])buildArray();
   }

   /**
    * Set the value at a specific array element.
    * @param index The index of the array item to set its value.
    * @param value The value to assign to the array item.
    */
   public void set(int index, ESlateComponent value) {
      if (index < countPresent)
         components[index] = value;
      else
         throw new ArrayIndexOutOfBoundsException("Invalid index value");
   }

   /**
    * Get a particular item of the array.
    * @param index The index of the array item to retrieve its value.
    * @return The value of the item.
    */
   public ESlateComponent get(int index) {
      if (index < countPresent)
         return components[index];
      else
         throw new ArrayIndexOutOfBoundsException("Invalid index value");
   }

   /**
    * Insert a new object to the array at the specified location,
    * all the rest items are moved to higher indexes.
    * The new object is inserted just before the array element at index.
    * @param index The index of the array item where to insert the value.
    * @param value The value of the item to be inserted.
    */
   public void add(int index, ESlateComponent value) {
      makeInsertSpace(index);
      components[index] = value;
   }

   /**
    * Add an object to the array, at the first unused position.
    * @param value The value of the item to be added to the array.
    * @return The index where the item was added.
    */
   public int add(ESlateComponent value) {
      int retval = getAddIndex();
      components[retval] = value;
      return retval;
   } 

   /**
    * Return to "unused" location the elements from \c fromIndex up to \c toIndex
    * @param fromIndex, toIndex Start and end of the range to free.
    */
   protected void discardValues(int fromIndex, int toIndex) {
      // toIndex is exclusive. discardValues(2, 5) clears slots 2, 3 and 4.
      for (int i = fromIndex; i < toIndex; i++)
         components[i] = null;
   }

   /**
    * Used when resizing an array. Call this to replace the array with one of increased/decreased size.
    * @param array The new array.
    */
   protected void setArray(Object array) {
      // The argument must be an ESlateComponent[], otherwise the cast throws ClassCastException.
      components = (ESlateComponent[])array;
   }

   /**
    * Get a reference of the array.
    * @return The array.
    */
   protected Object getArray() {
      return components;
   }

   /**
    * Create an empty array.
    */
   public ESlateComponentArray() {
      super(ESlateComponent.class);
   }

   /**
    * Create an empty array.
    * @param initial The initial capacity of the array.
    */
   public ESlateComponentArray(int initial) {
      super(initial,ESlateComponent.class);
   }

   /**
    * Create an empty array.
    * @param initial The initial capacity of the array.
    * @param maxinc The maximum increment to the current size of the array when it needs to grow.
    */
   public ESlateComponentArray(int initial, int maxinc) {
      super(initial,maxinc,ESlateComponent.class);
   }

}

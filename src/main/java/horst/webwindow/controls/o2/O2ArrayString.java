/*
 * Keeps strings in a public array ar that grows by doubling, with size counting the live entries
 * at the front. Reads and writes by index are bounds-checked against size: get returns "" and set
 * and insert do nothing when the index is out of range. delete and a growing setSize null the
 * slots past size.
 */
package horst.webwindow.controls.o2;

/** Dynamically growable List-like array of Strings.
*/
public class O2ArrayString {

   /**
    * Only the first getSize() entries are meaningful, and growing replaces this array, so a
    * reference kept from before may go stale.
    */
   public String[] ar;
   private int size = 0;
   private int capacity;

   public O2ArrayString() { this(8); }
   public O2ArrayString(int capacity) {
      // A capacity of at least 1 keeps the doubling loop in ensureCapacity from staying at 0.
      this.capacity = Math.max(1, capacity);
      ar = new String[this.capacity];
   }

   public void add(String string) {
      if (size >= capacity)
         ensureCapacity(size + 1, false);
      ar[size++] = string;
   }

   /**
    * Appends n entries from strings, starting at offset; n must not be negative.
    */
   public void add(String[] strings, int offset, int n) {

      int oldSize = size;
      // setSize grows the array and nulls the new slots, and the copy then fills them.
      setSize(size + n);
      System.arraycopy(strings, offset, ar, oldSize, n);

   }

   public int capacity() { return capacity; }

   public void clear() { setSize(0); }

   public void delete(int firstIndex, int lastIndex) {

      // The range is inclusive and clipped to the live entries: with size 5, delete(3, 10) removes
      // entries 3 and 4, leaves size 3, and nulls slots 3 and 4.
      if (firstIndex > lastIndex || lastIndex < 0  ||  firstIndex >= size)
         return;

      firstIndex = Math.max(0, firstIndex);
      lastIndex = Math.min(size - 1, lastIndex);

      if (lastIndex < size - 1) {
         System.arraycopy(ar, lastIndex + 1, 
                  ar, firstIndex, size - (lastIndex + 1));
      }
      int oldSize = size;
      size -= lastIndex - firstIndex + 1;
      for (int i = size; i < oldSize; i++) {
         ar[i] = null;
      }
   }

   /**
    * Without ignoreTheDoubling, capacity 8 asked for 20 grows to 16 and then 32; with it, capacity
    * becomes exactly 20.
    */
   public void ensureCapacity(int n, boolean ignoreTheDoubling) {

      if (capacity >= n)
         return;

      int oldCapacity = capacity;

      if (ignoreTheDoubling) {
         capacity = n;
      } else {
         // Double the size until n is big enough.
         while (capacity < n) {
            capacity *= 2;
         }
      }

      String[] oldArray = ar;
      ar = new String[capacity];
      System.arraycopy(oldArray, 0, ar, 0, size);
   }

    public String get(int index) {
        return ( index >= 0 && index < size) 
               ? ar[index] : "" ;
   }
   public int getSize() { return size; }

   public int indexOf(String string, int offset) { 

      // Null entries are skipped and a null string never matches, so searching for null returns
      // -1.
      for (int i = offset; i < size; i++) {
         if (ar[i] != null && ar[i].equals(string))
            return i;
      }
      return -1;

   }

   public void insert(String string, int index) {

      // index == size is allowed and appends to the end.
      if (index < 0 || index > size)
         return;
      if (size >= capacity) {
         ensureCapacity(size + 1, false);
      }
      System.arraycopy(ar, index, ar, index + 1, size - index);
      ar[index] = string;
      size++;
   }


   public void set(int index, String string) {
      if (index >= 0 && index < size)
         ar[index] = string;
   }

   public void setSize(int n) {

      if (n < 0)
         n = 0;
      if (n > capacity)
         ensureCapacity(n, false);
      // Growing nulls the newly exposed slots. Shrinking only lowers size, so old entries stay in
      // ar until they are overwritten.
      for (int i = size; i < n; i++)
         ar[i] = null;
      size = n;

   }

}

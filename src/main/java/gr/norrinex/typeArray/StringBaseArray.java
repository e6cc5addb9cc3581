package gr.norrinex.typeArray;

/** A growable array of strings. */
public class StringBaseArray extends ArrayBase
{
  protected String[] strings;

  public StringBaseArray() {super(String.class);}

  public void add(String value) {strings[getAddIndex()]=value;}
  public String get(int index)
  {if (index>=countPresent) throw new ArrayIndexOutOfBoundsException("Invalid index value");
   return strings[index];
  }

  /** Returns the index of the first equal string, or -1. */
  public int indexOf(String value)
  {for (int i=0;i<countPresent;i++) if (value==null?strings[i]==null:value.equals(strings[i])) return i;
   return -1;
  }

  public boolean contains(String value) {return indexOf(value)!=-1;}

  /** Replaces every string equal to patt; returns how many. */
  public int replace(String patt, String replval)
  {int cnt=0;
   // Every match is replaced, not only the first. Replacing a string with the same value still
   // counts.
   for (int i=0;i<countPresent;i++) if (patt==null?strings[i]==null:patt.equals(strings[i])) {strings[i]=replval; cnt++;}
   return cnt;
  }

  protected void discardValues(int fromIndex, int toIndex) {for (int i=fromIndex;i<toIndex;i++) strings[i]=null;}
  protected void setArray(Object array) {strings=(String[])array;}
  protected Object getArray() {return strings;}
}

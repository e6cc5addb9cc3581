package horst.webwindow.parser;

/**
 * Growable char buffer. Only the first count chars of buf are content; the rest is spare capacity.
 */
public class CharBuffer {
	protected char buf[];
    protected int count;
    
    /**
     * Creates a new character buffer. The buffer capacity is
     * initially 32 characters, though its size increases if necessary
     */
	public CharBuffer() {
		// Starts with room for 32 chars and grows as needed.
		this(32);
	}
	
	public CharBuffer(int size) {
		if (size < 0)
			throw new IllegalArgumentException("Negative initial size: "
					+ size);
		buf = new char[size];
	}
	
	public void append(int c) {
    	int newcount = count + 1;
    	if (newcount > buf.length) {
    	    // Capacity at least doubles, so appending one char at a time is amortised constant. A
    	    // zero-size buffer grows to 1, then 2, then 4.
    	    char newbuf[] = new char[Math.max(buf.length << 1, newcount)];
    	    System.arraycopy(buf, 0, newbuf, 0, count);
    	    buf = newbuf;
    	}
    	buf[count] = (char) c;
    	count = newcount;
    }
	
	public void append(CharBuffer buffer) {
		char[] chars = buffer.getBuffer();
		// Passes the other buffer's backing array with its size, so only its valid chars are
		// copied.
		append(chars, 0, buffer.size());
	}
	
	public void append(CharBuffer buffer, int off, int len) {
		if (len > 0) {
			// Copies into a temporary array first, so appending a range of this same buffer reads
			// the old content before any growth.
			char chars[] = new char[len];
			buffer.getChars(off, off + len, chars, 0);
			append(chars, 0, len);
		}
	}
	
	/**
     * Appends the specified substring to this buffer. The substring begins
     * at the specified offset and extends to the character at index
     * offset + length - 1. The characters of the substring are appended in order;
     * 
     * @param   str      the string to append
     * @param   offset an offset of the subsequence
     * @param   length length of the subsequence
     */
    public void append(String str, int offset, int length) {
    	// "abc", 1, 2 appends "bc".
    	int newcount = count + length;
    	if (newcount > buf.length) {
    	    char newbuf[] = new char[Math.max(buf.length << 1, newcount)];
    	    System.arraycopy(buf, 0, newbuf, 0, count);
    	    buf = newbuf;
    	}
    	str.getChars(offset, offset + length, buf, count);
    	count = newcount;
    }
    
	public void append(char[] str, int offset, int length) {
    	// offset + length < 0 catches int overflow of the sum.
    	if(offset < 0 || offset > str.length || length < 0 
       			|| offset + length > str.length || offset + length < 0)
    		throw new IndexOutOfBoundsException();
    	
    	// A zero length returns early, so no growth happens.
    	if (length == 0) return;
    	
        int newcount = count + length;
        if (newcount > buf.length) {
            char newbuf[] = new char[Math.max(buf.length << 1, newcount)];
            System.arraycopy(buf, 0, newbuf, 0, count);
            buf = newbuf;
        }
        System.arraycopy(str, offset, buf, count, length);
        count = newcount;
    }
	
	public char charAt(int index) {
		return buf[index];
	}
	
	public void close() {
		// nothing to do
	}
	
	public void flush() {
		// nothing to do
	}
	
	public char[] getBuffer() {
		// Returns the backing array itself, not a copy; it may be longer than size(), and later
		// appends can replace it.
		return buf;
	}
	
	/**
     * Copies characters from the buffer into the specified char array.
     * <p>
     *
     * @param      begin    start copying at this offset.
     * @param      end      stop copying at this offset minus one.
     * @param      dst      the array to copy the data into.
     * @param      dstBegin offset into dst.
     */
    public synchronized void getChars(int begin, int end, char dst[],
	    int dstBegin) {
    	// begin must be an existing char index, so begin equal to count throws even when end
    	// equals begin. An empty buffer always throws.
    	if (begin < 0 || begin >= count) {
    	    throw new StringIndexOutOfBoundsException(begin);
    	}
    	if (end < 0 || end > count) {
    	    throw new StringIndexOutOfBoundsException(end);
    	}
        // begin == end copies nothing.
        if (begin < end) {
            System.arraycopy(buf, begin, dst, dstBegin, 
            		end - begin);
        } else if (begin > end) {
        	throw new StringIndexOutOfBoundsException("StringBuffer.getChars(): begin > end");
        }
    }
    
    public int length() {
    	return count;
    }
    
    public void reset() {
    	count = 0;
    }
    
    public void setLength(int length) {
    	// No range check; growing past the last append exposes old chars still in buf, or makes
    	// toCharArray throw past capacity.
    	count = length;
    }
    
    public int size() {
        return count;
    }
    
    public char[] toCharArray() {
        // Copies only count chars, so the result is not tied to buf.
        char newbuf[] = new char[count];
        System.arraycopy(buf, 0, newbuf, 0, count);
        return newbuf;
    }
    
    public String toString() {
    	return new String(toCharArray());
    }
}

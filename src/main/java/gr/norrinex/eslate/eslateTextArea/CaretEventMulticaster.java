/*
 * Forwards each caret event to every CustomCaretListener held in this set, in the set's
 * unspecified iteration order; a listener added twice is notified once.
 */
package gr.norrinex.eslate.eslateTextArea;

import java.util.HashSet;
import java.util.Iterator;

import javax.swing.event.CaretEvent;

public class CaretEventMulticaster extends HashSet implements CustomCaretListener{

public CaretEventMulticaster() {
    super();
}

public void caretUpdate(CaretEvent evt){
    Iterator it=iterator();
    while( it.hasNext() )
        ((CustomCaretListener) it.next()).caretUpdate(evt);
}

}

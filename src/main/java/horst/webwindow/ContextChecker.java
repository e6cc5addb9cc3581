package horst.webwindow;

import horst.webwindow.parser.HTMLDefs;
import horst.webwindow.parser.Tag;

import java.util.Hashtable;
import java.util.Stack;

/**
 * Checks an incoming tag against the open view stack and repairs the nesting when the tag cannot
 * stand where it is. Each check returns VALID (stack unchanged), FIXED (stack changed so the tag
 * now fits) or IGNORE (the tag should be dropped).
 */
public class ContextChecker {
    
    /**
     * Creates a new instance of ContextChecker
     */
    public ContextChecker(Document doc, DocBuilder docbuilder) {
      
        // The builder's stacks are referenced, not copied, so every push and pop here changes the
        // builder's own state.
        docBuilder = docbuilder;
        viewStack = docbuilder.viewStack;
        elementStack = docbuilder.elementStack;
    }
    
    /**
     * A null tag counts as VALID, and ids without a case here never need a check.
     */
    public int checkContext( Tag tag ) {
        if (tag==null) return VALID;
        
        int id = tag.getID();
        
        switch (id) {
            case HTMLDefs.TR        :        return tr()  ;
            case HTMLDefs.TH        :        return td()  ;
            case HTMLDefs.TD        :        return td()  ;
            case HTMLDefs.P         :        return p()   ;
            case HTMLDefs.DT        :        return dt()  ;
            case HTMLDefs.DD        :        return dd()  ;
            case HTMLDefs.LI        :        return li()  ;
        }
        return VALID;
    }
    
    /**
     * On an empty stack this returns VALID, unlike dt(), which returns IGNORE. Otherwise it
     * accepts a DT top, unwinds to the nearest DL view, or ignores the tag if there is
     * none.
     */
    private int dd() {
        
        if (viewStack.empty()) return VALID;
        if ( ((View)viewStack.peek()).getElementType() == HTMLDefs.DT ) return VALID;
        
        View view = viewStack.getViewType(HTMLDefs.DL);
        
        if (view!=null) { viewStack.popToView(view);return FIXED; }
        else            { return IGNORE; }
    }
    
    /**
     * Because the stacks are shared, this also empties the builder's stacks.
     */
    void dereference() {
        docBuilder = null;
        viewStack.removeAllElements();
        elementStack.removeAllElements();
    }
    
    private int dt() {
        
        if (viewStack.empty()) return IGNORE;
        if ( ((View)viewStack.peek()).getElementType() == HTMLDefs.DL ) return VALID;
        
        View view = viewStack.getViewType(HTMLDefs.DL);
        
        if (view!=null) { viewStack.popToView(view);return FIXED; }
        else            { return IGNORE; }
    }
    
    /**
     * Whenever the top is not one of the four list types, this reports FIXED, even if no view was
     * removed.
     */
    private int li() {
        if ( !viewStack.empty() ) {
            View last = (View)viewStack.peek();
            // already inside a list container
            if ( (last.getElementType() == HTMLDefs.UL) || (last.getElementType() == HTMLDefs.DIR) || (last.getElementType() == HTMLDefs.MENU) || (last.getElementType() == HTMLDefs.OL) ) return VALID;
        }
        // First unwind to an enclosing OL, UL or MENU view. Failing that, drop an open LI
        // view through popView.
        View view = viewStack.getFirstViewType(new int[]{ HTMLDefs.OL, HTMLDefs.UL, HTMLDefs.MENU });
        if (view!=null) { viewStack.popToView(view);
        } else {
            view = viewStack.getViewType(HTMLDefs.LI);
            if (view!=null) viewStack.popView(view);
        }
        return FIXED;
    }

    private int p() {

        if ( !viewStack.empty() ) {
            View view = (View)viewStack.peek();
            if (view.isType(HTMLDefs.P)) {
                // close all open paragraphs on top of the stack
                while ( !viewStack.empty() && view.isType(HTMLDefs.P) ) {
                    viewStack.pop();
                    if (!viewStack.empty()) view = (View)viewStack.peek();
                }
                return FIXED;
            } else if (view.isType(HTMLDefs.TABLE)) {
                // insert the missing container element below the current view
                final Element rowElement = new Element(HTMLDefs.TR, new Hashtable(1));
                final View newChild = DocBuilder.getViewFactory().createView(rowElement, view, docBuilder.document, null, docBuilder.m_pane);
                view.addChild(newChild);
                viewStack.push(newChild);
                return FIXED;
            }
        }
        return VALID;
    }
    
    
    /**
     * Tags TH and TD both come here. A TR top is valid, and a TABLE top gets a new TR
     * child. Otherwise the stack unwinds to the nearest TR view.
     */
    private int td() {
        if ( viewStack.empty() ) return IGNORE;
        if ( ((View)viewStack.peek()).getElementType() == HTMLDefs.TR ) return VALID;
        
        if ( ((View)viewStack.peek()).getElementType() == HTMLDefs.TABLE ) {
            // insert the missing container element below the current view
            final Element rowElement = new Element(HTMLDefs.TR, new Hashtable(1));
            final View newChild = DocBuilder.getViewFactory().createView(rowElement, (View)viewStack.peek(), docBuilder.document, null, docBuilder.m_pane);
            ((View)viewStack.peek()).addChild( newChild );
            viewStack.push(newChild);
            return FIXED;
        }
        
        View view = viewStack.getViewType(HTMLDefs.TR);
         if(view!=null) { viewStack.popToView(view);
                        return FIXED; }
        return IGNORE;
    }
    
    /**
     * A TABLE top is valid. A TR top is popped to reach its TABLE parent, but it is put back
     * if no TABLE view lies below it.
     */
    private int tr() {
        
        if ( viewStack.empty() ) return IGNORE;
        View last = (View)viewStack.peek();
       
        if ( last.getElementType() == HTMLDefs.TABLE ) return VALID;
        
        if ( last.getElementType() == HTMLDefs.TR ) {
            View row = (View)viewStack.pop();
            if ( viewStack.empty() ) {
                viewStack.push(row);
                return IGNORE;
            }
            last = (View)viewStack.peek();
            if (last.getElementType() == HTMLDefs.TABLE) return FIXED;
            viewStack.push(row);
        } else if ( (last.getElementType() == HTMLDefs.TD) || (last.getElementType() == HTMLDefs.TH) ) {
            // Requiring more than one view keeps the peek after the pop from hitting an empty
            // stack.
            if (viewStack.size()>1) {
                View cell = (View)viewStack.pop();
                Object cellElement = null;
                if (cell.getElementType() == HTMLDefs.TH) {
                    // Removing a TH view also drops one entry from the element stack.
                    if ( !elementStack.empty() ) cellElement = elementStack.pop();
                }
                last = (View)viewStack.peek();
                if ( last.getElementType() == HTMLDefs.TR ) {
                    if (viewStack.size()>1) {
                        View row = (View)viewStack.pop();
                        last = (View)viewStack.peek();
                        if (last.getElementType() == HTMLDefs.TABLE) {
                            return FIXED;
                        }
                        viewStack.push(row);
                    }
                }
                // restore the previously popped view and its element
                viewStack.push(cell);
                if (cellElement != null) elementStack.push(cellElement);
            }
        } else {
            // For any other top, unwind to the nearest enclosing TABLE view.
            View view = viewStack.getViewType(HTMLDefs.TABLE);
            if ( view!=null ) {
                viewStack.popToView(view);
                return FIXED;
            }
        }
        return IGNORE;
    }
    
    
    /**
     * Return codes shared by all checks.
     */
    public static final int VALID  = 0;
    public static final int FIXED  = 1;
    public static final int IGNORE = 2;
       
    DocBuilder docBuilder;
    ViewStack viewStack;
    Stack elementStack;
}

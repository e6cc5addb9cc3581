package horst.webwindow;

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
            case 3        :        return tr()  ;
            case 4        :        return td()  ;
            case 5        :        return td()  ;
            case 6        :        return p()   ;
            case 25       :        return dt()  ;
            case 26       :        return dd()  ;
            case 27       :        return li()  ;
        }
        return VALID;
    }
    
    /**
     * On an empty stack this returns VALID, unlike dt(), which returns IGNORE. Otherwise it
     * accepts a type 25 top, unwinds to the nearest type 24 view, or ignores the tag if there is
     * none.
     */
    private int dd() {
        
        if (viewStack.empty()) return VALID;
        if ( ((View)viewStack.peek()).getElementType() == 25 ) return VALID;
        
        View view = viewStack.getViewType(24);
        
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
    
    /**
     * Returns the raw codes 0, 1 and 2, which are VALID, FIXED and IGNORE.
     */
    private int dt() {
        
        if (viewStack.empty()) return 2;
        if ( ((View)viewStack.peek()).getElementType() == 24 ) return 0;
        
        View view = viewStack.getViewType(24);
        
        if (view!=null) { viewStack.popToView(view);return 1; }
        else            { return 2; }
    }
    
    /**
     * Whenever the top is not one of the four list types, this reports FIXED, even if no view was
     * removed.
     */
    private int li() {
        if ( !viewStack.empty() ) {
            View last = (View)viewStack.peek();
            // already inside a list container
            if ( (last.getElementType() == 22) || (last.getElementType() == 79) || (last.getElementType() == 61) || (last.getElementType() == 23) ) return VALID;
        }
        // First unwind to an enclosing view of type 23, 22 or 61. Failing that, drop an open type
        // 27 view through popView.
        View view = viewStack.getFirstViewType(new int[]{ 23, 22, 61 });
        if (view!=null) { viewStack.popToView(view);
        } else {
            view = viewStack.getViewType(27);
            if (view!=null) viewStack.popView(view);
        }
        return 1;
    }

    private int p() {

        if ( !viewStack.empty() ) {
            View view = (View)viewStack.peek();
            if (view.isType(6)) {
                // close all open paragraphs on top of the stack
                while ( !viewStack.empty() && view.isType(6) ) {
                    viewStack.pop();
                    if (!viewStack.empty()) view = (View)viewStack.peek();
                }
                return 1;
            } else if (view.isType(2)) {
                // insert the missing container element below the current view
                final Element tdElement = new Element(3, new Hashtable(1));
                final View newChild = DocBuilder.getViewFactory().createView(tdElement, view, docBuilder.document, null, docBuilder.m_pane);
                view.addChild(newChild);
                viewStack.push(newChild);
                return 1;
            }
        }
        return VALID;
    }
    
    
    /**
     * Tag ids 4 and 5 both come here. A type 3 top is valid, and a type 2 top gets a new type 3
     * child. Otherwise the stack unwinds to the nearest type 3 view.
     */
    private int td() {
        if ( viewStack.empty() ) return IGNORE;
        if ( ((View)viewStack.peek()).getElementType() == 3 ) return 0;
        
        if ( ((View)viewStack.peek()).getElementType() == 2 ) {
            // insert the missing container element below the current view
            final Element tdElement = new Element(3, new Hashtable(1));
            final View newChild = DocBuilder.getViewFactory().createView(tdElement, (View)viewStack.peek(), docBuilder.document, null, docBuilder.m_pane);
            ((View)viewStack.peek()).addChild( newChild );
            viewStack.push(newChild);
            return 1;
        }
        
        View view = viewStack.getViewType(3);
         if(view!=null) { viewStack.popToView(view);
                        return FIXED; }
        return IGNORE;
    }
    
    /**
     * A type 2 top is valid. A type 3 top is popped to reach its type 2 parent, but it is put back
     * if no type 2 view lies below it.
     */
    private int tr() {
        
        if ( viewStack.empty() ) return IGNORE;
        View last = (View)viewStack.peek();
       
        if ( last.getElementType() == 2 ) return VALID;
        
        if ( last.getElementType() == 3 ) {
            View temp = (View)viewStack.pop();
            if ( viewStack.empty() ) {
                viewStack.push(temp);
                return IGNORE;
            }
            last = (View)viewStack.peek();
            if (last.getElementType() == 2) return FIXED;
            viewStack.push(temp);
        } else if ( (last.getElementType() == 5) || (last.getElementType() == 4) ) {
            // Requiring more than one view keeps the peek after the pop from hitting an empty
            // stack.
            if (viewStack.size()>1) {
                View temp = (View)viewStack.pop();
                Object tempElement = null;
                if (temp.getElementType() == 4) {
                    // Removing a type 4 view also drops one entry from the element stack.
                    if ( !elementStack.empty() ) tempElement = elementStack.pop();
                }
                last = (View)viewStack.peek();
                if ( last.getElementType() == 3 ) {
                    if (viewStack.size()>1) {
                        View temp2 = (View)viewStack.pop();
                        last = (View)viewStack.peek();
                        if (last.getElementType() == 2) {
                            return FIXED;
                        }
                        viewStack.push(temp2);
                    }
                }
                // restore the previously popped view and its element
                viewStack.push(temp);
                if (tempElement != null) elementStack.push(tempElement);
            }
        } else {
            // For any other top, unwind to the nearest enclosing type 2 view.
            View view = viewStack.getViewType(2);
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

/*
 * Lays out a container's child views into horizontal lines within a given width, wrapping,
 * splitting or backtracking views that overflow, and placing floating and absolutely positioned
 * views outside the line flow. layout drives the pass: it pushes the children onto viewStack in
 * reverse so pops come in document order, handles one currentView at a time, appends it to
 * currentLine while curSpan tracks the used width, and calls flushLine to close a line, advance
 * curY, place deferred floaters and release floats whose bottom has been passed. The finished
 * lines end up in childLines and the off-flow views in laidOutViews, and painting, hit testing,
 * moving, page-break adjustment and element or offset lookup walk those arrays, so they reflect
 * the most recent layout. ViewLine objects are recycled through a static pool shared by all
 * instances, and the span methods cache their widths until reset clears them.
 */
package horst.webwindow;

import horst.webwindow.parser.HTMLDefs;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

public class ContainerView extends View {
	/**
	 * Pool of released ViewLine objects shared by every ContainerView; newLine takes from its end,
	 * while layout and dereference return old lines to it.
	 */
	static Vector lineCache = new Vector();
	/**
	 * Floaters and absolute views placed during the current pass, copied into laidOutViews when
	 * the pass ends.
	 */
	private Vector layoutViews = new Vector(5);
	/**
	 * Sum of the preferred widths of the views on currentLine, compared against availWidth to
	 * decide wrapping; flushLine sets it back to 0.
	 */
	private int curSpan;
	/**
	 * Top of the next line; flushLine advances it by line height plus spacing, and a BR clear can
	 * jump it down past floats.
	 */
	private int curY;
	private int curX;
	/**
	 * Line width left after subtracting the current float margins from layoutInfo; recomputed
	 * whenever floats are pushed or popped.
	 */
	private int availWidth;
     private ViewLine currentLine;
	/**
	 * Lines flushed during the current pass, in top-to-bottom order.
	 */
	private Vector completedLines = new Vector();
	private View currentView;
     /**
      * Views still to be laid out, with the next one in document order on top; canBacktrack and
      * collectViews push views back onto it.
      */
     private Stack viewStack = new Stack();
	/**
	 * Scratch list that collectViews fills only so layout can tell whether a placeholder expanded
	 * into any views.
	 */
	private Vector placeholderViews = new Vector();
	/**
	 * Lines built by the last layout; empty until then and after dereference.
	 */
	ViewLine childLines[];
	/**
	 * Floaters and absolute views from the last layout, used by move and by block-width widening.
	 */
	View laidOutViews[];
     /**
      * Shared zero-length array used whenever no lines exist, avoiding a new allocation each time.
      */
     ViewLine emptyLines[] = new ViewLine[0];
     String label;
		
	/**
	 * Starts with no lines and no placed views, so painting and lookup do nothing until layout
	 * runs.
	 */
	public ContainerView(
		Element elem,
		View parent,
		Document doc,
          TextAtts atts,
		HTMLPane pane) {
          
          super(elem, parent, doc, atts, pane);          
          childLines = emptyLines;
          laidOutViews = new View[0];
     }
	/**
	 * Grows children by copying into an array one longer, so each add copies all earlier children;
	 * the new view always lands in the last slot.
	 */
	public boolean addChild(View view) {	
          View oldChildren[] = children;
          children = new View[oldChildren.length + 1];
          if (oldChildren.length>0) {
               System.arraycopy(oldChildren, 0, children, 0, oldChildren.length);
               children [children.length - 1] = view;
          } else {
               children [0] = view;
          }
          
          view.parent = this;
          // Mirrors the view link in the element tree so the element hierarchy stays parallel to
          // the view hierarchy.
          view.parent.element.addElement(view.element);
          
          // A nowrap attribute on this container turns off wrapping in the new child.
          if (element.isAttributeDefined("nowrap")) view.setCanWrap(false);
          
          return true;
     }
     /**
      * Moves trailing views of the current line back onto the stack so they start the next line.
      * curSpan is reduced by each removed view's preferred width, keeping it equal to the width of
      * what remains on the line. On true, currentView is pushed first and the moved views after it,
      * so the caller's pops return them in their own order, then currentView.
      */
     private boolean canBacktrack() {
          // Only when the overflowing view is a non-breaking space: a line holding one view or
          // none has nothing to move.
          if (currentView.getElementType() == HTMLDefs.NBSP){
               int size = currentLine.views.size();
               if (size <= 1)
                    return false;
               // The view checked is second from the end; when it is not a non-breaking space,
               // only the last view is moved and its width deducted.
               View prevView = (View)currentLine.views.elementAt(size - 2);
               if (prevView.getElementType() != HTMLDefs.NBSP){
                    View textView = currentLine.removeLastView();
                    curSpan -= textView.getPreferredSpan(1);
                    viewStack.push(currentView);
                    viewStack.push(textView);
                    return true;
               }
          }
               
		// Otherwise the line's break index, -1 when there is none, marks where the run to move
		// begins.
		int index =	currentLine.getBreakIndex();
		if (index != -1){
			int size = currentLine.views.size();
			View prevView = 	
				(View) currentLine.views.elementAt(size - 2);
			if (prevView.getElementType()	!=	HTMLDefs.NBSP){
				viewStack.push(currentView);
				// Removing from the end down to index leaves the view at index on top of the
				// stack.
				for (int i = size - 1; i >= index; i--){
					View backView =	currentLine.removeView(i);
					curSpan -= backView.getPreferredSpan(1);
					viewStack.push(backView);
				}
				return	true;
			}
		}
		return	false;
     }
     
	/**
	 * Reuses the last pooled ViewLine when there is one, otherwise allocates; in both cases
	 * position, alignment and maximum width are set here.
	 */
	private final	ViewLine	newLine(int x, int y, int width){
		ViewLine l = null;
		int size = lineCache.size();
		if (size > 0){ 
			l = (ViewLine)	lineCache.elementAt(size	-	1);
			lineCache.removeElementAt(size - 1);
		}		else{
			l = new ViewLine();
		}
          
		l.x = x;	l.y =	y;
          l.alignment = m_alignment;
		l.maxWidth = width;
		return l;			
     }
     /**
      * Releases resources, detaches from the parent, dereferences each line and returns it to the
      * pool, dereferences every child, then clears all layout state so the view holds no lines or
      * children.
      */
     protected void dereference() {
          UtilBase.debugOut("start ContainertView.deref");
          flushResources();
          UtilBase.debugOut("start ContainertView.deref flushResources done");
          parent = null;
          
          for (int i=0;i<childLines.length;i++)
               childLines[i].dereference();
          for (int i = 0; i < childLines.length;i++)
               lineCache.addElement(childLines[i]);   
          
          for (int i = 0; i < children.length;i++)
               children[i].dereference();
          children = new View[0];
          childLines = emptyLines;
          
          resetLayoutState();
		layoutViews.removeAllElements();          
          completedLines.removeAllElements();
          
          UtilBase.debugOut("end ContainertView.deref");
     }
     /**
      * Clears per-pass state; layout calls it at its end, so currentView and currentLine are null
      * between passes.
      */
     private void resetLayoutState() {
          currentView = null;
          currentLine = null;
		viewStack.removeAllElements();
          placeholderViews.removeAllElements();
     }
     /**
      * Returns this view for its own element, otherwise searches depth first through the views on
      * the laid-out lines; only views placed in childLines are searched, so the result depends on
      * the last layout.
      */
     protected View elementToView(Element elem){
          if (this.element == elem)
               return this;
          
          for (int i = 0; i < childLines.length; i++) {
               View views[] = childLines[i].getViews();
               for (int j = 0; j < views.length; j++) {
                    View view = views[j].elementToView(elem);
                    if (view !=null)
                         return view;
               }
          }
          return null;
     }
     /**
      * Passes the release on to every child.
      */
     protected synchronized void flushResources(){
          for (int i = 0; i < children.length; i++) {
               children[i].flushResources();
          }
     }
	/**
	 * Axis 1 is width; any other axis gives 0. The width is cached in minWidth until reset sets it
	 * to -1. It is the widest run that cannot be broken: a run ends after a view that forces a new
	 * line, at a newline view, or where wrapping is allowed and neither this view nor the previous
	 * one is a non-breaking space. Example with canWrap and two text views whose longest words are
	 * 40 and 30: each starts its own run, so MW = 40, plus insets of 2 and 2 gives 44.
	 */
	protected int getMinimumSpan(int axis)	{
		if (axis ==	1) {
			if (minWidth !=	-1) return minWidth;
			boolean wrap = false, lastView = false, nbsp = false;
			int MW = 0, span = 0, count = children.length;
			for (int i	=	0; i	<	count; i++)	{
				View	v	=	children[i];	
                    // Stops at the first uninitialized child, so children after it add nothing.
                    if (!v.m_bInitialized){
                         UtilBase.debugOut("getMinimumSpan Uninitialized view breaking!");
                         break;    
                    }
				if ((lastView)	||	
					((v.isNewlineView()
					|| ((!nbsp)	&& (canWrap) &&	(!v.isNoBreakSpace()))))){
					MW	=	Math.max(MW, span);
					span = 0;
					lastView	=	false;
				}
				// Wrappable text contributes only its longest word; text preceded by a
				// non-breaking space or followed by an NBSPView contributes its full minimum
				// width.
				if (v.isTextViewer()){
					wrap = (canWrap);
					// Parsed as nbsp || (i is not last && next is an NBSPView); the bounds check
					// keeps children[i+1] in range.
					if (	nbsp	||	i	!=	count	-	1	&&	children[i+1] instanceof NBSPView)
						wrap	=	false;
					if(wrap){
						span +=v.getMaximumWordLength();
					}	else{
						span	+=	v.getMinimumSpan(1);
					}
				} else {
					span +=	v.getMinimumSpan(1);
				}
				lastView	=	v.isNextViewOnNewLine();
				nbsp = v.isNoBreakSpace();
			}
			// The final run is counted after the loop, since no following view closes it.
			MW	=	Math.max(MW, span);
			minWidth = MW +	m_insets.left +	m_insets.right;
			return minWidth;
		} else {
			return	0;
		}
	}

	/**
	 * Width this content would take without wrapping: preferred widths are summed and the sum
	 * restarts at a newline view or after a view that forces the next onto a new line. Example:
	 * widths 50 and 30, then a newline view of 20 and a view of 10 give runs of 80 and 30, so 80
	 * plus insets. Cached in m_prefWidth until reset.
	 */
	protected	int	getPreferredSpan(int axis)	{
		
		if	(axis == 1) {
			
			if	(m_prefWidth != -1)	return	m_prefWidth;
			int	 MW	=	0;	
			int size = children.length;
			int span = 0;
			boolean newLine = false;
			for (int i	=	0; i < size; i++){
				View	v	=	children[i];	
                    if (!v.m_bInitialized){
                         UtilBase.debugOut("getPreferredSpan Uninitialized view breaking!");
                         break;    
                    }
				if (v.isNewlineView()	|| newLine)	{
					MW	=	Math.max(MW, span);
					span = 0;
					newLine = false;
				}
				span += v.getPreferredSpan(1);
				newLine = v.isNextViewOnNewLine();							
			}
			MW	=	Math.max(MW, span);			
			m_prefWidth = MW + m_insets.left + m_insets.right; 	
			return m_prefWidth;
		} else{
			return	0;
		}	
	}
	/**
	 * Children are initialized before this view is marked, and layout and the span methods stop at
	 * the first uninitialized view.
	 */
	protected void init() {
		for (int i = 0; i < children.length; i++) {
			children[i].init();
		}
		m_bInitialized = true;
	}
	/**
	 * Builds lines from x, y within width and returns bounds covering them, the insets and, for
	 * block views, the placed floaters. Each pass starts from scratch and leaves its results in
	 * childLines and laidOutViews.
	 */
	protected Rectangle layout(
		int x,
		int y,
		int width,
		LayoutInfo layoutInfo) {
          
          // Lines from the previous pass are recycled first, so even an uninitialized or childless
          // view ends with no lines.
          for (int i = 0; i < childLines.length;i++) {
               childLines[i].dereference();
               lineCache.addElement(childLines[i]);
          }
          childLines = emptyLines;
          
          // An uninitialized view has zero size at its origin.
          if (!m_bInitialized) {
               bounds.setBounds(x, y, 0, 0);
			return bounds;
          }
                    
          layoutInfo.updatePageBreak(y);
          
          bounds.setBounds(x, y, 0, 0);
          // Without children, the bounds consist only of the insets.
          if (children.length == 0) {
               bounds.width += m_insets.right + m_insets.left;
               bounds.height += (m_insets.top + m_insets.bottom);
			return bounds;
          }
          	
		layoutViews.removeAllElements();
          curSpan = 0;
          viewStack.removeAllElements();
          
          boolean newLine = false;
          boolean lastNoBreak = false;
		
          // Pushed in reverse so that the first pop yields children[0].
          for (int i = children.length - 1; i >= 0; i--) {
               viewStack.push(children[i]);
          }
		
          currentView = (View) viewStack.pop();
          curY = y + m_insets.top;
          // Insets are added to layoutInfo here, and every exit after this point goes through the
          // matching reduce calls below.
          layoutInfo.addRightInset(m_insets.right);	
          layoutInfo.addLeftInset(m_insets.left);
          curX = x + m_insets.left;
          width -= (m_insets.left + m_insets.right);
          width = Math.max(0, width);
          
          currentLine = newLine(curX, curY, width);
          completedLines.removeAllElements();          
          // The starting width already excludes margins of floats that are active in the enclosing
          // content.
          availWidth = Math.max(0,width - layoutInfo.leftMargin - layoutInfo.rightMargin);
          
          // Each iteration handles currentView and either places it, defers it or replaces it;
          // continue means a new currentView is set, break ends the pass.
          while (true){
               // An uninitialized view ends the pass, and the views after it are not laid out.
               if (!currentView.m_bInitialized){
                    if (!currentLine.isEmpty())
                         flushLine(width, layoutInfo);
                    break;    //end, flush and get out
               }

			// Placeholders are not placed themselves: their non-placeholder descendants are pushed
			// in their place and the first one is popped; when none exist, currentView stays the
			// placeholder and falls through.
			if (currentView.isPlaceHolderView()){
                    
                    // anchors keep a view of their own in the line
                    if(currentView.isType(HTMLDefs.A)){
                         AnchorView av = new AnchorView(
                              currentView.element,
                              currentView.parent,
                              m_doc,
                              null,
                              m_pane);
                         av.init();
                         currentLine.addView(av);
                    }

				// Cleared before collecting so the size test below counts only this placeholder's
				// views.
				placeholderViews.removeAllElements();
                    //expand these guys and get back on a normal footing
                    collectViews(currentView.children, placeholderViews);
                    if (placeholderViews.size() > 0){
                         currentView = (View)viewStack.pop();
                         placeholderViews.removeAllElements();
                    }
               }
               // Absolute views are laid out at 0,0 with the full width and kept off the line, so
               // they never add to curSpan.
               if (currentView.isAbsolutePositioned()){
                    currentView.layout(0, 0, width, layoutInfo);
                    addLayoutView(currentView);
                    if (!viewStack.empty()){
                         lastNoBreak = currentView.isNoBreakSpace();
                         currentView = (View)viewStack.pop();
                         continue;
                    }else{
                         if (!currentLine.isEmpty())
                              flushLine(width, layoutInfo);
                         break;        
                    }
               }
               //check for floaters
               if (currentView.isFloater()){
                    // A floater is placed at once only at the start of a line: after a forced new
                    // line, on an empty line or with nothing measured yet; any partial line is
                    // flushed first so the float starts at curY.
                    if (newLine || currentLine.isEmpty() || curSpan ==0){
                         if(!currentLine.isEmpty())
                              flushLine(width, layoutInfo);
                         layoutFloat(width, layoutInfo,currentView);  
                         if (!viewStack.empty()){
                              lastNoBreak = currentView.isNoBreakSpace();
                              currentView = (View)viewStack.pop();
                              continue;
                         }else{
                              break;        
                         }
                    }else{
                         // views precede the floater on this line: defer it
                         if (!viewStack.empty()){
                              // Deferred floaters are laid out by layoutPendingFloaters when the
                              // current line is flushed.
                              layoutInfo.pendingFloaters.addElement(currentView);
                              lastNoBreak = currentView.isNoBreakSpace();
                              currentView = (View)viewStack.pop();
                              continue;
                         }else{
                              // With no views left, no later flush would place the deferred
                              // floater, so the line is closed and it is placed now.
                              if(!currentLine.isEmpty())
                                   flushLine(width, layoutInfo);
                              layoutFloat(width, layoutInfo,currentView);  
                              break;        
                         }
                    }
               }
               //check for newLine           
               if (newLine || currentView.isNewlineView()) {
                    // newLine came from the previous view's isNextViewOnNewLine; a block view gets
                    // a line of its own, while any other newline view continues on the new line.
                    newLine = false;
                    if (!currentLine.isEmpty())        
                         flushLine(width, layoutInfo);
                    if (currentView.isBlockView()) {
                         currentLine.addView(currentView);
                         flushLine(width, layoutInfo);
                              if (viewStack.empty())
                                   break;
                              else {
                                   lastNoBreak = currentView.isNoBreakSpace();
                                   currentView = (View)viewStack.pop();
                                   continue;
                    }
               }
               }
               
               //Ok we are not absolute and we are not a floater...
          
               if ((curSpan == 0 || currentLine.isEmpty()) && !currentView.setToLineStarter()){
                    // At the start of a line setToLineStarter returned false, so this view is
                    // skipped without being added.
                    if (!viewStack.empty()) {
                         currentView = (View)viewStack.pop();
                         continue;
                    } else {
                         break;         
                    }
               }else{
                    int span = currentView.getPreferredSpan(1);
                    // Wrapping applies only when it is allowed, neither this view nor the previous
                    // one is a non-breaking space, and the view overflows. Example: availWidth
                    // 200, curSpan 170, span 50 gives 220 > 200 and remainingSpace 30.
                    if (canWrap && !currentView.isNoBreakSpace() && !lastNoBreak
                         && (curSpan + span > availWidth)) {
                         int remainingSpace = availWidth - curSpan;
                         //View can handle the split...
                         if (currentView.canSplit(remainingSpace)){
                              // The first piece ends the line and the rest becomes currentView,
                              // measured again against the fresh line.
                              View[] tmp = currentView.split(remainingSpace);
                              currentLine.addView(tmp[0]);
                              flushLine(width, layoutInfo);
                              // A view that is itself a split piece is dereferenced once it has
                              // been replaced by its pieces.
                              if (currentView.isSplitView())
                                   currentView.dereference();
                              currentView = tmp[1];
                              continue;
                         }else{
                              
                              // It cannot split in the space left but the line has content:
                              // flushing and retrying gives it the whole availWidth.
                              if (!currentLine.isEmpty()){
                                   flushLine(width, layoutInfo);
                                   continue;
                              }else if (currentView.isSplittable()){
                                   //if the currentline is empty try to break the view up                              
                                   View[] tmp = currentView.split(remainingSpace);
                                   // On an empty line a split is forced; a null second piece means
                                   // nothing is left of the view.
                                   currentLine.addView(tmp[0]);
                                   flushLine(width, layoutInfo);
                                   if (tmp[1] != null) {
                                        currentView = tmp[1];
                                        continue;
                                   }else if (!viewStack.empty()){
                                        //there are more views
                                        currentView = (View)viewStack.pop();
                                        continue;
                                   }else{
                                        break;
                                   }
                              }else{
                              
                                   // Unsplittable and overflowing on an empty line: it is placed
                                   // alone even if wider than availWidth, while a non-displayable
                                   // view only closes the line.
                                   if (currentView.isDisplayableView())
                                        currentLine.addView(currentView);
                                   
                                   flushLine(width, layoutInfo);
                                   if (viewStack.empty()) {
                                        break;
                                   } else {
                                        lastNoBreak = currentView.isNoBreakSpace();
                                        currentView = (View)viewStack.pop();
                                        continue;
                                   }       
                              }
                         }
                    } else if(canWrap
                         && ((curSpan + span) > availWidth)
                         && canBacktrack()) {
                         // Reached only when this view or the previous one is a non-breaking
                         // space; canBacktrack has moved the trailing run and currentView to the
                         // stack, so after the flush they come back in order on the new line.
                         flushLine(width, layoutInfo);
                         if (!viewStack.empty()) {
                              currentView = (View)viewStack.pop();
                              continue;
                         } else {
                              break;       
                         }       
                    } else if (lastNoBreak && curSpan + span > availWidth &&
                                   currentView.isSplittable()){
                              //break up an otherwise unbreakable run
                              int remainingSpace = availWidth - curSpan;
                              // Cleared so the retry after a flush takes the normal wrapping path
                              // instead of this branch.
                              lastNoBreak = false;
                              // no break fits: the view starts the next line
                              if (!currentView.canSplit(remainingSpace)) {
                                   if (!currentLine.isEmpty())
                                        flushLine(width, layoutInfo);
                                   continue;
                              }
                              View[] pieces = currentView.split(remainingSpace);
                              currentLine.addView(pieces[0]);                       
                              flushLine(width, layoutInfo);
                              if (pieces[1] != null) {
                                   currentView = pieces[1];
                                   continue;
                              } else if (!viewStack.empty()) {
                                   //there are more views
                                   currentView = (View)viewStack.pop();
                                   continue;
                              } else {
                                   break;
                              }
                    } else {
                         // The view fits, or wrapping does not apply: it joins the line, and
                         // non-displayable views count toward curSpan without being added.
                         if (currentView.isDisplayableView())
                              currentLine.addView(currentView);

                         //check for clearing property (line break)
                         if (currentView.getElementType() == HTMLDefs.BR){
                              String clear =
                                   (String)currentView.getAttribute("clear");
                              if (clear != null){
                                   flushLine(width, layoutInfo);
                                   int clearY = -1;
                                   if (clear.equalsIgnoreCase("left"))
                                        clearY = layoutInfo.clearLeft();
                                   else if (clear.equalsIgnoreCase("right"))
                                        clearY = layoutInfo.clearRight();
                                   else if (clear.equalsIgnoreCase("all") ||
                                        clear.equalsIgnoreCase("both"))
                                        clearY = layoutInfo.clearAll();
                                   
                                   availWidth = Math.max(0,width -
                                        layoutInfo.leftMargin -
                                        layoutInfo.rightMargin);

                                        // When floats reach below curY, an empty spacer line of
                                        // height clearY - curY is recorded so the bounds cover the
                                        // gap. Example: curY 100 and clearY 160 give a 60-high
                                        // spacer and the next line at 160. This path skips the
                                        // curSpan update.
                                        if (clearY != -1 && clearY > curY){
                                             ViewLine l = newLine(
                                                  curX, curY, width);
                                             l.bounds =
                                                  new Rectangle(l.x, l.y,
                                                  l.maxWidth, clearY - curY);
                                             completedLines.addElement(l);
                                             curY = clearY;
                                             currentLine.y = clearY;

                                             if (viewStack.empty()) {
                                                  break;
                                             } else {
                                                  lastNoBreak = currentView.isNoBreakSpace();
                                                  currentView =
                                                       (View)viewStack.pop();
                                                  continue;
                                             }
                                        }
                              }
                         }

                         // Read before moving on, since it applies to the next view.
                         newLine = currentView.isNextViewOnNewLine();
                         curSpan += span;
                         // The last view flushes the line that holds it.
                         if (viewStack.empty()) {
                              flushLine(width, layoutInfo);
                              break;
                         } else {
                              lastNoBreak = currentView.isNoBreakSpace();
                              currentView = (View)viewStack.pop();
                              continue;
                         }
                    }
               }
          }
          
		// Results of the pass move into arrays, and the working lists are emptied for the next
		// pass.
		childLines = new ViewLine[completedLines.size()];
          completedLines.copyInto(childLines);
          completedLines.removeAllElements();
          
          laidOutViews = new View[layoutViews.size()];
          layoutViews.copyInto(laidOutViews);
          layoutViews.removeAllElements();
          
          // bounds began as zero size at x, y; adding each line rectangle grows it to cover all
          // lines.
          for (int i = 0; i < childLines.length; i++){
               bounds.add(childLines[i].bounds);
          }
         
          // Alignments 1 and 2 shift each line's contents; unless alignInBounds says otherwise,
          // the bounds widen to the full content width.
          if (m_alignment == 1 || m_alignment == 2){
               for (int i = 0; i < childLines.length; i++) 
                    childLines[i].alignContents();
               if (!alignInBounds() && bounds.width < width) 
                    bounds.width = width;
          }
          
          //Check to see if we clear our children's floaterness.
		if (isFloaterClearer() ) {
                    // A floater clearer grows its height down to the value clearAll returns, when
                    // that lies below the current bottom.
                    int newMax = bounds.y + bounds.height;
                    int clearEnd = layoutInfo.clearAll();
                    if (clearEnd > newMax) {
                         bounds.height+=(clearEnd - newMax);         
                    }
          	}
          	// Left and top insets are already in the line positions through curX and curY, so only
          	// the right and bottom ones are added here.
          	bounds.width += m_insets.right;
          	bounds.height += m_insets.bottom;
          	layoutInfo.reduceRightInset(m_insets.right);
          	layoutInfo.reduceLeftInset(m_insets.left);
		
          //Block level absolute/floaters need to be taken into account.
          if (isBlockView()) {
			// A block view widens to cover the right edge of any placed floater or absolute view.
			if (laidOutViews.length > 0) {
				int blockRight = bounds.x + bounds.width;
				for (int i = 0; i < laidOutViews.length; i++) {
					Rectangle r = laidOutViews[i].getBounds();
					int rr = r.x + r.width;
					blockRight = Math.max(blockRight, rr);
				}
				// Example: bounds x 0 and width 300 with a floater ending at 340 give delta 40 and
				// width 340.
				int delta = blockRight - (bounds.x + bounds.width);
				if (delta > 0) bounds.width += delta;	
			}
		}
          
		resetLayoutState();          
          return bounds;
     }
     /**
      * Lays out the floater at curY with a LayoutInfo of its own that copies only the pagination
      * flag, so outer float margins do not reach inside it, then records its extent and bottom as
      * a float on its side and narrows availWidth.
      */
     private final void	layoutFloat(int width, LayoutInfo  layoutInfo, View floater){
          LayoutInfo	fInfo	=	new	LayoutInfo();
          fInfo.bPaginate = layoutInfo.bPaginate;
			// Alignment 0 starts after the current left margin; other alignments start at curX.
			int alignSpace =	(floater.m_alignment	!= 0) ? 0 : layoutInfo.leftMargin;			
			Rectangle floaterBounds	= floater.layout(curX + alignSpace, curY, availWidth,	fInfo);

			// Alignment 2 shifts right so the right edge meets width minus the right margin.
			// Example: width 400, no right margin, floater width 100 moves by 300.
			if (floater.m_alignment == 2){
				int	move = Math.max(0, width - layoutInfo.rightMargin	- floaterBounds.width);
				if (move	>	0)	floater.move(move, 0,	true);
				FloatStackItem	fs	=	new FloatStackItem(layoutInfo.insetsRight + floaterBounds.width,	floaterBounds.y + floaterBounds.height);
				layoutInfo.pushRightFloat(fs);
			}	else	{
               // Any alignment other than 2 is pushed as a left float.
               FloatStackItem	fs	=	new FloatStackItem(layoutInfo.insetsLeft + floaterBounds.width, floaterBounds.y	+	floaterBounds.height);
          	layoutInfo.pushLeftFloat(fs);
			}
			
			// Recomputed so the following views fit beside the new float.
			availWidth = Math.max(0,	width	-	layoutInfo.leftMargin	-	layoutInfo.rightMargin);
			
			addLayoutView(floater);

          
     }
     /**
      * Places floaters deferred during the line just flushed, all starting at the new curY.
      * Alignment 0 goes left, any other right; each becomes a float whose bottom limits how long
      * its margin holds.
      */
     private void layoutPendingFloaters(int x, int width, LayoutInfo layoutInfo){
          int	 leftSpaceLeft,	rightSpaceLeft;
          int leftX, rightX, leftWidth, rightWidth;
			//place absolute/floating views
			Vector leftFloaters = new Vector();
			Vector rightFloaters = new Vector();
			Enumeration e = layoutInfo.pendingFloaters.elements();
			while(e.hasMoreElements()){
				View v = (View)e.nextElement();
				// Every pending floater is recorded as placed before any of them is laid out.
				if (v.m_alignment == 0){
					leftFloaters.addElement(v);
				} else {
					rightFloaters.addElement(v);
				}
				addLayoutView(v);
			}

			// Left floaters stack left to right from x, each narrowing the space for the next; the
			// space never goes below 0.
			leftX	=	x;
			leftWidth =	Math.max(0,width - layoutInfo.rightMargin - layoutInfo.leftMargin);
			leftSpaceLeft = leftWidth;
			e = leftFloaters.elements();
			while(e.hasMoreElements()){
				View v = (View)e.nextElement();
				LayoutInfo fInfo	=	new	LayoutInfo();
				Rectangle floaterBounds	= v.layout(leftX, curY, leftSpaceLeft,	fInfo);
				leftX	+=	floaterBounds.width;
				leftSpaceLeft -=	floaterBounds.width; leftSpaceLeft =	Math.max(leftSpaceLeft, 0);
				FloatStackItem	fs	=	new FloatStackItem(floaterBounds.width, floaterBounds.y	+	floaterBounds.height);
				layoutInfo.pushLeftFloat(fs);
			}

			// Right floaters measure from the full width computed before the left ones. Example:
			// space 300, widths 80 then 50 move by 220 and then 170.
			rightWidth =	leftWidth;
			rightSpaceLeft = rightWidth;
			rightX	=	x;

			e = rightFloaters.elements();
			while(e.hasMoreElements()){
				View v = (View)e.nextElement();
				Rectangle floaterBounds	=	v.layout(rightX, curY, rightSpaceLeft, new LayoutInfo());
				int move	=	Math.max(0, rightSpaceLeft - floaterBounds.width);
				v.move(move, 0, true);			
				rightSpaceLeft -=	floaterBounds.width; rightSpaceLeft =	Math.max(rightSpaceLeft, 0);
				FloatStackItem	fs	=	new FloatStackItem(floaterBounds.width, floaterBounds.y	+	floaterBounds.height);
				layoutInfo.pushRightFloat(fs);
			}
			
			// Emptied so each deferred floater is placed once.
			layoutInfo.pendingFloaters.removeAllElements();
     }
     /**
      * Passes the load on to every child.
      */
     protected void loadResources(){
          for (int i = 0; i < children.length; i++) {
               children[i].loadResources();
          }
     }
     
	/**
	 * Children are tried first. This view claims positions from startOffset to startOffset +
	 * endOffset (its length) inclusive, only when it has content.
	 */
	protected View	modelToView(int position){
		// Searches only views on the last laid-out lines.
		for (int i = 0; i < childLines.length; i++) {
			View views[] = childLines[i].getViews();
			for (int j = 0; j < views.length; j++) {
				View view = views[j].modelToView(position);
				if (view != null) return view;
			}
		}
          if (element.endOffset > 0 && position >= element.startOffset &&	
               position <= element.startOffset + element.endOffset)
               return this;
          else return null;
	}
     /**
      * Lines always move; off-flow views move only when bAbsolute is set and their left edge lies
      * within this view's current horizontal extent.
      */
     protected void move(int dx, int dy, boolean bAbsolute) {
     
          for (int i = 0; i < childLines.length;i++){
               childLines[i].move(dx, dy, bAbsolute);    
          }   
          if (bAbsolute) {
			//handle absolute views
			Rectangle r = getBounds();
			for (int i = 0; i < laidOutViews.length;i++) {
				Rectangle b = laidOutViews[i].getBounds();
				if (b.x >= r.x && b.x <= r.x + r.width)
					laidOutViews[i].move(dx, dy, bAbsolute);		
			}
          }
          // bounds moves last, so the extent test above uses the old position.
          bounds.x += dx;
          bounds.y += dy;
     }
     protected int pageBreakAdjust(LayoutInfo layoutInfo){
          
          layoutInfo.updatePageBreak(getBounds().y);
          Rectangle oldBounds = new Rectangle(bounds);
          for (int i = 0; i < childLines.length; i++) {
               int adjust =	childLines[i].pageBreakAdjust(layoutInfo);
               if (adjust>0 && i !=	childLines.length	- 1){
                    for (int j	=	i	+	1;	j	<	childLines.length; j++){
                         childLines[j].move(0,	adjust, true);
                    }
               }
          }
          for (int i = 0; i < childLines.length; i++){
               bounds.add(childLines[i].bounds);
          }          
          return bounds.height - oldBounds.height;
     }

	/**
	 * Skipped entirely when the view lies outside the clip, and lines outside it are not painted.
	 */
	public void	paint(Graphics g,	Rectangle	clipRect){
		if (bounds.intersects(clipRect))	{
               
               int size = childLines.length;
               if (size==0) return;
               for (int i =	0;	i	<	size;	i++){
				if (childLines[i].bounds.intersects(clipRect)) 
					paintLine(g, clipRect, childLines[i]);
               }
		}	
	}
     /**
      * Draws a black dotted rectangle around this view when its element has focus, then lets the
      * views of lines meeting the clip draw theirs.
      */
     protected void paintFocusBox(Graphics g, Rectangle	clipRect){
          if (bounds.intersects(clipRect)) {
               if (element.m_bHasFocus) {
                    g.setColor(Color.black);
                    UtilBase.drawDottedRectangle(g,
                         bounds.x, bounds.y, bounds.width, bounds.height);
               }               
               for (int i = 0; i < childLines.length; i++) {
                    if (childLines[i].bounds.intersects(clipRect)) {
                         View views[] = childLines[i].getViews();
                         for (int j = 0; j < views.length; j++) {
                              views[j].paintFocusBox(g, clipRect);	
                         }
                    }
               }
		}
     }    
	private void paintLine(Graphics g, Rectangle clipRect, ViewLine line){
		View views[] = line.getViews();
		for (int i = 0; i < views.length; i++) {
			views[i].paint(g, clipRect);	
		}
     }
     /**
      * Walks backwards and pushes, so the first view ends on top of the stack; nested placeholders
      * are flattened recursively and null entries skipped.
      */
     private void collectViews(View[] views, Vector placeholderViews) {
          if (views!=null) {
               for (int i = views.length - 1; i >= 0; i--) {
                    if (views[i] == null) continue;
                    if (views[i].isPlaceHolderView())
                         collectViews(views[i].children, placeholderViews);
                    else {
                         viewStack.push(views[i]);
                         placeholderViews.addElement(views[i]);
                    }
               }
          }
     }
     /**
      * Clears the cached widths here and in every child so the next span query recomputes them.
      */
     protected void reset(){
          m_prefWidth = -1;
          minWidth = -1;
          for (int i = 0; i < children.length; i++) {
               children[i].reset();
          }	
     }
     /**
      * Records the view both in the pane-wide list of placed views and in this pass's list.
      */
     private void addLayoutView(View view){
         m_pane.placedViews.addElement(view);
         layoutViews.addElement(view);
     }
     protected void setCanWrap(boolean wrap)	{
		//recursively set all non self-contained views
		for (int i = 0; i < children.length; i++) {
			// Self-contained children keep their own wrap setting.
			if (!children[i].isSelfContained()) children[i].setCanWrap(wrap);
		}
		canWrap = wrap;
     }
     /**
      * Lays out the current line and stores it, advances curY past it, places pending floaters at
      * the new curY, then releases floats that have ended and starts a new empty line at curX.
      */
     private final void flushLine(int width, LayoutInfo layoutInfo){
          
          currentLine.layout(width, availWidth, layoutInfo);
          curY += currentLine.height;
          curY += currentLine.spacing;
          completedLines.addElement(currentLine);
          // Deferred floaters go just below the line that was open when they were met.
          if (layoutInfo.pendingFloaters.size() > 0)
			layoutPendingFloaters(curX, width, layoutInfo);
		//free up margins of floaters that have ended
		while (layoutInfo.leftMargin > 0) {
			// A left float is popped once curY reaches its bottom. Example: bottom 150 and curY
			// 160 pop it, and availWidth grows back below.
			int leftMarginEnd = layoutInfo.peekLeftBottom();
			if (curY >= leftMarginEnd)
				layoutInfo.popLeftFloat();
			else
				break;
		}
		// Right floats are released by the same rule.
		while (layoutInfo.rightMargin > 0) {
			int rightMarginEnd = layoutInfo.peekRightBottom();
			if (curY >= rightMarginEnd)
				layoutInfo.popRightFloat();
			else
				break;
		}
		// The new line gets the full width; availWidth, recomputed next, carries any remaining
		// float margins.
		currentLine = newLine(curX, curY, width);	
		curSpan = 0;
		availWidth =
			Math.max(0, width - layoutInfo.leftMargin - layoutInfo.rightMargin);
	}
     /**
      * Outside this view's bounds the result is null; inside, views on the lines that contain the
      * point are asked, and when none answers, a ModelInfo for this view itself is returned.
      */
     protected ModelInfo viewToModel(int x, int y){
          ModelInfo mInfo = null;
          Rectangle	rect = getBounds();
          if (rect.contains(x, y)) {
               for (int i = 0; i < childLines.length; i++) {
                    View views[] = childLines[i].getViews();
                    for (int j = 0; j < views.length; j++) {
                         if (views[j].contains(x, y)){
                              mInfo = views[j].viewToModel(x, y);
                              if (mInfo != null)
                                   break;
                         }
                    }
               }
               if (mInfo == null)
                    mInfo = new ModelInfo(this);
          }
          return mInfo;
     }
}

package horst.webwindow.controls.o2;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * This class represents a pop-up list of choices. The class is comprised of
 * a <A HREF="O2TextField.html">O2TextField</A>, a <A HREF="O2Button.html">O2Button</A>, a
 * <A HREF="O2Spacer.html">O2Spacer</A> and a <A HREF="O2List.html">O2List</A> instance.
 * The <A HREF="O2Button.html">O2Button</A> shows a down-pointing arrow.
 * <P>
 * Example use:
 * <BLOCKQUOTE><PRE>
 *	O2Choice choice;
 *
 *	choice = new O2Choice();
 *	choice.addItem( "Red" );
 *	choice.addItem( "Green" );
 *	choice.addItem( "Blue" );
 *	choice.setVisible( true );
 * </PRE></BLOCKQUOTE>
 * <P>
 * If O2Choice.setRespondToEnter() is set to true, enter key hits on the
 * <A HREF="O2TextField.html">O2TextField</A> open or close the pop-up list.
 * The default behavior of pressing Enter is to do nothing.
 *
 * @see horst.webwindow.controls.o2.O2Button
 * @see horst.webwindow.controls.o2.O2List
 * @see horst.webwindow.controls.o2.O2TextField
 */
public class O2Choice extends Container implements ItemSelectable {

	private boolean flag = false;
	private int padding;
	private int lastIndex = -1;
	private int rows = 8;
	private static boolean respondToEnter = false;
	private int cachedWidth = -1;
	private long listOpenedTime = 0L;
	private long listClosedTime = 0L;

	protected ItemListener itemListener;
	protected O2TextField textField;
	protected O2Button   button;
	protected O2Spacer spacer0, spacer2;
	protected Window		listWindow;
	protected O2List     list;
	protected Window	parentWindow;
	protected Frame		parentFrame;

	/**
	 * Creates an O2Choice instance. The row setting is taken from
	 * O2.getChoiceNRows().
	 */
	public O2Choice() {
		this( O2.getChoiceNRows() );
	}

	/**
	 * Creates an O2Choice instance with a pre-determined number of rows
	 * (at least three).
	 * @param nrows	The number of rows.
	 */
	public O2Choice( int nrows ) {
		rows = Math.max( 3, nrows );
		textField = new O2TextField( );
		textField.setEditable( false );
		textField.addKeyListener( new KeyListener( ) {
			public void keyPressed( KeyEvent ev ) {
				int		code;
					       
				code = ev.getKeyCode( );

				// handle non-navigation keys first
				if ( code == KeyEvent.VK_ENTER ) {
					if ( isListWindowShowing( ) == true ) {
						lowSelect( list.getFocusIndex( ), true );
						closeListWindow( );
					}
					else if ( O2Choice.respondsToEnter( ) == true ) {
						closeOrShowList( );
					}
				}

				// now handle navigation keys
				else if ( (code == KeyEvent.VK_LEFT) ||
						  (code == KeyEvent.VK_UP) ) {
					// When the list is open and arrows do not fire item events, arrows only move
					// the list's focus marker; otherwise they commit a selection at once and fire
					// an ItemEvent.
					if ( (isListWindowShowing( ) == true) &&
						 (O2List.getArrowFiresItemEvent( ) == false) ) {
						list.setFocusIndex( list.getFocusIndex( ) - 1 );
					}
					else {
						lowSelect( getSelectedIndex( ) - 1, true );
					}
				}
				else if ( (code == KeyEvent.VK_RIGHT) || 
						  (code == KeyEvent.VK_DOWN) ) {
					if ( (isListWindowShowing( ) == true) &&
						 (O2List.getArrowFiresItemEvent( ) == false) ) {
						list.setFocusIndex( list.getFocusIndex( ) + 1 );
					}
					else {
						lowSelect( getSelectedIndex( ) + 1, true );
					}
				}
				else if ( code == KeyEvent.VK_HOME ) {
					if ( (isListWindowShowing( ) == true) &&
						 (O2List.getArrowFiresItemEvent( ) == false) ) {
						list.setFocusIndex( 0 );
					}
					else {
						lowSelect( 0, true );
					}
				}
				else if ( code == KeyEvent.VK_END ) {
					if ( (isListWindowShowing( ) == true) &&
						 (O2List.getArrowFiresItemEvent( ) == false) ) {
						list.setFocusIndex( getItemCount( ) - 1 );
					}
					else {
						lowSelect( getItemCount( ) - 1, true );
					}
				}
				else if ( code == KeyEvent.VK_PAGE_UP ) {
					if ( (isListWindowShowing( ) == true) &&
						 (O2List.getArrowFiresItemEvent( ) == false) ) {
						// A page step is rows - 1, so one row of context stays: with 8 rows the
						// marker moves 7. This branch does not clamp; the closed branch below
						// clamps to the valid index range.
						list.setFocusIndex( list.getFocusIndex( ) -
											(rowCount( O2Choice.this ) - 1) );
					}
					else {
						lowSelect( Math.max( 0, getSelectedIndex( ) -
							(rowCount( O2Choice.this ) - 1)), true );
					}
				}
				else if ( code == KeyEvent.VK_PAGE_DOWN ) {
					if ( (isListWindowShowing( ) == true) &&
						 (O2List.getArrowFiresItemEvent( ) == false) ) {
						list.setFocusIndex( list.getFocusIndex( ) +
											(rowCount( O2Choice.this ) - 1) );
					}
					else {
						lowSelect( Math.min( getItemCount( ) - 1,
											 getSelectedIndex( ) + 
											(rowCount( O2Choice.this ) - 1)),
											 true );
					}
				}
				else if ( code == KeyEvent.VK_TAB ) {
				}
				else if ( (code == KeyEvent.VK_ESCAPE) &&
						  (isListWindowShowing( ) == true) ) {
					closeListWindow( );
					return;
				}
				// Every key event not consumed by Escape is re-sent with this choice as its
				// source, so listeners on the choice see keys typed into the field.
				repackageKeyEvent( ev );
			}
			public void keyReleased( KeyEvent ev ) {
				repackageKeyEvent( ev );
			}
			public void keyTyped( KeyEvent ev ) {
				repackageKeyEvent( ev );
			}
		} );
		textField.addMouseListener( new MouseListener( ) {
			public void mouseClicked( MouseEvent ev ) {
				repackageMouseEvent( ev, 0, 0 );
			}
			public void mouseEntered( MouseEvent ev ) {
				repackageMouseEvent( ev, 0, 0 );
			}
			public void mouseExited( MouseEvent ev ) {
				repackageMouseEvent( ev, 0, 0 );
			}
			public void mousePressed( MouseEvent ev ) {
				// NO middle or right button action
				if ( ((ev.getModifiers( ) & MouseEvent.BUTTON2_MASK) == 0) &&
					 ((ev.getModifiers( ) & MouseEvent.BUTTON3_MASK) == 0) ) {
					closeOrShowList( );
				}
				repackageMouseEvent( ev, 0, 0 );
			}
			public void mouseReleased( MouseEvent ev ) {
				repackageMouseEvent( ev, 0, 0 );
			}
		} );
		textField.addFocusListener( new FocusAdapter( ) {
			public void focusLost( FocusEvent ev ) {
				Component	focusOwner;

				// The list closes only when focus moved to another component within the same
				// window; focus moving into the pop-up window itself leaves the list open.
				focusOwner = parentWindow.getFocusOwner( );
				if ( (focusOwner != null) &&
					 (parentWindow.isAncestorOf( focusOwner ) == true) ) {
					closeListWindow( );
				}
			}
		} );
		button = new O2Button( O2Button.DOWN_TRIANGLE );
		button.setPad( 1 );
		button.setFont( O2.getArrowFont( ) );
		// The button is kept out of focus traversal, and any focus it still receives is passed to
		// the text field so keys are handled in one place.
		button.setFocusTraversable( false );
		button.addFocusListener( new FocusAdapter( ) {
			public void focusGained( FocusEvent ev ) {
				textField.requestFocus( );
			}
		} );
		button.addMouseListener( new MouseAdapter( ) {
			public void mouseClicked( MouseEvent ev ) {
				repackageMouseEventButton( ev );
			}
			public void mouseEntered( MouseEvent ev ) {
				repackageMouseEventButton( ev );
			}
			public void mouseExited( MouseEvent ev ) {
				repackageMouseEventButton( ev );
			}
			public void mousePressed( MouseEvent ev ) {
				repackageMouseEventButton( ev );
			}
			public void mouseReleased( MouseEvent ev ) {
				// NO middle or right button action
				if ( ((ev.getModifiers( ) & MouseEvent.BUTTON2_MASK) == 0) &&
					 ((ev.getModifiers( ) & MouseEvent.BUTTON3_MASK) == 0) ) {
					closeOrShowList( );
				}
				repackageMouseEventButton( ev );
			}
		} );
		// A non-zero global pad gives 2-pixel spacers and a double-width box; a zero pad gives 1
		// pixel.
		padding = ( O2.getPad( ) != 0 )? 2 : 1;
		spacer0 = new O2Spacer( padding, padding );
		spacer2 = new O2Spacer( padding, padding );
		list = new O2List( rows );
		list.setFocusIndexAlwaysHighlighted( true );
		// Selects item 0 in the list without firing, so the list's selection starts at 0 while
		// lastIndex stays -1 until the first real selection.
		list.lowSelect( 0, false );
		list.setRaisedBorder( false );
		list.addFocusListener( new FocusAdapter( ) {
			public void focusLost( FocusEvent ev ) {
				closeListWindow( );
			}
		} );
		list.addItemListener( new ItemListener( ) {
			public void itemStateChanged( ItemEvent ev ) {
				// Clicking an item moves the list's own selection first; lowSelect then syncs the
				// field and fires an ItemEvent with this choice as the source.
				lowSelect( getSelectedIndex( ), true );
			}
		} );
		list.addKeyListener( new KeyAdapter( ) {
			public void keyPressed( KeyEvent ev ) {
				if ( (ev.getKeyCode( ) == KeyEvent.VK_ENTER) ||
					 (ev.getKeyCode( ) == KeyEvent.VK_ESCAPE) ) {
					closeListWindow( );
				}
			}
		} );
		list.addMouseListener( new MouseAdapter( ) {
			public void mousePressed( MouseEvent ev ) {
				// Focus is first handed to the owner window and then to the text field, so the
				// pop-up list loses focus before it is closed.
				parentWindow.requestFocus( );
				textField.requestFocus( );
				closeListWindow( );
			}
		} );
		setLayout( new GridBagLayout( ) );
		O2.constrain( this, textField, 0, 0, 1, 3, 1,
					  0, 0, O2.F );
		O2.constrain( this, button, 1, 1, 1, 1, 0,
					  1, 0, O2.F );
		O2.constrain( this, spacer0, 2, 0, 1, 1, 0,
					  0, 0, O2.W );
		O2.constrain( this, spacer2, 2, 2, 1, 1, 0,
					  0, 0, O2.W );
		doLayout( );
		enableEvents( AWTEvent.COMPONENT_EVENT_MASK |
					  AWTEvent.FOCUS_EVENT_MASK );
	}

	static boolean respondsToEnter( ) {
		return( respondToEnter );
	}

	static int rowCount( O2Choice choice ) {
		return( choice.rows );
	}

	/**
	 * Adds an item to the list.
	 * @param item	The item to be added to the list.
	 */
	public void add( String item ) {
		list.add( item );
		cachedWidth = -1;
		if ( getItemCount( ) == 1 ) {
			textField.setText( getItem( 0 ) );
		}
	}

	/**
	 * Adds a bunch of items to the list of choices.
	 * @param items		The list of items.
	 * @param first		The index of the first item.
	 * @param numItems	The number of items.
	 */
	public void add( String items[], int first, int numItems ) {
		list.add( items, first, numItems );
		cachedWidth = -1;
		// Item 0 is shown only when this call filled an empty list; adding to a list that already
		// had items leaves the shown text alone.
		if ( getItemCount( ) == numItems ) {
			textField.setText( getItem( 0 ) );
		}
	}

	/**
	 * Adds an item to the list.
	 * @param item	The item to be added to the list.
	 */
	public void addItem( String item ) {
		add( item );
	}

	/**
	 * Adds an item listener to the pop-up list.
	 * @param listener	The component to be notified on item selection.
	 */
	public void addItemListener( ItemListener listener ) {
		itemListener = AWTEventMulticaster.add( itemListener, listener );
	}

	/**
	 * This method is called by the AWT event handler for adding the pop-up
	 * window.
	 */
	public void addNotify( ) {
		list.setFont( getFont( ) );	// device dependent objects passed down
		if ( parentWindow == null ) {
			Container ancestor = getParent( );
			// Walks up to the first Window ancestor; this throws if the choice is added without a
			// Window above it, since getParent() then returns null.
			for ( ; (ancestor instanceof Window) != true; ) {
				ancestor = ancestor.getParent( );
			}
			parentWindow = (Window) ancestor;
			// The listener is added once, guarded by parentWindow being null, so repeated
			// addNotify calls do not stack listeners; moving or resizing the window closes the
			// pop-up because its screen position would no longer match.
			parentWindow.addComponentListener( new ComponentAdapter( ) {
				public void componentMoved( ComponentEvent ev ) {
					closeListWindow( );
				}
				public void componentResized( ComponentEvent ev ) {
					closeListWindow( );
				}
			} );
			// The owning Frame is searched from the Window found above, so a choice inside a
			// dialog takes the dialog's owner Frame as the pop-up owner.
			for ( ; (ancestor instanceof Frame) != true; ) {
				ancestor = ancestor.getParent( );
			}
			parentFrame = (Frame) ancestor;
		}
		super.addNotify( );
	}

	private void updateCachedWidth( ) {
		cachedWidth = list.getStringWidth( );
	}

	/**
	 * Closes the pop-up window.
	 */
	protected boolean closeListWindow( ) {
		// if the list window is showing and more than .5 seconds since it
		// last opened, close it
		if ( (isListWindowShowing( ) == true) &&
			 ((System.currentTimeMillis( ) - listOpenedTime) > 500) ) {
			listWindow.setVisible( false );
			listWindow.dispose( );
			// Resets the list's focus marker to the committed selection, so arrow browsing that
			// was not confirmed with Enter is dropped on close.
			list.setFocusIndex( list.getSelectedIndex( ) );
			listClosedTime = System.currentTimeMillis( );
			return( true );
		}
		return( false );
	}

	/**
	 * Closes or shows the pop-up list depending on whether it is already
	 * showing.
	 */
	protected void closeOrShowList( ) {
		Rectangle	bounds;
		Point		location;
		int 		height;

		if ( isListWindowShowing( ) == true ) {
			closeListWindow( );
		}
		else if ( (System.currentTimeMillis( ) - listClosedTime) < 500 ) {
			return;
		}
		else {
			bounds = getBounds( );
			if ( bounds == null ) {
				return;
			}
			listWindow = new Window( parentFrame );
			// Rows are clamped between 1 and the item count, capped by rows: with 3 items and rows
			// 8 the pop-up shows 3 rows, and an empty list still gets 1.
			list.setRows( O2.minMax( 1, rows, list.getItemCount( ) ) );
			listWindow.add( list );
			listWindow.pack( );
			height = listWindow.getSize( ).height;
			location = getLocationOnScreen( );
			// The list opens below the field unless it would reach within 20 pixels of the screen
			// bottom; it then opens above, so its bottom edge meets the field's top.
			if ( (location.y + bounds.height + height) <
				 (O2.screenHeight( ) - 20) ) {
				O2.showWindow( listWindow, location.x,
							   location.y + bounds.height,
							   bounds.width, height );
			}
			else {
				O2.showWindow( listWindow, location.x,
							   location.y - height,
							   bounds.width, height );
			}
			listOpenedTime = System.currentTimeMillis( );
			// Focus goes back to the text field so the key listener there keeps driving the open
			// list.
			textField.requestFocus( );
		}
	}

	/**
	 * Returns the requested item in the choices.
	 * @param index The index of the item to return.
	 */
	public String getItem( int index ) {
		return( list.getItem( index ) );
	}

	/**
	 * Returns the number of items in the choices.
	 * @return The number of items in the choices.
	 */
	public int getItemCount( ) {
		return( list.getItemCount( ) );
	}

	/**
	 * Returns the minimum size for this object.
	 */
	public Dimension getMinimumSize( ) {
		return( getPreferredSize( ) );
	}

	/**
	 * Returns the amount of padding around the face of the choice.
	 */
	public int getPad( ) {
		return( textField.getPad( ) );
	}

	/**
	 * Returns the preferred size for this object.
	 */
	public Dimension getPreferredSize( ) {
		if ( cachedWidth < 0 ) {
			updateCachedWidth( );
			if ( cachedWidth < 0 ) {
				return( new Dimension( 14, 14 ) );
			}
		}
		// The first size query shows item 0 in the field, so the field's preferred height is taken
		// from real text; this assumes at least one item once cachedWidth is valid.
		if ( lastIndex == -1 ) {
			textField.setText( getItem( 0 ) );
			lastIndex = 0;
		}
		// One pixel is added to the list's width; the height follows the text field.
		return( new Dimension( list.getPreferredSize( ).width + 1,
							   textField.getPreferredSize( ).height ) );
	}

	/**
	 * Returns the current status of the RespondToEnter property.
	 * @return	The current status of the RespondToEnter property.
	 */
	public static boolean getRespondToEnter( ) {
		return( respondToEnter );
	}

	/**
	 * Returns the current number of rows.
	 * @return	The current number of rows.
	 */
	public int getRows( ) {
		return( rows );
	}

	/**
	 * Returns the index of the currently selected item in the choices.
	 * @return The index of the currently selected item.
	 */
	public int getSelectedIndex( ) {
		return( list.getSelectedIndex( ) );
	}

	/**
	 * Returns a string replicating the currently selected item in the choices.
	 * @return The string representation of the currently selected item.
	 */
	public String getSelectedItem( ) {
		return( list.getSelectedItem( ) );
	}

	/**
	 * Returns an object array replicating the single currently selected item
	 * in the choices.
	 * @return The object array representation of the currently selected item.
	 */
	public Object[] getSelectedObjects( ) {
		return( list.getSelectedObjects( ) );
	}

	/**
	 * Inserts item into the list of choices.
	 * @param item	The item to insert.
	 * @param index	The position at which to insert <I>item</I>.
	 */
	public void insert( String item, int index ) {
		list.insert( item, index );
		cachedWidth = -1;
		// the selected item moves down with the list's selection
		if ( lastIndex >= index ) {
			lastIndex++;
		}
	}

	/**
	 * Invalidates the layout cache and the parent container.
	 */
	public void invalidate( ) {
		// Any relayout closes the pop-up, since its screen position was computed from the old
		// bounds.
		closeListWindow( );
		super.invalidate( );
	}

	/**
	 * Returns whether or not this object can accept the focus.
	 */
	public boolean isFocusTraversable( ) {
		return( true );
	}

	/**
	 * Returns whether or not the pop-up list is showing.
	 */
	public boolean isListWindowShowing( ) {
		return( (listWindow != null) && listWindow.isShowing( ) );
	}

	/**
	 * Supports programmatic selection.
	 * @param index		The position of the item that is to be marked as
	 *					selected.
	 * @param fire		Whether or not to fire the ItemEvent.
	 */
	public void lowSelect( int index, boolean fire ) {
		// confirm that the index is a valid index into the list
		if ( index == lastIndex ) {
			// the selected item already is selected; no work necessary
		}
		else if ( (index < 0) || (index >= getItemCount( ))  ) {
			// if the index is invalid, do nothing.
			// since no event fired, do not update internal data
		}
		else {
			// mark it as the selected item
			lastIndex = index;
			// The list is updated without firing so that only this choice sends the ItemEvent,
			// once per change.
			list.lowSelect( index, false );
			textField.setText( getItem( index ) );
			if ( fire == true ) {
				processEvent( new ItemEvent( this, ItemEvent.ITEM_STATE_CHANGED,
											 getSelectedItem( ),
											 ItemEvent.SELECTED ) );
			}
		}
	}

	/**
	 * Repaints just this component.
	 */
	public void myRepaint( ) {
		Graphics	g = getGraphics( );
		paint( g );
		if ( g != null ) {
			g.dispose( );
		}
	}

	/**
	 * Forces the cached width to be recalculated.
	 */
	public void needsToBeRecalculated( ) {
		cachedWidth = -1;
	}

	/**
	 * Paints the component and its box.
	 * @param g	The graphics context component.
	 */
	public void paint( Graphics g ) {
		// getGraphics() returns null while the component is not displayable, so myRepaint calls
		// made before then are ignored here.
		if ( g == null ) {
			return;
		}
		if ( cachedWidth < 0 ) {
			updateCachedWidth( );
			// Painting is skipped until the list can report a string width, which it may not
			// before fonts are available.
			if ( cachedWidth < 0 ) {
				return;
			}
		}
		super.paint( g );
		O2.drawBox( g, 0, 0, getSize( ).width, getSize( ).height, false,
					padding == 2, null );
	}

	/**
	 * Processes component events occurring on this component.
	 * Listen for hide, resize and move events.
	 */
	public void processComponentEvent( ComponentEvent ev ) {
		int		id = ev.getID( );

		// if this component is hidden, moved or resized, close the list
		if ( (id == ComponentEvent.COMPONENT_HIDDEN) ||
			 (id == ComponentEvent.COMPONENT_MOVED) ||
			 (id == ComponentEvent.COMPONENT_RESIZED) ) {
			closeListWindow( );
		}
		super.processComponentEvent( ev );
	}

	/**
	 * Processes events on this choice. If the event is an
	 * ItemEvent, it invokes the processItemEvent method.
	 * Otherwise, it invokes its superclass's processEvent method.
	 * @param ev	The event to be processed.
	 */
	protected void processEvent( AWTEvent ev ) {
		if ( ev instanceof ItemEvent ) {
			processItemEvent( (ItemEvent) ev );
		}
		else {
			super.processEvent( ev );
		}
	}

	/**
	 * Processes focus events occurring on this component by dispatching them
	 * to any registered FocusListener objects.
	 * @param ev    The focus event.
	 */
	public void processFocusEvent( FocusEvent ev ) {
		int		id = ev.getID( );

		// no matter what, if an O2Choice instance gains the keyboard
		// focus, get the keyboard focus for the text field
		if ( id == FocusEvent.FOCUS_GAINED ) {
			textField.requestFocus( );
		}
		super.processFocusEvent( ev );
	}

	/**
	 * Processes item events occurring on this component by
	 * dispatching them to any registered ItemListener objects.
	 * @param ev	The item event.
	 */
	protected void processItemEvent( ItemEvent ev ) {
		if ( (itemListener != null) &&
			 (ev.getID( ) == ItemEvent.ITEM_STATE_CHANGED) ) {
			itemListener.itemStateChanged( ev );
		}
	}

	/*
	 * Removes the <I>position</I>-th item from this Choice.
	 * @param	The index of the item to be removed (0..) 
	 */
	public void remove( int index ) {
		closeListWindow( );
		list.remove( index );
		// After removal, lastIndex follows whatever selection the list reports, and the field
		// shows that item.
		lastIndex = getSelectedIndex( );
		textField.setText( getItem( lastIndex ) );
	}

	/*
	 * Removes the first occurrence of <item> from this Choice.
	 * @param	The Item to be removed 
	 */
	public void remove( String item ) {
		closeListWindow( );
		list.remove( item );
		lastIndex = getSelectedIndex( );
		textField.setText( getItem( lastIndex ) );
	}

	/**
	 * Removes all items from the pop-up list.
	 */
	public void removeAll( ) {
		closeListWindow( );
		list.removeAll( );
		// The field is cleared and lastIndex reset so the next getPreferredSize or add shows the
		// new first item.
		textField.setText( "" );
		cachedWidth = -1;
		lastIndex = -1;
		myRepaint( );
	}

	/**
	 * Removes the specified item listener so it no longer receives
	 * item events fired by this Choice.
	 * @param	listener	The item listener.
	 */
	public void removeItemListener( ItemListener listener ) {
		itemListener = AWTEventMulticaster.remove( itemListener, listener );
	}

	/**
	 * Removes the pop-up list window.
	 */
	public void removeNotify( ) {
		closeListWindow( );
		super.removeNotify( );
	}

	/**
	 * Repackages a key event as coming from this Choice box.
	 * @param ev	The event to be repackaged.
	 */
	protected void repackageKeyEvent( KeyEvent ev ) {
		KeyEvent	newEvent;

		newEvent = new KeyEvent( this, ev.getID( ),
								 ev.getWhen( ), ev.getModifiers( ),
								 ev.getKeyCode( ), ev.getKeyChar( ) );
		processEvent( newEvent );
	}

	/**
	 * Repackages a mouse event as coming from this Choice box.
	 * @param ev	The event to be repackaged.
	 */
	protected void repackageMouseEvent( MouseEvent ev, int dx, int dy ) {
		MouseEvent	newEvent;

		newEvent = new MouseEvent( this, ev.getID( ),
								   ev.getWhen( ), ev.getModifiers( ),
								   ev.getX( ) + dx, ev.getY( ) + dy,
								   ev.getClickCount( ),
								   ev.isPopupTrigger( ) );
		processEvent( newEvent );
	}

	/**
	 * Repackages a mouse event as coming from this Choice box.
	 * @param ev	The event to be repackaged.
	 */
	protected void repackageMouseEventButton( MouseEvent ev ) {
		Rectangle	buttonBounds;
		
		buttonBounds = button.getBounds( );
		repackageMouseEvent( ev, buttonBounds.x, buttonBounds.y );
	}

	/**
	 * Sets the label at the specified index in this Choice to the
	 * specified new label.
	 * @param label			The new label for the item at the index.
	 * @param index			The index of the item to be changed.
	 */
	public void replaceItem( String label, int index ) {
		
		list.replaceItem( label, index );
		
		if ( index == getSelectedIndex( ) ) { 
			textField.setText( label );
		}
	}

	/**
	 * Selects the item with the specified index.
	 * @param index	A non-negative integer, less than the value returned by
	 *				getItemCount( ).
	 */
	public void select( int index ) {
		lowSelect( index, false );
	}

	/**
	 * Causes <I>item</I> to be the selected item in the Choice. 
	 * If item is not one of the items in the Choice, no action is taken. 
	 * @param item	The item to select.
	 */
	public void select( String item ) {
		int		index, itemCount;

		itemCount = getItemCount( );
		for ( index = 0; index < itemCount; index++ ) {
			if ( list.getItem( index ).equals( item ) ) {
				select( index );
				return;
			}
		}
	}

	/**
	 * Overrides the setBackground method.
	 * @param background	The background color name.
	 */
	public void setBackground( Color background ) {
			textField.setBackground( background );
			list.setBackground( background );
			super.setBackground( background );
	}

	/**
	 * Enables or disables the component.
	 * @param enable	<B>true</B> enables the component, 
	 *					<B>false</B> disables the component.
	 */
	public void setEnabled( boolean enable ) {
		if ( enable != isEnabled( ) ) {
			if ( enable == false ) {
				closeListWindow( );
			}
			super.setEnabled( enable );
			textField.setEnabled( enable );
			button.setEnabled( enable );
		}
	}

	/**
	 * Overrides the setFont method.
	 * @param font	The font object.
	 */
	public void setFont( Font font ) {

		// The font is compared by reference, so an equal but distinct Font object still triggers a
		// reset and repaint.
		if ( font != getFont( ) ) {
			cachedWidth = -1;
			super.setFont( font );
			list.setFont( font );
			textField.setFont( font );
			myRepaint( );
		}
	}

	/**
	 * Overrides the setForeground method.
	 * @param foreground	The font color name.
	 */
	public void setForeground( Color foreground ) {
 		if ( foreground != getForeground( ) ) {
			super.setForeground( foreground );
			textField.setForeground( foreground );
			button.setForeground( foreground );
			list.setForeground( foreground );
		}
	}

	/**
	 * Sets the amount of padding around the face of the choice.
	 * @param pad	The padding factor.
	 */
	public void setPad( int pad ) {
		pad = O2.validatePad( pad );
		// Padding changes are applied only when the validated pad differs from the field's current
		// pad.
		if ( textField.getPad( ) != pad ) {
			padding = ( pad != 0 )? 2 : 1;
			spacer0.setPreferredSize( padding, padding );
			spacer2.setPreferredSize( padding, padding );
			textField.setPad( pad );
			button.setPad( pad );
			myRepaint( );
		}
	}

	/**
	 * Sets the RespondToEnter property on/off.
	 * @param	onOff		true sets the property on, false sets the property off.
	 */
	public static void setRespondToEnter( boolean onOff ) {
		// This is static, so it changes Enter handling for every O2Choice at once.
		respondToEnter = onOff;
	}

	/**
	 * Shows or hides this component depending on the value of parameter b.
	 * @param b If true, shows this component; otherwise, hides this
	 *			component.
	 */
	public void setVisible( boolean b ) {
		if ( b == false ) {
			closeListWindow( );
		}
		super.setVisible( b );
	}

	/**
	 * Updates the component as specified.
	 * @param g		The specified graphics object.
	 */
	public void update( Graphics g ) { paint( g ); }

}

package android.AbcApplication;

import java.util.ArrayList;

// ContextualMenuSlot class
public class ContextualMenuSlot {

// ContextualMenuSlot class variables
	private int order;
	/**
	 * Not read by getNextItem in this class, which always wraps from the last item back to index
	 * 0.
	 */
	private boolean cyclicalFlag;
	private ArrayList<ContextualMenuItem> items;
	/**
	 * A value of -1 means no item is chosen yet, so the next getNextItem call and any
	 * getCurrentItem call both land on index 0. getItem moves the index to the position asked for.
	 * addItem and clearItems reset it to -1, so adding an item restarts the cycle.
	 */
	private int currentItemIndex;

// getOrder: get order in which this ContextualMenuSlot will be displayed
	public int getOrder() {

// Return current value of order variable
		return order;

	}

// setOrder: set order in which this ContextualMenuSlot will be displayed
	public void setOrder(int order) {

// Redefine order variable as order
	  this.order = order;

	}

// isCyclical
	public boolean isCyclical() {

// Return current value of cyclicalFlag variable
		return cyclicalFlag;

	}

// setCyclicalFlag
	public void setCyclicalFlag(boolean cyclicalFlag) {

// Redefine cyclicalFlag variable as cyclicalFlag
	  this.cyclicalFlag = cyclicalFlag;

	}

// getItem: get a slot item object by position in the list
	public ContextualMenuItem getItem(int idx) {

// Set current item index
		this.currentItemIndex = idx;

// Return slot item object from arraylist
		return items.get(idx);

	}

// addItem: adds an item object to the arraylist
	public void addItem(ContextualMenuItem cmi) {

// Add item object to arraylist
		items.add(cmi);

// Initialise currentItemIndex
		this.currentItemIndex = -1;

	}

// clearItems
	public void clearItems() {

    // Clear arraylist
    items.clear();

    // Initialise currentItemIndex
    this.currentItemIndex = -1;

  }

// getNextItem
	public ContextualMenuItem getNextItem() {

// Set null return value
		ContextualMenuItem retcmi = null;

// Check if arraylist is not empty
		if (items.size() > 0) {

// Increment currentItemIndex
			this.currentItemIndex++;

// Check if exceeded list size
			if (this.currentItemIndex >= items.size()) {

// Return item to zero index
				this.currentItemIndex = 0;

			}

// Get item at currentItemIndex
			retcmi = items.get(this.currentItemIndex);

		}

// Return ContextualMenuItem
		return retcmi;

	}

// getCurrentItem
	public ContextualMenuItem getCurrentItem() {

// Set null return value
		ContextualMenuItem retcmi = null;

// Check if arraylist is not empty
		if (items.size() > 0) {

// Check if no current item is set
      if (this.currentItemIndex == -1) {

// Return item to zero index
        this.currentItemIndex = 0;

      }

// Get item at currentItemIndex
      retcmi = items.get(this.currentItemIndex);

		}

// Return ContextualMenuItem
		return retcmi;

	}

// ContextualMenuSlot constructor
	public ContextualMenuSlot() {

// Make sure object is consistent
		items = new ArrayList<ContextualMenuItem>();
		// Starting at -1 makes the first getNextItem call return item 0, not item 1.
		this.currentItemIndex = -1;

	}

// ContextualMenuSlot constructor
	public ContextualMenuSlot(int order, boolean cyclicalFlag) {

// Initialise order, make sure object is consistent
    this.order = order;
    this.cyclicalFlag = cyclicalFlag;
    items = new ArrayList<ContextualMenuItem>();
    // Same -1 start as the no-argument constructor, so both ways of building a slot cycle alike.
    this.currentItemIndex = -1;

	}

}

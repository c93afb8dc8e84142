package android.AbcApplication;

import java.util.ArrayList;

// ContextualMenuSection class
public class ContextualMenuSection {

// ContextualMenuSection class variables
	private ArrayList<ContextualMenuSlot> slots;

// getSlot: get a slot object by position in the list
	public ContextualMenuSlot getSlot(int idx) {

// Return slot object from arraylist
		return slots.get(idx);

	}

// addSlot: adds a slot object to the arraylist
	public void addSlot(ContextualMenuSlot cms) {

// Add slot object to arraylist
		slots.add(cms);

	}

// clearSlots
	public void clearSlots() {

    // Clear arraylist
    slots.clear();

  }

// slotCount
	public int slotCount() {

    // return size of arraylist
    return slots.size();

  }

// ContextualMenuSection constructor
	public ContextualMenuSection() {

    // Make sure object is consistent
    slots = new ArrayList<ContextualMenuSlot>();

	}

}

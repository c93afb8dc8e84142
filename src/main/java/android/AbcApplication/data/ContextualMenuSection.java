/*
 * Holds an ordered, index-addressed list of contextual menu slots that callers fill with addSlot,
 * read by position and empty with clearSlots.
 */
package android.AbcApplication.data;

import java.util.ArrayList;

public class ContextualMenuSection {
	private ArrayList<ContextualMenuSlot> slots;
	
	public ContextualMenuSection() {
		slots = new ArrayList<ContextualMenuSlot>();
	}
	
	public ContextualMenuSlot getSlot(int idx) {
		return slots.get(idx);
	}
	
	public void addSlot(ContextualMenuSlot cms) {
		slots.add(cms);
	}
	
	public void clearSlots() {
		slots.clear();
	}

	public int slotCount() {
		return slots.size();
	}
}

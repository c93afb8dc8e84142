/*
 * Keeps one contextual menu slot: an order value, a cyclical flag and a list of items with a
 * cursor that getItem, getNextItem and getCurrentItem move or read. Adding or clearing items
 * resets the cursor to -1, meaning no item picked yet.
 */
package android.AbcApplication.data;

import java.util.ArrayList;

public class ContextualMenuSlot {
	private int order;
	private boolean cyclicalFlag;
	private ArrayList<ContextualMenuItem> items;
	private int currentItemIndex;
	
	public ContextualMenuSlot() {
		items = new ArrayList<ContextualMenuItem>();
		currentItemIndex = -1;
	}
	
	public ContextualMenuSlot(int order, boolean cyclicalFlag) {
		this.order = order;
		this.cyclicalFlag = cyclicalFlag;
		items = new ArrayList<ContextualMenuItem>();
		currentItemIndex = -1;
	}
	
	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public boolean isCyclical() {
		return cyclicalFlag;
	}

	public void setCyclicalFlag(boolean cyclicalFlag) {
		this.cyclicalFlag = cyclicalFlag;
	}

	public ContextualMenuItem getItem(int idx) {
		currentItemIndex = idx;
		return items.get(idx);
	}
	
	public void addItem(ContextualMenuItem cmi) {
		items.add(cmi);
		currentItemIndex = -1;
	}
	
	public void clearItems() {
		items.clear();
		currentItemIndex = -1;
	}

	public ContextualMenuItem getNextItem() {
		ContextualMenuItem retcmi = null;
		
		if (items.size() > 0) {
			// Advances the cursor and wraps to the first item past the end, so with three items
			// successive calls return indexes 0, 1, 2, 0; returns null when empty.
			currentItemIndex++;
			if (currentItemIndex >= items.size()) {
				currentItemIndex = 0; // reset to first item
			}
			
			retcmi = items.get(currentItemIndex);
		}
		
		return retcmi;
	}
	
	public ContextualMenuItem getCurrentItem() {
		ContextualMenuItem retcmi = null;
		
		if (items.size() > 0) {
			// A fresh cursor is pinned to the first item, so a later getNextItem moves to the
			// second.
			if (currentItemIndex == -1) {
				currentItemIndex = 0; // reset to first item
			}
			
			retcmi = items.get(currentItemIndex);
		}
		
		return retcmi;
	}
}

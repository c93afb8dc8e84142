package android.AbcApplication;

import java.util.ArrayList;

// NavMenuGroup class - container for similar navigation list items
public class NavMenuGroup {

// NavMenuGroup class variables
	private long baseId;
	private String title;
	/**
	 * getItems returns this same list, so changes made by callers show here.
	 */
	private ArrayList<NavMenuItem> items;
	
// getTitle
	public String getTitle() {
		
// Return current title
		return title;
		
	}

// setTitle
	public void setTitle(String title) {
				
// Overwrite title
		this.title = title;
		
	}

// getItem
	public NavMenuItem getItem(int index) {
		
// Return item at index
		return items.get(index);
		
	}

// getItemIndexByUrl: return index of item identified by its url
	public int getItemIndexByUrl(String url) {
	
// set for -1 return value
		int ret = -1;
		
// loop through items
		for (int i = 0; i < items.size(); i++) {
			
// test for url match
			if (items.get(i).getUrl().equals(url)) {
				
// assign index to return value and exit loop
				ret = i;
				// The first match wins. Returns -1 when no item matches, and throws if a stored
				// item has a null url.
				break;
				
			}
			
		}
		
// return value
		return ret;
	
	}
	
// addItem
	public void addItem(NavMenuItem nav) {

// Assign item id
		long id = nav.getId() + baseId;
		// Offsets the item's own id and changes the passed object. For example, baseId 1000 and id
		// 5 give 1005. Adding the same item twice adds the offset twice.
		nav.setId(id);
		
		items.add(nav);
		
	}

// insertItem
	public void insertItem(int idx, NavMenuItem nav) {

// Assign item id
		long id = nav.getId() + baseId;
		nav.setId(id);

		items.add(idx, nav);
		
	}

// setItem
	public void setItem(int idx, NavMenuItem nav) {

		// Unlike addItem and insertItem, this stores the item with its id unchanged.
		items.set(idx, nav);
		
	}

// getItems
	public ArrayList<NavMenuItem> getItems() {
		
// Return arraylist of items
		return items;
		
	}

// size
	public int size() {
		
		return items.size();
		
	}

// clearItems
	public void clearItems() {
		
		items.clear();
		
	}
	
// NavMenuGroup constructor
	public NavMenuGroup(int level, String title, long baseId) {
		
// Initialise variables
		this.baseId = baseId;
		this.title = title;

// Create arraylist of NavMenuItem
		items = new ArrayList<NavMenuItem>();
				
	}
	
}

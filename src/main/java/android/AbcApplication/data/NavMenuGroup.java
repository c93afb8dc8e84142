/*
 * Groups navigation items under a title and gives each added item an ID offset by the group's base
 * ID. Items can be found by URL, sorted by numeric priority and then marked where type headers
 * show.
 */
package android.AbcApplication.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class NavMenuGroup {
	private long baseId;
	private String title;
	private ArrayList<NavMenuItem> items;
	
	public NavMenuGroup(int level, String title, long baseId) {
		this.baseId = baseId;
		this.title = title;
		items = new ArrayList<NavMenuItem>();
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public NavMenuItem getItem(int index) {
		return items.get(index);
	}
	
	public int getItemIndexByUrl(String url) {
		int ret = -1;
		
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getUrl().equals(url)) {
				ret = i;
				break;
			}
		}
		
		return ret;
	}
	
	public void addItem(NavMenuItem nav) {
		// Rewrites the item's own ID as an offset from baseId, so an item with ID 3 in a group
		// with base 100 stores 103; setItem skips this step.
		long id = nav.getId() + baseId;
		nav.setId(id);
		items.add(nav);
	}
	
	public void insertItem(int idx, NavMenuItem nav) {
		long id = nav.getId() + baseId;
		nav.setId(id);
		items.add(idx, nav);
	}
	
	public void setItem(int idx, NavMenuItem nav) {
		items.set(idx, nav);
	}

	public ArrayList<NavMenuItem> getItems() {
		return items;
	}
	
	public int size() {
		return items.size();
	}
	
	public void clearItems() {
		items.clear();
	}
	public void sortItems() {
		Collections.sort(items, new PriorityComparator());
	}
	public void setShowHeaders() {
		String currentType = null;
		for (int i = 0; i < items.size(); i++) {
			NavMenuItem nmi = items.get(i);
			String type = nmi.getType();
			// currentType starts null, so the first item always gets a header; after that only the
			// first of each run of equal consecutive types does, e.g. news, news, tv gives true,
			// false, true.
			if (!type.equals(currentType)) {
				nmi.setShowHeaderFlag(true);
			    currentType = type;
			}
			else {
				nmi.setShowHeaderFlag(false);
			}
		}
	}

	public class PriorityComparator implements Comparator<NavMenuItem>
	{
		public int compare(NavMenuItem o1, NavMenuItem o2) {
			// Priorities are stored as strings and must parse as integers, or parseInt throws
			// NumberFormatException.
			int i1 = Integer.parseInt(o1.getPriority());
			int i2 = Integer.parseInt(o2.getPriority());
		    return i1 - i2;
		}
	}
}

/*
 * Holds one navigation menu entry: its display and link fields, the news content loaded for it,
 * its contextual menu state and the pages it is split into for the tablet layout.
 * createTabletPages rebuilds that page list, taking the item count either from the attached news
 * content or from the application's shared data object for a few fixed IDs, then cutting it into
 * pages whose size depends on the item type. The contextual menu fields track a load cycle:
 * setContextualMenuLoading marks a request, and setContextualMenu or deleteContextualMenu end it
 * by clearing both the loading and error flags.
 */
package android.AbcApplication.data;

import android.AbcApplication.ABCApplication;
import android.content.Context;

import java.util.ArrayList;

public class NavMenuItem {
	private long id;
	private String type;
	private String subtype;
	private String title;
	private String priority;
	private String url;
	private String thumbUrl;
	private String highlightThumbUrl;
	private String tag;
	private boolean footerFlag;
	private boolean showHeaderFlag;
	private boolean locationFlag;
	private boolean locationStatus;
	private boolean newsContentErrorFlag = false;
	private NewsContentViewItem newsContent;
	private ContextualMenuSection contextualMenu = null;
	private boolean contextualMenuLoadingFlag = false;
	private boolean contextualMenuError = false;
	private ArrayList<TabletPageData> tabletPages;
	/**
	 * Both refresh times start at construction time, in milliseconds since the epoch, and change
	 * only through their setters.
	 */
	private long lastRefreshTime;
	private long lastWidgetRefreshTime;

	public NavMenuItem() {
		id = 0;
		type = "";
		subtype = "";
		title = "";
		priority = "";
		url = "";
		thumbUrl = "";
		highlightThumbUrl = "";
		tag = "";
		footerFlag = false;
		showHeaderFlag = false;
		locationFlag = false;
		locationStatus = false;
		newsContent = null;
		tabletPages = new ArrayList<TabletPageData>();
		lastRefreshTime = System.currentTimeMillis();
		lastWidgetRefreshTime = System.currentTimeMillis();
	}

	public NavMenuItem(long id, String type, String subtype, String title, String url, 
			String thumbUrl, String highlightThumbUrl, String tag, boolean footerFlag, boolean showHeaderFlag,
			boolean locationFlag, String priority) {
		this.id = id;
		this.type = type;
		this.subtype = subtype;
		this.title = title;
		this.priority = priority;
		this.url = url;
		this.thumbUrl = thumbUrl;
		this.highlightThumbUrl = highlightThumbUrl;
		this.tag = tag;
		this.footerFlag = footerFlag;
		this.showHeaderFlag = showHeaderFlag;
		this.locationFlag = locationFlag;
		locationStatus = false;
		newsContent = null;
		tabletPages = new ArrayList<TabletPageData>();
		lastRefreshTime = System.currentTimeMillis();		
		lastWidgetRefreshTime = System.currentTimeMillis();
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getHighlightThumbUrl() {
		return highlightThumbUrl;
	}

	public void setHighlightThumbUrl(String highlightThumbUrl) {
		this.highlightThumbUrl = highlightThumbUrl;
	}

	public boolean isFooter() {
		return footerFlag;
	}

	public boolean showHeader() {
		return showHeaderFlag;
	}

	public boolean isEmpty() {
		// An item counts as empty when it has no ID or an empty title; either condition alone is
		// enough.
		if ((id == 0) || (title.equals(""))) {
			return true;
		}
		return false;
	}

	public String toString() {
		return title;
	}

	public boolean isLocationBased() {
		return locationFlag;
	}
	
	public boolean hasLocation() {
		return locationStatus;
	}
	public void setHasLocation(boolean hl) {
		locationStatus = hl;
	}
	public boolean hasNewsContent() {
		return (newsContent != null);
	}
	public void clearNewsContent() {
		// Empties the content's stories before dropping the reference, so any other holder of the
		// same NewsContentViewItem also sees no stories.
		if (newsContent != null) {
			newsContent.clearStories();
		}
		newsContent = null;
	}
	public void setNewsContent(NewsContentViewItem ncvi) {
		newsContent = ncvi;
	}
	
	public NewsContentViewItem getNewsContent() {
		return newsContent;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public boolean newsContentError() {
		return newsContentErrorFlag;
	}

	public void setNewsContentErrorFlag(boolean err) {
		newsContentErrorFlag = err;
	}

	public boolean isShowHeaderFlag() {
		return showHeaderFlag;
	}

	public void setShowHeaderFlag(boolean showHeaderFlag) {
		this.showHeaderFlag = showHeaderFlag;
	}

	public long getLastRefreshTime() {
		return lastRefreshTime;
	}
	public void setLastRefreshTime(long lrt) {
		lastRefreshTime = lrt;
	}

	public long getLastWidgetRefreshTime() {
		return lastWidgetRefreshTime;
	}
	public void setLastWidgetRefreshTime(long lrt) {
		lastWidgetRefreshTime = lrt;
	}
	
	public ArrayList<TabletPageData> getTabletPages() {
		return tabletPages;
	}	
	public int getTabletPageCount() {
		return tabletPages.size();
	}	
	public void clearTabletPages() {
		// Tolerates a null list so pages can always be rebuilt; otherwise it clears in place,
		// which also empties the list returned earlier by getTabletPages.
		if (tabletPages == null) {
			tabletPages = new ArrayList<TabletPageData>();
		}
		else {
			tabletPages.clear();
		}
	}
	
	public void createTabletPages(Context mContext) {
		// Any previous pages are dropped first; type news wins over the ID checks, and the IDs
		// compared are the stored ones, which NavMenuGroup.addItem has already offset by the
		// group's base ID. An item matching none of the cases ends with no pages.
		clearTabletPages();
		if (type.equals("news")) {
			createNewsTabletPages();
		}
		else if (id == 17) { // TV-Now On
			createTVNowOnTabletPages(mContext);
		}
		else if (id == 18) { // TV-On Demand
			createTVOnDemandTabletPages(mContext);
		}
		else if (id == 19) {  // Radio-Listen Live
			createRadioListenLiveTabletPages(mContext);
		}
		else if (id == 20) {  // Radio-On Demand
			createRadioOnDemandTabletPages(mContext);
		}
		else if (id == 42) {
			createBlankTabletPage();
		}
		else if (id == 43) {
			createBlankTabletPage();
		}
	}
	
	/**
	 * Cuts totalItems into consecutive pages sized by tabletPageSize and stamps each with its page
	 * number, first item index and this item's ID, type and title. For a news item with 20 items:
	 * page 0 takes 5 (0-4), page 1 takes 12 (5-16), page 2 is cut from 12 to 3 (17-19), and the
	 * loop stops at index 20.
	 */
	private void doTabletPageCreation(int totalItems) {
		int firstItemIndex = 0;
		int pageInSection = 0;
		boolean pagesToCreate = true;
		while (pagesToCreate == true) {
			TabletPageData tpd = new TabletPageData();			
			int pageSize = tabletPageSize(pageInSection);
			if ((firstItemIndex + pageSize) > totalItems) {
				pageSize = totalItems - firstItemIndex;
			}
			// A zero size, from a type tabletPageSize does not know, ends the loop at once, so
			// such types get no pages instead of looping forever.
			if (pageSize > 0) {
				tpd.setNavPageIndex(pageInSection);
				tpd.setFirstItemIndex(firstItemIndex);
				tpd.setTotalItems(pageSize);
				tpd.setNavId(id);
				tpd.setNavType(type);
				tpd.setNavTitle(title);
				tabletPages.add(tpd);
				firstItemIndex += pageSize;
				pageInSection += 1;
				if (firstItemIndex >= totalItems) {
					pagesToCreate = false;
				}
			}
			else {
				pagesToCreate = false;
			}
		}
	}
	
	private void createNewsTabletPages() {
		int totalItems = 0;
		if (newsContent != null) {
			// don't count the FOOTER item in total count
			totalItems = newsContent.sizeSansFooter();
		}
		// No content, or content holding only a footer, leaves the page list empty.
		if (totalItems > 0) {
			doTabletPageCreation(totalItems);
		}
	}

	private void createTVNowOnTabletPages(Context mContext) {
		// The context must belong to an app whose application object is ABCApplication, or the
		// cast throws ClassCastException.
		ABCApplication app = (ABCApplication) mContext.getApplicationContext();
		int totalItems = app.getABCData().getTVNowOnItemCount();
		if (totalItems > 0) {
			doTabletPageCreation(totalItems);
		}
	}
	
	private void createTVOnDemandTabletPages(Context mContext) {
		ABCApplication app = (ABCApplication) mContext.getApplicationContext();
		int totalItems = app.getABCData().getTVOnDemandItemCount();
		if (totalItems > 0) {
			doTabletPageCreation(totalItems);
		}
	}
	
	private void createRadioListenLiveTabletPages(Context mContext) {
		ABCApplication app = (ABCApplication) mContext.getApplicationContext();
		int totalItems = app.getABCData().getRadioListenLiveItemCount();
		if (totalItems > 0) {
			doTabletPageCreation(totalItems);
		}
	}
	
	private void createRadioOnDemandTabletPages(Context mContext) {
		ABCApplication app = (ABCApplication) mContext.getApplicationContext();
		int totalItems = app.getABCData().getRadioOnDemandItemCount();
		if (totalItems > 0) {
			doTabletPageCreation(totalItems);
		}
	}

	/**
	 * Builds one placeholder page with no items; group and nav indexes are -1 and, unlike
	 * doTabletPageCreation, no nav ID or type is set.
	 */
	private void createBlankTabletPage() {
		TabletPageData tpd = new TabletPageData();			
		tpd.setGroupIndex(-1);
		tpd.setNavIndex(-1);
		tpd.setNavPageIndex(0);
		tpd.setFirstItemIndex(0);
		tpd.setTotalItems(0);
		tpd.setNavTitle(title);
		tabletPages.add(tpd);
	}
	
	/**
	 * News puts 5 items on the first page and 12 on later ones; tv and radio use 12 throughout;
	 * any other type gets 0.
	 */
	private int tabletPageSize(int pageNumber) {
		int pageSize = 0;
		if (type.equals("news")) {
			if (pageNumber == 0) {
				pageSize = 5;
			}
			else {
				pageSize = 12;
			}
		}
		else if (type.equals("tv")) {
			pageSize = 12;
		}
		else if (type.equals("radio")) {
			pageSize = 12;
		}
		
		return pageSize;
	}

	/**
	 * Storing a menu ends any load in progress and clears a previous error; passing null makes
	 * contextualMenuLoaded false again.
	 */
	public void setContextualMenu(ContextualMenuSection cms) {
		contextualMenu = cms;	
		contextualMenuError = false;
		contextualMenuLoadingFlag = false;
	}
	
	public ContextualMenuSection getContextualMenu() {
		return contextualMenu;
	}
	
	public void deleteContextualMenu() {
		contextualMenu = null;
		contextualMenuError = false;
		contextualMenuLoadingFlag = false;
	}
	
	public boolean contextualMenuLoaded() {
		return contextualMenu != null;
	}
	
	public boolean contextualMenuLoadingError() {
		return contextualMenuError;
	}
	
	public void setContextualMenuError(boolean cmError) {
		contextualMenuError = cmError;
	}

	public boolean contextualMenuLoading() {
		return contextualMenuLoadingFlag;
	}
	
	public void setContextualMenuLoading(boolean cml) {
		contextualMenuLoadingFlag = cml;
	}
}

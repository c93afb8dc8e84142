package android.AbcApplication;

// NavMenuItem class
public class NavMenuItem {

// NavMenuItem class variables
	private long id;
	private String type;
	private String subtype;
	private String title;
	private String url;
	private String thumbUrl;
	/**
	 * Shown instead of thumbUrl when this item is the last accessed one.
	 */
	private String highlightThumbUrl;
	private String tag;
	/**
	 * Footer rows use the footer layout, and the other display fields are ignored for them.
	 */
	private boolean footerFlag;
	/**
	 * Together with type, decides whether the nav row shows a text heading, a heavy line, or
	 * nothing.
	 */
	private boolean showHeaderFlag;
	private boolean locationFlag;
	/**
	 * False at construction. Only setHasLocation changes it.
	 */
	private boolean locationStatus;
	/**
	 * Null until setNewsContent. clearNewsContent clears its stories before dropping the
	 * reference.
	 */
	private NewsContentViewItem newsContent;

// NavMenuItem constructor
	public NavMenuItem(long id, String type, String subtype, String title, String url, String thumbUrl, String highlightThumbUrl, String tag, boolean footerFlag, boolean showHeaderFlag, boolean locationFlag) {

// store input parameters to variables
		this.id = id;
		// Strings are stored as given. A null title or thumbUrl throws when NavMenuFragment builds
		// the row.
		this.type = type;
		this.subtype = subtype;
		this.title = title;
		this.url = url;
		this.thumbUrl = thumbUrl;
		this.highlightThumbUrl = highlightThumbUrl;
		this.tag = tag;
		this.footerFlag = footerFlag;
		this.showHeaderFlag = showHeaderFlag;
		this.locationFlag = locationFlag;
		this.locationStatus = false;
		this.newsContent = null;

	}

// empty Navmenuitem constructor
	public NavMenuItem() {

// Make sure all variables have defined values
		this.id = 0l;
		// Empty strings let equals and toUpperCase calls work on a blank item. This item also
		// counts as empty, since its id is 0 and its title is "".
		this.type = "";
		this.subtype = "";
		this.title = "";
		this.url = "";
		this.thumbUrl = "";
		this.highlightThumbUrl = "";
		this.tag = "";
		this.footerFlag = false;
		this.showHeaderFlag = false;
		this.locationFlag = false;
		this.locationStatus = false;
		this.newsContent = null;

	}

// NavMenuItem getId
	public long getId() {

// Return id variable
		return id;

	}

// NavMenuItem setId
	public void setId(long id) {

// Set id variable
		this.id = id;

	}

// NavMenuItem getType
	public String getType() {

// Return type variable
		return type;

	}

// NavMenuItem setType
	public void setType(String type) {

// Set type variable
		this.type = type;

	}

// NavMenuItem getSubtype
	public String getSubtype() {

// Return subtype variable
		return subtype;

	}

// NavMenuItem setSubtype
	public void setSubtype(String subtype) {

// Set subtype variable
		this.subtype = subtype;

	}

// NavMenuItem getTitle
	public String getTitle() {

// Return title variable
		return title;

	}

// NavMenuItem setTitle
	public void setTitle(String title) {

// Set title variable
		this.title = title;

	}

// NavMenuItem getUrl
	public String getUrl() {

// Return url variable
		return url;

	}

// NavMenuItem setUrl
	public void setUrl(String url) {

// Set url variable
		this.url = url;

	}

// NavMenuItem getThumbUrl
	public String getThumbUrl() {

// Return thumbUrl variable
		return thumbUrl;

	}

// NavMenuItem setThumbUrl
	public void setThumbUrl(String thumbUrl) {

// Set thumbUrl variable
		this.thumbUrl = thumbUrl;

	}

// NavMenuItem getHighlightThumbUrl
	public String getHighlightThumbUrl() {

// Return highlightThumbUrl variable
		return highlightThumbUrl;

	}

// NavMenuItem setHighlightThumbUrl
	public void setHighlightThumbUrl(String highlightThumbUrl) {

// Set highlightThumbUrl variable
		this.highlightThumbUrl = highlightThumbUrl;

	}

// NavMenuItem isFooter
	public boolean isFooter() {

// Return footerFlag
		return this.footerFlag;

	}

// NavMenuItem showHeader
	public boolean showHeader() {

// Return showHeaderFlag
		return this.showHeaderFlag;

	}

// NavMenuItem isEmpty
	public boolean isEmpty() {

// Test for id of 0 or title of ""
		return (id == 0 || title.equals(""));

	}

// NavMenuItem toString
	@Override
	public String toString() {

// Return title
		return this.title;

	}

// NavMenuItem isLocationBased
	public boolean isLocationBased() {

// return
		return locationFlag;

	}

// NavMenuItem hasLocation
	public boolean hasLocation() {

// return
		return locationStatus;

	}

// NavMenuItem setHasLocation
	public void setHasLocation(boolean hl) {

// assign
		locationStatus = hl;

	}

// hasNewsContent
	public boolean hasNewsContent() {

    // Check if newsContent is set
		return newsContent != null;

	}

// clearNewsContent: delete stories and the newsContent object
	public void clearNewsContent() {

// Check if anything to delete
		if (newsContent != null) {

    // Delete stories
    newsContent.clearStories();

		}

// Remove reference to newsContent object
		newsContent = null;

	}

// setNewsContent
	public void setNewsContent(NewsContentViewItem ncvi) {

    // Set object to parameter object
    newsContent = ncvi;

	}

// getNewsContent
	public NewsContentViewItem getNewsContent() {

    // Return object
    return newsContent;

	}

// getTag
	public String getTag() {

    // Return tag variable
    return tag;

	}

// setTag
	public void setTag(String tag) {

    // Set tag
    this.tag = tag;

	}

}

package android.AbcApplication.data;

/**
 * This class holds the mapping of a phone screen to a tablet main content screen.
 */
public class TabletPageData
{

	/**
	 * Indexes the per-nav-item content lists. -1 until the page is mapped.
	 */
	private int groupIndex;							// The list of ABCContent items (each nav item in the drawer has an associated array list of content items)
	private int navIndex;								// The associated nav item's index
	private int navPageIndex;						// The associated nav item's index considering headers and footers
	private int firstItemIndex;						// The zero-index of actual content item offset from the start of a nav item's list of content items
	private int totalItems;							// The total number of ABC content items in the list of this nav items content items
	/**
	 * -1 when unmapped, so a real nav id should never be -1.
	 */
	private long navId;									// The id of the nav item
	private String navType;							// The type of the nav item
	private String navTitle;						// The title of the nav item
	
	/**
	 * Default state means "not mapped": indices and nav id are -1, there are no items, and the
	 * type and title are empty. navPageIndex is not set here and keeps the int default of 0.
	 */
	public TabletPageData()
	{
		groupIndex = -1;
		navIndex = -1;
		firstItemIndex = -1;		
		totalItems = 0;
		navId = -1;
		navType = "";
		navTitle = "";
	}
	
	/**
	 * Stores every argument as given, with no range or null checks. Callers must keep the indices
	 * consistent with the nav list and its content groups.
	 */
	public TabletPageData(int aGroupIndex,int aNavIndex,int aNavPageIndex,int aFirstItemIndex,int aTotalItems,long aNavId,String aNavType,String aNavTitle)
	{
		groupIndex = aGroupIndex;
		navIndex = aNavIndex;
		navPageIndex = aNavPageIndex;
		firstItemIndex = aFirstItemIndex;		
		totalItems = aTotalItems;
		navId = aNavId;
		navType = aNavType;
		navTitle = aNavTitle;
	}
	
	public int getGroupIndex()
	{
		return groupIndex;
	}

	public void setGroupIndex(int aGroupIndex)
	{
		groupIndex = aGroupIndex;
	}

	public int getNavIndex()
	{
		return navIndex;
	}

	public void setNavIndex(int aNavIndex)
	{
		navIndex = aNavIndex;
	}
	
	public int getNavPageIndex()
	{
		return navPageIndex;
	}

	public void setNavPageIndex(int aNavPageIndex)
	{
		navPageIndex = aNavPageIndex;
	}

	public int getFirstItemIndex()
	{
		return firstItemIndex;
	}

	public void setFirstItemIndex(int aFirstItemIndex)
	{
		firstItemIndex = aFirstItemIndex;
	}

	public int getTotalItems()
	{
		return totalItems;
	}

	public void setTotalItems(int aTotalItems)
	{
		totalItems = aTotalItems;
	}

	public long getNavId()
	{
		return navId;
	}

	public void setNavId(long aNavId)
	{
		navId = aNavId;
	}

	public String getNavType()
	{
		return navType;
	}

	public void setNavType(String aNavType)
	{
		navType = aNavType;
	}

	public String getNavTitle()
	{
		return navTitle;
	}

	public void setNavTitle(String aNavTitle)
	{
		navTitle = aNavTitle;
	}
}

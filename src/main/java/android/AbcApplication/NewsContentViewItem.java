/*
 * Holds one news section: its name, content URL, hero and footer flags, a loaded flag and an
 * ordered list of stories. addStory stamps each story with its index in that list. The getters for
 * stories, IDs, URLs, headlines and short URLs return new lists that skip any story whose headline
 * is exactly "FOOTER", so these lists can be shorter than size(). For stories [A, FOOTER, B],
 * size() is 3 and getStory(2) is B, while B sits at index 1 in getStoryIds().
 */
package android.AbcApplication;

import java.util.ArrayList;

public class NewsContentViewItem {
	private String viewName;
	private String contentUrl;
	private boolean heroFlag;
	private boolean footerFlag;
	private boolean contentLoaded;
	
	//an array that contains NewsListItem objects
	private ArrayList<NewsListItem> stories;
	
	/**
	 * Name and URL stay null and every flag false.
	 */
	public NewsContentViewItem(){
		this.stories = new ArrayList<NewsListItem>();
	}
	
	public NewsContentViewItem(String vName, String cUrl, boolean hFlag, boolean fFlag) {
		this.viewName = vName;
		this.contentUrl = cUrl;
		this.heroFlag = hFlag;
		this.footerFlag = fFlag;
		// A new section counts as not loaded until a caller sets the flag.
		this.contentLoaded = false;
		this.stories = new ArrayList<NewsListItem>();
	}


	public String getViewName() {
		return viewName;
	}



	public void setViewName(String vName) {
		this.viewName = vName;
	}



	public String getContentUrl() {
		return contentUrl;
	}



	public void setContentUrl(String cUrl) {
		this.contentUrl = cUrl;
	}



	public boolean getContentLoaded() {
		return contentLoaded;
	}



	public void setContentLoaded(boolean cLoaded) {
		this.contentLoaded = cLoaded;
	}
	
	public void setHeroFlag(boolean heroFlag) {
		this.heroFlag = heroFlag;
	}
	public boolean hasHero() {
		return this.heroFlag;
	}
	
	public void setFooterFlag(boolean footerFlag) {
		this.footerFlag = footerFlag;
	}
	
	public boolean hasFooter() {
		return this.footerFlag;
	}
	
	public void clearStories() {
		this.stories.clear();
		this.stories = new ArrayList<NewsListItem>();
	}
	
	public void addStory(NewsListItem story) {
		// The position is the count before adding, so the first story gets 0 and the third gets 2;
		// after clearStories numbering starts at 0 again.
		story.setListPosition(this.stories.size());
		this.stories.add(story);
	}
	public NewsListItem getStory(int position) {
		// Indexes over all stories, the footer included; an index outside 0..size()-1 throws
		// IndexOutOfBoundsException.
		return stories.get(position);
	}
	public ArrayList<NewsListItem> getStories() {
		// Changes to the returned list leave the stored list unchanged, though both hold the same
		// story objects.
		ArrayList<NewsListItem> retStories = new ArrayList<NewsListItem>();
		for (int i=0; i<this.stories.size(); i++) {
			NewsListItem nl = this.stories.get(i);
			// The headline match is exact and case-sensitive.
			if(nl.getHeadline().equals("FOOTER")) continue;
			retStories.add(nl);
		}
		return retStories;
	}
	public ArrayList<Integer> getStoryIds() {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		if(this.stories.size() > 0) {
			for (int i=0; i<this.stories.size(); i++) {
				NewsListItem nl = this.stories.get(i);
				if(nl.getHeadline().equals("FOOTER")) continue;
				ids.add(nl.getArticleID());
			}
		}
		return ids;
	}
	public ArrayList<String> getStoryUrls() {
		ArrayList<String> urls = new ArrayList<String>();
		if(this.stories.size() > 0) {
			for (int i=0; i<this.stories.size(); i++) {
				NewsListItem nl = this.stories.get(i);
				if(nl.getHeadline().equals("FOOTER")) continue;
				urls.add(nl.getAndroidPage());
			}
		}
		return urls;
	}
	
	/**
	 * Returns a string array containing all the headlines for the current view object
	 * @return ArrayList<String> - An ArrayList of headlines as strings for the NewsListItems in the view object
	 */
	public  ArrayList<String> getStoryHeadlines() {
		ArrayList<String> headlines = new ArrayList<String>();
		if(this.stories.size() > 0) {
			for (int i=0; i<this.stories.size(); i++) {
				NewsListItem nl = this.stories.get(i);
				if(nl.getHeadline().equals("FOOTER")) continue;
				headlines.add(nl.getHeadline());
			}
		}
		return headlines;
	}
	
	/**
	 * Returns a string array containing all the short urls for the current view object
	 * @return ArrayList<String> - An ArrayList of short urls as strings for the NewsListItems in the view object
	 */
	public  ArrayList<String> getStoryShortUrls() {
		ArrayList<String> shortUrls = new ArrayList<String>();
		if(this.stories.size() > 0) {
			for (int i=0; i<this.stories.size(); i++) {
				NewsListItem nl = this.stories.get(i);
				if(nl.getHeadline().equals("FOOTER")) continue;
				shortUrls.add(nl.getShortURL());
			}
		}
		return shortUrls;
	}
	
	public int size() {
		// Counts every stored story, the footer entry included.
		return stories.size();
	}
	
}

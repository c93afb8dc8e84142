/*
 * Holds the stories of one news view together with its content URL and its load, hero and footer
 * flags. Stories keep their insertion index as list position, and a story whose headline is
 * exactly FOOTER is treated as a marker: it stays in the list and in size, but getStories, the
 * per-field list getters and sizeSansFooter skip it.
 */
package android.AbcApplication.data;

import java.util.ArrayList;

public class NewsContentViewItem {
	private String viewName;
	private String contentUrl;
	private boolean contentLoaded;
	private boolean heroFlag;
	private boolean footerFlag;
	private ArrayList<NewsListItem> stories;

	public NewsContentViewItem(){
		this.stories = new ArrayList<NewsListItem>();
	}
	
	public NewsContentViewItem(String viewName, String contentUrl, boolean heroFlag, boolean footerFlag){
		this.viewName = viewName;
		this.contentUrl = contentUrl;
		this.heroFlag = heroFlag;
		this.footerFlag = footerFlag;
		this.contentLoaded = false;
		this.stories = new ArrayList<NewsListItem>();
	}

	public String getViewName() {
		return viewName;
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}
	
	public boolean getContentLoaded() {
		return contentLoaded;
	}

	public void setContentLoaded(boolean contentLoaded) {
		this.contentLoaded = contentLoaded;
	}

	public void setHeroFlag(boolean heroFlag) {
		this.heroFlag = heroFlag;
	}
	public boolean hasHero() {
		return heroFlag;
	}

	public void setFooterFlag(boolean footerFlag) {
		this.footerFlag = footerFlag;
	}
	public boolean hasFooter() {
		return footerFlag;
	}
	
	public void clearStories() {
		// Clearing before replacing also empties the list object held before, not just the
		// reference.
		stories.clear();
		stories = new ArrayList<NewsListItem>();
	}
	
	public void addStory(NewsListItem story) {
		// The position is the index the story gets, counting the footer too, so stories added as
		// A, FOOTER, B get positions 0, 1 and 2.
		story.setListPosition(stories.size());
		stories.add(story);
	}
	
	public NewsListItem getStory(int index) {
		return stories.get(index);
	}
	public ArrayList<NewsListItem> getStories() {
		// Returns a new list on each call, so changes to it do not touch the stored stories.
		ArrayList<NewsListItem> retStories = new ArrayList<NewsListItem>();
		for (int i = 0; i < stories.size(); i++) {
			NewsListItem nl = stories.get(i);
			if (!nl.getHeadline().equals("FOOTER")) {
				retStories.add(nl);
			}
		}
		return retStories;
	}
	
	/**
	 * Each of these lists follows story order with the footer left out, so index i in one matches
	 * index i in the others and in getStories.
	 */
	public ArrayList<Integer> getStoryIds() {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		if (stories.size() > 0) {
			for (int i = 0; i < stories.size(); i++) {
				NewsListItem nl = stories.get(i);
				if (!nl.getHeadline().equals("FOOTER")) {
					ids.add(Integer.valueOf(nl.getArticleID()));
				}
			}
		}
		return ids;
	}
	
	public ArrayList<String> getStoryUrls() {
		ArrayList<String> urls = new ArrayList<String>();
		if (stories.size() > 0) {
			for (int i = 0; i < stories.size(); i++) {
				NewsListItem nl = stories.get(i);
				if (!nl.getHeadline().equals("FOOTER")) {
					urls.add(nl.getAndroidPage());
				}
			}
		}
		return urls;
	}
	
	public ArrayList<String> getStoryHeadlines() {
		ArrayList<String> headlines = new ArrayList<String>();
		if (stories.size() > 0) {
			for (int i = 0; i < stories.size(); i++) {
				NewsListItem nl = stories.get(i);
				if (!nl.getHeadline().equals("FOOTER")) {
					headlines.add(nl.getHeadline());
				}
			}
		}
		return headlines;
	}

	public ArrayList<String> getStoryShortUrls() {
		ArrayList<String> shortUrls = new ArrayList<String>();
		if (stories.size() > 0) {
			for (int i = 0; i < stories.size(); i++) {
				NewsListItem nl = stories.get(i);
				if (!nl.getHeadline().equals("FOOTER")) {
					shortUrls.add(nl.getShortURL());
				}
			}
		}
		return shortUrls;
	}

	public int size() {
		return stories.size();
	}
	
	// don't count the FOOTER item
	public int sizeSansFooter() {
		// NavMenuItem.createNewsTabletPages pages over this count, so tablet pages cover exactly
		// the stories getStories returns.
		int retSize = 0;
		if (stories.size() > 0) {
			for (int i = 0; i < stories.size(); i++) {
				NewsListItem nl = stories.get(i);
				if (!nl.getHeadline().equals("FOOTER")) {
					retSize += 1;
				}
			}
		}
		return retSize;
	}
}

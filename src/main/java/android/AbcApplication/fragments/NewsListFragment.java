/*
 * Shows a list of news stories loaded as JSON from the URL in the fragment arguments. When no URL
 * is given, it uses the application's landing-page URL, appends a footer row and also fetches a
 * promo. Each resume, onResumeActions uses checkViewContentRefresh to decide whether to reload;
 * the first resume always loads. Requests go through AQuery, and the results come back to callback
 * methods named by string. Those callbacks rebuild newsContent, which NewsListAdapter reads on
 * every call. Promo image URLs are kept in the shared application data and chosen by screen width.
 */
package android.AbcApplication.fragments;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.AbcApplication.activities.NewsArticlePagerActivity;
import android.AbcApplication.data.NewsContentViewItem;
import android.AbcApplication.data.NewsListItem;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.util.XmlDom;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListFragment extends ListFragment {
	/**
	 * Set in onCreate from the hosting activity; onResumeActions does nothing while it is null.
	 */
	ABCApplication app = null;
	private NewsListAdapter nlAdapter;
	private ListView list;
	protected AQuery aq;
	private View categoryHeader;
	private TextView catHeaderText;
	private ImageView errorSplash;
	private String title;
	private String newsContentUrl;
	/**
	 * Backing model for the adapter; each successful load replaces this object rather than editing
	 * it.
	 */
	private NewsContentViewItem newsContent;
	/**
	 * Passed into every NewsContentViewItem rebuilt by populateStoryList/populateStoryList2;
	 * onCreate sets it false on both branches.
	 */
	private boolean addHero = false;
	private boolean addFooter = false;
	/**
	 * False until the first onResumeActions completes, so the first resume always loads.
	 */
	private boolean returnVisit = false;
	/**
	 * Milliseconds since the epoch of the last populate; 0 means nothing has loaded yet, and the
	 * "last updated" row stays hidden.
	 */
	private long lastRefreshTime = 0;
	/**
	 * Recorded at the end of each onResumeActions; false here forces a refresh on the next resume
	 * once connected.
	 */
	private boolean networkOnLastPause;
	private ProgressDialog dialog = null;
	/**
	 * True only in the landing-page case, where row 0 may show a promo image.
	 */
	private boolean hasPromo = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (ABCApplication)getActivity().getApplicationContext();
		
		if(getArguments() != null) {
			title = getArguments().getString("title");
			newsContentUrl = getArguments().getString("url");
		} else {
			title = "";
			newsContentUrl = "";
		}
		
		// A missing or empty URL selects the landing page; the blank title hides the category
		// header and makes clicks use the top_stories label.
		if(newsContentUrl == null || newsContentUrl.equals("")) {
			title = "";
			String landingPageJSON2 = app.getUrl_landing_page_json2();
			newsContentUrl = landingPageJSON2;
			// Placeholder only; the first successful load replaces it with one built from addHero
			// and addFooter.
			newsContent = new NewsContentViewItem("", newsContentUrl, true, true);
			addFooter = true;
			addHero = false;
			hasPromo = true;
		} else {
			newsContent = new NewsContentViewItem(title, newsContentUrl, false, false);
			addFooter = false;
			addHero = false;
		}
	}
	
	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {        
		View retView = inflater.inflate(R.layout.news_home, container, false);
		
		categoryHeader = retView.findViewById(R.id.categoryHeader);
		errorSplash = (ImageView)retView.findViewById(R.id.errorSplash);
		catHeaderText = (TextView)retView.findViewById(R.id.catHeaderText);
		list = (ListView)retView.findViewById(android.R.id.list);
		
		// Everything stays hidden until a callback shows either the list or the error splash.
		hideUI();
		
		catHeaderText.setText(title);
		
		return retView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		nlAdapter = new NewsListAdapter();
		setListAdapter(nlAdapter);	
		// Created here; loadStories2 also creates it on demand if it is still null.
		aq = new AQuery(getActivity());
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent intent = new Intent(getActivity(), NewsArticlePagerActivity.class);
		String cat = title;
		if(cat.equals("")) {
			cat = this.getString(R.string.top_stories);
		}

		// The full story list and the tapped position go to the pager, so it can open on that
		// story and page through the rest.
		intent.putParcelableArrayListExtra("stories", newsContent.getStories());
		intent.putExtra("position", position);
		intent.putExtra("category", cat);
		intent.putExtra("source", "list");
		intent.putExtra("url", newsContent.getContentUrl());
		startActivity(intent);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		// Dismissing before the activity goes away avoids leaking the dialog's window.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		onResumeActions();
	}
	
	public void onResumeActions() {
		if(app != null) {
			// Reload when checkViewContentRefresh says so; with no connection, show the error
			// splash instead of loading.
			if(checkViewContentRefresh()) {
				if(app.isConnected()) {
					loadStories2();
					if(hasPromo) {
						loadPromo();
					}
				} else {
					showErrorSplash(R.drawable.error_cant_connect);
				}				
			} else {
				// No reload: the list keeps its current content, and only the header visibility is
				// restored.
				if(title.equals("")) {
					categoryHeader.setVisibility(View.GONE);
				} else {
					categoryHeader.setVisibility(View.VISIBLE);
				}
			}
			
			returnVisit = true;
			networkOnLastPause = app.isConnected();
		}
	}
	
	private void hideUI() {
		if(list != null) {
			list.setVisibility(View.GONE);
		}
		
		if(categoryHeader != null) {
			categoryHeader.setVisibility(View.GONE);
		}
		
		if(errorSplash != null) {
			errorSplash.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Example: with a refresh interval of 600000 and the last refresh 700000 ms ago, this returns
	 * true if connected. An interval of 0 or less turns off both the timed refresh and the
	 * offline-pause refresh, because both checks sit inside that condition.
	 */
	private boolean checkViewContentRefresh() {
		boolean viewRefresh = false;
		
		if(!returnVisit) {
			viewRefresh = true;
		} else {
			// Come back to the app after a break
			if(app.getABCData().getRefreshInterval() > 0) {
				// If our refresh interval has expired or 
				// we have last paused while not on a network, refresh
				long currentTime = System.currentTimeMillis();
				// getRefreshInterval() is compared directly with a millisecond difference, so it
				// must be in milliseconds.
				if(currentTime - lastRefreshTime > app.getABCData().getRefreshInterval() || !networkOnLastPause) {
					if(app.isConnected()) {
						viewRefresh =  true;
					}
				}
			}
		}
		return viewRefresh;
	}
	
	/**
	 * Array-shaped variant of loadStories2: the response must be a top-level JSON array, and it is
	 * handled by jsonStoriesCallback.
	 */
	public void loadStories() {
		hideUI();
		// The dialog is shown only when navLoadedOrNotLoading() is true; jsonStoriesCallback
		// checks the same condition before dismissing it.
		if(app.getABCData().navLoadedOrNotLoading()) {
			showDialog("Loading...");
		}
		// These are static setters on AbstractAjaxCallback, so they change the defaults for every
		// AQuery request in the process.
		AbstractAjaxCallback.setTimeout(15000);
		AbstractAjaxCallback.setAgent(ABCApplication.getCustomUserAgent());
		
		AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>();
		// weakHandler finds the callback by method name through reflection, so renaming
		// jsonStoriesCallback silently stops delivery. fileCache(false) and expire(0) force a
		// network fetch.
		cb.url(newsContentUrl).type(JSONArray.class).weakHandler(this, "jsonStoriesCallback").fileCache(false).expire(0);
		
		aq.ajax(cb);
	}
	
	public void loadStories2() {
		hideUI();
		if(app.getABCData().navLoadedOrNotLoading()) {
			showDialog("Loading...");
		}
		AbstractAjaxCallback.setTimeout(15000);
		AbstractAjaxCallback.setAgent(ABCApplication.getCustomUserAgent());
		
		AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>();
		// Delivered to jsonStoriesCallback2; the same name-based lookup applies.
		cb.url(newsContentUrl).type(JSONObject.class).weakHandler(this, "jsonStoriesCallback2").fileCache(false).expire(0);
		
		if(aq == null) {
			aq = new AQuery(getActivity());
		}
		aq.ajax(cb);
	}
	
	/**
	 * Only the list is hidden here; the category header keeps whatever visibility it had.
	 */
	private void showErrorSplash(int resid) {
		list.setVisibility(View.GONE);
		errorSplash.setImageDrawable(getResources().getDrawable(resid));
		errorSplash.setVisibility(View.VISIBLE);
	}			
	
	/**
	 * Any showing dialog is closed first so that only one is open. Cancelling shows the error
	 * splash, but the request keeps running, and its callback can still show the list later.
	 */
	private void showDialog(CharSequence message) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		
		dialog = ProgressDialog.show(getActivity(), "", message, true);		
		dialog.setCancelable(true);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				showErrorSplash(R.drawable.error_cant_connect);
			}
		});
	}

	/**
	 * A null json means the request or its parsing failed.
	 */
	public void jsonStoriesCallback(String url, JSONArray json, AjaxStatus status) {
		if (json != null) {
			
			populateStoryList(json);
			
			// The dialog is dismissed under the same condition that caused it to be shown in
			// loadStories.
			if(app.getABCData().navLoadedOrNotLoading() && dialog != null) {
				dialog.dismiss();
			}
			
			// The adapter reads the newsContent field, so notifying is enough to pick up the
			// replaced object.
			nlAdapter.notifyDataSetChanged();
			list.setVisibility(View.VISIBLE);
			
			if(title.equals("")) {
				categoryHeader.setVisibility(View.GONE);
			} else {
				categoryHeader.setVisibility(View.VISIBLE);
			}

		} else {
			// Ajax error, show error, and dismiss loading dialog if required
			if(app.getABCData().navLoadedOrNotLoading() && dialog != null) {
				dialog.dismiss();
			}
			showErrorSplash(R.drawable.error_cant_connect);
		}
	}
	
	private void populateStoryList(JSONArray json) {
		JSONObject jo;
		
		// Initialise the last refresh time
		lastRefreshTime = System.currentTimeMillis();
		
		newsContent.clearStories();
		
		newsContent = new NewsContentViewItem(title, newsContentUrl, addHero, addFooter);
		
		for(int i = 0; i < json.length(); i++) {
			try {
				jo = json.getJSONObject(i);
					
				NewsListItem nl = new NewsListItem(getActivity());
				nl.setVarsFromJSON2(getActivity(), jo);
				newsContent.addStory(nl);
			} catch (JSONException e) {}
		}
		
		if(addFooter) {
			NewsListItem nlf = new NewsListItem(getActivity());
			nlf.setHeadline("FOOTER");
			newsContent.addStory(nlf);
		}

	}
	
	/**
	 * Expects an object shaped {"data":{"articles":[...]}}. If that path is missing, the exception
	 * is swallowed and the previous newsContent is shown unchanged.
	 */
	public void jsonStoriesCallback2(String url, JSONObject json, AjaxStatus status) {
		if (json != null) {
			
			JSONArray jaArticles;
			try {
				jaArticles = json.getJSONObject("data").getJSONArray("articles");
				
				populateStoryList2(jaArticles);
				
			} catch (JSONException e) {}
			
			// Dismissed whenever it is showing, whatever navLoadedOrNotLoading() returns.
			if(dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			
			nlAdapter.notifyDataSetChanged();
			list.setVisibility(View.VISIBLE);
			
			if(title.equals("")) {
				categoryHeader.setVisibility(View.GONE);
			} else {
				categoryHeader.setVisibility(View.VISIBLE);
			}
		} else {
			// Ajax error, show error, and dismiss loading dialog if required
			if(dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			showErrorSplash(R.drawable.error_cant_connect);
		}
	}
	
	/**
	 * Entries that are not JSON objects are skipped. When addFooter is set, a sentinel item with
	 * the headline "FOOTER" is appended; getView renders it as the footer row.
	 */
	public void populateStoryList2(JSONArray ja) {
		JSONObject jo;
		
		// Initialise the last refresh time
		lastRefreshTime = System.currentTimeMillis();
		
		// The old item is cleared, then replaced; no adapter notification happens here, because
		// the callback sends it after this returns.
		newsContent.clearStories();
		newsContent = new NewsContentViewItem(title, newsContentUrl, addHero, addFooter);
		
		for(int i = 0; i < ja.length(); i++) {
			try {
				jo = ja.getJSONObject(i);
				NewsListItem nl = new NewsListItem(getActivity());
				nl.setVarsFromJSON2(getActivity(), jo);
				newsContent.addStory(nl);
			} catch (JSONException e) {}
		}
		
		if(addFooter) {
			NewsListItem nlf = new NewsListItem(getActivity());
			nlf.setHeadline("FOOTER");
			newsContent.addStory(nlf);
		}

	}
	
	/**
	 * Runs alongside the story request; the promo URL comes from a string resource.
	 */
	private void loadPromo() {
		String promoXmlUrl = getActivity().getResources().getString(R.string.promo_xml);
		
		AjaxCallback<XmlDom> pxd = new AjaxCallback<XmlDom>();
		pxd.url(promoXmlUrl).type(XmlDom.class).weakHandler(this, "xmlPromoCallback").fileCache(false).expire(0);
		
		aq.ajax(pxd);
	}
	
	/**
	 * All five promo fields are reset first, so a failed request leaves them empty, and getView
	 * then hides the promo.
	 */
	public void xmlPromoCallback(String url, XmlDom xml, AjaxStatus status) {
		app.getABCData().setPromoThumbSmall("");
		app.getABCData().setPromoThumbMedium("");
		app.getABCData().setPromoThumbLarge("");
		app.getABCData().setPromoLinkAction("");
		app.getABCData().setPromoLinkAddress("");
		
		if(xml != null) {
			XmlDom promo = xml.tag("promo");
			XmlDom link = promo.tag("link");
			app.getABCData().setPromoLinkAction(link.attr("action"));
			app.getABCData().setPromoLinkAddress(link.text());
			
			// Sorted into buckets by width: >750 is large, <450 is small, anything else is medium
			// (e.g. 600 → medium). Within a bucket the last image wins. The width attribute must
			// parse as an integer.
			List<XmlDom> images = promo.tags("image");
			for(XmlDom image : images) {
				String imageUrl = image.text();
				int width = Integer.parseInt(image.attr("width"));
				if(width > 750) {
					app.getABCData().setPromoThumbLarge(imageUrl);
				} else if(width < 450) {
					app.getABCData().setPromoThumbSmall(imageUrl);
				} else {
					app.getABCData().setPromoThumbMedium(imageUrl);
				}
			}
		}
		// Rebinds the rows only when the list is already on screen, so the promo appears in row 0.
		if(list.getVisibility() == View.VISIBLE) {
			nlAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Uses the same thresholds as xmlPromoCallback on the screen's pixel width. For example, 1080
	 * gives the large URL, and 320 gives the small one.
	 */
	private String getPromoThumbUrl() {
		String retUrl;
		
		int width = getScreenWidth();
		if(width > 750) {
			retUrl = app.getABCData().getPromoThumbLarge();
		} else if(width < 450) {
			retUrl = app.getABCData().getPromoThumbSmall();
		} else {
			retUrl = app.getABCData().getPromoThumbMedium();
		}
		
		return retUrl;
	}
	
	/**
	 * Picks the placeholder drawable by the same width thresholds as getPromoThumbUrl.
	 */
	private int getPromoFallbackImage() {
		int retImg;

		int width = getScreenWidth();
		if(width > 750) {
			retImg = R.drawable.abc_holding_image_680x382;
		} else if(width < 450) {
			retImg = R.drawable.abc_holding_image_600x400;
		} else {
			retImg = R.drawable.abc_holding_image_440x248;
		}
		
		
		return retImg;
	}
	
	private int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * Ignores convertView and inflates a fresh row on every call. The hero layout applies only to
	 * position 0 with hasHero.
	 */
	public class NewsListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return newsContent.size();
		}

		@Override
		public Object getItem(int position) {
			return newsContent.getStory(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NewsListItem nl = (NewsListItem)getItem(position);
			View retView;

			LayoutInflater inflater = (LayoutInflater) NewsListFragment.this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if(position == 0 && newsContent.hasHero()) {
				retView = inflater.inflate(R.layout.news_list_hero, null);
				AQuery aqcv = new AQuery(retView);
				aqcv.id(R.id.nlThumb).image(nl.getImage160x120(), true, true, 0, R.drawable.abc_holding_image_220x124);
				
				TextView nlTitle = (TextView)retView.findViewById(R.id.nlTitle);
				nlTitle.setText(nl.getHeadline());
				
				TextView nlDate = (TextView)retView.findViewById(R.id.nlDate);
				nlDate.setText(nl.getShortDateText());
				
				TextView nlTeaser = (TextView)retView.findViewById(R.id.nlTeaser);
				nlTeaser.setText(nl.getTruncatedStorySub());
				
				LinearLayout nlLastUpdated = (LinearLayout)retView.findViewById(R.id.nlLastUpdated);
				TextView nlLastUpdatedText = (TextView)retView.findViewById(R.id.nlLastUpdatedText);
				// The "last updated" line appears only after at least one populate has set
				// lastRefreshTime.
				if(lastRefreshTime > 0) {
			        nlLastUpdatedText.setText(app.lastUpdatedTextFromTimestamp(lastRefreshTime));
					nlLastUpdated.setVisibility(View.VISIBLE);
				} else {
					nlLastUpdated.setVisibility(View.GONE);
				}
			} else {
				String headline = nl.getHeadline();
				// Both conditions are needed: a story actually titled "FOOTER" still renders
				// normally when the item has no footer.
				if(headline.equals("FOOTER") && newsContent.hasFooter()) {
					retView = inflater.inflate(R.layout.news_list_footer, null);
				} else {
					String thumbToUse = nl.getImage160x120();
				
					retView = inflater.inflate(R.layout.news_list_item, null);				
					AQuery aqcv = new AQuery(retView);
					aqcv.id(R.id.nlThumb).image(thumbToUse, true, true, 0, -1);
					
					TextView nlTitle = (TextView)retView.findViewById(R.id.nlTitle);
					nlTitle.setText(headline);
					
					LinearLayout nlLastUpdated = (LinearLayout)retView.findViewById(R.id.nlLastUpdated);
					TextView nlLastUpdatedText = (TextView)retView.findViewById(R.id.nlLastUpdatedText);
					// Only the first row shows the "last updated" line.
					if(position == 0 && lastRefreshTime > 0) {
				        nlLastUpdatedText.setText(app.lastUpdatedTextFromTimestamp(lastRefreshTime));
						nlLastUpdated.setVisibility(View.VISIBLE);
					} else {
						nlLastUpdated.setVisibility(View.GONE);
					}

					ImageView nlPromo = (ImageView)retView.findViewById(R.id.nlPromo);
					// The promo appears only in row 0 of the landing page, and only when a URL was
					// stored for this screen's width bucket.
					if(position == 0 && hasPromo) {
						String promoThumb = getPromoThumbUrl();
						if(!promoThumb.equals("")) {
							aqcv.id(R.id.nlPromo).image(promoThumb, true, true, 0, getPromoFallbackImage());
							nlPromo.setVisibility(View.VISIBLE);
						} else {
							nlPromo.setVisibility(View.GONE);
						}
					} else {
						nlPromo.setVisibility(View.GONE);
					}
				
				}
			}
			
			return retView;
		}

	}
}

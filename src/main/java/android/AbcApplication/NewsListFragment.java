/*
 * Fetches a news feed as JSON, turns each article into a list item and shows the items in a list,
 * with a category header, a loading dialog and an error image. onCreate chooses either a category
 * URL from the fragment arguments or a landing-page URL with an API key. onResume uses
 * checkViewContentRefresh to decide whether to refetch, and loadStories2 then sends the request.
 * jsonStoriesCallback2 rebuilds newsContent through populateStoryList2 and notifies
 * NewsListAdapter, which draws rows straight from newsContent. Only in landing-page mode, a
 * separate XML request stores promo image URLs in the application's shared data, and row 0 shows
 * the one matching the screen width.
 */
package android.AbcApplication;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.DisplayMetrics;
import android.util.Log;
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

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListFragment extends ListFragment {
	
	/**
	 * Set in onCreate and used for connectivity checks, API keys and shared data; onResumeActions
	 * does nothing while it is null.
	 */
	ABCApplication app = null;
	
	private View categoryHeader;
	private TextView catHeaderText;
	private ImageView errorSplash;
	
	private String title;
	private String newsContentUrl;
	private NewsContentViewItem newsContent;
	
	protected AQuery aq;
	
	private ListView list;
	
	/**
	 * Passed to every NewsContentViewItem built in populateStoryList and populateStoryList2;
	 * addFooter also makes them append a "FOOTER" sentinel story.
	 */
	private boolean addHero = false;
	private boolean addFooter = false;
	
	/**
	 * Stays false until the first onResumeActions, so the first resume always loads.
	 */
	private boolean returnVisit = false;
	private boolean networkOnLastPause;
	/**
	 * Set to the current millis on each successful parse; 0 means never loaded, which hides the
	 * last-updated row in getView.
	 */
	private long lastRefreshTime = 0;
	private ProgressDialog dialog = null;
	
	/**
	 * Set true only in landing-page mode, where it triggers loadPromo and the promo image on row
	 * 0.
	 */
	private boolean hasPromo = false;
	
	private NewsListAdapter nlAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (ABCApplication)getActivity().getApplicationContext();
		
		if (getArguments() != null) {
			title = getArguments().getString("title");
			newsContentUrl = getArguments().getString("url");
		} else {
			title = "";
			newsContentUrl = "";
		}
		
		// A missing or empty "url" argument selects landing-page mode, which also clears the
		// title, so the header stays hidden and clicks report "Top Stories".
		if (newsContentUrl != null && !newsContentUrl.equals("")) {
			newsContent = new NewsContentViewItem(title, newsContentUrl, false, false);
			addFooter = false;
			addHero = false;
		} else {
			title = "";
			String landingPageJSON2 = getString(R.string.landing_page_json2);
			// The API key is computed from the base URL and appended as a query parameter.
			newsContentUrl = landingPageJSON2 + "?API_KEY=" + app.apiKey(landingPageJSON2);
			newsContent = new NewsContentViewItem("", newsContentUrl, true, true);
			addFooter = true;
			addHero = false;
			hasPromo = true;
		}
		
		Log.i("NewsListFragment", "newsContentUrl : " + newsContentUrl);
	}
	
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View retView = inflater.inflate(R.layout.news_home, container, false);
        categoryHeader = retView.findViewById(R.id.categoryHeader);
        errorSplash = (ImageView)retView.findViewById(R.id.errorSplash);
        catHeaderText = (TextView)retView.findViewById(R.id.catHeaderText);
        
        list = (ListView)retView.findViewById(android.R.id.list);
        
        hideUI();
        catHeaderText.setText(title);
        
        return retView;
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	  super.onActivityCreated(savedInstanceState);
	  
	  nlAdapter = new NewsListAdapter();
	  setListAdapter(nlAdapter);
	  
	  aq = new AQuery(getActivity());
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
	    super.onListItemClick(l, v, position, id);
	    
	    Intent intent = new Intent(getActivity(), NewsArticlePagerActivity.class);
	    
	    String cat = title;
	    if (cat.equals("")) { cat = "Top Stories"; }
	    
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
		// Dismisses a dialog that is still showing before the fragment goes away, so it does not
		// outlive its activity window.
		if (dialog != null && dialog.isShowing()) { dialog.dismiss(); }
		super.onDestroy();
	}
	  
	  
	@Override
	public void onResume() {
		super.onResume();
		onResumeActions();
	}
	  
	
	public void onResumeActions() {
		if (app != null) {
			// Refetches only when needed; otherwise it only restores the header visibility,
			// because hideUI in onCreateView hid it.
			if (checkViewContentRefresh()) {
				if (app.isConnected()) {
					loadStories2();
					if (hasPromo) { loadPromo(); }
				} else {
					showErrorSplash(R.drawable.error_cant_connect);
				}
			} else {
				if (title.equals("")) {
					categoryHeader.setVisibility(View.GONE);
				} else {
					categoryHeader.setVisibility(View.VISIBLE);
				}
			}
			
			returnVisit = true;
			// Stored so the next checkViewContentRefresh can tell that the network came back since
			// this resume.
			networkOnLastPause = app.isConnected();
		}
	}
	
	
	private void hideUI() {
		if (list != null) { list.setVisibility(View.GONE); }
		if (categoryHeader != null) { categoryHeader.setVisibility(View.GONE); }
	}

	
	/**
	 * The first visit always refreshes. Later visits refresh only when the refresh interval is
	 * above 0, the app is connected now, and either the interval has passed or there was no
	 * network last time. Example: interval 300000 ms, last load 400000 ms ago and connected, so it
	 * returns true.
	 */
	private boolean checkViewContentRefresh() {
		boolean viewRefresh = false;
		
		if (!returnVisit) {
			viewRefresh = true;
		} else {
			if (app.getABCData().getRefreshInterval() > 0) {
				if (System.currentTimeMillis() - lastRefreshTime > app.getABCData().getRefreshInterval()) { //time to refresh
					if (app.isConnected()) { viewRefresh = true; }
				} else if (!networkOnLastPause) { //on last check no network connection
					if (app.isConnected()) { viewRefresh = true; }
				}
			}
		}
		
		return viewRefresh;
	}
	
	
	/**
	 * Expects a top-level JSON array and delivers it to jsonStoriesCallback; loadStories2 expects
	 * a wrapped object instead.
	 */
	public void loadStories() {
		hideUI();
		if (app.getABCData().navLoadedOrNotLoading()) { showDialog("Loading..."); }
		
		// Sets a 30000 ms timeout as a static, process-wide AQuery setting, not only for this
		// request.
		AbstractAjaxCallback.setTimeout(30000);
		AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>();
		// The handler method is looked up by its name string, so renaming jsonStoriesCallback
		// breaks delivery; fileCache(false) and expire(0) make every call fetch from the network.
		cb.url(newsContentUrl).type(JSONArray.class).weakHandler(this, "jsonStoriesCallback").fileCache(false).expire(0);
		aq.ajax(cb);
	}
	
	
	public void loadStories2() {
		hideUI();
		if (app.getABCData().navLoadedOrNotLoading()) { 
			Log.i("loadStories2", "Displaying Dialog");
			showDialog("Loading...");
		}
		Log.i("NewsListFragment", "Stories JSON: " + newsContentUrl);
		
		AbstractAjaxCallback.setTimeout(30000);
		AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>();
		cb.url(newsContentUrl).type(JSONObject.class).weakHandler(this, "jsonStoriesCallback2").fileCache(false).expire(0);
		// Creates AQuery here if onActivityCreated has not yet done so.
		if (aq == null) { aq = new AQuery(getActivity()); }
		aq.ajax(cb);
	}
	
	
	private void showErrorSplash(int resid) {
		list.setVisibility(View.GONE);
		errorSplash.setImageDrawable(getResources().getDrawable(resid));
		errorSplash.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * Keeps at most one dialog: any dialog still showing is dismissed first. Cancelling shows the
	 * error image, and the list stays hidden from hideUI.
	 */
	private void showDialog(CharSequence message) {
		if (dialog != null) {
			if (dialog.isShowing()) { dialog.dismiss(); }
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
	 * On a null result, which AQuery returns when the request or the parse fails, it dismisses the
	 * dialog and shows the error image instead of the list.
	 */
	public void jsonStoriesCallback(String url, JSONArray json, AjaxStatus status) {
	  if (json != null) {
		populateStoryList(json);
		if (app.getABCData().navLoadedOrNotLoading() && dialog != null) { dialog.dismiss(); }
		nlAdapter.notifyDataSetChanged();
	  	list.setVisibility(View.VISIBLE);
	  	if (title.equals("")) {
	  		categoryHeader.setVisibility(View.GONE);
	  	} else {
	  		categoryHeader.setVisibility(View.VISIBLE);
	  	}
	  } else {
		if (app.getABCData().navLoadedOrNotLoading() && dialog != null) { dialog.dismiss(); }
		showErrorSplash(R.drawable.error_cant_connect);
	  }
	}
	
	
	/**
	 * Stamps the refresh time, clears the old item and builds a new one, so the adapter sees only
	 * this result. A malformed entry is logged and skipped, and the rest still load.
	 */
	private void populateStoryList(JSONArray json) {
        lastRefreshTime = System.currentTimeMillis();
        newsContent.clearStories();
        
        newsContent = new NewsContentViewItem(title, newsContentUrl, addHero, addFooter);
        
        for (int i=0;i<json.length();i++){ 
        	try {
        		JSONObject jo = json.getJSONObject(i);
				NewsListItem nl = new NewsListItem(getActivity());
				nl.setVarsFromJSON2(getActivity(), jo);
				newsContent.addStory(nl);
        	} catch (JSONException e) {
	        	e.printStackTrace();
	        }
        }
            
        // The sentinel story goes last; getView draws it with the footer layout when hasFooter()
        // is true.
        if (addFooter) {
        	NewsListItem nlf = new NewsListItem(getActivity());
        	nlf.setHeadline("FOOTER");
        	newsContent.addStory(nlf);
        }
	}
	
	/**
	 * Expects the shape {"data":{"articles":[...]}}. If either key is missing, the exception skips
	 * populateStoryList2, yet the list is still shown with whatever newsContent held before.
	 */
	public void jsonStoriesCallback2(String url, JSONObject json, AjaxStatus status) {
		  if (json != null) {
			try {
				JSONArray jaArticles = json.getJSONObject("data").getJSONArray("articles");
				populateStoryList2(jaArticles);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			if (dialog != null && dialog.isShowing()) { dialog.dismiss(); }
		  	nlAdapter.notifyDataSetChanged();
		  	list.setVisibility(View.VISIBLE);
		  	// Hides an error image left over from an earlier failed load or a cancelled dialog.
		  	errorSplash.setVisibility(View.GONE);
		  	if (title.equals("")) {
		  		categoryHeader.setVisibility(View.GONE);
		  	} else {
		  		categoryHeader.setVisibility(View.VISIBLE);
		  	}
		  } else {
			Log.i("jsonStoriesCallback2", "Error");
			if (dialog != null && dialog.isShowing()) { dialog.dismiss(); }
			showErrorSplash(R.drawable.error_cant_connect);
		  }
		}
	
	/**
	 * Same steps as populateStoryList, used by jsonStoriesCallback2; it is public while the other
	 * is private.
	 */
	public void populateStoryList2(JSONArray ja) {
        lastRefreshTime = System.currentTimeMillis();
        newsContent.clearStories();
        newsContent = new NewsContentViewItem(title, newsContentUrl, addHero, addFooter);
        
        for (int i=0;i<ja.length();i++){ 
        	try {
        		JSONObject jo = ja.getJSONObject(i);
				NewsListItem nl = new NewsListItem(getActivity());
				nl.setVarsFromJSON2(getActivity(), jo);
				newsContent.addStory(nl);
        	} catch (JSONException e) {
	        	e.printStackTrace();
	        }
        }
            
        if (addFooter) {
        	NewsListItem nlf = new NewsListItem(getActivity());
        	nlf.setHeadline("FOOTER");
        	newsContent.addStory(nlf);
        }
	}
	
	
	/**
	 * Reads the promo URL from a resource and reuses the aq created earlier; it runs only
	 * alongside loadStories2 in onResumeActions.
	 */
	private void loadPromo() {
		String promoXmlUrl = getActivity().getResources().getString(R.string.promo_xml);
		
		AjaxCallback<XmlDom> pxd = new AjaxCallback<XmlDom>();
		pxd.url(promoXmlUrl).type(XmlDom.class).weakHandler(this, "xmlPromoCallback").fileCache(false).expire(0);
		aq.ajax(pxd);
	}
	
	
	/**
	 * Clears every promo field first, so after a failed fetch they are all empty and getView hides
	 * the promo.
	 */
	public void xmlPromoCallback(String url, XmlDom xml, AjaxStatus status) {
	  app.getABCData().setPromoThumbSmall("");	
	  app.getABCData().setPromoThumbMedium("");
	  app.getABCData().setPromoThumbLarge("");
	  app.getABCData().setPromoLinkAction("");
	  app.getABCData().setPromoLinkAddress("");
	  if (xml != null) {
		  XmlDom promo = xml.tag("promo");
		  XmlDom link = promo.tag("link");
		  app.getABCData().setPromoLinkAction(link.attr("action"));
		  app.getABCData().setPromoLinkAddress(link.text());
		  
		  List<XmlDom> images = promo.tags("image");
		  Iterator<XmlDom> ii = images.iterator();
		  while(ii.hasNext()) {
			  XmlDom image = ii.next();
			  String imageUrl = image.text();
			  Log.i("ABC Android", "imageUrl : " + imageUrl);
			  // Each image needs an integer width attribute. Widths above 750 count as large,
			  // below 450 as small, and anything else as medium, so 600 is medium. A later image
			  // in the same bucket replaces an earlier one.
			  int width = Integer.parseInt(image.attr("width"));
			  if (width > 750) {
				  app.getABCData().setPromoThumbLarge(imageUrl);
			  } else if (width < 450) {
				  app.getABCData().setPromoThumbSmall(imageUrl);
			  } else {
				  app.getABCData().setPromoThumbMedium(imageUrl);
			  }
		  }
	  }
	  // Redraws only when the stories are already visible, so row 0 can pick up the promo;
	  // otherwise the stories callback redraws later.
	  if (list.getVisibility() == View.VISIBLE) { nlAdapter.notifyDataSetChanged(); }
	}
	
	
	/**
	 * Uses the same 750/450 thresholds as xmlPromoCallback, so a 1080-pixel-wide screen gets the
	 * large image, or "" if none arrived.
	 */
	private String getPromoThumbUrl() {
		String retUrl = "";
		int width = getScreenWidth();
		if (width > 750) {
			retUrl = app.getABCData().getPromoThumbLarge();
		} else if (width < 450) {
			retUrl = app.getABCData().getPromoThumbSmall();
		} else {
			retUrl = app.getABCData().getPromoThumbMedium();
		}
		Log.i("ABC Android", "PromoThumbUrl : " + retUrl);
		return retUrl;
	}
	
	
	private int getScreenWidth() {
	    DisplayMetrics dm = new DisplayMetrics();
	    this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
	    Log.i("ABC Android", "Screen Width : " + Integer.toString(dm.widthPixels));
	    return dm.widthPixels;
	}
	
	
	/**
	 * Reads the current newsContent on every call, so replacing that field and then calling
	 * notifyDataSetChanged is enough to show new data.
	 */
	public class NewsListAdapter extends BaseAdapter { 
		
		public int getCount() { 
          return newsContent.size();
        } 
      
        public Object getItem(int position) { 
          return newsContent.getStory(position); 
        } 
      
        public long getItemId(int position) { 
          return position; 
        } 
		
		/**
		 * Inflates a new view for each row and ignores convertView.
		 */
		public View getView(int position, View convertView, ViewGroup parent) { 
          NewsListItem nl = (NewsListItem) getItem(position); 
          
          LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
          
          View retView;
          // Row 0 uses the hero layout with a teaser and date when the content item reports a
          // hero.
          if (position == 0 && newsContent.hasHero()) {
        	  retView = inflater.inflate(R.layout.news_list_hero, null);
        	  ((AQuery) new AQuery(retView).id(R.id.nlThumb)).image(nl.getImage160x120(), true, true, 0, -2);
        	  
        	  TextView nlTitle = (TextView)retView.findViewById(R.id.nlTitle);
        	  nlTitle.setText(nl.getHeadline()); 
        	  
        	  TextView nlDate = (TextView)retView.findViewById(R.id.nlDate);
        	  nlDate.setText(nl.getShortDateText());
        	  
        	  TextView nlTeaser = (TextView)retView.findViewById(R.id.nlTeaser);
        	  nlTeaser.setText(nl.getTruncatedStorySub());
        	  
        	  LinearLayout nlLastUpdated = (LinearLayout) retView.findViewById(R.id.nlLastUpdated);
        	  TextView nlLastUpdatedText = (TextView) retView.findViewById(R.id.nlLastUpdatedText);
        	  if (lastRefreshTime > 0) {
        		  nlLastUpdatedText.setText(app.lastUpdatedTextFromTimestamp(lastRefreshTime));
        		  nlLastUpdated.setVisibility(View.VISIBLE);
        	  } else {
        		  nlLastUpdated.setVisibility(View.GONE);
        	  }
          } else {
              String headline = nl.getHeadline();
              // A row is drawn as the footer only when the headline is the "FOOTER" sentinel and
              // the item has a footer; otherwise it is drawn as a normal story.
              if (headline.equals("FOOTER") && newsContent.hasFooter()) {
                  retView = inflater.inflate(R.layout.news_list_footer, null); 
              } else {
            	  String thumbToUse = nl.getImage160x120();
            	  retView = inflater.inflate(R.layout.news_list_item, null); 
            	  AQuery aqcv = new AQuery(retView);
            	  ((AQuery) aqcv.id(R.id.nlThumb)).image(thumbToUse, true, true, 0, -1);
            	  TextView nlTitle = (TextView)retView.findViewById(R.id.nlTitle);
            	  nlTitle.setText(headline);
            	  
            	  LinearLayout nlLastUpdated = (LinearLayout) retView.findViewById(R.id.nlLastUpdated);
            	  TextView nlLastUpdatedText = (TextView) retView.findViewById(R.id.nlLastUpdatedText);
            	  // Only the first row shows when the list was last refreshed, and only after a
            	  // successful load.
            	  if (position == 0 && lastRefreshTime > 0) {
            		  nlLastUpdatedText.setText(app.lastUpdatedTextFromTimestamp(lastRefreshTime));
            		  nlLastUpdated.setVisibility(View.VISIBLE);
            	  } else {
            		  nlLastUpdated.setVisibility(View.GONE);
            	  }
            	  
            	  ImageView nlPromo = (ImageView) retView.findViewById(R.id.nlPromo);
            	  // The promo image appears only on row 0 in promo mode, and only once
            	  // xmlPromoCallback has stored a URL for this screen's width bucket.
            	  if (position == 0 && hasPromo) {
            		  String promoThumb = getPromoThumbUrl();
            		  if (!promoThumb.equals("")) {
	                	  ((AQuery) aqcv.id(R.id.nlPromo)).image(promoThumb, true, true, 0, -2);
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

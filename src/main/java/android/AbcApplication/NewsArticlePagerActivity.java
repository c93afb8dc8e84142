/*
 * Shows a swipeable pager with one WebView page per story in the application's flat story list,
 * and keeps the index of the visible story in storyCursor. Each page either loads cached HTML
 * straight away or fetches article JSON asynchronously. The callback builds a full HTML page from
 * resource templates and the story's metadata, caches it, and loads it into the WebView found
 * through the article-id tag on the page's root view. Each WebView's own tag ("initialised",
 * "local", "loaded", "error") drives the reveal delay, the timeout, the error splash and font
 * refreshes. Links inside articles are routed to the radio player, a video player or an external
 * viewer, and a JavaScript bridge lets page script share, save HTML and change the font size.
 */
package android.AbcApplication;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.androidquery.AQuery;
import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.flurry.android.FlurryAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Lint check suppressed because every page WebView built by the adapter turns JavaScript on.
 */
@SuppressLint("SetJavaScriptEnabled")
public class NewsArticlePagerActivity extends SherlockActivity{
	private ABCApplication app;
	protected AQuery aq;
	private Context cxt;
	/**
	 * Index into the flat story list of the page on screen. It comes from the intent's "position"
	 * extra (default 0), or stays 0 for notification and icon launches, and each page selection
	 * updates it. The counter, share, audio and logging code all read it.
	 */
	private int storyCursor;
	/**
	 * Set from the stored news content's view name or from the intent's "category" extra; savePage
	 * writes it onto stories saved from page script.
	 */
	private String category;
	private WebView currentWebView = null;
	private ProgressDialog dialog = null;
	private Menu optionsMenu = null;
	private ViewPager articlePager = null;
	private ArticlePagerAdapter articlePagerAdapter = null;
	/**
	 * Counter toast; it is cancelled before each replacement and on pause so counters from fast
	 * swipes do not queue up.
	 */
	private Toast pagerToast = null;
	/**
	 * Time the activity was created; the adapter measures the article-cache refresh interval from
	 * it.
	 */
	private long lastRefreshTime = 0;
	Facebook facebook;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		app = (ABCApplication)this.getApplicationContext();
		aq = new AQuery(this);
		cxt = this;
		facebook = new Facebook(getResources().getString(R.string.facebook_id));
		// The theme must be set before setContentView, or the inflated layout would not use it.
		if (app.isHoneycombPlus()){
			setTheme(R.style.HoloMod);
		}
		setContentView(R.layout.news_article_pager3);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		Drawable bg = getResources().getDrawable(R.drawable.top_bar_bg);
    	actionBar.setBackgroundDrawable(bg);
    	
		Intent intent = getIntent();
		String source = intent.getStringExtra("source");
		// The intent is expected to carry a "source" extra, because equals is called on it
		// directly.
		if((source.equals("notification")) || (source.equals("icon"))){
			// Launches from a notification or the icon take the category from stored news content
			// and leave storyCursor at 0.
			NewsContentViewItem ncvi = app.getABCData().retrieveNewsContent();
			category = ncvi.getViewName();
		}else{
			category = intent.getStringExtra("category");
			storyCursor = intent.getIntExtra("position", 0);
		}
		// Must come after storyCursor is set, because the counter reads the story at that index.
		setArticleCounter();
		articlePagerAdapter = new ArticlePagerAdapter();
		articlePager = (ViewPager)findViewById(R.id.articlePager);
		articlePager.setAdapter(articlePagerAdapter);
		// Keeps storyCursor in step with the pager, scrolls the newly current page to the top (if
		// it is instantiated), logs the view and shows the counter.
		articlePager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
		   public void onPageSelected(int position) {
		      storyCursor = position;
		      currentWebView = getCurrentPageWebview();
		      if (currentWebView != null) currentWebView.scrollTo(0,0);
		      logLoadArticle();
		      setArticleCounter();
		   }
		});
		articlePager.setCurrentItem(storyCursor);
		// Logs the article first shown on opening.
		logLoadArticle();
		
    	// Restores a saved Facebook token so that postToFacebook can skip authorisation while the
    	// session is valid; an expiry of 0 is treated as not stored.
    	String access_token = app.getABCData().getFBAccessTokenFromSharedPreferences();
    	long expires = app.getABCData().getFBTokenExpiresFromSharedPreferences();

    	if(access_token != null) {
    		facebook.setAccessToken(access_token);
    	}
    	if(expires != 0) {
    		facebook.setAccessExpires(expires);
    	}

		lastRefreshTime = System.currentTimeMillis();
	}
	
    public void onStart()
    {
    	super.onStart();
		// Flurry sessions are bracketed by onStart and onStop so that events logged in between
		// belong to a session.
		FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
    }
    
    public void onStop()
    {
       super.onStop();
       FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onPause()
    {
    	super.onPause();
    	// Pairs with the registration in onResume.
    	unregisterReceiver(receiver);
    	if (pagerToast != null) pagerToast.cancel();
    }

    @Override
    protected void onResume()
    {
    	super.onResume();
    	// Radio and weather broadcasts are only received while the activity is in the foreground.
    	if (app != null)
    	{
    		IntentFilter intentFilter = new IntentFilter();
    		intentFilter.addAction(ABCRadioPlayer.ABC_RADIOPLAYER_START);
    		intentFilter.addAction(ABCRadioPlayer.ABC_RADIOPLAYER_STOP);
    		intentFilter.addAction(ABCRadioPlayer.ABC_RADIOPLAYER_ERROR);
    		intentFilter.addAction("au.net.rentatia.WEATHERSET");
    		registerReceiver(receiver, intentFilter); 
    	}

    	// Player, weather and alarm state may have changed while paused; each setter does nothing
    	// until the options menu exists.
    	setRadioPlayIcon();
    	showWeatherInfo();
    	setAlarmIconState();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the SDK so an authorize flow started in postToFacebook can
        // complete.
        facebook.authorizeCallback(requestCode, resultCode, data);
    }
	
	/**
	 * The "error" tag is set at once on the calling thread, which may be a timer thread, so
	 * onPageFinished will not mark this page loaded. The view changes are posted to the UI thread,
	 * and the WebView and spinner are swapped for the error splash. Any exception, such as a
	 * detached view with no parent, is swallowed.
	 */
	public void pageError(WebView wv, String msg)
	{
		wv.setTag("error");
		final WebView v = wv;
		final String m = msg;
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				Log.i("pageError",m);
				try
				{
					v.stopLoading();
					hideDialog();
					View pv = (View)v.getParent();
					View lv = pv.findViewById(R.id.loading);
					View ev = pv.findViewById(R.id.errorSplash);
					v.setVisibility(View.GONE);
					lv.setVisibility(View.GONE);
					ev.setVisibility(View.VISIBLE);
				}
				catch (Exception e){}
			}
		});		
	}
	
	/**
	 * Reveals the WebView and hides both the spinner and the error splash of its page; the reveal
	 * timer for locally loaded pages calls it.
	 */
	private void showWebView(View v)
	{
		try
		{
			View pv = (View)v.getParent();
			View lv = pv.findViewById(R.id.loading);
			View ev = pv.findViewById(R.id.errorSplash);
			lv.setVisibility(View.GONE);
			ev.setVisibility(View.GONE);
			v.setVisibility(View.VISIBLE);
		}
		catch (Exception e){}
	}
	
	/**
	 * Builds a three-part counter toast from the story's zero-based list position and its
	 * category's length. Example: listPosition 4 in a category of 12 stories gives "ARTICLE", "5",
	 * "OF 12", shown at the bottom with a 10-pixel offset.
	 */
	public void setArticleCounter()
	{
	    NewsListItem nli = (NewsListItem) app.getABCData().getNewsStoryFlatList().get(storyCursor);
	    String currentText = Integer.toString(nli.getListPosition()+1);
	    String totalText = Integer.toString(app.getABCData().getNewsStoryFlatListCategoryLength(nli.getCategoryIndex()));
	    
	    String toastMessage1 = "ARTICLE";
	    String toastMessage2 = currentText;
	    String toastMessage3 = "OF " + totalText;

	    if (pagerToast != null) pagerToast.cancel();
		pagerToast = Toast.makeText(this, "" , Toast.LENGTH_SHORT);
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.pager_toast,(ViewGroup) findViewById(R.id.toast_layout));
		TextView text1 = (TextView) layout.findViewById(R.id.text1);
		text1.setText(toastMessage1);
		TextView text2 = (TextView) layout.findViewById(R.id.text2);
		text2.setText(toastMessage2);
		TextView text3 = (TextView) layout.findViewById(R.id.text3);
		text3.setText(toastMessage3);

		// The toast shown carries the inflated custom layout.
		pagerToast = new Toast(this);
		pagerToast.setView(layout);
		pagerToast.setGravity(Gravity.BOTTOM, 0, 10);
		pagerToast.show();
	}
	
	/**
	 * Moves one page; the page-change listener then updates the cursor, counter and logging.
	 */
	public void loadNextArticleClick(View v)
	{
		articlePager.arrowScroll(View.FOCUS_RIGHT);
	}
	
	public void loadPreviousArticleClick(View v)
	{
		articlePager.arrowScroll(View.FOCUS_LEFT);
	}

	/**
	 * ViewPager children hold only the instantiated pages, in insertion order, so the current page
	 * is found by comparing each root's tag (the article id string) with the current story's id.
	 * The result is null when no instantiated page matches.
	 */
	public WebView getCurrentPageWebview()
	{
		WebView retView = null;
		String currentID = Integer.toString(((NewsListItem)app.getABCData().getNewsStoryFlatList().get(storyCursor)).getArticleID());
		for (int i = 0; i < articlePager.getChildCount(); i++)
		{
			View v = articlePager.getChildAt(i);
			if (v != null) if (v.getTag().toString().equals(currentID))
			{
				retView = (WebView)v.findViewById(R.id.webview);
			}
		}
		return retView;
	}

	/**
	 * Only the latest dialog is kept in the field, so hideDialog dismisses only that one.
	 */
	public void showProgressDialog(String msg)
	{
		dialog = ProgressDialog.show(this, "", msg, true);
		dialog.setCancelable(true);		
	}
	
	public void showDialog()
	{
		dialog = ProgressDialog.show(this, "", "Loading...", true);
		dialog.setCancelable(true);		
	}

	public void hideDialog()
	{
		if (dialog != null) dialog.dismiss();
	}

	/**
	 * Changes the stored size first, because globalFontRefresh rebuilds its script from that
	 * stored value.
	 */
	public void fontDownClick()
	{
		app.getABCData().decNewsFontSize();
		globalFontRefresh();
		logFlurryEvent("Font Size Deccreased");
	}
	
	public void fontUpClick()
	{
		app.getABCData().incNewsFontSize();
		globalFontRefresh();
		logFlurryEvent("Font Size Increased");
	}
	
	/**
	 * Runs once a page finishes loading. It builds one javascript: URL that first assigns the
	 * page's androidHeader element to hd and then applies the body and title font sizes.
	 */
	private void jsPageSetup(WebView wv)
	{
		Log.i("NewsArticlePagerActivity","jsPageSetup Running");
		String jsS = "javascript:hd=document.getElementById('androidHeader');";
		jsS+=(getFontJS2());
		wv.loadUrl(jsS);
	}

	private void jsSetFont(WebView wv)
	{
		wv.loadUrl("javascript:" + getFontJS2());
	}
	
	/**
	 * The stored size is a decimal followed by "em", and the title is 0.1em larger. Example:
	 * "1.0em" parses to 1.0, adds 0.1 and gives "1.1em". A value that is not numeric once "em" is
	 * removed makes parseDouble throw.
	 */
	private String getFontJS2()
	{
		String bodyFont = app.getABCData().getNewsFontSize();
		double titleFontSize = Double.parseDouble(bodyFont.replace("em", ""))+0.1;
		String titleFont = Double.toString(titleFontSize)+"em";
		String js = "document.body.style.fontSize='" + bodyFont + "';";
		js+="t=document.getElementById('androidTitle');t.style.fontSize='" + titleFont + "';";
		return js;
	}
	
	/**
	 * Only pages tagged "loaded" get the script now; pages still loading pick up the new size
	 * through jsPageSetup when they finish.
	 */
	private void globalFontRefresh()
	{
		for (int i = 0; i < articlePager.getChildCount(); i++)
		{
			WebView wv = (WebView)articlePager.getChildAt(i).findViewById(R.id.webview);
			if (wv.getTag() != null) if (wv.getTag().toString().equals("loaded")) jsSetFont(wv);
		}		
	}
	
	public void shareIconClick(View v)
	{
		shareClick();
	}
	
	/**
	 * Uses the short URL unless it is null, "Error" or the literal "null", and then falls back to
	 * the short mobile URL. The 80x60 image is replaced by the 160x120 one when it is the string
	 * "null".
	 */
	private void shareClick()
	{
		int sc = storyCursor;
		String shortUrl = ((NewsListItem)app.getABCData().getNewsStoryFlatList().get(sc)).getShortURL();
		Log.i("shareClick", "shortUrl : "+shortUrl);
		if(shortUrl == null || shortUrl.equals("Error") || shortUrl.equals("null")){
			shortUrl = ((NewsListItem)app.getABCData().getNewsStoryFlatList().get(sc)).getShortMobileURL();
			Log.i("shareClick", "shortMobileUrl : "+shortUrl);
		}
		
		HashMap<String,String> shareParams = new HashMap<String,String>();
		shareParams.put("subject", getString(R.string.share_subject));
		shareParams.put("headline", ((NewsListItem)app.getABCData().getNewsStoryFlatList().get(sc)).getHeadline());
		shareParams.put("url", shortUrl);
		shareParams.put("tag", getString(R.string.share_tag));
		shareParams.put("description", ((NewsListItem)app.getABCData().getNewsStoryFlatList().get(sc)).getStorySubFirstSentence());
		String picture = ((NewsListItem)app.getABCData().getNewsStoryFlatList().get(sc)).getImage80x60();
		if(picture.equals("null")){
			picture = ((NewsListItem)app.getABCData().getNewsStoryFlatList().get(sc)).getImage160x120();
		}
		shareParams.put("picture", picture);
		share(shareParams);
	}

	/**
	 * Lists every ACTION_SEND text/plain handler in a custom chooser. Facebook packages go to the
	 * feed dialog with headline, link, description and picture. Any other target is started
	 * directly with the subject and a body of headline, URL and tag separated by spaces. The share
	 * is logged after either path.
	 */
	private void share(HashMap<String,String> parms)
	{
		final String subject = parms.get("subject");
		final String name = parms.get("headline");
		final String url = parms.get("url");
		final String body = name + " " + url + " " + parms.get("tag");
		final String description = parms.get("description");
		final String picture = parms.get("picture");

		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND); 
		shareIntent.setType("text/plain");
		// Query the package manager for all the packages that support this
		// intent.
		List<ResolveInfo> activities = getPackageManager().queryIntentActivities(shareIntent, 0);

		// Build an Alert Dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.share_text);
		int layoutId = R.layout.share_item;
		// Honeycomb and later devices get the holo row layout.
		if (app.isHoneycombPlus()) layoutId = R.layout.share_item_holo;
		
		// Add the ShareIntentListAdapter as the list of applications to choose
		// from.
		final ShareIntentListAdapter adapter = new ShareIntentListAdapter(this, layoutId, R.id.shareLabel, R.id.shareLogo, activities.toArray());
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				ResolveInfo info = (ResolveInfo) adapter.getItem(which);
				// Matched by package-name substring, so any package containing "facebook" takes
				// the feed-dialog path.
				if (info.activityInfo.packageName.contains("facebook")){
					postToFacebook(name, url, description, picture);
				} else {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_SUBJECT, subject);
					intent.putExtra(Intent.EXTRA_TEXT, body);
					startActivity(intent);
				}
				logShareArticle();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

    /**
     * Feed parameters use the headline as both name and caption. An invalid picture URL is
     * replaced by the resource default, and the actions JSON object holds a name and a link from
     * resources; if building it throws, the post goes out without actions. With no valid session
     * the user authorises first, and the new token and expiry are saved for onCreate to restore
     * before posting. Errors are only logged, and a cancel does nothing.
     */
    private void postToFacebook(final String name, final String link, final String description, final String picture){
		
		final Bundle params = new Bundle();
    	params.putString("name", name);
    	params.putString("caption", name);
    	params.putString("link", link);
    	params.putString("description", description);
    	
    	if(URLUtil.isValidUrl(picture))
			params.putString("picture", picture);
    	else
    		params.putString("picture", getResources().getString(R.string.default_facebook_picture));
    	try {
			params.putString("actions", new JSONStringer()
    			.object().key("name").value(getResources().getString(R.string.facebook_app_action_name))
				.key("link").value(getResources().getString(R.string.facebook_app_action_link))
				.endObject().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

    	if(facebook.isSessionValid()){
			completeFacebookPost(params);
    	} else {
			facebook.authorize(this, new Facebook.DialogListener() {
				@Override
				public void onComplete(Bundle values) {
	    			app.getABCData().saveFBAccessTokenToSharedPreferences(facebook.getAccessToken());
					app.getABCData().saveFBTokenExpiresToSharedPreferences(facebook.getAccessExpires());

					completeFacebookPost(params);
				}
				@Override
				public void onFacebookError(FacebookError e) {
					Log.e("Facebook Error", "Authorise: " + e.getMessage());
				}
				@Override
				public void onError(DialogError e) {}
				@Override
				public void onCancel() {}
	    	});
    	}
    }
    
    /**
     * Opens the feed dialog with the prepared parameters; a completed post needs no handling, and
     * errors are only logged.
     */
    private void completeFacebookPost(Bundle params){
    	facebook.dialog(NewsArticlePagerActivity.this, "feed", params , new Facebook.DialogListener() {
			@Override
			public void onComplete(Bundle values) {
			}
			@Override
			public void onFacebookError(FacebookError e) {
				Log.e("Facebook Error", "Feed Dialog: " + e.getMessage());
			}
			@Override
			public void onError(DialogError e) {}
			@Override
			public void onCancel() {}
		});
    }
    
	public void backArrowClick(View v)
	{
		finish();
	}
   
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so the icon setters can update items later; until this runs those setters do
        // nothing.
        optionsMenu = menu;
        getSupportMenuInflater().inflate(R.menu.news_hc_menu, menu);
        return true;
    }
	
    @Override
    public boolean onPrepareOptionsMenu (Menu menu)
    {
    	// The radio and weather icons are refreshed each time the menu is shown.
    	super.onPrepareOptionsMenu(menu);
    	setRadioPlayIcon();
    	showWeatherInfo();
		return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
	{
    	// Home and any unlisted item still return true; home simply finishes the activity.
    	switch(item.getItemId()){
	    	case android.R.id.home:
	    		goHome();
	    		break;
	    	case R.id.omIconAudioPlaying:
	    		audioPlayingClick();
	    		break;
	    	case R.id.omWakeUp:
	    		wakeUpClick();
	    		break;
	    	case R.id.omWeather:
	    		omWeatherClick();
	    		break;
	    	case R.id.omSettings:
	    		omSettingsClick();
	    		break;
    	}
		return true;
	}
    
    public void omWeatherClick()
    {
		Intent intent = new Intent(this, WeatherActivity.class);
		startActivity(intent);
    }
    
    public void wakeUpClick()
    {
		Intent intent = new Intent(this, WakeUpActivity.class);
		startActivity(intent);    
    }
    
    /**
     * Opens the main activity at the navigation index that getNavPageItemIndexById returns, passed
     * as "position".
     */
    public void omSettingsClick()
	{
		Intent settingsActivity = new Intent(this,ABCMainActivity.class);
		int settingsIndex = app.getABCData().getNavPageItemIndexById(0, 43);
		settingsActivity.putExtra("position", settingsIndex);
		startActivity(settingsActivity);
	}
	
	public void omContactClick()
	{
		String contactEmail = getString(R.string.contact_email);
		String contactSubject = getString(R.string.contact_subject);
	    
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		String [] recipients = {contactEmail};
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
		// The subject is decorated with app details by subjectWithAppInfo before the mail chooser
		// opens.
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT , app.subjectWithAppInfo(contactSubject,"*"));
		emailIntent.setType("text/message");
		startActivity(Intent.createChooser(emailIntent, getString(R.string.mail_text)));
		logFlurryEvent("Contact Us Opened");
	}
	
	public void abcLogoClick(View v)
	{
		goHome();
	}
	
	public void audioPlayingIconClick(View v)
	{
		audioPlayingClick();
	}
	
	/**
	 * For "webaudio" playback the station id is an article id (startRadioPlayer receives one in
	 * shouldOverrideUrlLoading), so this pages to the first story with that id. Nothing happens
	 * when no story matches, and the podcast and stream branches do nothing.
	 */
	public void audioPlayingClick()
	{
		if (app.getStationFileType().equals("webaudio")){
			int item = -1;
			for (int i=0; i < app.getABCData().getNewsStoryFlatListSize(); i++)
			{
				if (((NewsListItem)app.getABCData().getNewsStoryFlatList().get(i)).getArticleID() == app.getStationId()){
					item = i;
					break;
				}
			}
			if (item > -1){
				articlePager.setCurrentItem(item);
			}
		}else if (app.getStationFileType().equals("podcast")){
			
		}else if (app.getStationFileType().equals("stream")){
			
		}
	}
	
	private void goHome()
	{
		finish();
	}

	/**
	 * Returns "" for an empty page URL. Otherwise it removes backslashes, keeps everything before
	 * the last slash, and appends the directory of the first img src if there is one. Example:
	 * "a/b/page.html" with src "/img/x.jpg" gives "a/b" plus "/img", that is "a/b/img". Every call
	 * in this class passes an empty page URL, so those loads get an empty base URL.
	 */
	private String extractBaseURL(String pageURL, String pageContent)
	{
		String retURL;
		if (pageURL.equals("")) retURL = "";
		else
		{
			pageURL = pageURL.replace("\\", "");
			int pageURLEnd = pageURL.lastIndexOf("/");
			String topDirURL = pageURL.substring(0,pageURLEnd);
			Elements imgs = Jsoup.parse(pageContent).select("img");
			if (imgs.size() > 0)
			{
				String imgSrc = imgs.first().attr("src");
				int imgSrcEnd = imgSrc.lastIndexOf("/");
				retURL = topDirURL+imgSrc.substring(0,imgSrcEnd);
			}
			else retURL = topDirURL;
		}
		return retURL;
	}

	/**
	 * AQuery calls this by name through the weak handler set in instantiateItem, so its name and
	 * signature must stay as they are. A null JSON object, as from a failed request, leaves the
	 * page untouched.
	 */
	public void jsonArticleLoadCallback(String url, JSONObject json, AjaxStatus status)
	{
		if (json == null) return;
		try{
			Log.i("NewArticlePagerActivity","jsonArticleLoadCallback url : "+url);
			String content = "";
			String title = "";
			String dateTimeString = "";
			String timeString = "";
			String dateString = "";
			String timezoneString = "";
			String byline = "";
			String imageUrl = "";
			String caption = "";
			String copyright = "";
			String categoryToUse = "";
			String pageContent = "";
			
			String[] urlParts = url.split("&");
			// The category id is the value of the last query parameter. Example: a URL ending
			// "&cat=7" splits to "cat=7" and then to 7, so the URL must end in a name=value pair
			// with a numeric value.
			long categoryId = Long.parseLong(urlParts[urlParts.length-1].split("=")[1]);
			Toast.makeText(this, "jsonArticleLoadCallback categoryId : "+Long.toString(categoryId), Toast.LENGTH_LONG).show();
			JSONObject data = json.getJSONObject("data");
			content = data.getString("content");
			
			int articleID = data.getInt("id");
			// The story entry is located by article id and category id together.
			int pos = app.getABCData().getPositionInNewsStoryFlatListByIdCategory(articleID, categoryId);
			NewsListItem article = (NewsListItem)app.getABCData().getNewsStoryFlatList().get(pos);
			title = article.getHeadline();
			dateTimeString = article.getDateText();
			Log.i("NewsArticlePagerActivity",dateTimeString);
			// The story's date text is parsed as yyyyMMdd'T'HHmmssZ into date, time and zone
			// strings; text that does not parse gives empty strings.
			dateString = formatJSON2TimeString(1,dateTimeString,true);
			timeString = formatJSON2TimeString(2,dateTimeString,true);
			timezoneString = formatJSON2TimeString(3,dateTimeString,true);
			
			// A missing byline or content key throws JSONException and ends in the catch below.
			byline = data.getString("byline");
			// Tries the largest image first and falls back, size by size, while the value is
			// empty.
			imageUrl = article.getImage700x467();
			if (imageUrl.equals("")) imageUrl = article.getImage340x255();
			if (imageUrl.equals("")) imageUrl = article.getImage160x120();
			caption = article.getCaption();
			copyright = article.getCopyright();
			categoryToUse = article.getCategory();
			Log.i("NewsArticlePagerActivity","getCategory : "+categoryToUse);
			pageContent = buildHTML(content,categoryToUse,title,timeString,timezoneString,dateString,byline,imageUrl,caption,copyright);
			
			((NewsListItem)app.getABCData().getNewsStoryFlatList().get(pos)).setPageContent(pageContent);
			app.getABCData().addCachedArticle(articleID, article);
			
			WebView articleView = getPageWebviewById(articleID);
			// The page may have been destroyed while the request was in flight; its content is
			// already cached for when it comes back.
			if (articleView == null) return;
			// findViewById on the WebView returns the WebView itself, because its id matches.
			WebView newsWebView = (WebView)articleView.findViewById(R.id.webview);
			// The "local" tag makes onPageStarted use the short reveal delay rather than the
			// 30-second timeout.
			newsWebView.setTag("local");
			
			String baseURL = extractBaseURL("",pageContent);
			newsWebView.loadDataWithBaseURL(baseURL,pageContent,"text/html","UTF-8",null);
			
		}catch (JSONException e) {
			e.printStackTrace();
			// Show the error on the page this URL was loading, so it does not stay on the spinner
			for (int i = 0; i < app.getABCData().getNewsStoryFlatList().size(); i++) {
				NewsListItem item = (NewsListItem)app.getABCData().getNewsStoryFlatList().get(i);
				if (url.equals(item.getAndroidPage())) {
					WebView errorView = getPageWebviewById(item.getArticleID());
					if (errorView != null) pageError(errorView, "Page error...");
					break;
				}
			}
		}
	}

	private String buildHTML(String origHTML, String categoryToUse, String title, String time, String timezone, String date,String byline, String imageUrl, String caption, String copyright)
	{
		String retHTML = origHTML;
		if (app.isJellyBean()) retHTML = stripAudioTags(retHTML);
		String pagePrefixHTML = getResources().getString(R.string.json2_page_prefix);
		String pageSuffixHTML = getResources().getString(R.string.json2_page_suffix);
		String headerHTML = getResources().getString(R.string.json2_page_header);
		headerHTML = headerHTML.replace("*BGCOLOR*", getResources().getString(R.string.article_header_colour));
		headerHTML = headerHTML.replace("*CATEGORY*", categoryToUse.toUpperCase(Locale.ENGLISH));
		String titleHTML = getResources().getString(R.string.json2_title_template).replace("*", title);
		String dateHTML = getResources().getString(R.string.json2_date_template);
		dateHTML = dateHTML.replace("*TIME*", time);
		dateHTML = dateHTML.replace("*TIMEZONE*",timezone);
		dateHTML = dateHTML.replace("*DATE*", date);
		dateHTML = dateHTML.replace("*SHAREIMG*", getResources().getString(R.string.share_grey_png));
		dateHTML = dateHTML.replace("*FONTUPIMG*", getResources().getString(R.string.font_up_png));
		dateHTML = dateHTML.replace("*FONTDOWNIMG*", getResources().getString(R.string.font_down_png));
		String dividerHTML = getResources().getString(R.string.json2_top_divider_template);
		String imageHTML = "";
		if (!imageUrl.equals("")){
			imageHTML = getResources().getString(R.string.json2_image_template).replace("*", imageUrl);
			if ((caption != null) && (!caption.equals("")))
			{
				imageHTML+=getResources().getString(R.string.json2_image_caption_template).replace("*", caption);
				if ((copyright != null) && (!copyright.equals("")) && (!copyright.equals("Unspecified"))) imageHTML+=getResources().getString(R.string.json2_image_copyright_template).replace("*", copyright);
				imageHTML+="</div>"+dividerHTML;
			}
		}
		String bylineHTML = getResources().getString(R.string.json2_byline_template).replace("*", byline);
		return pagePrefixHTML+headerHTML+titleHTML+dateHTML+bylineHTML+imageHTML+retHTML+pageSuffixHTML; 
	}
	
	/**
	 * Jsoup wraps the fragment in a full html/head/body document, and outerHtml returns all of it,
	 * not just the original fragment.
	 */
	private String stripAudioTags(String html)
	{
		Document doc = Jsoup.parse(html);
		doc.select("div.audio").remove();
		return doc.outerHtml();
	}
	
	// type: 1 = date, 2 = time, 3 = timezone, anything else = full date and time
	private String formatJSON2TimeString(int type, String origTime, boolean isUppercase)
	{
		// New formatters are made on each call. Output uses the JVM default time zone because none
		// is set; "kk" is a 1–24 hour, so a time just after midnight prints as 24:xx.
		SimpleDateFormat inFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmssZ",Locale.ENGLISH);
		SimpleDateFormat outFormat;
		switch (type)
		{
			case 1 		: 	outFormat = new SimpleDateFormat("E d MMM yyyy",Locale.ENGLISH); break;
			case 2 		: 	outFormat = new SimpleDateFormat("kk:mm",Locale.ENGLISH); break;
			case 3 		: 	outFormat = new SimpleDateFormat("zzz",Locale.ENGLISH); break;
			default		:	outFormat = new SimpleDateFormat("h:mm a zzz, E MMM d, yyyy",Locale.ENGLISH);
		}
		String retTimeString = "";
		try {
			Date myDate = inFormat.parse(origTime);
			retTimeString = outFormat.format(myDate);
		} catch (ParseException e) {}
		if (isUppercase) retTimeString = retTimeString.toUpperCase(Locale.ENGLISH);
		return retTimeString;
	}
	
	/**
	 * Same tag matching as getCurrentPageWebview, but for any article id; it returns null if that
	 * page is not instantiated.
	 */
	private WebView getPageWebviewById(int id){
		WebView retView = null;
		String strID = Integer.toString(id);
		for (int i = 0; i < articlePager.getChildCount(); i++)
		{
			View v = articlePager.getChildAt(i);
			if (v != null) if (v.getTag().toString().equals(strID))
			{
				retView = (WebView)v.findViewById(R.id.webview);
			}
		}
		return retView;
	}
	
	/**
	 * Radio start, stop and error each dismiss the "Loading Audio" dialog opened when an mp3 link
	 * is tapped, and refresh the player icon; weather broadcasts refresh only the weather icon.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(ABCRadioPlayer.ABC_RADIOPLAYER_START))
			{
				hideDialog();
				setRadioPlayIcon();
			}
			else if (action.equals(ABCRadioPlayer.ABC_RADIOPLAYER_STOP))
			{
				hideDialog();
				setRadioPlayIcon();
			}
			else if (action.equals(ABCRadioPlayer.ABC_RADIOPLAYER_ERROR))
			{
				hideDialog();
				setRadioPlayIcon();
			}
			else if (action.equals("au.net.rentatia.WEATHERSET"))
			{
				showWeatherInfo();
			}
		}
	};
	
    /**
     * Uses weather slot 0 and hides the item when the data is not loaded or has no icon (0).
     */
    private void showWeatherInfo(){
    	if(app!=null){
			if (app.getABCData().weatherInfoLoaded(0)){
				int weatherIcon = app.getABCData().getWeatherIcon(0);
				if(optionsMenu != null){
					if(weatherIcon != 0){
						optionsMenu.findItem(R.id.omWeather).setIcon(getResources().getDrawable(weatherIcon));
						optionsMenu.findItem(R.id.omWeather).setVisible(true);
					}else{
						optionsMenu.findItem(R.id.omWeather).setVisible(false);
					}
				}
			}else{
				if(optionsMenu != null) optionsMenu.findItem(R.id.omWeather).setVisible(false);
			}
    	}
    }
    
    /**
     * Blue icon while playing, grey when there is earlier audio to return to, hidden otherwise;
     * nothing happens before the menu exists.
     */
    private void setRadioPlayIcon()
    {
    	if (optionsMenu != null){
    		if (app.radioIsPlaying()) {
    			optionsMenu.findItem(R.id.omIconAudioPlaying).setIcon(getResources().getDrawable(R.drawable.audio_play_icon_blue));
    		    optionsMenu.findItem(R.id.omIconAudioPlaying).setVisible(true);
    		}else if (app.getABCData().hasLastPlayedAudio()) {
    			optionsMenu.findItem(R.id.omIconAudioPlaying).setIcon(getResources().getDrawable(R.drawable.audio_play_icon_grey));
    			optionsMenu.findItem(R.id.omIconAudioPlaying).setVisible(true);
    		}else{
    			optionsMenu.findItem(R.id.omIconAudioPlaying).setVisible(false);
    		}
    	}
    }
    
    /**
     * Shows the on or off alarm icon to match the saved wake-up alarm status.
     */
    private void setAlarmIconState()
    {
    	if (optionsMenu != null){
    		if (app.getABCData().getWakeUpAlarmSettings().getStatus())
    			optionsMenu.findItem(R.id.omWakeUp).setIcon(getResources().getDrawable(R.drawable.alarm_on));
    		else
    			optionsMenu.findItem(R.id.omWakeUp).setIcon(getResources().getDrawable(R.drawable.alarm_off));
    	}
    }
    
	/**
	 * One page per story in the flat list, built with the View-based callback overloads; saveState
	 * returns null, so no pager state is kept.
	 */
	private class ArticlePagerAdapter extends PagerAdapter
	{
	    @Override
	    public int getCount() 
	    {
	    	return app.getABCData().getNewsStoryFlatListSize();
	    }
	    
	    @Override
	    public Object instantiateItem(View collection, int position) 
	    {
	        // Each page's WebView starts tagged "initialised" until a cached load marks it "local"
	        // or a finished load marks it "loaded".
	        View articleView = getLayoutInflater().inflate(R.layout.news_article, null);
	        NewsListItem article = (NewsListItem) app.getABCData().getNewsStoryFlatList().get(position);
	        WebView newsWebView = (WebView)articleView.findViewById(R.id.webview);

			newsWebView.setWebViewClient(new NewsWebViewClient());
			newsWebView.getSettings().setJavaScriptEnabled(true);
			newsWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			newsWebView.getSettings().setLoadWithOverviewMode(true);
			newsWebView.getSettings().setUseWideViewPort(false);
			newsWebView.getSettings().setSupportZoom(false);
			newsWebView.setInitialScale(1);
			// Exposes the bridge to page script as the global "Android".
			newsWebView.addJavascriptInterface(new JavaScriptInterface(cxt),"Android");
			newsWebView.setTag("initialised");
			int articleID = article.getArticleID();
			// Page lookups match on this tag, because child order in the pager does not follow
			// page positions.
			articleView.setTag(Integer.toString(articleID));

		    //Clear Article Cache if refresh interval has passed
		    if((app.isConnected()) && (app.getABCData().getRefreshInterval() > 0)){
		    	if((System.currentTimeMillis() - lastRefreshTime) > app.getABCData().getRefreshInterval()){
					Log.i("ArticlePagerAdapter","Clearing Cached Articles");
		    		app.getABCData().clearArticleCache();
		    	}
		    }
			
			if (app.getABCData().cachedArticleExists(articleID))
			{
				Log.i("Loading Cached Article","index: " + Integer.toString(position) + "; id: " + Integer.toString(articleID) + "; total: " + Integer.toString(app.getABCData().articleCacheSize()));
				newsWebView.setTag("local");
				String baseURL = extractBaseURL("",app.getABCData().getCachedArticle(articleID).getPageContent());
				Log.i("baseURL",baseURL);
				newsWebView.loadDataWithBaseURL(baseURL,app.getABCData().getCachedArticle(articleID).getPageContent(),"text/html","UTF-8",null);
			} else {
				// This timeout is a static AQuery setting, so it applies to every AQuery request
				// from then on.
				AbstractAjaxCallback.setTimeout(30000); //30 seconds
				AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>();
		        // File caching is turned off so each uncached article is fetched from the network;
		        // the result goes to jsonArticleLoadCallback on the activity.
		        cb.url(article.getAndroidPage()).type(JSONObject.class).weakHandler(cxt,"jsonArticleLoadCallback").fileCache(false).expire(0);
		        aq.ajax(cb);
		        Log.i("NewsArticlePagerActivity","Loading Page URL : "+article.getAndroidPage());
			}
	        ((ViewPager) collection).addView(articleView,0);
	        return articleView;
	    }
	    
	    
	    @Override
	    public void destroyItem(View collection, int position, Object view)
	    {
	        ((ViewPager) collection).removeView((View) view);
	    }

	    @Override
	    public boolean isViewFromObject(View view, Object object) {
	        // instantiateItem returns the page view itself as the key object.
	        return view == (View) object;
	    }

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {			
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {			
		}
	}

	/**
	 * One client per WebView. timeout and loadCount are shared between the UI thread and timer
	 * threads, hence volatile.
	 */
	private class NewsWebViewClient extends WebViewClient
	{
		volatile boolean timeout = true;
		volatile int loadCount = 0;
		public NewsWebViewClient(){
			super();
		}
		
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            pageError(view,"Page error...");
        }
        
        @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
			final WebView v = view;
        	// Local loads are revealed after a fixed 3 seconds whatever happens. Remote loads
        	// start a 30-second timer that reports an error only if no finish arrived and no newer
        	// load began. Example: load 1 starts, then load 2 starts 10 seconds later; load 1's
        	// timer sees 1 ≠ 2 and does nothing.
        	if (view.getTag().toString().equals("local"))
			{
        		timeout = false;
        		new Thread(new Runnable()
        		{
        			public void run()
        			{
        				try {Thread.sleep(3000);} catch (InterruptedException e) {e.printStackTrace();}
        				runOnUiThread(new Runnable() {public void run() {showWebView(v);}});
        			}
        		}).start();
			}
			else
			{
				timeout = true;
				final int load = ++loadCount;
          		new Thread(new Runnable()
        		{
        			public void run()
        			{
        				try {Thread.sleep(30000);} catch (InterruptedException e) {e.printStackTrace();}
        				if (timeout && load == loadCount) pageError(v,"Timed out...");
        			}
        		}).start();
			}
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        	// Clearing the flag stops any pending timer from reporting. Error pages keep their
        	// splash; other pages become "loaded", get their font script and are revealed.
        	timeout = false;
			if (view.getTag() != null) if (!view.getTag().toString().equals("error"))
			{
				view.setTag("loaded");
				jsPageSetup(view);
				View lv = ((View)view.getParent()).findViewById(R.id.loading);
				lv.setVisibility(View.GONE);
				view.setVisibility(View.VISIBLE);
			}
			hideDialog();
        }

		/**
		 * Returning false keeps article-host URLs inside the WebView. Other mp3 links start the
		 * radio player, mp4 links stop it and open the video player, and anything else goes to an
		 * ACTION_VIEW intent. Example: "clip.mp3?title=Morning%20News&x=1" gives the URL
		 * "clip.mp3" and the title "Morning News".
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			Log.i("shouldOverrideUrlLoading", "URL : "+url);
			boolean retVal = false;
			if (!isArticleHost(url))
			{				
				if (url.contains(".mp3"))
				{
					String[] urlSplit = url.split("\\?");
					String mp3Url = urlSplit[0];
					String[] querySplit = urlSplit.length > 1 ? urlSplit[1].split("&") : new String[0];
					Log.i("NewsArticlePagerActivity","mp3Url : "+mp3Url);
					String title = "";
					if (querySplit.length > 0)
					{
						for (int k=0; k<querySplit.length; k++)
						{
							if (querySplit[k].startsWith("title"))
							{
								// The limit of 2 keeps any '=' inside the value.
								title = querySplit[k].split("=", 2)[1].replace("%20", " ");
								break;
							}
						}
					}
					
					NewsListItem nli = (NewsListItem) app.getABCData().getNewsStoryFlatList().get(storyCursor);
					String storyCategory = nli.getCategory();
					// Extra data is the cursor and category joined by "|", such as "3|Top
					// Stories".
					String extraData = Integer.toString(storyCursor)+"|"+storyCategory.replace("%20"," ");
					app.startRadioPlayer(nli.getArticleID(), title, "webaudio", "mp3", mp3Url, extraData);
					showProgressDialog("Loading Audio");
				}
				else if (url.contains(".mp4"))
				{
					String[] urlSplit = url.split("\\?");
					String mp4Url = urlSplit[0];
					String[] querySplit = urlSplit.length > 1 ? urlSplit[1].split("&") : new String[0];
					Log.i("NewsArticlePagerActivity","mp4Url : "+mp4Url);
					String title = "";
					if (querySplit.length > 0)
					{
						for (int k=0; k<querySplit.length; k++)
						{
							if (querySplit[k].startsWith("title"))
							{
								title = querySplit[k].split("=", 2)[1].replace("%20", " ");
								break;
							}
						}
					}
					app.stopRadioPlayer();
					Intent videoPlayerIntent = new Intent(cxt,VideoPlayer.class);
					videoPlayerIntent.putExtra("videopath",mp4Url);
					videoPlayerIntent.putExtra("log","Inline Video Played");
					videoPlayerIntent.putExtra("param_name","webvideo");
					videoPlayerIntent.putExtra("param_value", title);
					startActivity(videoPlayerIntent);
				}
				else
				{
					Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
					startActivity(viewIntent);
				}
				retVal = true;
			}
			return retVal;
		}

		private boolean isArticleHost(String url)
		{
			String host = Uri.parse(url).getHost();
			// URLs with no host part, such as relative or mailto links, count as external and are
			// handed off.
			if (host == null) return false;
			// Lower-cased first so the host match ignores case; the exact host and any subdomain
			// of it both count.
			host = host.toLowerCase(Locale.ENGLISH);
			return host.equals("mobile.newsportal.example") || host.endsWith(".mobile.newsportal.example");
		}
	}
		
	/**
	 * WebView calls these methods from its own bridge thread, so each one posts its work to the UI
	 * thread.
	 */
	public class JavaScriptInterface {
	    Context mContext;

	    JavaScriptInterface(Context c) {
	        mContext = c;
	    }

		public void share()
		{
			runOnUiThread(new Runnable()
			{
				public void run()
				{
					shareClick();
				}
			});
		}
		
		/**
		 * Stores script-supplied HTML on the first story with the given id, tags it with this
		 * activity's category and caches it; an unknown id is ignored.
		 */
		public void savePage(int id, String pageHTML)
		{
			final int fId = id;
			final String fPageHTML = pageHTML;
			runOnUiThread(new Runnable()
			{
				public void run()
				{
					int idx = -1;
					for (int st = 0; st < app.getABCData().getNewsStoryFlatListSize(); st++)
					{
						if (((NewsListItem)app.getABCData().getNewsStoryFlatList().get(st)).getArticleID() == fId)
						{
							idx = st;
							break;
						}
					}
					if (idx > -1)
					{
						NewsListItem story = (NewsListItem)app.getABCData().getNewsStoryFlatList().get(idx);
						story.setPageContent(fPageHTML);
						story.setCategory(category);
						int articleID = story.getArticleID();
						app.getABCData().addCachedArticle(articleID, story);
						Log.i("Article Page Saved","id: " + Integer.toString(fId) + "; idx: "+ Integer.toString(idx));
					}
				}
			});
		}
		
		public void fontUp()
		{
			runOnUiThread(new Runnable()
			{
				public void run()
				{
					fontUpClick();
				}
			});
		}
		
		public void fontDown()
		{
			runOnUiThread(new Runnable()
			{
				public void run()
				{
					fontDownClick();
				}
			});
		}
	}	

	/**
	 * Reads the story at the cursor when called, so it must run after storyCursor is updated.
	 */
	private void logLoadArticle()
	{
		int tsc = storyCursor;
		Map<String, String> parms = new HashMap<String, String>();
		parms.put("url", ((NewsListItem)app.getABCData().getNewsStoryFlatList().get(tsc)).getAndroidPage());
		parms.put("headline", ((NewsListItem)app.getABCData().getNewsStoryFlatList().get(tsc)).getHeadline());
		logFlurryEventWithParms("News Article Opened",parms);
	}
	
	/**
	 * Logs the story at the cursor when the share target is picked, which may differ from the one
	 * shared if the page changed while the chooser was open.
	 */
	private void logShareArticle()
	{
		int tsc = storyCursor;
		Map<String, String> parms = new HashMap<String, String>();
		parms.put("url", ((NewsListItem)app.getABCData().getNewsStoryFlatList().get(tsc)).getAndroidPage());
		parms.put("headline", ((NewsListItem)app.getABCData().getNewsStoryFlatList().get(tsc)).getHeadline());
		logFlurryEventWithParms("News Article Shared",parms);		
	}
	
	private void logFlurryEvent(String eventId)
	{
		FlurryAgent.logEvent(eventId);
	}
	
	private void logFlurryEventWithParms(String eventId,Map<String, String> parameters)
	{
		FlurryAgent.logEvent(eventId, parameters);
	}
}

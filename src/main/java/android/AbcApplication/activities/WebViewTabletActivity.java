/*
 * Shows a breaking-news article opened from a push notification. onCreate reads the notification
 * extras and logs the tap. It then fetches the article page with Jsoup on a background thread,
 * keeps only the article's header, figures and story body, and wraps them in resource templates
 * with device CSS and two share bars before posting the page into the WebView on the UI thread.
 * Page scripts call back through JavaScriptInterface to share or change text size. Shared
 * preferences hold a working share order used by the bars and a temp order that the share dialog
 * updates; refreshSharePriority copies the temp order into the working order at each onCreate.
 */
package android.AbcApplication.activities;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.AbcApplication.activities.ShareDialogActivity.ShareIntentListAdapter;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.core.graphics.drawable.DrawableKt;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.flurry.android.FlurryAgent;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class WebViewTabletActivity extends FragmentActivity {
	private WebView webView;
	private ABCApplication app;
	private LinearLayout errorLayout;
	private ProgressBar loadingSpinner;
	private TextView errorMessage;
	/**
	 * Seconds between the notification's "ts" extra and the moment onCreate ran; it is only sent
	 * to analytics.
	 */
	private long timeLapsed;
	private String link; //this is the URL passed via the push notification
	private String header; //this is the header passed via the push notification
	private String topic; //topic passed via push notification
	
	//facebook
	CallbackManager callbackManager;
	ShareDialog shareDialog;
	
	private String thumbnail; //thumbnail passed via the push notification
	/**
	 * Snapshot of every activity that accepts a plain-text ACTION_SEND, taken once in onCreate;
	 * getBitmapData indexes into it when a stored app is not found.
	 */
	List<ResolveInfo> shareActivities;
	/**
	 * Positions per share bar: share values 1–3 belong to the top bar and 4–6 to the bottom bar,
	 * and shareToApp and getShareAppName fold 4–6 back to 1–3 by subtracting this.
	 */
	private final int NUMBER_OF_SHARE_ITEMS = 3;
	
	/**
	 * Device stylesheet text read in onResume; an empty string makes buildHTML use the prefix
	 * template without the *DEVICECSS* slot.
	 */
	private String deviceCss = "";

	@Override
	protected void onStart() {
		super.onStart();
		// The analytics session opened here is closed in onStop, so events logged in between
		// belong to this visit.
		FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
	}

	@Override
	protected void onStop(){
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back and Home both close the activity before the default key handling runs.
		if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
			finish();	

	    return super.onKeyDown(keyCode, event);
	}

	protected void onPause(){
		super.onPause();
	}
	
	protected void onResume(){
		super.onResume();
		// Picks the stylesheet from the app's private files; readFromFile returns "" when the file
		// is absent, which leads buildHTML to the plain prefix.
		if (app.isTablet()) {
			deviceCss = readFromFile("tablet.css");
		} else {
			deviceCss = readFromFile("phone.css");
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_article_webview); //root layout for this page

		// Lifts StrictMode thread checks for the UI thread; the page fetch itself runs on a
		// separate thread further down.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		//get reference to app to pass into methods and for isConnected()
		app = (ABCApplication) getApplicationContext();
        
		//set the base url for loading data in webview...
		baseUrl = "http://mobile.example/";
		//setup actionBar
		//get actionbar
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowTitleEnabled(false);//disable text
		actionBar.setDisplayUseLogoEnabled(true); //enable logo
		actionBar.setDisplayHomeAsUpEnabled(true); //show up button
				
		// color the title bar, or action bar...
		ColorDrawable bg = new ColorDrawable(
				getResources().getColor(R.color.top_nav_background));
		actionBar.setBackgroundDrawable(bg);
				
		// The SDK must be initialised before the ShareDialog below is constructed.
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog(this);
				
		Intent intent = getIntent();
		String source = intent.getStringExtra("source");
				
		//create dummy share intent on retrieve activity from share apps
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		// Queried once so that getBitmapData falls back to the same list for every template it
		// fills during this visit.
		shareActivities = getPackageManager().queryIntentActivities(shareIntent, 0);
		// Copies the temp share order, which the share dialog may have changed on an earlier
		// visit, into the order the share bars read, so the bars only change when the activity is
		// created anew.
		refreshSharePriority();
				
		// Only notification launches load anything; any other source leaves the layout as
		// inflated.
		if(source.equals("pushnotification")){
			link = intent.getStringExtra("link");
			header = intent.getStringExtra("header");
			thumbnail = intent.getStringExtra("tn");
			topic = intent.getStringExtra("tp");
					
			//calculate time since push notification....
			long timeStamp = Long.parseLong(intent.getStringExtra("ts")); //timestamp ie when notification was sent - UTC
			// Dividing by 1000 puts the current time in seconds like "ts"; e.g. ts 1000 and a
			// clock of 1060000 ms give timeLapsed 60.
			long currentTime = System.currentTimeMillis() / 1000; //get seconds to maintain same precision as ts
			timeLapsed = (currentTime - timeStamp);
			logFlurryNotificationTapped();
					
			//if this.link is null, we won't be going anywhere
			if(link != null) {
				Log.i("WebViewActivity", "this.link " + link);
						
				//prepend http:// unless the link already starts with http:// or https://
				if (!link.startsWith("http://") && !link.startsWith("https://")){
					link = "http://" + link;
				}
				
				loadingSpinner = (ProgressBar)findViewById(R.id.loading);
				    		
				webView = (WebView) this.findViewById(R.id.webview);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
				webView.getSettings().setLoadWithOverviewMode(true);
				webView.getSettings().setUseWideViewPort(true);
				webView.getSettings().setSupportZoom(false);				
				// Initial scale 1, together with overview mode and wide viewport, lets the page
				// fit its content to the screen width.
				webView.setInitialScale(1);
				// The page reaches the share and font controls through the global "Android" object
				// in JavaScript.
				webView.addJavascriptInterface(new JavaScriptInterface(this), "Android");
				webView.setWebViewClient(new WebViewClient() {
					public void onPageFinished(WebView view, String url){	          
						// The spinner hides and the WebView appears only once a load has
						// completed.
						loadingSpinner.setVisibility(View.GONE);	
				        webView.setVisibility(View.VISIBLE);
				    }
					
					@Override 
					public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
						//add appref query parameter
						Uri.Builder buildr = Uri.parse(urlNewString).buildUpon();
						// Every followed link is tagged: a URL whose query is b=1 becomes
						// ...?b=1&appref=flagship_android, and a URL with no query gains
						// ?appref=flagship_android.
						buildr.appendQueryParameter("appref", "flagship_android");
						final String trackedUrl = buildr.toString();

						//open the link in an external app if one can handle it
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(trackedUrl));
						List<ResolveInfo> activities = app.getPackageManager()
								.queryIntentActivities(i, 0);
						// The intent is started only when some activity resolves it, which avoids
						// ActivityNotFoundException.
						if (activities.size() > 0) {
							startActivity(i);
						}
								
						// Returning true stops the WebView from loading the link itself, so tapped
						// links never replace the article, even when no app handled them.
						return true;
					}
							
			        @Override
			        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			            super.onReceivedError(view, errorCode, description, failingUrl);
			        }

				});	
						 			
				// Without a connection the error panel shows at once and no fetch starts.
				if(app.isConnected()){
					new Thread(new Runnable() {
         				public void run() {     					
         					// getHTMLdata does network I/O, so it runs off the UI thread; a null
         					// result means the fetch or parse failed.
         					final String htmlData = getHTMLdata();         					
     						// WebView calls must run on the UI thread, so the result is posted
     						// back through the view's message queue.
     						webView.post(new Runnable() { 
     	             			public void run() {		
     		             			if (htmlData != null) {
     		             				// baseUrl resolves relative links and assets inside the
     		             				// injected HTML.
     		             				webView.loadDataWithBaseURL(baseUrl, htmlData, 
     		 									"text/html", "UTF-8", null);
     	                            } else {
     	                            	showNetworkUnavailable();
     	                            }
     						}
         				});
         				}
         			}).start();
				} else {
					showNetworkUnavailable();
				}
			}
		}
	}

	/**
	 * Relies on loadingSpinner, which onCreate looks up only when a link exists; the error views
	 * are looked up again on each call.
	 */
	private void showNetworkUnavailable() {
		errorLayout = (LinearLayout)findViewById(R.id.errorSplashMain);
		errorMessage = (TextView)findViewById(R.id.errorSplashText);
		loadingSpinner.setVisibility(View.GONE);
        errorMessage.setText("Network Unavailable");
        errorLayout.setVisibility(View.VISIBLE);
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inflate = getMenuInflater();
        inflate.inflate(R.menu.breakingnews_hc_menu, menu);
        return true;
    }
	
	@Override   
	public boolean onPrepareOptionsMenu(Menu menu){
		super.onPrepareOptionsMenu(menu);
        return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
			case android.R.id.home:
				// The Up button goes through onBackPressed, which finishes the activity.
				onBackPressed();
				break;
			case R.id.omShare:
				shareClick();
				break;
			default:
				break;
		}
		// Returning true for every item, unknown ones included, marks the selection as consumed.
		return true;
	}

	//load the content in the background
	private String getHTMLdata() {
		Document doc = null;
			
		try {
			// Any fetch failure, such as a malformed URL, a timeout or a non-OK HTTP status,
			// returns null, which the caller turns into the error panel.
			doc = Jsoup.connect(link).referrer("http://flagship_android").get();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		String head = "";
		String pageHTML = "";
				
		if(doc!=null){
			// Top share bar: each of the three positions receives the stored app's label and its
			// icon as a data URI.
			String socialShare = getResources().getString(R.string.json2_dynamic_share_top_template);
			socialShare = socialShare.replace("*FONTUPIMG*",getResources().getString(R.string.font_up_png));
			socialShare = socialShare.replace("*FONTDOWNIMG*",getResources().getString(R.string.font_down_png));
			// getShareAppName runs before getBitmapData for the same position; getBitmapData may
			// store a fallback package, and only lookups made after it see that package.
			socialShare = socialShare.replace("*SHAREAPP1*",getShareAppName(1));
			socialShare = socialShare.replace("*SHAREIMG1*",getBitmapData(1));
			socialShare = socialShare.replace("*SHAREAPP2*",getShareAppName(2));
			socialShare = socialShare.replace("*SHAREIMG2*",getBitmapData(2));
			socialShare = socialShare.replace("*SHAREAPP3*",getShareAppName(3));
			socialShare = socialShare.replace("*SHAREIMG3*",getBitmapData(3));
					
			try {
				//manipulate the doc to add notification CSS
				doc.head().appendElement("link").attr("rel", "stylesheet").attr("type", "text/css").attr("href", "http://mobile-assets.example/notifications/android_tablet_notification.css");
				head = doc.select("head").toString();
				
				//append div with socialshare to the end of the header so we can display it there
				if (!doc.select("header").isEmpty()) {
					doc.select("header").last().appendElement("div").append(socialShare);
				}
				//create new document from article.. and jsoup it again, article, header and div.story
				
				Document articleDoc =Jsoup.parse(doc.select("article").toString());
				String header = articleDoc.select("header").toString();
				String photo = articleDoc.select("figure").toString();
				String content = articleDoc.select("div.story.richtext").toString();

				// The order on screen is article header, then every figure, then the story body; a
				// missing part serialises as an empty string.
				pageHTML = header + photo + content;
				
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		String category = "BREAKING NEWS";
                        
        // The serialised head element is placed ahead of the article parts, and buildHTML then
        // wraps the whole string.
        pageHTML = head + pageHTML;
		return buildHTML(pageHTML, category);
	}
	
	/**
	 * Builds the HTML pages
	 * 
	 * @param origHTML = original HTML from the server
	 * @param categoryToUse = The category the page is from
	 * @return String containing HTML for the webview
	 */
	private String buildHTML(String origHTML, String categoryToUse) {
		String pagePrefixHTML;

		//note deviceCss is populated in onResume which is always called
		if (deviceCss.compareTo("") != 0) {
			pagePrefixHTML = getResources().getString(R.string.json2_page_prefix_css);
			pagePrefixHTML = pagePrefixHTML.replace("*DEVICECSS*", deviceCss);			
		} else {
			pagePrefixHTML = getResources().getString(R.string.json2_page_prefix);
		}
		String pageSuffixHTML = getResources().getString(R.string.json2_page_suffix);
		
		return buildTabletHTML(pagePrefixHTML, origHTML, categoryToUse, pageSuffixHTML);	
		
	}
	
	/**
	 * Builds HTML page for tablet
	 * 
	 * @param pagePrefixHTML
	 * @param origHTML = original HTML from the server
	 * @param categoryToUse = The category the page is from
	 * @param pageSuffixHTML
	 * @return String containing HTML for the webview
	 */
	private String buildTabletHTML(String pagePrefixHTML, String origHTML, String categoryToUse,
									String pageSuffixHTML) {
		String retHTML = origHTML;
		String headerHTML = getResources().getString(R.string.json2_tablet_page_header);
		// Padding is fixed at 10px, and the category is upper-cased with the default locale before
		// it fills *CATEGORY*.
		headerHTML = headerHTML.replace("*CONTENTPADDING*", Integer.toString(10) + "px");
		headerHTML = headerHTML.replace("*HEADCOLOR*", getResources().getString(R.string.tablet_article_header_text_colour));
		headerHTML = headerHTML.replace("*CATEGORY*", categoryToUse.toUpperCase(Locale.getDefault()));

		
		//replace *SHAREAPP1* and *SHAREAPP2* and *SHAREAPP3*
		String bShareHTML = getResources().getString(R.string.json2_dynamic_share_bottom_template);
		bShareHTML = bShareHTML.replace("*SHAREAPP1*",getShareAppName(1));
		bShareHTML = bShareHTML.replace("*SHAREIMG1*",getBitmapData(1));
		bShareHTML = bShareHTML.replace("*SHAREAPP2*",getShareAppName(2));
		bShareHTML = bShareHTML.replace("*SHAREIMG2*",getBitmapData(2));
		bShareHTML = bShareHTML.replace("*SHAREAPP3*",getShareAppName(3));
		bShareHTML = bShareHTML.replace("*SHAREIMG3*",getBitmapData(3));
		
		// The final page is prefix, category header, fetched head and article, bottom share bar,
		// then suffix.
		return pagePrefixHTML + headerHTML + retHTML + bShareHTML + pageSuffixHTML;
	}
	
	private String baseUrl = "";

	public class JavaScriptInterface {
    	JavaScriptInterface(Context context) {
    	}
    	   	
    	@JavascriptInterface
        public void share() {
    		runOnUiThread(new Runnable() {
	    		public void run() {
					shareClick();
	    		}
	    	});
        }

    	
    	@JavascriptInterface
        public void share(final int sharePref) {
    		runOnUiThread(new Runnable() {
	    		public void run() {
	    			shareClick(sharePref);
	    		}
	    	});
        }
        
    	@JavascriptInterface
        public void fontUp() {
    		runOnUiThread(new Runnable() {
	    		public void run() {
	    			fontUpClick();
	    		}
	    	});
        }
        
    	@JavascriptInterface
        public void fontDown() {
    		runOnUiThread(new Runnable() {
	    		public void run() {
	    			fontDownClick();
	    		}
	    	});
        }
	}

	
	/**
	 * Shares straight to the app remembered for a position, without the chooser dialog.
	 */
	private void shareClick(int value){
		HashMap<String, String> shareParams = new HashMap<String, String>();
		shareParams.put("subject", getString(R.string.share_subject));
		shareParams.put("headline", header);
		shareParams.put("url", link);
		shareParams.put("tag", getString(R.string.share_tag));
		shareParams.put("description", "");
		String picture = thumbnail;
		shareParams.put("picture", picture);
		shareToApp(shareParams, value);
	}
		
	private void shareToApp(HashMap<String, String> parms, int value){
		String shareAppName = "";
		String origin;
		
		// For example, value 5 becomes bottom-bar position 2, while value 2 stays top position 2.
		if(value > NUMBER_OF_SHARE_ITEMS) { //values above 3 come from the bottom share bar
			origin = getResources().getString(R.string.bottom_article_share);
			value = value - NUMBER_OF_SHARE_ITEMS;
		} else {
			origin = getResources().getString(R.string.top_article_share);
		}
		
		//retrieve which app is stored for this value
		String sharePackageName = app.getABCData().getSharePrefFromSharedPreferences(value);
		String subject = parms.get("subject");
		String name = parms.get("headline");
		String url = parms.get("url");
		String body = name + " " + url + " " + parms.get("tag");
		String description = parms.get("description");
		String picture = parms.get("picture");

		// Facebook is handled through the SDK ShareDialog rather than a send intent.
		if(sharePackageName.equalsIgnoreCase("com.facebook.katana")) {
			postToFacebook(name, url, description, picture);
			shareAppName = "Facebook";
		} else { //if not facebook then we need to loop through and look for it
			boolean found = false;
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
	        shareIntent.setType("text/plain");
	    	List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(shareIntent, 0);
	        if (!resInfo.isEmpty()){
	            for (ResolveInfo info : resInfo) {
	            	// Matching is by substring of the lower-cased package name, so the first send
	            	// activity whose package contains the stored string wins, and only that first
	            	// activity of a multi-activity package is used.
	            	if (info.activityInfo.packageName.toLowerCase().contains(sharePackageName)) {
	                    shareIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
	                    shareIntent.putExtra(Intent.EXTRA_SUBJECT,  subject);
	                    shareIntent.putExtra(Intent.EXTRA_TEXT, body);
	            		found = true;
	            		shareAppName = info.loadLabel(getPackageManager()).toString();
	                    break; //  break out of for 
	            	}
	            }
	            // When nothing matches, nothing is started and nothing is logged.
	            if(!found)
	            	return;
	            startActivity(shareIntent);
	        }
		}
		// This is also reached when no send activity exists at all; in that case nothing opens and
		// the logged label is empty.
		logShareArticle(shareAppName,origin);
	}
	
	/*
	 * Returns the icon of the share app stored for this position as a PNG data URI.
	 * If the stored app is not installed, the app at this index of the share list is stored instead.
	 */
	private String getBitmapData(int value){
		byte[] bitmapdata = null;
		//retrieve which app is stored for this value
		String sharePackageName = app.getABCData().getSharePrefFromSharedPreferences(value);
		
		int shareID = -1;
		ResolveInfo info;
		
		// Positions index into the snapshot taken in onCreate, so they stay stable for one
		// activity instance.
		Object[] shareItems = shareActivities.toArray();
		for(int i=0; i < shareItems.length; i++) {
			info = (ResolveInfo) shareItems[i];
			String currentPackageName = info.activityInfo.applicationInfo.packageName;
			if(sharePackageName.equalsIgnoreCase(currentPackageName)) {
				shareID = i;
				break; // we have our position
			}
		}
		
		// Fallback: position value maps to list index value-1. For example, position 3 with an
		// uninstalled app takes the third send activity and saves its package as the new
		// preference for position 3.
		if(shareID == -1){
			shareID = value - 1;
			info = (ResolveInfo) shareItems[shareID];
			String thisPackageName = info.activityInfo.applicationInfo.packageName;
			app.getABCData().saveSharePrefToSharedPreferences(thisPackageName,value);
		}

		info = (ResolveInfo) shareItems[shareID];
	   	
		Drawable d= info.activityInfo.applicationInfo.loadIcon(getPackageManager()); 
		if (d != null) {
			Bitmap bitmap;
			if (d instanceof BitmapDrawable) {
				bitmap = ((BitmapDrawable) d).getBitmap();
			} else {
				// Non-bitmap drawables such as adaptive icons are drawn into a new bitmap; a
				// non-positive intrinsic size is raised to 1 pixel.
				bitmap = DrawableKt.toBitmap(d, Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()), null);
			}
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument 60 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 60, stream);
		    bitmapdata = stream.toByteArray();
		}
		
	   	// The Base64 text becomes an image source that the HTML templates embed directly.
	   	String encoded = Base64.encodeToString(bitmapdata, Base64.DEFAULT);
	   	return "data:image/png;base64," + encoded;
	}
		
	//returns the label of the share app stored for this position; values above 3 map to the bottom share bar
	private String getShareAppName(int value) {
		//retrieve which app is stored for this value
		
		if(value > NUMBER_OF_SHARE_ITEMS) 
			value = value - NUMBER_OF_SHARE_ITEMS;
		
		// Uses the same substring rule as shareToApp and returns "" when no installed send
		// activity matches.
		String sharePackageName = app.getABCData().getSharePrefFromSharedPreferences(value);
						
		String shareAppName = "";
						
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
	    shareIntent.setType("text/plain");
	    List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(shareIntent, 0);
	    if (!resInfo.isEmpty()){
	            for (ResolveInfo info : resInfo) {
	            	if (info.activityInfo.packageName.toLowerCase().contains(sharePackageName)) {
	            		shareAppName = info.loadLabel(getPackageManager()).toString();
	            		break;
	            	}
	            }
	    }
					
		return shareAppName;
	}
	
	private void fontUpClick() {
		WebSettings currentWebSettings = webView.getSettings();
	    // Text zoom is a percentage with a default of 100; each tap moves it by 10, e.g. 100 to
	    // 110 to 120, and no limit is applied here.
	    int	newZoom = currentWebSettings.getTextZoom() + 10;
		currentWebSettings.setTextZoom(newZoom);
	}

	private void fontDownClick() {
		WebSettings currentWebSettings = webView.getSettings();
		int newZoom = currentWebSettings.getTextZoom() - 10;
		currentWebSettings.setTextZoom(newZoom);
	}
	
	/**
	 * Opens the full chooser of every send activity, unlike shareClick(int), which goes straight
	 * to one remembered app.
	 */
	private void shareClick() {
		HashMap<String, String> shareParams = new HashMap<String, String>();
		shareParams.put("subject", getString(R.string.share_subject));
		shareParams.put("headline", header);
		shareParams.put("url", link);
		shareParams.put("tag", getString(R.string.share_tag));
		shareParams.put("description", "");
		String picture = thumbnail;
		shareParams.put("picture", picture);
		share(shareParams);
	}
	
	private void share(HashMap<String, String> parms){
        final String subject = parms.get("subject");
        final String name = parms.get("headline");
        final String url = parms.get("url");
        final String body = name + " " + url + " " + parms.get("tag");
        final String description = parms.get("description");
        final String picture = parms.get("picture");
        
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
    	// Every installed plain-text send target becomes an entry in the dialog's list.
    	List<ResolveInfo> activities = getPackageManager().queryIntentActivities(shareIntent, 0);
        
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    
    	builder.setTitle(R.string.share_text);
    	final ShareIntentListAdapter adapter = new ShareIntentListAdapter(WebViewTabletActivity.this, R.layout.share_item_holo, R.id.shareLabel, R.id.shareLogo, activities.toArray());
                  
          //Setting the Dialog Builder's list adapter 
        builder.setAdapter(adapter, new DialogInterface.OnClickListener()
        {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            final ResolveInfo info = (ResolveInfo) adapter.getItem(which);
                            // The Facebook app is detected by package name and routed to the SDK
                            // dialog instead of an intent.
                            if(info.activityInfo.packageName.contains("com.facebook.katana")) {
                            	postToFacebook(name, url,description, picture);
                            } else {
                            	Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                                // The explicit class name targets exactly the tapped activity, so
                                // no system chooser appears.
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT,  subject);
                                shareIntent.putExtra(Intent.EXTRA_TEXT, body);
                                startActivity(shareIntent);
                            }
                            
                            // Logged with the top-navigation origin whichever target was picked.
                            logShareArticle(info.loadLabel(getPackageManager()).toString(),getResources().getString(R.string.top_nav_share));
                            // Promotion changes only the temp order; this page's share bars keep
                            // their icons until refreshSharePriority runs in a later onCreate.
                            switchSharePriority(info.activityInfo.packageName);
                            }
        });

        //Create the Dialog here
        AlertDialog dialog = builder.create();
        dialog.show();
    }
	
	/**
	 * Keeps a most-recent-first list of three apps: with temp A,B,C, picking D gives D,A,B, while
	 * picking B leaves A,B,C unchanged.
	 */
	private void switchSharePriority(String sharePackage) {
		//if sharePackage is not one of those top 3
		if(!sharePackage.equalsIgnoreCase(app.getABCData().getTempSharePrefFromSharedPreferences(1)) 
				&& !sharePackage.equalsIgnoreCase(app.getABCData().getTempSharePrefFromSharedPreferences(2))
					&& !sharePackage.equalsIgnoreCase(app.getABCData().getTempSharePrefFromSharedPreferences(3))) {
			//save 2 as 3, 1 as 2 and then save as 1
			app.getABCData().saveTempSharePrefToSharedPreferences(app.getABCData().getTempSharePrefFromSharedPreferences(2), 3);
			// Slot 2 was already copied into slot 3, so overwriting slot 2 with slot 1 here loses
			// nothing.
			app.getABCData().saveTempSharePrefToSharedPreferences(app.getABCData().getTempSharePrefFromSharedPreferences(1), 2);
			app.getABCData().saveTempSharePrefToSharedPreferences(sharePackage, 1);
		}
	}
	
	/**
	 * Copies temp positions 1–3 into the working positions that getBitmapData, getShareAppName and
	 * shareToApp read.
	 */
	private void refreshSharePriority(){
		app.getABCData().saveSharePrefToSharedPreferences(app.getABCData().getTempSharePrefFromSharedPreferences(1), 1);
		app.getABCData().saveSharePrefToSharedPreferences(app.getABCData().getTempSharePrefFromSharedPreferences(2), 2);
		app.getABCData().saveSharePrefToSharedPreferences(app.getABCData().getTempSharePrefFromSharedPreferences(3), 3);
	}
	
	private void postToFacebook(String name, String link, String description, String picture) {
    	// Only the link URL goes into the content, and name, description and picture are not used;
    	// when the dialog cannot show, the share does nothing.
    	if (ShareDialog.canShow(ShareLinkContent.class)) {
    	    ShareLinkContent linkContent = new ShareLinkContent.Builder()
    	        .setContentUrl(Uri.parse(link))
    	        .build();

    	    shareDialog.show(linkContent);
    	}
    }

	private void logFlurryNotificationTapped() {
		Map<String, String> parms = new HashMap<String, String>();
		parms.put(getResources().getString(R.string.flurry_parameter_url), link);
		// Elapsed seconds come from onCreate's calculation, and the topic comes from the "tp"
		// extra and may be null.
		parms.put(getResources().getString(R.string.flurry_paramaeter_time_since_published), String.valueOf(timeLapsed));
		parms.put(getResources().getString(R.string.flurry_parameter_format), "URL"); //HTML or URL type of article
		parms.put(getResources().getString(R.string.flurry_parameter_topic), topic); //topic (from push notification)
				
		// Passing false logs the event as untimed.
		FlurryAgent.logEvent(getResources().getString(R.string.flurry_breaking_news_tapped),parms,false);
	}

	
	/**
	 * origin records which control triggered the share: the top bar, the bottom bar or the
	 * top-navigation chooser.
	 */
	private void logShareArticle(String appLabel, String origin){
		Map<String, String> parms = new HashMap<String, String>();

        String sharedUsing = appLabel;
		parms.put(getResources().getString(R.string.flurry_parameter_type), sharedUsing);
		parms.put(getResources().getString(R.string.flurry_parameter_url), link);
		parms.put(getResources().getString(R.string.flurry_parameter_origin), origin);
		
		FlurryAgent.logEvent(getResources().getString(R.string.flurry_breaking_news_shared),parms,false);
	}
	
	private String readFromFile(String fileName) {

        String ret = "";
        InputStream inputStream = null;

        try {
        	// openFileInput reads from the app's private files directory; a missing file throws
        	// FileNotFoundException and leaves ret as "".
        	inputStream = openFileInput(fileName);
     
            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charset.forName("UTF-8"));
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                try {
                    StringBuilder stringBuilder = new StringBuilder();
     
                    String receiveString = "";
     
                    while ( (receiveString = bufferedReader.readLine()) != null ) {
                        // readLine drops line breaks, so the lines are joined with none in
                        // between; e.g. "a {" and "}" become "a {}".
                        stringBuilder.append(receiveString);
                    }
     
                    inputStream.close();
                    ret = stringBuilder.toString();
                } finally {
                    bufferedReader.close();
                }
            }
        }
        catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
        	// This second close covers paths where an exception skipped the close inside the try;
        	// closing a stream twice has no further effect.
        	if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
        }
 
        return ret;
    }
}

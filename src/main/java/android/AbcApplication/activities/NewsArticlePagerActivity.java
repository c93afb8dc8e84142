/*
 * Shows a swipeable pager of news articles taken from the application's flat story list, each page
 * a WebView filled either from the article cache or from a JSON fetch whose HTML body is wrapped
 * in phone or tablet page templates. The field storyCursor is the shared index into that list, and
 * page swipes, the article counter toast, sharing, link handling and analytics all read it. Pages
 * call back into the activity through a JavaScript bridge to share, change the font size or save
 * page HTML into the cache. A broadcast receiver, registered in onResume and unregistered in
 * onPause, keeps the radio and weather icons in the action-bar menu current.
 */
package android.AbcApplication.activities;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.AbcApplication.activities.ShareDialogActivity.ShareIntentListAdapter;
import android.AbcApplication.data.NewsContentViewItem;
import android.AbcApplication.data.NewsListItem;
import android.AbcApplication.fragments.RateAppDialogFragment;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.core.graphics.drawable.DrawableKt;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.flurry.android.FlurryAgent;
import com.webtrends.mobile.analytics.WTDataCollector;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

/**
 * Activity hosting a ViewPager of article WebViews. The lint suppressions cover JavaScript being
 * enabled on every page and API calls that run only behind the app's isJellyBeanPlus and
 * isKitKatPlus checks.
 */
@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class NewsArticlePagerActivity extends FragmentActivity {

    protected AQuery aq;
    private ABCApplication app;
    private ProgressDialog dialog = null;
    // Index of the on-screen article within the application's flat story list, which is the same
    // as the pager position. It is set in onCreate, onNewIntent and onPageSelected, and most other
    // methods read it to find "the current article".
    private int storyCursor;
    // Category name for the pager, either the stored content view name or the intent's extra;
    // savePage stamps it onto stories it caches.
    private String category;
    private Context cxt;
    private Menu optionsMenu = null;
    private ViewPager articlePager = null;
    private ArticlePagerAdapter articlePagerAdapter = null;
    private Toast pagerToast = null;
    // Set once when the pager is built. instantiateItem compares the current time against it and
    // the refresh interval to decide whether to clear the article cache.
    private long lastRefreshTime = 0;
    // Articles whose list position is below this count map to the category's first tablet list
    // page; later ones map to the page after it.
    private final int FIRST_PAGE_ARTICLE_COUNT = 5;

    CallbackManager callbackManager;
    ShareDialog shareDialog;
    ValueCallback<String> resultCallback;
    // Snapshot of the ACTION_SEND text/plain targets taken once in onCreate; getBitmapData indexes
    // into this list, so apps installed later are not seen until the activity is recreated.
    List<ResolveInfo> shareActivities;

    // Share slot count: the page scripts send 1 to 3 for the top share bar and 4 to 6 for the
    // bottom bar, and this value is subtracted to get back to a slot number.
    private final int NUMBER_OF_SHARE_ITEMS = 3;
    // Device stylesheet text read in onResume; when it is non-empty the page builders use the
    // CSS-carrying prefix template and insert it there.
    private String deviceCss = "";

    // Set at the end of onCreate so onStart logs the first article, because no page-selected
    // callback reports the initial page; logShareArticle clears it.
    boolean articleLogRequired = false;
    // logLoadArticle does nothing until onStart sets this, so a page change during onCreate is not
    // logged before the analytics session starts.
    boolean activityStarted = false;
    // Launch source from the intent extra; logLoadArticle reports it once and then overwrites it
    // with "swipe" for every later page.
    String source;

    // Builds the share and analytics state, decides which article to open, then wires up the
    // pager. refreshSharePriority must run before any page HTML is built, because the page
    // builders read the live share slots it writes.
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Full-screen flag is applied only when the manufacturer string matches the one checked
        // here, ignoring case.
        if(Build.MANUFACTURER.equalsIgnoreCase("Amazon"))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        app = (ABCApplication) getApplicationContext();
        aq = new AQuery(this);
        cxt = this;

        // The SDK is initialised before the callback manager and share dialog are created from it.
        FacebookSdk.sdkInitialize(getApplicationContext());

        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Share targets are queried once here; refreshSharePriority then copies the temporary
        // share order into the live slots that the page share bars use while this activity is
        // alive.
        shareActivities = getPackageManager().queryIntentActivities(shareIntent, 0);
        refreshSharePriority();

        setContentView(R.layout.news_article_pager3);

        // Create ActionBar to include logo image
        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        ColorDrawable bg = new ColorDrawable(getResources().getColor(R.color.top_nav_background));
        actionBar.setBackgroundDrawable(bg);

        final Intent intent = getIntent();
        source = intent.getStringExtra("source");
        
        // Launches from a notification or the icon take their category from the stored news
        // content and leave storyCursor at the field default of 0.
        if(source.equals("notification") || source.equals("icon")) {
            NewsContentViewItem ncvi = app.getABCData().retrieveNewsContent();
            category = ncvi.getViewName();
        }
        else {
        	
        	category = intent.getStringExtra("category");
            // list position
            storyCursor = intent.getIntExtra("position", 0);
            /*
             *  adjust the position if it does not point at the requested article
             */
            int articleId = intent.getIntExtra("articleid", -1);
            int categoryId = intent.getIntExtra("categoryid", -1);
            
            // Position check runs only when the intent carries positive article and category ids,
            // the list is non-empty and the position is non-negative. Example: position 4 holds
            // article 900 but the intent asks for 901, so the list is searched by category and id;
            // a negative result keeps 4.
            if (articleId > 0 && categoryId > 0 && app.getABCData().getNewsStoryFlatList().size() > 0 && storyCursor >= 0) {
            	
            	NewsListItem article = (NewsListItem) (app.getABCData().getNewsStoryFlatList().get(storyCursor));
            	
            	if (article.getArticleID() != articleId) {
            		
            		int newStoryCursor = app.getABCData().getPositionInNewsStoryFlatListById(categoryId, articleId);
            		
            		if (newStoryCursor >= 0)
            			storyCursor = newStoryCursor;
            	}
            }
        }
        
        // Shows the "article N of M" toast for the starting article before the pager exists.
        setArticleCounter();

        articlePagerAdapter = new ArticlePagerAdapter();

        articlePager = (ViewPager) findViewById(R.id.articlePager);
        articlePager.setAdapter(articlePagerAdapter);

        // storyCursor is updated first because the rating check, article logging and counter toast
        // that follow all read it.
        articlePager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Track the article the user has swiped to
                storyCursor = position;

                checkForAppRating();
                logLoadArticle();
                setArticleCounter();
            }
        });

        // Jumps to the resolved article; lastRefreshTime then marks the start of the cache-expiry
        // window used by instantiateItem.
        articlePager.setCurrentItem(storyCursor);
        lastRefreshTime = System.currentTimeMillis();

        // If on the first page, the onPageSelected() callback does not get called, so log it in onStart
        articleLogRequired = true;
    }

    // Reuses the running activity for a new article request: only category and position are
    // re-read, with no article-id check and no change to source.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        category = intent.getStringExtra("category");

        // list position
        storyCursor = intent.getIntExtra("position", 0);
        articlePager.setCurrentItem(storyCursor);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the analytics session that onStop ends; activityStarted then lets article views
        // be logged.
        FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
        activityStarted = true;

        // If on the first page, the onPageSelected() callback does not get called, so explicitly log that
        if(articleLogRequired)
            logLoadArticle();
    }

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the registration made in onResume; the pager toast is cancelled so it does not
        // linger over another screen.
        unregisterReceiver(receiver);
        if(pagerToast != null)
            pagerToast.cancel();

        // End the timed article view event
        endTimedFlurryArticleLog();

        // Zero resource ids turn off the window transition animation when leaving.
        overridePendingTransition(0,0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The receiver and device CSS depend on the application object; the stylesheet is re-read
        // on each resume, so pages built afterwards pick up the current file.
        if (app != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("au.net.rentatia.RADIOSTART");
            filter.addAction("au.net.rentatia.RADIOSTOP");
            filter.addAction("au.net.rentatia.RADIOERROR");
            filter.addAction("au.net.rentatia.WEATHERSET");

            registerReceiver(receiver, filter);

            // Get device css
            if(app.isTablet())
                deviceCss = readFromFile("tablet.css");
            else
                deviceCss = readFromFile("phone.css");

        }

        // Refreshes the menu icons; both calls do nothing to the menu until onCreateOptionsMenu
        // has stored it.
        setRadioPlayIcon();
        showWeatherInfo();

        // Disable default animation
        overridePendingTransition(0,0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Runs for configuration changes this activity handles itself, so its state is kept; the
    // rebuild works because getItemPosition returns POSITION_NONE, which makes every page be
    // recreated, and tablet pages size their content from the current orientation.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rebuild the pages for the new orientation
        articlePagerAdapter.notifyDataSetChanged();
    }
        
    // Opens MediaPageActivity with the media extras. With animateFromActionBar on Jelly Bean or
    // later it scales up from the audio icon; both callers in this class pass false, so they take
    // the plain startActivity path.
    private void openMediaPlayPage(String type, String category, String source, int id, String title, boolean autostart, boolean animateFromActionBar) {
    	final Intent intent = new Intent(this, MediaPageActivity.class);
    	intent.putExtra("mediatype", type);
    	intent.putExtra("category", category);
    	intent.putExtra("source", source);
    	intent.putExtra("mediaId", id);
    	intent.putExtra("mediatitle", title);
    	intent.putExtra("autostart", autostart);

        if(animateFromActionBar) {
            if(app.isJellyBeanPlus()) {
                final View ap = findViewById(R.id.omIconAudioPlaying);
                Rect r = new Rect();
                ap.getGlobalVisibleRect(r);
                // A zero-size start rectangle at the icon's centre makes the new window grow out
                // of the middle of the icon.
                Bundle mAnimate = ActivityOptions.makeScaleUpAnimation(ap,r.width()/2, r.height()/2, 0, 0).toBundle();
                startActivity(intent, mAnimate);
            }
            else
                startActivity(intent);
        }
        else
            startActivity(intent);
    }

  // Swaps a page's WebView for its error splash. It can be called from the timeout thread, so view
  // changes are posted to the UI thread; the "error" tag is set first so that onPageFinished will
  // not reveal the page.
  public void pageError(WebView wv, String msg) {

        wv.setTag("error");

        final WebView v = wv;
        final String m = msg;

        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    v.stopLoading();

                    hideDialog();

                    // The WebView's parent must contain the loading and errorSplash views; any
                    // failure, such as a detached page, is only printed.
                    View pv = (View) v.getParent();
                    View lv = pv.findViewById(R.id.loading);
                    View ev = pv.findViewById(R.id.errorSplash);

                    v.setVisibility(WebView.GONE);
                    lv.setVisibility(View.GONE);
                    ev.setVisibility(View.VISIBLE);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Hides the loading placeholder and reveals the WebView; onPageStarted uses it for cached
    // pages after a fixed delay.
    private void showWebView(WebView v) {
        try {
            View ev = (View) v.getParent();
            View pv = ev.findViewById(R.id.loading);
            pv.setVisibility(View.GONE);
            v.setVisibility(View.VISIBLE);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Supplies one page per story in the flat list. Each page is inflated fresh and tagged with
    // its article id, and nothing is kept between instantiations.
    private class ArticlePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {

            // Page count tracks the list size, so the list must not shrink while pages for the
            // removed positions are still in use.
            return app.getABCData().getNewsStoryFlatListSize();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object returned by instantiateItem is the page view itself, so identity
            // comparison is enough.
            return view == ((View) object);
        }

        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public Object instantiateItem(View collection, int position) {

            final View articleView = getLayoutInflater().inflate(R.layout.news_article, null);
            final NewsListItem article = (NewsListItem) app.getABCData().getNewsStoryFlatList().get(position);

            final WebView newsWebView = (WebView) articleView.findViewById(R.id.webview);
            newsWebView.setWebViewClient(new NewsWebViewClient());
            // JavaScript is needed for the Android bridge and the font scripts; wide viewport with
            // overview mode and an initial scale of 1 make the page fit the screen width.
            newsWebView.getSettings().setJavaScriptEnabled(true);
            newsWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            newsWebView.getSettings().setLoadWithOverviewMode(true);
            newsWebView.getSettings().setUseWideViewPort(true);
            newsWebView.getSettings().setSupportZoom(false);
            newsWebView.getSettings().setAllowFileAccess(true);
            newsWebView.setInitialScale(1);

            // Page scripts reach the JavaScriptInterface methods through the global name
            // "Android".
            newsWebView.addJavascriptInterface(new JavaScriptInterface(cxt), "Android");
            // The WebView tag records load state: "initialised", then "local" once content is
            // loaded, then "loaded", or "error" after a failure; onPageStarted, onPageFinished and
            // globalFontRefresh act on it.
            newsWebView.setTag("initialised");

           final int articleID = article.getArticleID();
           final int catID = (int) article.getCategoryId();

            // Page views are found later by this article-id tag, because views are added at child
            // index 0 and child order does not match pager positions.
            articleView.setTag(Integer.toString(articleID));

            // Cache expiry: when online with a positive interval, any page instantiated after the
            // interval has passed since lastRefreshTime clears the whole article cache. Example:
            // an interval of 600000 ms means pages created more than ten minutes after the pager
            // was built start from an empty cache.
            if(app.isConnected()) {
                if(app.getABCData().getRefreshInterval() > 0) {
                    if(System.currentTimeMillis() - lastRefreshTime > app.getABCData().getRefreshInterval()) {
                        app.getABCData().clearArticleCache();
                    }
                }
            }

            // Cached pages are tagged "local" so NewsWebViewClient skips the network timeout and
            // reveals them after a short delay.
            if(app.getABCData().cachedArticleExists(articleID, catID)) {
                newsWebView.setTag("local");
                String baseURL = extractBaseURL("", app.getABCData().getCachedArticle(articleID, catID).getPageContent());
                NewsListItem cachedArticle = app.getABCData().getCachedArticle(articleID, catID);
                newsWebView.loadDataWithBaseURL(baseURL,  buildCachedPage(cachedArticle), "text/html", "UTF-8", null);
            }
            else if(app.isConnected()) {

                // The 15000 ms timeout and user agent are static AQuery settings, so they apply to
                // every later AQuery request in the process, not only this one.
                int connectionTimeout = 15000;
                AbstractAjaxCallback.setTimeout(connectionTimeout);
                AbstractAjaxCallback.setAgent(ABCApplication.getCustomUserAgent());

                AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>();

                // The result is delivered by name to jsonArticleLoadCallback on this activity, so
                // renaming that method stops articles from loading. File caching is off and expiry
                // is 0, so every call fetches fresh data; the page keeps its loading view until
                // the callback fills it.
                cb		.url(article.getAndroidPage())
                        .type(JSONObject.class)
                        .weakHandler(cxt, "jsonArticleLoadCallback")
                        .fileCache(false)
                        .expire(0);
                aq.ajax(cb);
            }
            else {
                // Offline and uncached: the page shows the no-connection message instead of a
                // WebView.
                String msg = getString(R.string.error_no_internet_connection);
                showErrorSplash(articleView, msg);
            }

            ((ViewPager)collection).addView(articleView,0);

            return articleView;
        }

        /**
         * Removes the page view; no other per-page state needs releasing.
         */
        @Override
        public void destroyItem(View collection, int position, Object view) {
            ((ViewPager) collection).removeView((View)view);
        }

        /**
         * Shows the in-page message splash (errorSplashMain and errorSplashText), which is a
         * different view from the errorSplash that pageError reveals.
         */
        private void showErrorSplash(View v, String msg) {
            View errorSplashMain = v.findViewById(R.id.errorSplashMain);
            TextView errorSplashText = (TextView) v.findViewById(R.id.errorSplashText);
            View loading = v.findViewById(R.id.loading);
            View webview = v.findViewById(R.id.webview);

            loading.setVisibility(View.GONE);
            webview.setVisibility(View.GONE);

            errorSplashText.setTypeface(app.getTypeface("interval", "regular"));
            errorSplashText.setText(msg);

            errorSplashMain.setVisibility(View.VISIBLE);
        }

            /**
             * The empty overrides and the null saved state mean the adapter neither batches
             * updates nor restores pages; pages are rebuilt from the story list.
             */
            @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        /**
         * POSITION_NONE makes the pager destroy and re-instantiate every page on
         * notifyDataSetChanged, which onConfigurationChanged relies on.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

    // Handles page loading, errors and link taps for article pages
    private class NewsWebViewClient extends WebViewClient {

        /**
         * Each page gets its own client. These fields are shared between the UI thread and the
         * sleeper threads started in onPageStarted, hence volatile; loadCount identifies the
         * newest load so an older timer cannot fail a newer load.
         */
        volatile boolean timeout = true;
        volatile int loadCount = 0;

        public NewsWebViewClient() {
        }

        /**
         * Any reported load error swaps the page for its error splash.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Handle the error
            pageError(view, "Page error...");
        }

        /**
         * Starts a reveal or timeout timer for each page load, depending on whether the WebView is
         * tagged as local content.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            final WebView v = view;

            // Local content never times out; the page is revealed after 3 s even if onPageFinished
            // has not yet run.
            if(view.getTag().toString().equals("local")) {
                timeout = false; // Just display page
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showWebView(v);
                            }
                        });
                    }
                }).start();
            }
            else {
                // Remote load: the timer fails the page only if it is still unfinished and no
                // newer load has started. Example: the first load gets load 1; if a second load
                // starts within 15 s, loadCount becomes 2 and the first timer skips pageError.
                timeout = true;
                final int load = ++loadCount;
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            Thread.sleep(15000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if(timeout && load == loadCount)
                            pageError(v, "Timed out...");
                    }
                }).start();
            }
        }

        /**
         * Any finish clears the timeout. Pages not marked "error" become "loaded", get the header
         * and font script and are revealed, and the progress dialog is hidden in every case.
         */
        @Override
        public void onPageFinished(WebView view, String url) {

            timeout = false;
            if(view.getTag() != null && !view.getTag().toString().equals("error")) {

                // Set CSS and fontSize
                view.setTag("loaded");
                jsPageSetup(view);

                // Remove progress dialog to reveal page
                View pv = (View) view.getParent();
                View pv2 = pv.findViewById(R.id.loading);
                pv2.setVisibility(View.GONE);

                // Show web view
                view.setVisibility(View.VISIBLE);
            }
            hideDialog();
        }

        /**
         * URLs containing the app's own host string return false so the WebView loads them in
         * place; every other URL is handled here and returns true.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            boolean res=false;

            if(!url.contains("android.rentatia.net.au")) {

                // Media and link handling use the article at storyCursor, the page currently on
                // screen.
                NewsListItem nli = (NewsListItem) app.getABCData().getNewsStoryFlatList().get(storyCursor);
                if(url.contains(".mp3")) {
                    // Example: ".../clip.mp3?title=Big%20Story&x=1" gives the URL ".../clip.mp3"
                    // and the title "Big Story"; only "%20" is decoded.
                    String[] urlSplit = url.split("\\?");
                    String mp3Url = urlSplit[0];

                    String[] querySplit = urlSplit.length > 1 ? urlSplit[1].split("&") : new String[0];
                    String title = "";

                    if(querySplit.length > 0) {
                        for(int i = 0; i < querySplit.length; i++) {
                            if (querySplit[i].startsWith("title")) {
                                // A limit of -1 keeps an empty value, so "title=" yields an empty
                                // title instead of failing on a missing element.
                                title = querySplit[i].split("=", -1)[1].replace("%20", " ");
                                break;
                            }
                        }
                    }

                    // The media title is packed as category id, title and media URL separated by
                    // "|", for example "12|Big Story|.../clip.mp3".
                    String titlePlus = Long.toString(nli.getCategoryId()) + "|" +  title + "|" + mp3Url;
                    openMediaPlayPage("audio","on demand", "article", nli.getArticleID(), titlePlus,false, false);
                }
                else if(url.contains(".mp4")) {

                    String[] urlSplit = url.split("\\?");
                    String mp4Url = urlSplit[0];

                    String[] querySplit = urlSplit.length > 1 ? urlSplit[1].split("&") : new String[0];
                    String title = "";

                    if(querySplit.length > 0) {
                        for(int i = 0; i < querySplit.length; i++) {
                            if (querySplit[i].startsWith("title")) {
                                title = querySplit[i].split("=", -1)[1].replace("%20", " ");
                                break;
                            }
                        }
                    }

                    // The radio is stopped before video playback opens; audio links leave it
                    // running.
                    app.stopRadioPlayer();

                    String titlePlus = Long.toString(nli.getCategoryId()) + "|" +  title + "|" + mp4Url;
                    openMediaPlayPage("video", "on demand", "article", nli.getArticleID(), titlePlus,false, false);
                }
                else {
                    // Other links are logged and opened by an external viewer, with an appref
                    // query parameter appended to any existing ones; a parse or launch failure is
                    // only printed.
                    logFlurryInlineLinkTapped(url, nli.getArticleID(), nli.getHeadline());
                    try {
                        Uri.Builder trackingUrl = Uri.parse(url).buildUpon();
                        trackingUrl.appendQueryParameter("appref", "flagship_android");
                        String s = trackingUrl.toString();

                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(s));
                        startActivity(i);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                res = true;
            }

            return res;
        }
    }

    /* Javascript code to apply the font sizes to the page */
    private void jsPageSetup(WebView wv) {

        // Defines hd as the page's header element and then runs the shared font script. Android
        // 4.4 and later use evaluateJavascript; older versions run the script through a
        // javascript: URL.
        String jsS = "javascript:hd=document.getElementById('androidHeader');";
        jsS += getFontJS2();
        if(app.isKitKatPlus())
            wv.evaluateJavascript(jsS, null);
        else
            wv.loadUrl(jsS);
    }

    /* Javascript code to apply the font sizes to the page */
    private void jsSetFont(WebView wv) {
        // Reapplies only the font script, for pages that finished loading earlier.
        if(app.isKitKatPlus())
            wv.evaluateJavascript("javascript:" + getFontJS2(), null);
        else
            wv.loadUrl("javascript:" + getFontJS2());
    }

    // Title size is the body size plus 0.25em, and is also used as the body line height. Example:
    // "1.0em" gives "1.25em". The stored size must be a number followed by "em" or parsing throws.
    private String getFontJS2() {

        String bodyFont = app.getABCData().getNewsFontSize();
        double titleFontSize = Double.parseDouble(bodyFont.replace("em","")) + 0.25;
        String titleFont = Double.toString(titleFontSize) + "em";

        String js = "document.body.style.fontSize='" + bodyFont + "';";
        js += "b=document.getElementById('androidBody');b.style.lineHeight='" + titleFont + "';";
        js += "t=document.getElementById('androidTitle');t.style.fontSize='" + titleFont + "';";
        return js;
    }

    // Only pages currently attached to the pager and tagged "loaded" are updated; pages built
    // later get the current size from jsPageSetup when they finish loading.
    private void globalFontRefresh() {

        for(int i = 0; i < articlePager.getChildCount(); i++) {

            View v = articlePager.getChildAt(i);
            WebView wv = (WebView) v.findViewById(R.id.webview);

            if(wv.getTag() != null && wv.getTag().toString().equals("loaded"))
                jsSetFont(wv);
        }
    }

    // Each call replaces the field, so hideDialog dismisses only the most recently shown dialog.
    public void showProgressDialog(String msg) {
        dialog = ProgressDialog.show(this, "",
                msg, true);
        dialog.setCancelable(true);
    }

    public void showDialog() {
        dialog = ProgressDialog.show(this, "",
                "Loading...", true);
        dialog.setCancelable(true);
    }

    public void hideDialog() {
        if(dialog != null)
            dialog.dismiss();
    }

    // Shows the "article N of M" toast, records the category for the list screen and, on tablets,
    // which list page to return to. Nothing happens when storyCursor is past the end of the list.
    public void setArticleCounter() {

        if(storyCursor < app.getABCData().getNewsStoryFlatListSize()) {
            NewsListItem nli = (NewsListItem) app.getABCData().getNewsStoryFlatList().get(storyCursor);
            // Numbers are per category. Example: list position 2 in a category of 10 stories shows
            // "3" and "of 10".
            String currentText = Integer.toString(nli.getListPosition() + 1);
            String totalText = Integer.toString(app.getABCData().getNewsStoryFlatListCategoryLength(nli.getCategoryId()));
            String toastMessage1 = getString(R.string.article);
            String toastMessage2 = currentText;
            String toastMessage3 = getString(R.string.of) + " " + totalText;

            // Cancelling the previous toast stops rapid swipes from queueing a toast per page.
            if (pagerToast != null)
                pagerToast.cancel();

            pagerToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.pager_toast, (ViewGroup) findViewById(R.id.toast_layout));
            TextView text1 = (TextView) layout.findViewById(R.id.text1);
            text1.setText(toastMessage1);
            TextView text2 = (TextView) layout.findViewById(R.id.text2);
            text2.setText(toastMessage2);
            TextView text3 = (TextView) layout.findViewById(R.id.text3);
            text3.setText(toastMessage3);

            pagerToast = new Toast(this);
            pagerToast.setView(layout);
            // Anchored at the bottom, 10 pixels up from the edge.
            pagerToast.setGravity(Gravity.BOTTOM, 0, 10);
            pagerToast.show();

            // Remember the category so the list page can be restored when the article is closed
            app.setNewsArticlePagerCategory(nli.getCategoryIndex());

            if (app.isTablet()) {
                // Set tablet category position for list position

                if (nli.getListPosition() < FIRST_PAGE_ARTICLE_COUNT) {
                    // Example: if the category's first tablet page index is 4, list positions 0 to
                    // 4 return to page 4 and positions 5 and up return to page 5.
                    int position = app.getABCData().getFirstTabletPageIndexForNav(nli.getCategoryIndex());
                    if (position >= 0)
                        app.setNewsArticleTabletPage(position);
                } else {
                    int position = app.getABCData().getFirstTabletPageIndexForNav(nli.getCategoryIndex()) + 1;
                    if (position >= 0)
                        app.setNewsArticleTabletPage(position);
                }
            }
        }
    }

    // arrowScroll moves one page in the given direction, as a swipe would, and triggers
    // onPageSelected.
    public void loadNextArticleClick(View v) {
        articlePager.arrowScroll(View.FOCUS_RIGHT);
    }

    public void loadPreviousArticleClick(View v) {
        articlePager.arrowScroll(View.FOCUS_LEFT);
    }

    // Finds the attached page tagged with the current article's id and returns its WebView, or
    // null when that page is not attached.
    public WebView getCurrentPageWebview() {

        WebView retView = null;
        String currentID = Integer.toString(((NewsListItem)(app.getABCData().getNewsStoryFlatList().get(storyCursor))).getArticleID());

        for(int i = 0; i < articlePager.getChildCount(); i++) {
            View v = articlePager.getChildAt(i);
            if(v != null) {
                if (v.getTag().toString().equals(currentID)) {
                    // Return webview subview
                    retView = (WebView) v.findViewById(R.id.webview);
                }
            }
        }
        return retView;
    }

    /**************
     * TOP MENU
     ***************/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		
        // Kept so the radio and weather icons can be changed later from the receiver and onResume.
        optionsMenu = menu;
		getMenuInflater().inflate(R.menu.news_hc_menu, menu);
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The icons are refreshed every time the menu is about to be shown.
		super.onPrepareOptionsMenu(menu);

        setRadioPlayIcon();
        showWeatherInfo();

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {		
		// Returns true for every item, including ids not listed, so the selection is always
		// treated as handled here.
		switch(item.getItemId()) {
		    case android.R.id.home:
				goHome();
				break;
            case R.id.omShare:
				shareIconClick();
				break;
            case R.id.omIconAudioPlaying:
                logFlurryHeadphoneTapped();
                audioPlayingClick();
                break;
            case R.id.omWeather:
                logFlurryWeatherTapped();
                omWeatherClick();
                break;
			case R.id.omSettings:
				omSettingsClick();
				break;
		}

		return true;
	}

    // Opens the weather screen, scaling up from the weather icon on Jelly Bean or later.
    public void omWeatherClick() {
        Intent intent = new Intent(this, WeatherActivity.class);

        if(app.isJellyBeanPlus()) {
            final View wt = findViewById(R.id.omWeather);
            Rect r = new Rect();
            wt.getGlobalVisibleRect(r);
            Bundle mAnimate = ActivityOptions.makeScaleUpAnimation(wt,r.width()/2, r.height()/2, 0, 0).toBundle();
            startActivity(intent, mAnimate);
        }
        else
            startActivity(intent);
    }

	// Phones receive the nav index directly. Tablets convert it to a tablet page index, and the
	// screen is not opened when that index is negative.
	public void omSettingsClick() {
        // Always back to nav page (never back to specific feeds list)
        app.setNewsArticlePagerCategory(-1);

        if (!app.isTablet()) {
            Intent settingsActivity = new Intent(this, ABCMainActivity.class);

            int settingsIndex = app.getABCData().getNavPageItemIndexById(0, 43L);
            settingsActivity.putExtra("position", settingsIndex);
 
            startActivity(settingsActivity);
        } else {
            Intent settingsActivity = new Intent(this, ABCMainTabletActivity.class);

            int settingsIndex = app.getABCData().getNavPageItemIndexById(0, 43L);
            int tabletPagePosition = app.getABCData().getFirstTabletPageIndexForNav(settingsIndex);

            if (tabletPagePosition >= 0) {
                settingsActivity.putExtra("position", tabletPagePosition);
                startActivity(settingsActivity);
            }
        }
	}

	// Sends a contact email through the system chooser, with the subject expanded by
	// subjectWithAppInfo, and logs an untimed analytics event.
	public void omContactClick() {
		String contactEmail = getString(R.string.contact_email);
		String contactSubject = getString(R.string.contact_subject);

		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		String to[] = { contactEmail };
		emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, app.subjectWithAppInfo(contactSubject, "*"));
		emailIntent.setType("text/message");
		startActivity(Intent.createChooser(emailIntent, getString(R.string.mail_text)));

        logFlurryEvent(getResources().getString(R.string.flurry_contact_us_tapped), false); // FLURRY
	}

	// Layout click handler; closes the pager the same way as the home button.
	public void abcLogoClick(View v) {
		goHome();
	}

    // Layout click handler forwarding to the same action as the headphone menu item.
    public void audioPlayingIconClick(View v) {
        audioPlayingClick();
    }

    /**************
     * END TOP MENU
     ***************/

    /*****************
     * BUTTON CLICKS
     *****************/
    // click on 'Share'
	public void shareIconClick() {
		shareClick();
	}

    // Share through the app chooser
    private void shareClick() {

        // Collects share fields for the current article. The short URL falls back to the short
        // mobile URL when it is null or holds "Error" or "null", and the image falls back from
        // 80x60 to 160x120 when it is "null". share and shareToApp read these map keys.
        int sc = storyCursor;

        String shortUrl = ((NewsListItem) (app.getABCData().getNewsStoryFlatList().get(sc))).getShortURL();
        if (shortUrl == null || shortUrl.equals("Error") || shortUrl.equals("null"))
            shortUrl = ((NewsListItem) (app.getABCData().getNewsStoryFlatList().get(sc))).getShortMobileURL();

        final HashMap<String, String> shareParams = new HashMap<>();
        shareParams.put("subject", getString(R.string.share_subject));
        shareParams.put("headline", ((NewsListItem) (app.getABCData().getNewsStoryFlatList().get(sc))).getHeadline());
        shareParams.put("url", shortUrl);
        shareParams.put("tag", getString(R.string.share_tag));
        shareParams.put("description", ((NewsListItem) (app.getABCData().getNewsStoryFlatList().get(sc))).getStorySubFirstSentence());

        String picture = ((NewsListItem) (app.getABCData().getNewsStoryFlatList().get(sc))).getImage80x60();
        if(picture.equals("null"))
            picture = ((NewsListItem) (app.getABCData().getNewsStoryFlatList().get(sc))).getImage160x120();

        shareParams.put("picture", picture);

        share(shareParams);
    }

    // Share selected item from javascript code
    private void shareClick(int value) {

        // Same field collection as the chooser version, but passes the page's share slot number on
        // to shareToApp.
        int sc = storyCursor;

        String shortUrl = ((NewsListItem) (app.getABCData().getNewsStoryFlatList().get(sc))).getShortURL();
        if (shortUrl == null || shortUrl.equals("Error") || shortUrl.equals("null"))
            shortUrl = ((NewsListItem) (app.getABCData().getNewsStoryFlatList().get(sc))).getShortMobileURL();

        final HashMap<String, String> shareParams = new HashMap<>();
        shareParams.put("subject", getString(R.string.share_subject));
        shareParams.put("headline", ((NewsListItem) (app.getABCData().getNewsStoryFlatList().get(sc))).getHeadline());
        shareParams.put("url", shortUrl);
        shareParams.put("tag", getString(R.string.share_tag));
        shareParams.put("description", ((NewsListItem) (app.getABCData().getNewsStoryFlatList().get(sc))).getStorySubFirstSentence());

        String picture = ((NewsListItem) (app.getABCData().getNewsStoryFlatList().get(sc))).getImage80x60();
        if(picture.equals("null"))
            picture = ((NewsListItem) (app.getABCData().getNewsStoryFlatList().get(sc))).getImage160x120();

        shareParams.put("picture", picture);

        shareToApp(shareParams, value);
    }

    // Moves a newly used package to the front of the temporary top-three order, unless it is
    // already one of the three. Example: slots A, B, C and package D give D, A, B. Slot 3 is
    // written before slot 2 so that B is copied before it is overwritten.
    private void switchSharePriority(String sharePackage) {
        if(sharePackage.equalsIgnoreCase(app.getABCData().getTempSharePrefFromSharedPreferences(1)) ||
                sharePackage.equalsIgnoreCase(app.getABCData().getTempSharePrefFromSharedPreferences(2)) ||
                sharePackage.equalsIgnoreCase(app.getABCData().getTempSharePrefFromSharedPreferences(3)))
            return; // Nothing to change
        else {
            app.getABCData().saveTempSharePrefToSharedPreferences(app.getABCData().getTempSharePrefFromSharedPreferences(2), 3);
            app.getABCData().saveTempSharePrefToSharedPreferences(app.getABCData().getTempSharePrefFromSharedPreferences(1), 2);
            app.getABCData().saveTempSharePrefToSharedPreferences(sharePackage, 1);
        }
    }

    // Copies the temporary share order into the live slots read by the page builders, so a change
    // made by switchSharePriority shows on pages only after the next onCreate.
    private void refreshSharePriority() {
        app.getABCData().saveSharePrefToSharedPreferences(app.getABCData().getTempSharePrefFromSharedPreferences(1), 1);
        app.getABCData().saveSharePrefToSharedPreferences(app.getABCData().getTempSharePrefFromSharedPreferences(2), 2);
        app.getABCData().saveSharePrefToSharedPreferences(app.getABCData().getTempSharePrefFromSharedPreferences(3), 3);
    }

	// Shows a list dialog of every plain-text share target. The chosen app receives the subject
	// plus a body of headline, URL and tag, except the Facebook app, which gets a link share
	// instead.
	private void share(HashMap<String,String> parms) {

        final String subject = parms.get("subject");
        final String name = parms.get("headline");
        final String url = parms.get("url");
        final String body = name + " " + url + " " + parms.get("tag");
        final String description = parms.get("description");
        final String picture = parms.get("picture");

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // Queried fresh for the dialog, independent of the shareActivities snapshot.
        final List<ResolveInfo> activities = getPackageManager().queryIntentActivities(shareIntent, 0);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.share_text);
		
		int layoutId = R.layout.share_item_holo;

		final ShareIntentListAdapter adapter = new ShareIntentListAdapter(this,
				layoutId, R.id.shareLabel, R.id.shareLogo, activities.toArray());
		
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				final ResolveInfo info = (ResolveInfo) adapter.getItem(which);

                // Matching on the package name sends Facebook through the SDK share dialog instead
                // of an ACTION_SEND intent.
                if(info.activityInfo.packageName.contains("com.facebook.katana")) {
                    postToFacebook(name, url, description, picture);
                }
                else {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    intent.putExtra(Intent.EXTRA_TEXT, body);

                    startActivity(intent);
                }

                // Logged after either path, then the chosen package is promoted in the temporary
                // share order.
                logShareArticle(info.loadLabel(getPackageManager()).toString(), getResources().getString(R.string.top_nav_share));
                switchSharePriority(info.activityInfo.packageName);
			}
		});
		
		AlertDialog dialog = builder.create();
        dialog.show();            
	}

    // Only the link is placed in the share content; name, description and picture are not used.
    // Nothing happens when the dialog cannot show link content.
    private void postToFacebook(String name, String link, String description, String picture) {

        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(link))
                    .build();

            shareDialog.show(linkContent);
        }
    }
		
	// Layout click handler that closes the pager.
	public void backArrowClick(View v) {
        finish();
    }

    // Returns the WebView of the attached page tagged with this article id, or null when that page
    // is not attached.
    private WebView getPageWebviewById(int id) {
        WebView retView = null;
        String strID = Integer.toString(id);
        for(int i = 0; i < articlePager.getChildCount(); i++) {
            View v = articlePager.getChildAt(i);
            if(v != null) {
                if (v.getTag().toString().equals(strID)) {
                    // Return webview subview
                    retView = (WebView) v.findViewById(R.id.webview);
                }
            }
        }
        return retView;
    }

    // Radio/audio play and weather broadcasts
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
			// All three radio actions dismiss a pending progress dialog and refresh the audio
			// icon; WEATHERSET refreshes the weather icon.
			if (action.equals("au.net.rentatia.RADIOSTART")) {
                hideDialog();
                setRadioPlayIcon();
            }
            else if (action.equals("au.net.rentatia.RADIOSTOP")) {							
                hideDialog();
                setRadioPlayIcon();
            } 
            else if (action.equals("au.net.rentatia.RADIOERROR")) {
                hideDialog();
                setRadioPlayIcon();
            }
            else if (action.equals("au.net.rentatia.WEATHERSET")) {
                showWeatherInfo();
            }
        }
    };

    // Updates the weather menu item from weather entry 0, starting a location lookup when no
    // weather is loaded and none is loading. An emergency in-app notification then replaces the
    // icon.
    private void showWeatherInfo() {

        if(app != null) {

            if (app.getABCData().weatherInfoLoaded(0)) {

                int weatherIcon = app.getABCData().getWeatherIcon(0);

                if (optionsMenu != null) {
                    // An icon resource id of 0 means there is nothing to show, so the item is
                    // hidden.
                    if (weatherIcon != 0) {
                        optionsMenu.findItem(R.id.omWeather).setIcon(getResources().getDrawable(weatherIcon));
                        optionsMenu.findItem(R.id.omWeather).setVisible(true);
                    } else {
                        optionsMenu.findItem(R.id.omWeather).setVisible(false);
                    }
                }
            } else {
                if (!app.getABCData().weatherInfoLoading())
                    getLocation();

                if (optionsMenu != null) {
                    optionsMenu.findItem(R.id.omWeather).setVisible(false);
                }
            }

            if(optionsMenu != null) {
                // An emergency notification replaces the weather icon
                if (app.getABCData().inAppNotificationsLoaded() && app.getABCData().hasEmergencyInAppNotification()) {
                    optionsMenu.findItem(R.id.omWeather).setIcon(getResources().getDrawable(R.drawable.emergency_header_icon));
                }
            }
        }
    }

    // Prefers the stored suburb together with a town or region, taking the town over the region;
    // otherwise it uses the stored coordinates, or starts location updates when there are none.
    private void getLocation() {

        if(!app.getABCData().getLocationSuburb().equals("") &&
                (!app.getABCData().getRegion().equals("") || !app.getABCData().getLocationTown().equals(""))) {
            String townOrRegion = app.getABCData().getLocationTown();
            if(townOrRegion.equals(""))
                townOrRegion = app.getABCData().getRegion();

            app.setWeatherFromTownSuburb(townOrRegion, app.getABCData().getLocationSuburb());
        }
        else {
            if(app.getABCData().getCurrentLatLong() == null) {
                // No location found yet, start location manager
                app.startLocationManager(true);
            }
            else {
                app.setWeatherInfoFromLatLong();
            }
        }
    }

    // Three menu states: a blue icon while the radio plays, a grey icon when something was played
    // before, and hidden and disabled otherwise.
    private void setRadioPlayIcon() {
        if(optionsMenu != null) {
            boolean playing = app.radioIsPlaying();
            if (playing) {
                optionsMenu.findItem(R.id.omIconAudioPlaying).setIcon(getResources().getDrawable(R.drawable.audio_play_icon_blue));
                optionsMenu.findItem(R.id.omIconAudioPlaying).setTitle(R.string.menu_title_audio_active);
                optionsMenu.findItem(R.id.omIconAudioPlaying).setVisible(true);
                optionsMenu.findItem(R.id.omIconAudioPlaying).setEnabled(true);
            } else if (app.getABCData().hasLastPlayedAudio()) {
                optionsMenu.findItem(R.id.omIconAudioPlaying).setIcon(getResources().getDrawable(R.drawable.audio_play_icon_grey));
                optionsMenu.findItem(R.id.omIconAudioPlaying).setTitle(R.string.menu_title_audio_inactive);
                optionsMenu.findItem(R.id.omIconAudioPlaying).setVisible(true);
                optionsMenu.findItem(R.id.omIconAudioPlaying).setEnabled(true);
            } else {
                optionsMenu.findItem(R.id.omIconAudioPlaying).setVisible(false);
                optionsMenu.findItem(R.id.omIconAudioPlaying).setEnabled(false);
            }
        }
    }

    // Reopens the last played audio in MediaPageActivity, but only when there is one and the
    // station file type is not "webaudio".
    public void audioPlayingClick() {

        if(app.getABCData().hasLastPlayedAudio() && !app.getStationFileType().equals("webaudio")) {
            Intent intent = new Intent(this, MediaPageActivity.class);

            intent.putExtra("mediatype","audio");
            intent.putExtra("category",app.getABCData().getLastPlayedAudioCategory());
            intent.putExtra("source",app.getABCData().getLastPlayedAudioSource());
            intent.putExtra("mediaId",app.getABCData().getLastPlayedAudioId());
            intent.putExtra("mediatitle",app.getABCData().getLastPlayedAudioName());

            if(app.isJellyBeanPlus()) {
                final View ap = findViewById(R.id.omIconAudioPlaying);
                Rect r = new Rect();
                ap.getGlobalVisibleRect(r);
                Bundle mAnimate = ActivityOptions.makeScaleUpAnimation(ap,r.width()/2, r.height()/2, 0, 0).toBundle();
                startActivity(intent, mAnimate);
            }
            else
                startActivity(intent);
        }
    }

    // Counts articles viewed only on visits flagged for a rating prompt. Example: the first
    // counted view makes the count 1 and shows nothing; the second makes it 2 and shows the
    // dialog, and every later view shows it again.
    public void checkForAppRating() {
        if(app != null) {
            if (app.rateAppThisVisit()) {
                app.incrementArticlesReadThisVisit();

                // Prompt for a rating once enough articles have been read this visit
                if(app.getArticlesReadThisVisit() >= 2)
                    showAppRatingDialog();
            }
        }
    }

    // Shows the rating dialog through the support fragment manager under the tag "wakeup_prompt".
    public void showAppRatingDialog() {
        DialogFragment newFragment = new RateAppDialogFragment();
        newFragment.show(getSupportFragmentManager(), "wakeup_prompt");
    }

    // Closes the pager, returning to the screen that launched it.
    private void goHome() {
        finish();
	}

    // With an empty page URL, an empty base URL is returned without parsing. Otherwise backslashes
    // are removed and the page URL's directory is joined with the first image's src directory.
    // Example: "site/news/story.html" and src "/img/x.jpg" give "site/news/img".
    private String extractBaseURL(String pageURL, String pageContent) {

        String retURL;

        if(pageURL.equals(""))
            retURL = "";
        else {
            pageURL = pageURL.replace("\\", "");
            int pageURLEnd = pageURL.lastIndexOf('/');

            String topDirURL = pageURL.substring(0, pageURLEnd);

            org.jsoup.nodes.Document doc = Jsoup.parse(pageContent);
            Elements imgs = doc.select("img");
            if (imgs.size() > 0) {
                String imgSrc = imgs.first().attr("src");
                int imgSrcEnd = imgSrc.lastIndexOf('/');
                retURL = topDirURL + imgSrc.substring(0, imgSrcEnd);
            } else
                retURL = topDirURL;
        }
        return retURL;
    }

    // Methods called by page scripts through the "Android" name. These calls arrive off the UI
    // thread, so each one posts its work to the UI thread. The constructor ignores its context.
    public class JavaScriptInterface {

        JavaScriptInterface(Context c) {
        }

        @JavascriptInterface
        public void share() {
            runOnUiThread(new Runnable() {
                public void run() {
                    shareClick();
                }
            });
        }

        /**
         * sharePref 1 to 3 comes from the top share bar and 4 to 6 from the bottom one.
         */
        @JavascriptInterface
        public void share(final int sharePref) {
            runOnUiThread(new Runnable() {
                public void run() {
                    shareClick(sharePref);
                }
            });
        }

        /**
         * Saves HTML sent by the page into the first story with this article id, ignoring
         * category, stamps the pager's category onto it and adds it to the cache; an unknown id is
         * ignored.
         */
        @JavascriptInterface
        public void savePage(final int id, final String pageHTML) {
            final int fId = id;
            final String fPageHTML = pageHTML;

            runOnUiThread(new Runnable() {
                public void run() {
                    // set pageContent for JSON object matching id
                    int st = 0;
                    int idx = -1;

                    while (st < app.getABCData().getNewsStoryFlatListSize()) {
                        if (((NewsListItem) app.getABCData().getNewsStoryFlatList().get(st)).getArticleID() == fId) {
                            idx = st;
                            break;
                        }
                        st++;
                    }

                    if (idx > -1) {

                        final NewsListItem story = (NewsListItem) app.getABCData().getNewsStoryFlatList().get(idx);
                        story.setPageContent(fPageHTML);
                        story.setCategory(category);

                        final int articleID = story.getArticleID();
                        final int catID = (int) story.getCategoryId();

                        app.getABCData().addCachedArticle(articleID, catID, story);
                    }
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

    // Reads an entire file into a String and returns it.
    // Returns "" if the file does not exist or
    // cannot be read
    private String readFromFile(String fileName) {

        // Reads the app-private file as UTF-8 and joins its lines without line breaks; a missing
        // or unreadable file leaves the result empty.
        String ret = "";
        InputStream inputStream = null;

        try {
            inputStream = openFileInput(fileName);

            if ( inputStream != null ) {

                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charset.forName("UTF-8"));

                BufferedReader bufferedReader = null;
                String receiveString = "";

                try {
                    bufferedReader = new BufferedReader(inputStreamReader);
                    StringBuilder stringBuilder = new StringBuilder();

                    while ((receiveString = bufferedReader.readLine()) != null) {
                        stringBuilder.append(receiveString);
                    }

                    ret = stringBuilder.toString();
                }
                finally {
                    // Closing the reader also closes the stream it wraps; the outer finally closes
                    // the stream for the case where the reader was never created.
                    if(bufferedReader != null)
                        bufferedReader.close();
                }
            }
        }
        catch (FileNotFoundException e) {
        }
        catch (IOException e) {
        }
        finally {
            if(inputStream != null) {
                try {
                    inputStream.close();
                }
                catch(IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
        return ret;
    }

    // Changes the stored size, reapplies it to loaded pages, and logs the new size.
    public void fontDownClick() {
        app.getABCData().decNewsFontSize();
        globalFontRefresh();

        logFlurryFontSize(getResources().getString(R.string.flurry_font_size_decreased)); // FLURRY
    }

    public void fontUpClick() {
        app.getABCData().incNewsFontSize();
        globalFontRefresh();

        logFlurryFontSize(getResources().getString(R.string.flurry_font_size_increased)); // FLURRY
    }

    // Handles the article fetch started in instantiateItem: stores content and byline on the
    // story, caches it, then loads the built page into the matching WebView if that page is still
    // attached. A null json changes nothing.
    public void jsonArticleLoadCallback(String url, JSONObject json, AjaxStatus status) {

        if (json != null){
            try {

                String[] urlParts = url.split("&");
                // The category id is the value of the URL's last "&" parameter. Example: a URL
                // ending "&cat=12" gives 12.
                long categoryId = Long.parseLong(urlParts[urlParts.length-1].split("=")[1]);

                JSONObject data = json.getJSONObject("data");

                String content = data.getString("content"); // Raw HTML
                String byline = data.getString("byline");
                int articleID = data.getInt("id");

                // Get JSON object from id, category and set content
                int pos = app.getABCData().getPositionInNewsStoryFlatListByIdCategory(articleID, categoryId);
                NewsListItem article = (NewsListItem) (app.getABCData().getNewsStoryFlatList().get(pos));
                final int catID = (int) article.getCategoryId();

                ((NewsListItem) (app.getABCData().getNewsStoryFlatList().get(pos))).setPageContent(content);

                // Need to set byline for JSON2 pages
                ((NewsListItem) (app.getABCData().getNewsStoryFlatList().get(pos))).setByline(byline);

                // Cache and retrieve matching article
                app.getABCData().addCachedArticle(articleID, catID, article);

                // Find pager view with matching articleID and set page content to article
                String pageContent = buildCachedPage(article);
                // A page swiped out of range has no view; its content is already cached, so the
                // page uses the cache when it is created again.
                WebView pageWebView = getPageWebviewById(articleID);
                if (pageWebView == null)
                    return;
                // findViewById on the WebView itself returns the WebView, because it carries that
                // id.
                WebView newsWebView = (WebView) pageWebView.findViewById(R.id.webview);

                newsWebView.getSettings().setAllowFileAccess(true);
                // The "local" tag makes onPageStarted skip the timeout for this content load.
                newsWebView.setTag("local");
                String baseURL = extractBaseURL("", pageContent);
                newsWebView.loadDataWithBaseURL(baseURL,  pageContent, "text/html", "UTF-8", null);
            }
            catch (JSONException e) {
                // On malformed JSON, the first story whose page URL equals the request URL gets
                // the error splash if its page is attached.
                for (int i = 0; i < app.getABCData().getNewsStoryFlatListSize(); i++) {
                    NewsListItem item = (NewsListItem) app.getABCData().getNewsStoryFlatList().get(i);
                    if (url.equals(item.getAndroidPage())) {
                        WebView errorWebView = getPageWebviewById(item.getArticleID());
                        if (errorWebView != null)
                            pageError(errorWebView, "Page error...");
                        break;
                    }
                }
            }
        }
    }

    // Builds the page HTML for an article, adding date, time and image to page content
    public String buildCachedPage(NewsListItem article) {

        // Date, time and time zone are each taken from the same date text by formatJSON2TimeString
        // with part numbers 1, 2 and 3.
        String content = article.getPageContent();
        String title = article.getHeadline();

        String dateTimeString = article.getDateText();
        String dateString = app.formatJSON2TimeString(1, dateTimeString, true);
        String timeString = app.formatJSON2TimeString(2, dateTimeString, true);
        String timezoneString = app.formatJSON2TimeString(3, dateTimeString, true);
        timezoneString = getTimeZoneAbbreviation(timezoneString);

        String byline = article.getByline();

        String imageUrl = article.getImage700x467();

        // Tries each image size in turn, largest first, keeping the first non-empty URL; if all
        // are empty the page has no image block.
        if(imageUrl.equals("")) {
            imageUrl = article.getImage680x382();
            if (imageUrl.equals(""))
                imageUrl = article.getImage340x255();
                if (imageUrl.equals(""))
                    imageUrl = article.getImage340x191();
                    if (imageUrl.equals(""))
                        imageUrl = article.getImage160x120();
        }

        String caption = article.getCaption();
        String copyright = article.getCopyright();
        String categoryToUse = article.getCategory();

        return buildHTML(content, categoryToUse, title, timeString, timezoneString, dateString, byline, imageUrl, caption, copyright);
    }

    // Keeps the first character of each whitespace-separated word. Example: "Eastern Standard
    // Time" gives "EST".
    private String getTimeZoneAbbreviation(String timezone) {

        String[] parts = timezone.split("\\s");
        StringBuffer buf = new StringBuffer();

        for(int i = 0; i < parts.length; i++){
            buf.append(parts[i].charAt(0));
        }
        return buf.toString();
    }

    // Chooses the tablet or phone layout from the device type.
    private String buildHTML(String origHTML, String categoryToUse, String title, String time, String timezone, String date, String byline, String imageUrl, String caption, String copyright) {
        String retHTML = origHTML;

        if(app.isTablet())
            retHTML = buildTabletHTML(origHTML, categoryToUse, title, time, timezone, date, byline, imageUrl, caption, copyright);
        else
            retHTML = buildPhoneHTML(origHTML, categoryToUse, title, time, timezone, date, byline, imageUrl, caption, copyright);

        return retHTML;
    }

    // Fills the phone templates and joins them in this order: prefix, header, title, date, top
    // share bar, image, byline, body prefix, article HTML, bottom share bar, suffix.
    private String buildPhoneHTML(String origHTML, String categoryToUse, String title, String time, String timezone, String date, String byline, String imageUrl, String caption, String copyright) {

        String retHTML = origHTML;
        String pagePrefixHTML;

        if(deviceCss.compareTo("")!=0) {
            pagePrefixHTML = getResources().getString(R.string.json2_page_prefix_css);
            pagePrefixHTML = pagePrefixHTML.replace("*DEVICECSS*", deviceCss);
        }
        else
            pagePrefixHTML = getResources().getString(R.string.json2_page_prefix);

        String pageSuffixHTML = getResources().getString(R.string.json2_page_suffix);
        String headerHTML = getResources().getString(R.string.json2_page_header);

        headerHTML = headerHTML.replace("*HEADCOLOR*", getResources().getString(R.string.article_header_text_colour));
        headerHTML = headerHTML.replace("*BGCOLOR*", getResources().getString(R.string.article_header_bg_colour));
        // Category is upper-cased using the default locale.
        headerHTML = headerHTML.replace("*CATEGORY*", categoryToUse.toUpperCase(Locale.getDefault()));

        String titleHTML = getResources().getString(R.string.json2_title_template);
        // Every "*" in the title template is replaced by the headline.
        titleHTML = titleHTML.replace("*",title);

        String dateHTML = getResources().getString(R.string.json2_dynamic_date_template);
        dateHTML = dateHTML.replace("*DATE*", date);
        dateHTML = dateHTML.replace("*TIME*", time);
        dateHTML = dateHTML.replace("*TIMEZONE*", timezone);

        // Both share bars show the same three live share slots, each as an app name and an inline
        // image.
        String shareHTML = getResources().getString(R.string.json2_dynamic_share_top_template);
        shareHTML = shareHTML.replace("*FONTUPIMG*", getResources().getString(R.string.font_up_png));
        shareHTML = shareHTML.replace("*FONTDOWNIMG*", getResources().getString(R.string.font_down_png));
        shareHTML = shareHTML.replace("*SHAREAPP1*", getShareAppName(1));
        shareHTML = shareHTML.replace("*SHAREIMG1*", getBitmapData(1));
        shareHTML = shareHTML.replace("*SHAREAPP2*", getShareAppName(2));
        shareHTML = shareHTML.replace("*SHAREIMG2*", getBitmapData(2));
        shareHTML = shareHTML.replace("*SHAREAPP3*", getShareAppName(3));
        shareHTML = shareHTML.replace("*SHAREIMG3*", getBitmapData(3));

        String bShareHTML = getResources().getString(R.string.json2_dynamic_share_bottom_template);
        bShareHTML = bShareHTML.replace("*SHAREAPP1*", getShareAppName(1));
        bShareHTML = bShareHTML.replace("*SHAREIMG1*", getBitmapData(1));
        bShareHTML = bShareHTML.replace("*SHAREAPP2*", getShareAppName(2));
        bShareHTML = bShareHTML.replace("*SHAREIMG2*", getBitmapData(2));
        bShareHTML = bShareHTML.replace("*SHAREAPP3*", getShareAppName(3));
        bShareHTML = bShareHTML.replace("*SHAREIMG3*", getBitmapData(3));

        // Check value of caption first to prevent empty figure element
        String dividerHTML = getResources().getString(R.string.json2_top_divider_template);

        String imageHTML = "";
        boolean elementsUnderImage = false;

        if(!imageUrl.equals("")) {
            imageHTML = getResources().getString(R.string.json2_image_template).replace("*", imageUrl);

            if(caption != null && !caption.equals("")) {
                imageHTML += getResources().getString(R.string.json2_image_caption_template).replace("*",caption);
                if (copyright != null && !copyright.equals("") && !copyright.equals("Unspecified")) {
                    imageHTML += getResources().getString(R.string.json2_image_copyright_template).replace("*", copyright);
                }
                imageHTML += "</div>" + dividerHTML;
                elementsUnderImage = true;
            }
            // else don't complete div
        }

        String bylineHTML = "";
        // A non-empty byline is upper-cased, followed by a divider, and counts as content under
        // the image.
        if(!byline.equals("")) {

            bylineHTML = getResources().getString(R.string.json2_byline_template).replace("*", byline.toUpperCase(Locale.getDefault()));
            bylineHTML += dividerHTML;
            elementsUnderImage = true;
        }

        // Underline the image when nothing follows it
        if(!imageHTML.equals("") && !elementsUnderImage)
            imageHTML +=  getResources().getString(R.string.json2_image_under_line);

        String bodyPrefixHTML = getResources().getString(R.string.json2_main_body_prefix);

        return pagePrefixHTML + headerHTML + titleHTML + dateHTML + shareHTML + imageHTML + bylineHTML + bodyPrefixHTML + retHTML + bShareHTML + pageSuffixHTML;
    }

    // Returns the icon of the app in the given live share slot as a base64 PNG data URI, taken
    // from the shareActivities snapshot.
    private String getBitmapData(int value) {

        byte[] bitmapdata = null;
        String sharePackageName = app.getABCData().getSharePrefFromSharedPreferences(value);
        String currentPackageName;
        int shareID = -1;

        Object[] shareItems = shareActivities.toArray();
        for(int i = 0; i < shareItems.length; i++) {
            currentPackageName = ((ResolveInfo) (shareItems[i])).activityInfo.applicationInfo.packageName;
            if(sharePackageName.equalsIgnoreCase(currentPackageName)) {
                shareID = i;
                break;
            }
        }

        // When the stored package is not in the snapshot, the snapshot entry at index value-1 is
        // used and its package saved into that slot. Example: slot 2 falls back to entry 1.
        if(shareID == -1) {
            // No matching package found
            shareID = value - 1;
            app.getABCData().saveSharePrefToSharedPreferences(((ResolveInfo) (shareItems[shareID])).activityInfo.applicationInfo.packageName, value);
        }

        final Drawable d = ((ResolveInfo) (shareItems[shareID])).activityInfo.applicationInfo.loadIcon(getPackageManager());

        if(d != null) {
            Bitmap bitmap;
            if (d instanceof BitmapDrawable)
                bitmap = ((BitmapDrawable)d).getBitmap();
            else {
                // Drawables that are not bitmaps are drawn to a bitmap at their intrinsic size, at
                // least 1x1 pixel.
                bitmap = DrawableKt.toBitmap(d, Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()), null);
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 60, stream);
            bitmapdata = stream.toByteArray();
        }

        String encoded = Base64.encodeToString(bitmapdata, Base64.DEFAULT);

        return "data:image/png;base64," + encoded;
    }

    // Looks up the label of the first plain-text share target whose lower-cased package contains
    // the slot's stored package name; returns an empty string when none matches. Example: value 5
    // reads slot 2.
    private String getShareAppName(int value) {

        String sharePackageName = "";
        String shareAppName = "";

        if(value > NUMBER_OF_SHARE_ITEMS)
            value = value - NUMBER_OF_SHARE_ITEMS;    // Bottom of page index

        sharePackageName = app.getABCData().getSharePrefFromSharedPreferences(value);

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(shareIntent, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                if (info.activityInfo.packageName.toLowerCase().contains(sharePackageName))
                {
                    shareAppName = info.loadLabel(getPackageManager()).toString();
                    break;
                }
            }
        }
        return shareAppName;
    }

    // Shares to the app stored in the page's share slot. Values 4 to 6 are the bottom bar: for
    // example 4 gives slot 1 and the bottom origin, while 1 to 3 use the top origin.
    private void shareToApp(HashMap<String,String> parms, int value) {

        // Get package name from shared preferences, then startActivity() with the explicit name
        String origin;
        if(value > NUMBER_OF_SHARE_ITEMS) {
            origin = getResources().getString(R.string.bottom_article_share);
            value = value - NUMBER_OF_SHARE_ITEMS;    // Bottom of page index
        }
        else
            origin = getResources().getString(R.string.top_article_share);

        String sharePackageName = app.getABCData().getSharePrefFromSharedPreferences(value);
        String shareAppName ="";
        String subject = parms.get("subject");
        String name = parms.get("headline");
        String url = parms.get("url");
        String body = name + " " + url + " " + parms.get("tag");
        String description = parms.get("description");
        String picture = parms.get("picture");

        // The Facebook package goes through the SDK dialog and is logged under the label
        // "Facebook".
        if(sharePackageName.equalsIgnoreCase("com.facebook.katana")) {

            postToFacebook(name, url, description, picture);
            shareAppName = "Facebook";
        }
        else {

                boolean found = false;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(shareIntent, 0);
                if (!resInfo.isEmpty()) {
                    for (ResolveInfo info : resInfo) {
                        if (info.activityInfo.packageName.toLowerCase().contains(sharePackageName))
                        {
                            shareIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                            shareIntent.putExtra(Intent.EXTRA_TEXT, body);
                            found = true;
                            shareAppName = info.loadLabel(getPackageManager()).toString();
                            break;
                        }
                    }
                    // When no installed target matches, nothing is started and nothing is logged.
                    if(!found)
                        return;

                    startActivity(shareIntent);
                }
        }
        logShareArticle(shareAppName, origin);
    }

    // Builds the tablet page: a header and title above a container that holds the date column and
    // a fixed-width content column with share bars, image, byline and body.
    private String buildTabletHTML(String origHTML, String categoryToUse, String title, String time, String timezone, String date, String byline, String imageUrl, String caption, String copyright) {

        String pagePrefixHTML;

        if(deviceCss.compareTo("")!=0) {
            pagePrefixHTML = getResources().getString(R.string.json2_tablet_page_prefix_css);
            pagePrefixHTML = pagePrefixHTML.replace("*DEVICECSS*", deviceCss);
        }
        else
            pagePrefixHTML = getResources().getString(R.string.json2_tablet_page_prefix);

        String pageSuffixHTML = getResources().getString(R.string.json2_tablet_page_suffix);
        int contentPadding;
        // Small tablets in portrait use 40 px of padding; all other tablet cases use 50 px.
        if(app.isSmallTablet() && app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT)
            contentPadding = 40;
        else
            contentPadding = 50;

        // Article width is based on the portrait screen width, widened in landscape
        int articleWidth = (int) (app.getPortraitScreenWidth());

        // Example: a portrait width of 800 with 50 px padding gives 800 - 100 - 65 = 635; in
        // landscape 635 / 5 = 127 is added, giving 762.
        if(app.isSmallTablet() && app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT)
            articleWidth = articleWidth - (contentPadding * 2) - 65;
        else
            articleWidth = articleWidth - (contentPadding * 2) - 65;

        if(app.getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE)
            articleWidth = articleWidth + (articleWidth / 5);

        String headerHTML = getResources().getString(R.string.json2_tablet_page_header);
        headerHTML = headerHTML.replace("*CONTENTPADDING*", Integer.toString(contentPadding) + "px");
        headerHTML = headerHTML.replace("*HEADCOLOR*", getResources().getString(R.string.tablet_article_header_text_colour));
        headerHTML = headerHTML.replace("*CATEGORY*", categoryToUse.toUpperCase(Locale.getDefault()));

        String titleHTML = getResources().getString(R.string.json2_tablet_title_template);
        titleHTML = titleHTML.replace("*TITLE*", title);

        String shareHTML = getResources().getString(R.string.json2_dynamic_share_top_template);
        shareHTML = shareHTML.replace("*FONTUPIMG*", getResources().getString(R.string.font_up_png));
        shareHTML = shareHTML.replace("*FONTDOWNIMG*", getResources().getString(R.string.font_down_png));
        shareHTML = shareHTML.replace("*SHAREAPP1*", getShareAppName(1));
        shareHTML = shareHTML.replace("*SHAREIMG1*", getBitmapData(1));
        shareHTML = shareHTML.replace("*SHAREAPP2*", getShareAppName(2));
        shareHTML = shareHTML.replace("*SHAREIMG2*", getBitmapData(2));
        shareHTML = shareHTML.replace("*SHAREAPP3*", getShareAppName(3));
        shareHTML = shareHTML.replace("*SHAREIMG3*", getBitmapData(3));

        String bShareHTML = getResources().getString(R.string.json2_dynamic_share_bottom_template);
        bShareHTML = bShareHTML.replace("*SHAREAPP1*", getShareAppName(1));
        bShareHTML = bShareHTML.replace("*SHAREIMG1*", getBitmapData(1));
        bShareHTML = bShareHTML.replace("*SHAREAPP2*", getShareAppName(2));
        bShareHTML = bShareHTML.replace("*SHAREIMG2*", getBitmapData(2));
        bShareHTML = bShareHTML.replace("*SHAREAPP3*", getShareAppName(3));
        bShareHTML = bShareHTML.replace("*SHAREIMG3*", getBitmapData(3));

        String dateHTML = getResources().getString(R.string.json2_tablet_date_template);
        dateHTML = dateHTML.replace("*TIME*", time);
        dateHTML = dateHTML.replace("*TIMEZONE*", timezone);
        // The date string must have at least four space-separated words: the first is the day, the
        // second and third form the date, and the fourth is the year.
        String[] dateParts = date.split(" ");
        dateHTML = dateHTML.replace("*DAY*", dateParts[0]);
        dateHTML = dateHTML.replace("*DATE*", dateParts[1] + " " + dateParts[2]);
        dateHTML = dateHTML.replace("*YEAR*", dateParts[3]);

        // Check value of caption first to prevent empty figure element

        String dividerHTML = getResources().getString(R.string.json2_tablet_top_divider_template);

        String imageHTML = "";
        boolean elementsUnderImage = false;

        if(!imageUrl.equals("")) {

            imageHTML = getResources().getString(R.string.json2_tablet_image_template).replace("*", imageUrl);

            if(caption != null && !caption.equals("")) {
                imageHTML += getResources().getString(R.string.json2_tablet_image_caption_template).replace("*",caption);
                if (copyright != null && !copyright.equals("") && !copyright.equals("Unspecified")) {
                    imageHTML += getResources().getString(R.string.json2_tablet_image_copyright_template).replace("*", copyright);
                }
                imageHTML += "</div>" + dividerHTML;
                elementsUnderImage = true;
            }
            // else don't complete div
        }

        String bylineHTML = "";
        if(!byline.equals("")) {
            bylineHTML = getResources().getString(R.string.json2_tablet_byline_template).replace("*", byline.toUpperCase(Locale.getDefault()));
            bylineHTML += dividerHTML;
            // Without an image, the byline also gets a divider above it.
            if(imageHTML.equals(""))
                bylineHTML = dividerHTML + bylineHTML;
            elementsUnderImage = true;
        }

        // Underline the image when nothing follows it
        if(!imageHTML.equals("") && !elementsUnderImage)
            imageHTML +=  getResources().getString(R.string.json2_image_under_line);

        String articleHTML = shareHTML + imageHTML + bylineHTML + getResources().getString(R.string.json2_tablet_main_body_prefix) + origHTML + getResources().getString(R.string.json2_tablet_content_suffix);

        String contentHTML = getResources().getString(R.string.json2_tablet_content_prefix);
        String contentStyle;

        // The orientation picks the base style, and the computed width is appended as a pixel
        // value.
        if(app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT)
            contentStyle = getResources().getString(R.string.tablet_content_portrait_style) + "width:" + Integer.toString(articleWidth) + "px;";
        else
            contentStyle = getResources().getString(R.string.tablet_content_landscape_style) + "width:" + Integer.toString(articleWidth) + "px;";

        contentHTML = contentHTML.replace("*STYLE*", contentStyle);
        contentHTML = contentHTML + articleHTML + bShareHTML;

        String containerHTML = getResources().getString(R.string.json2_tablet_container_template);
        containerHTML = containerHTML.replace("*DATEHTML*", dateHTML);
        containerHTML = containerHTML.replace("*CONTENTHTML*", contentHTML);

        // Final order: prefix, header, title, then the container holding the date and content
        // HTML, then the suffix.
        return pagePrefixHTML + headerHTML + titleHTML + containerHTML + pageSuffixHTML;
    }

    // Logs a timed article-view event plus screen-view and structured events for the current
    // article once the activity has started.
    private void logLoadArticle() {
        if(activityStarted) {
            // Any source other than "swipe" is re-read from the intent; after this log the source
            // becomes "swipe", so only the first article reports how the pager was opened.
            if(!source.equals("swipe"))
                source = getIntent().getStringExtra("source");

            int tsc = storyCursor;
            int articleID = 0;
            String category = "";
            String articleTitle = "";
            String articleUrl = "";
            Map<String, String> parms = new HashMap<>();

            // Past the end of the list the article fields stay empty and id 0 is logged.
            if (tsc < app.getABCData().getNewsStoryFlatListSize()) {
                try {
                    articleID = ((NewsListItem) (app.getABCData().getNewsStoryFlatList().get(tsc))).getArticleID();
                    category = ((NewsListItem) (app.getABCData().getNewsStoryFlatList().get(tsc))).getCategory();
                    articleTitle = ((NewsListItem) (app.getABCData().getNewsStoryFlatList().get(tsc))).getHeadline();
                    // The web URL is URL-decoded as UTF-8 before it is sent as the tracker
                    // property.
                    articleUrl = URLDecoder.decode(((NewsListItem) (app.getABCData().getNewsStoryFlatList().get(tsc))).getWebURL(), "UTF-8");

                    parms.put(getResources().getString(R.string.flurry_parameter_title), articleTitle);
                    parms.put(getResources().getString(R.string.flurry_parameter_date), ((NewsListItem) (app.getABCData().getNewsStoryFlatList().get(tsc))).getDateText());
                    parms.put(getResources().getString(R.string.flurry_parameter_id), Integer.toString(articleID));
                    parms.put(getResources().getString(R.string.flurry_parameter_category), category);
                } catch (UnsupportedEncodingException e) {
                    articleID = 0;
                    parms.put(getResources().getString(R.string.flurry_parameter_title), "");
                    parms.put(getResources().getString(R.string.flurry_parameter_date), "");
                    parms.put(getResources().getString(R.string.flurry_parameter_id), "0");
                    parms.put(getResources().getString(R.string.flurry_parameter_category), "");
                }
            }
            // Only a "widget" source is reported as Widget; every other source is reported as App.
            if (source.equals("widget"))
                parms.put(getResources().getString(R.string.flurry_parameter_access_method), "Widget");
            else
                parms.put(getResources().getString(R.string.flurry_parameter_access_method), "App");

            logFlurryEventWithParms(getResources().getString(R.string.flurry_article_view), parms, true); // FLURRY (TIMED)

            source = "swipe";

            logWebtrendsScreenView(articleID, category, articleTitle);
            logSnowPlowTracker(getResources().getString(R.string.snowplow_category_app), getResources().getString(R.string.snowplow_action_view), getResources().getString(R.string.snowplow_label_article), articleUrl, 0);
        }
    }

    // Clears the article-view timed event from the application's registry when the page is paused.
    private void endTimedFlurryArticleLog() {
        app.clearFlurryTimedEvent(getResources().getString(R.string.flurry_article_view));
    }

    // Logs a share with its origin and app label, adding the title and id of the current article
    // when storyCursor is in range.
    private void logShareArticle(String appLabel, String origin) {

        int tsc = storyCursor;
        Map<String, String> parms = new HashMap<>();
        String sharedUsing = appLabel;

        if (tsc < app.getABCData().getNewsStoryFlatListSize()) {
            try {
                parms.put(getResources().getString(R.string.flurry_parameter_origin), origin);
                parms.put(getResources().getString(R.string.flurry_parameter_type), sharedUsing);

                parms.put(getResources().getString(R.string.flurry_parameter_title), ((NewsListItem) (app.getABCData().getNewsStoryFlatList().get(tsc))).getHeadline());
                parms.put(getResources().getString(R.string.flurry_parameter_article_id), Integer.toString(((NewsListItem) (app.getABCData().getNewsStoryFlatList().get(tsc))).getArticleID()));
            } catch (RuntimeException re) {
                parms.put(getResources().getString(R.string.flurry_parameter_origin), origin);
                parms.put(getResources().getString(R.string.flurry_parameter_type), sharedUsing);

                parms.put(getResources().getString(R.string.flurry_parameter_title), "");
                parms.put(getResources().getString(R.string.flurry_parameter_article_id), "0");
            }
        }

        logFlurryEventWithParms(getResources().getString(R.string.flurry_article_shared), parms, false); // FLURRY
        logSnowPlowTracker(getResources().getString(R.string.snowplow_category_social), getResources().getString(R.string.snowplow_action_share), getResources().getString(R.string.snowplow_label_share), sharedUsing, 0);

        articleLogRequired = false;
    }

    // Tracker failures are printed and never stop the caller.
    private void logSnowPlowTracker(String category, String action, String label, String property, int value) {

        try {
            app.getAbcTracker().trackStructuredEvent(category, action, label, property, value);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void logFlurryHeadphoneTapped() {

        FlurryAgent.logEvent(getResources().getString(R.string.flurry_headphone_tapped), false); // FLURRY
    }

    private void logFlurryWeatherTapped() {

        FlurryAgent.logEvent(getResources().getString(R.string.flurry_weather_tapped), false); // FLURRY
    }

    private void logFlurryFontSize(String message) {

        Map<String, String> parms = new HashMap<>();
        parms.put(getResources().getString(R.string.flurry_parameter_size), app.getABCData().getNewsFontSize());
        logFlurryEventWithParms(message, parms, false);
    }

    private void logFlurryInlineLinkTapped(String url, int articleId, String articleTitle) {
        Map<String, String> parms = new HashMap<>();
        parms.put(getResources().getString(R.string.flurry_parameter_url), url);
        parms.put(getResources().getString(R.string.flurry_parameter_article_id), Integer.toString(articleId));
        parms.put(getResources().getString(R.string.flurry_parameter_article_title), articleTitle);

        logFlurryEventWithParms(getResources().getString(R.string.flurry_inline_link_tapped), parms, false);
    }

    // Timed events are cleared before being added again, so the registry holds one entry per event
    // id.
    private void logFlurryEvent(String eventId, boolean timed) {

        if(timed) {
            app.clearFlurryTimedEvent(eventId);
            app.addFlurryTimedEvent(eventId);
        }
        FlurryAgent.logEvent(eventId, timed); // FLURRY
    }

    private void logFlurryEventWithParms(String eventId, Map<String, String> parameters, boolean timed) {

        if(timed) {
            app.clearFlurryTimedEvent(eventId);
            app.addFlurryTimedEvent(eventId);
        }

        FlurryAgent.logEvent(eventId, parameters, timed);
    }

    // The event path is the article id under "/view/article/", for example 123 gives
    // "/view/article/123", grouped as "news".
    private void logWebtrendsScreenView(int id, String articleCategory, String articleTitle) {

        String eventPath = "/view/article/"+ Long.toString(id);
        String contentGroup = "news";
        WTDataCollector.getInstance().onScreenView(eventPath, articleTitle, articleCategory, null, contentGroup);
    }
}

/*
 * Shows a breaking-news article opened from a push notification. onCreate reads the link and
 * metadata from the launching intent and logs the tap to Flurry. A background thread then fetches
 * the page with Jsoup, keeps its head, header, figure and story body, wraps them in resource
 * templates, and loads the result into the WebView on the UI thread. The top and bottom share bars
 * show the names and base64 PNG icons of three preferred share apps, whose package names are kept
 * in two preference sets: a temporary ranking reordered after each chooser share, and a saved set
 * copied from it in onCreate. Page script calls back through the "Android" interface to share or
 * change text zoom.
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

/*
 *
 *Activity that show webview
 */

public class WebViewActivity extends FragmentActivity {
    /**
     * Visible while the article loads; hidden once the page finishes or when the device is
     * offline.
     */
    private ProgressBar loadingSpinner;
    /**
     * Looked up only on the offline path in onCreate, where the error layout is filled and shown.
     */
    private LinearLayout errorLayout;
    private TextView errorMessage;
    private String link;
    /**
     * From the "tn" extra; passed as the "picture" share parameter.
     */
    private String thumbnail;
    /**
     * From the "header" extra; used as the headline at the start of the share text.
     */
    private String header;
    /**
     * From the "tp" extra; logged as the topic of the notification tap.
     */
    private String topic;
    /**
     * Set in onCreate and passed to loadDataWithBaseURL, so relative URLs in the fetched HTML
     * resolve against it.
     */
    private String baseUrl = "";
    /**
     * Contents of tablet.css or phone.css from app-private storage; an empty value makes buildHTML
     * use the prefix template without device CSS.
     */
    private String deviceCss = "";
    /**
     * Seconds between the notification's "ts" timestamp and the moment the activity was created.
     */
    private long timeLapsed;
    private WebView webView;
    private ABCApplication app;
    /**
     * Created in onCreate after the Facebook SDK is initialized.
     */
    CallbackManager callbackManager;
    /**
     * Shown by postToFacebook when a share goes to the Facebook app.
     */
    ShareDialog shareDialog;

    /**
     * Overridden Methods
     */


    @Override
    protected void onStart() {
        super.onStart();
        // Opens the Flurry session that onStop closes, so each start and stop pair brackets one
        // visible period.
        FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so CSS files replaced while the activity was paused are picked
        // up the next time buildHTML runs.
        if (app.isTablet())
            deviceCss = readFromFile("tablet.css");
        else
            deviceCss = readFromFile("phone.css");
    }

    @Override
    public void onBackPressed() {
        // Closes the activity before the default back handling runs.
        finish();
        super.onBackPressed();
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home both close the activity, and the key is still passed to super so its
        // default handling also runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {

            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_article_webview);

        // Replaces this thread's policy with one that permits every operation, so disk or network
        // access here is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        app = (ABCApplication) this.getApplicationContext();
        baseUrl = "http://mobile.newsapp.example/";
        // The title is hidden, and the logo and up affordance are shown; up is handled as back in
        // onOptionsItemSelected.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        ColorDrawable bg = new ColorDrawable(getResources().getColor(
                R.color.top_nav_background));
        actionBar.setBackgroundDrawable(bg);
        // The SDK must be initialized before the callback manager and the ShareDialog are created.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        final Intent intent = getIntent();
        String source = intent.getStringExtra("source");

        // Lists every activity that accepts plain-text ACTION_SEND; getBitmapData indexes into
        // this list, so it must be filled before any HTML is built.
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        shareActivities= getPackageManager().queryIntentActivities(sharingIntent, 0);
        // Copies the temporary share ranking into the saved slots before the share-bar templates
        // read them.
        refreshSharePriority();

        // Only the push-notification source fills the screen; with any other source the views keep
        // their layout defaults.
        if (source.equals("pushnotification")) {
            link = intent.getStringExtra("link");
            header = intent.getStringExtra("header");
            thumbnail = intent.getStringExtra("tn");
            topic = intent.getStringExtra("tp");
            // The "ts" extra holds epoch seconds, and a missing or non-numeric value makes
            // parseLong throw. Example: ts 1000 with a current time of 1600 seconds gives
            // timeLapsed 600.
            long timeStamp = Long.parseLong(intent.getStringExtra("ts"));
            long currentTime = System.currentTimeMillis() / 1000;
            timeLapsed = currentTime - timeStamp;
            // Logged before the link is checked, so the tap is recorded even when no link was
            // sent.
            logFlurryNotificationTapped();

            if (link != null) {
                Log.i("WebViewActivity", "this.link " + link);
                if (!link.startsWith("http://") && !link.startsWith("https://"))
                    link = "http://" + link;

                loadingSpinner = (ProgressBar) findViewById(R.id.loading);
                webView = (WebView) findViewById(R.id.webview);
                // Wide viewport plus overview mode, with an initial scale of 1, fits the page to
                // the screen width, and zoom is disabled.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setSupportZoom(false);
                webView.setInitialScale(1);
                // Exposes JavaScriptInterface to page script as the global "Android" object.
                webView.addJavascriptInterface(new JavaScriptInterface(this), "Android");
                webView.setWebViewClient(new WebViewClient() {
                                             @Override
                                             public void onPageFinished(WebView view, String url) {
                                                 // Swaps the spinner for the WebView only after the
                                                 // injected HTML has rendered.
                                                 loadingSpinner.setVisibility(View.GONE);
                                                 webView.setVisibility(View.VISIBLE);
                                             }

                                             @Override
                                             public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                 // Add the tracking parameter to the URL and open it in an external app, if one can handle it.
                                                 Uri.Builder trackingUrl = Uri.parse(url).buildUpon();
                                                 trackingUrl.appendQueryParameter("appref", "flagship_android" );
                                                 url = trackingUrl.toString();

                                                 Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                 List<ResolveInfo> targetedPackages = app.getPackageManager().queryIntentActivities(browserIntent, 0);

                                                    if(targetedPackages.size()> 0)
                                                        startActivity(browserIntent);
                                                 return true;
                                             }

                                             @Override
                                             public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                                 // Errors are left to the default handling, so the
                                                 // spinner stays visible.
                                                 super.onReceivedError(view, errorCode, description, failingUrl);
                                             }
                                         }

                );
                // The fetch runs off the UI thread because Jsoup blocks on the network, and
                // webView.post returns the result to the UI thread to load it. A null result loads
                // nothing, so the spinner stays visible.
                if (app.isConnected()) {
                    new Thread(new Runnable() {
                        public void run() {
                            final String htmlData = getHTMLdata();

                            webView.post(new Runnable() {
                                public void run() {
                                    if (htmlData != null) {
                                        webView.loadDataWithBaseURL(baseUrl, htmlData, "text/html", "UTF-8", null);
                                    }
                                }
                            });
                        }
                    }).start();
                } else {
                    // Offline path: no fetch is made, and the error splash replaces the spinner.
                    errorLayout = (LinearLayout) findViewById(R.id.errorSplashMain);
                    errorMessage = (TextView) findViewById(R.id.errorSplashText);
                    loadingSpinner.setVisibility(View.GONE);
                    errorMessage.setText("Network Unavailable");
                    errorLayout.setVisibility(View.VISIBLE);

                }
            }
        }

    } // OnCreate

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The menu holds the share item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.breakingnews_hc_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up button behaves like back and closes the activity.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.omShare:
                // Opens the chooser dialog listing all share apps.
                shareClick();
                break;
            default:
            break;
        }


        // Reports every item as handled, including ones that match no case.
        return true;
    }

    /**
     * Helper Methods
     */

    private String getHTMLdata() {

        // A failed connection leaves doc null. The head and article then stay empty, and buildHTML
        // still wraps the empty content, so the result is not null. Null is returned only when
        // extraction fails.
        Document doc = null;
        try {
            doc = Jsoup.connect(link).referrer("http://flagship_android").get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String head = "";
        String article = "";
        if (doc != null) {

            // Top share bar: font buttons plus the name and icon of each of the three saved share
            // apps.
            String  shareHTML = this.getResources().getString(R.string.json2_dynamic_share_top_template);
            shareHTML =shareHTML.replace("*FONTUPIMG*", this.getResources().getString(R.string.font_up_png));
            shareHTML =shareHTML.replace("*FONTDOWNIMG*", this.getResources().getString(R.string.font_down_png));
            shareHTML = shareHTML.replace("*SHAREAPP1*", getShareAppName(1));
            shareHTML = shareHTML.replace("*SHAREIMG1*", getBitmapData(1));
            shareHTML = shareHTML.replace("*SHAREAPP2*", getShareAppName(2));
            shareHTML = shareHTML.replace("*SHAREIMG2*", getBitmapData(2));
            shareHTML = shareHTML.replace("*SHAREAPP3*", getShareAppName(3));
            shareHTML = shareHTML.replace("*SHAREIMG3*", getBitmapData(3));

            try {
                // The stylesheet link is added before the head is serialized, so it is part of the
                // head string.
                doc.head().appendElement("link").attr("rel", "stylesheet").attr("type", "text/css").attr("href", "http://mobile-assets.newsapp.example/notifications/android_phone_notification.css");
                head = doc.select("head").toString();
                // The share bar is appended inside the last header element before the article is
                // re-parsed, so it appears in tempHeader if that header sits inside the article.
                // With no header, last() is null, and the exception is caught so the method
                // returns null.
                doc.select("header").last().appendElement("div").append(shareHTML);
                // The article markup is re-parsed on its own, so the selects below see only
                // article content, joined in the order header, figure, story body.
                Document tempDoc = Jsoup.parse(doc.select("article").toString());
                String tempHeader = tempDoc.select("header").toString();
                String tempPhoto = tempDoc.select("figure").toString();
                String tempArticle = tempDoc.select("div.story.richtext").toString();

                article = tempHeader+tempPhoto+tempArticle;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        String content = head + article;

        // The category label is always "BREAKING NEWS" on this path.
        return buildHTML(content, "BREAKING NEWS");
    } // gethtmldata

    /**
     * Chooses the page prefix: the device-CSS template with *DEVICECSS* substituted when CSS was
     * loaded, otherwise the plain prefix.
     */
    private String buildHTML(String origHTML, String categoryToUse)
    {
        String pagePrefixHTML = "";
        String pageSuffixHTML = this.getResources().getString(R.string.json2_page_suffix);

        if (deviceCss.compareTo("") != 0) {
            pagePrefixHTML = this.getResources().getString(R.string.json2_page_prefix_css);
            pagePrefixHTML = pagePrefixHTML.replace("*DEVICECSS*", deviceCss);
        } else { // no device stylesheet, so use the plain prefix
            pagePrefixHTML = this.getResources().getString(R.string.json2_page_prefix);
        }

        return buildPhoneHTML(pagePrefixHTML, origHTML, categoryToUse, pageSuffixHTML);
    }

    /**
     * Builds the final page in the order prefix, coloured category header, article content, bottom
     * share bar, suffix. The category is uppercased with the default locale.
     */
    private String buildPhoneHTML(String pagePrefixHTML, String origHTML, String categoryToUse, String pageSuffixHTML) {
        String retHTML = origHTML;


        String headerHTML = this.getResources().getString(R.string.json2_page_header);
        headerHTML = headerHTML.replace("*HEADCOLOR*", this.getResources().getString(R.string.article_header_text_colour));
        headerHTML = headerHTML.replace("*BGCOLOR*", this.getResources().getString(R.string.article_header_bg_colour));
        headerHTML = headerHTML.replace("*CATEGORY*", categoryToUse.toUpperCase(Locale.getDefault()));

        String bShareHTML = this.getResources().getString(R.string.json2_dynamic_share_bottom_template);
        bShareHTML = bShareHTML.replace("*SHAREAPP1*", getShareAppName(1));
        bShareHTML = bShareHTML.replace("*SHAREIMG1*", getBitmapData(1));
        bShareHTML = bShareHTML.replace("*SHAREAPP2*", getShareAppName(2));
        bShareHTML = bShareHTML.replace("*SHAREIMG2*", getBitmapData(2));
        bShareHTML = bShareHTML.replace("*SHAREAPP3*", getShareAppName(3));
        bShareHTML = bShareHTML.replace("*SHAREIMG3*", getBitmapData(3));

        retHTML = pagePrefixHTML + headerHTML + retHTML + bShareHTML + pageSuffixHTML;
        return retHTML;
    }

    /**
     * Returns a PNG data URI of the icon for share slot value (1 to 3). The slot's saved package
     * is looked up in shareActivities. If it is missing, the app at index value - 1 is used and
     * saved as that slot's preference, so shareActivities needs at least value entries. Example:
     * slot 2 with an uninstalled package falls back to list[1].
     */
    private String getBitmapData(int value) {
        byte[] bitmapdata =null;
        //    Look for the preferred app among the share targets
        int shareID = -1;
        String sharePackageName = app.getABCData().getSharePrefFromSharedPreferences(value);
        Object[] list = shareActivities.toArray();
        for(int i= 0;i<list.length;i++)
        {
            String currentPackageName = ((ResolveInfo) list[i]).activityInfo.applicationInfo.packageName;
            // Matching ignores case and stops at the first hit.
            if(sharePackageName.equalsIgnoreCase(currentPackageName ))
            {
                shareID = i;
                break;
            }
        }
        // Preferred app not found, so store the app at this position instead
        if(shareID==-1)
        {
            shareID = value - 1;
            app.getABCData().saveSharePrefToSharedPreferences(((ResolveInfo) list[shareID]).activityInfo.applicationInfo.packageName,value);

        }

            // Non-bitmap icons are rasterized at their intrinsic size, at least 1x1, so vector or
            // adaptive icons also yield a bitmap.
            Drawable icon = ((ResolveInfo) list[shareID]).activityInfo.applicationInfo.loadIcon(getPackageManager());
            if (icon != null) {
                Bitmap bitmap;
                if (icon instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) icon).getBitmap();
                } else {
                    bitmap = DrawableKt.toBitmap(icon, Math.max(1, icon.getIntrinsicWidth()), Math.max(1, icon.getIntrinsicHeight()), null);
                }

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 60 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 60, stream);
                bitmapdata = stream.toByteArray();

            }


        // The bytes are base64-encoded and prefixed so the template can use the result directly as
        // an image source.
        String base64Image = Base64.encodeToString(bitmapdata, Base64.DEFAULT);

        base64Image = "data:image/png;base64,"+base64Image;

        return base64Image;
    }

    /**
     * Returns the label of the first plain-text share activity whose lowercased package name
     * contains the saved package for the slot, or "" if none matches. Values above 3 map onto
     * slots 1 to 3 (4 becomes 1).
     */
    private String getShareAppName(int value) {
        String shareAppName = "";
        if(value>3)
            value=value-3;
        String sharePackageName = app.getABCData().getSharePrefFromSharedPreferences(value);
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        List<ResolveInfo> resInfo =
                getPackageManager().queryIntentActivities(sharingIntent, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                if (info.activityInfo.packageName.toLowerCase()
                        .contains(sharePackageName)) {
                    shareAppName = info.loadLabel(getPackageManager()).toString();
                    break;
                }
            }
        }
        return shareAppName;
    }

    /**
     * Shares the current article directly with the app saved at the given share position.
     */
    @SuppressWarnings("unused")
    private void shareClick(int value) {
        HashMap<String, String> shareParams = new HashMap<String, String>();
        shareParams.put("subject", getString(R.string.share_subject));
        shareParams.put("headline", header);
        shareParams.put("url", link);
        shareParams.put("tag", getString(R.string.share_tag));
        shareParams.put("description", "");
        String picture = thumbnail;
        shareParams.put("picture", picture);
        shareToApp(shareParams,value);
    }
    /**
     * Positions 4 to 6 come from the bottom share bar and map to slots 1 to 3; positions 1 to 3
     * are the top bar. The Facebook package goes through postToFacebook, and any other app gets an
     * explicit ACTION_SEND with the subject and the text "headline url tag".
     */
    private void shareToApp(HashMap<String, String> parms, int value) {
        String origin= "";
        if(value>3) {
            origin = this.getResources().getString(R.string.bottom_article_share);
            value=value-3;
        }
        else
            origin = this.getResources().getString(R.string.top_article_share);
        String sharePackageName = app.getABCData().getSharePrefFromSharedPreferences(value);
        String subject = parms.get("subject");
        String headline = parms.get("headline");
        String url = parms.get("url");
        String tag = parms.get("tag");
        String text = headline + " " + url + " " + tag;
        String description = parms.get("description");
        String picture = parms.get("picture");
        String type="";
        if(sharePackageName.equalsIgnoreCase("com.facebook.katana"))
        {
            postToFacebook(headline,url,description,picture);
            type="Facebook";
        }
        else
        {
            boolean validAction=false;
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            List<ResolveInfo> resInfo =
                    getPackageManager().queryIntentActivities(sharingIntent, 0);
            if (!resInfo.isEmpty()) {
                for (ResolveInfo info : resInfo) {
                    if (info.activityInfo.packageName.toLowerCase()
                            .contains(sharePackageName)) {
                        Intent share = new Intent(android.content.Intent.ACTION_SEND);
                        share.setClassName(
                                info.activityInfo.packageName,
                                info.activityInfo.name);
                        share.setType("text/plain");
                        share.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
                        share.putExtra(android.content.Intent.EXTRA_TEXT, text);
                        startActivity(share);
                        validAction=true;
                        type = info.loadLabel(getPackageManager()).toString() ;
                        break;
                    }
                }
                // When share targets exist but none matches the saved package, nothing is launched
                // or logged. When the list is empty, the share is logged with an empty type.
                if(!validAction)
                    return;
            }
        }


        // Log share
        logShareArticle(type, origin);
    }
    /**
     * Raises text zoom by 10 percentage points per call, for example 100 to 110; no upper bound is
     * applied here.
     */
    private void fontUpClick()
    {
        WebSettings currSettng = webView.getSettings();
        currSettng.setTextZoom(currSettng.getTextZoom() + 10);
    }

    /**
     * Lowers text zoom by 10 percentage points per call, for example 100 to 90; no lower bound is
     * applied here.
     */
    private void fontDownClick()
    {
        WebSettings currSettngDwn = webView.getSettings();
        currSettngDwn.setTextZoom(currSettngDwn.getTextZoom() - 10 );
    }

    /**
     * Shares the current article through a chooser listing the available share apps.
     */
    @SuppressWarnings("unused")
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
    /**
     * Shows a dialog of every plain-text share activity. The picked app gets a Facebook link share
     * or an explicit ACTION_SEND, the share is logged, and the app is moved into the temporary
     * ranking. The saved slots change only at the next refreshSharePriority, so the share bars on
     * the current page stay the same.
     */
    private void share(HashMap<String, String> parms) {
        final String subject = parms.get("subject");
        final String headline = parms.get("headline");
        final String url = parms.get("url");
        final String tag = parms.get("tag");
        final String text = headline + " " + url + " " + tag;
        final String description = parms.get("description");
        final String picture = parms.get("picture");
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        List<ResolveInfo> resInfo =
                getPackageManager().queryIntentActivities(sharingIntent, 0);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.share_text);
        final ShareIntentListAdapter adapter = new ShareIntentListAdapter(this,
                R.layout.share_item_holo, R.id.shareLabel, R.id.shareLogo, resInfo.toArray());
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ResolveInfo info = (ResolveInfo) adapter.getItem(which);
                if (info.activityInfo.packageName.contains("com.facebook.katana")) {
                    postToFacebook(headline, url, description, picture);
                } else {
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setClassName(
                            info.activityInfo.packageName,
                            info.activityInfo.name);
                    share.setType("text/plain");
                    share.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
                    share.putExtra(android.content.Intent.EXTRA_TEXT, text);
                    startActivity(share);
                }
                // Log share
                logShareArticle(info.loadLabel(getPackageManager()).toString(),
                        getResources().getString(R.string.top_nav_share));

                //  Adjust the position of the App in the list
                switchSharePriority(info.activityInfo.packageName);
            }
        });
        AlertDialog shareDialog = builder.create();
        shareDialog.show();

    }

    /**
     * If the package is not among the three temporary slots, the slots shift down (1 to 2, 2 to 3,
     * and the old slot 3 is dropped) and the package takes slot 1. A package already ranked leaves
     * the order unchanged. Example: [A,B,C] with D picked gives [D,A,B], and with B picked stays
     * [A,B,C].
     */
    private void switchSharePriority(String sharePackage)
    {
        String prefSharePackage = app.getABCData().getTempSharePrefFromSharedPreferences(1);
        String middleSharePackage = app.getABCData().getTempSharePrefFromSharedPreferences(2);
        String leastSharePackage = app.getABCData().getTempSharePrefFromSharedPreferences(3);

        if(!(sharePackage.equalsIgnoreCase(prefSharePackage) ||
                sharePackage.equalsIgnoreCase(middleSharePackage)||
                sharePackage.equalsIgnoreCase(leastSharePackage)))
        {
            // Move the middle to the last
            app.getABCData().saveTempSharePrefToSharedPreferences(middleSharePackage,3);
            // Move the first-most to the middle
            app.getABCData().saveTempSharePrefToSharedPreferences(prefSharePackage,2);
            // Replace the highest priority with this value
            app.getABCData().saveTempSharePrefToSharedPreferences(sharePackage,1);
        }
    }

    /**
     * Runs in onCreate before any HTML is built, so the share bars reflect the chooser picks of
     * earlier visits.
     */
    private void refreshSharePriority()
    {
        // Copy the temp share preferences into the saved ones
         app.getABCData().saveSharePrefToSharedPreferences( app.getABCData().getTempSharePrefFromSharedPreferences(1),1);
         app.getABCData().saveSharePrefToSharedPreferences( app.getABCData().getTempSharePrefFromSharedPreferences(2),2);
         app.getABCData().saveSharePrefToSharedPreferences( app.getABCData().getTempSharePrefFromSharedPreferences(3),3);
    }

    /**
     * Shares the link with the Facebook share dialog, if it can be shown.
     *
     * @param headline The headline for the article
     * @param link The link to the article
     * @param description The description of the article
     * @param picture The picture of the article
     */
    private void postToFacebook(String headline, String link, String description,
                                String picture) {
        // The dialog is shown only if the SDK can display link content, and the content is built
        // from the link alone.
        if(ShareDialog.canShow(ShareLinkContent.class)){
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(link))
                    .build();
            shareDialog.show(content);
        }

    }

    /**
     * Records the tap with the link, the seconds since publication, the fixed format "URL", and
     * the topic.
     */
    private void logFlurryNotificationTapped() {
        Map<String, String> parms = new HashMap<String, String>();
        parms.put(getResources().getString(R.string.flurry_parameter_url), link);
        parms.put(getResources().getString(R.string.flurry_paramaeter_time_since_published), String.valueOf(timeLapsed));
        parms.put(getResources().getString(R.string.flurry_parameter_format), "URL");
        parms.put(getResources().getString(R.string.flurry_parameter_topic), topic);
        FlurryAgent.logEvent(getResources().getString(R.string.flurry_breaking_news_tapped), parms, false);

    }

    /**
     * Records a share with the target app's label, the link, and the origin string for the top
     * bar, bottom bar or chooser.
     */
    private void logShareArticle(String type, String origin) {
        Map<String, String> parms = new HashMap<String, String>();
        parms.put(getResources().getString(R.string.flurry_parameter_type), type);
        parms.put(getResources().getString(R.string.flurry_parameter_url), link);
        parms.put(getResources().getString(R.string.flurry_parameter_origin), origin);
        FlurryAgent.logEvent(getResources().getString(R.string.flurry_breaking_news_shared), parms, false);
    }

    /**
     * Reads a file from app-private storage, joining its lines without newlines. A missing file or
     * a read error returns "", which makes buildHTML use the plain prefix.
     */
    private String readFromFile(String fileName) {

        String ret = "";
        InputStream inputStream = null;
        try {
            inputStream = this.openFileInput(fileName);

            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charset.forName("UTF-8"));
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                try {
                    while ( (receiveString = bufferedReader.readLine()) != null ) {
                        stringBuilder.append(receiveString);
                    }

                    ret = stringBuilder.toString();
                } finally {
                    bufferedReader.close();
                }
            }
        }
        catch (FileNotFoundException e) {
        }
        catch (IOException ex) {
        }
        finally {
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        return ret;
    }

    /**
     * Interface for the android webview
     */
    public class JavaScriptInterface {

        /** Instantiate the interface */
        JavaScriptInterface(Context c) {
        }

        /**
         * Page script calls these methods on a WebView background thread, so each one posts its
         * work to the UI thread before touching views or starting activities.
         */
        @JavascriptInterface
        public void share() {
            runOnUiThread(new Runnable() {
                public void run() {
                    shareClick();
                }
            });
        }

        /**
         * The position follows shareToApp: 1 to 3 for the top share bar, 4 to 6 for the bottom
         * one.
         */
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
     * Filled in onCreate; getBitmapData uses its positions both for matching and for the fallback
     * icon.
     */
    List<ResolveInfo> shareActivities;
    /**
     * Matches the three share slots used by the templates and the preferences.
     */
    private final int NUMBER_OF_SHARE_ITEMS=3;
}

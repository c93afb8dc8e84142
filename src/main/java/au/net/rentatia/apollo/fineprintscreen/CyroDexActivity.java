/*
 * Shows one web page in a WebView under a toolbar whose up button closes the screen. The page
 * address and title come from the launching intent's extras. Links tapped inside the page leave
 * the app instead of loading in place, and each resume reports a screen view chosen from the
 * title.
 */
package au.net.rentatia.apollo.fineprintscreen;

import app.resources.Layout;
import app.resources.ViewIds;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import app.analytics.AnalyticsTracker;
import app.analytics.ScreenAnalytics;

import analytics.events.ContentItem;

import analytics2.OpenTarget;

import ui.BaseActivity;

public class CyroDexActivity extends BaseActivity {

    public AnalyticsTracker analytics;

    public WebView webView;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_cyrodex);

        webView = findViewById(ViewIds.webview);
        toolbar = findViewById(ViewIds.toolbar);

        String url = null;
        String title = null;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The fallback asset page and the empty title are used only when extras exist but lack
            // these keys.
            url = extras.getString("fine_print_url", "file:///android_asset/www/404.html");
            title = extras.getString("fine_print_title", "");
        }

        webView.loadUrl(url);
        webView.setWebViewClient(new CyroDexBrowserClient());
        setTitle(title);
        setupToolbar(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity, and the superclass handler's result is still returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        String title = getTitle().toString();
        // Any title containing "terms" in any letter case, for example "Terms of Use", is reported
        // as the terms screen; every other title, including an empty one, counts as the privacy
        // policy.
        if (title.toLowerCase().contains("terms")) {
            analytics.trackScreenView(ScreenAnalytics.Companion.getTermsAndConditions(), null);
        } else {
            analytics.trackScreenView(ScreenAnalytics.Companion.getPrivacyPolicy(), null);
        }
    }

    public final void setupToolbar(String title) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    public class CyroDexBrowserClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation the page starts is reported as an external click and handed to an
            // ACTION_VIEW intent. Returning true stops the WebView from loading it itself.
            analytics.trackExternalClick(new ContentItem(url, url, OpenTarget.BROWSER));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            return true;
        }
    }
}

/*
 * Shows the Nielsen opt-out page in a WebView with a toolbar and a progress bar. onCreate binds
 * the views, configures the WebView and calls loadOptOutPage, which asks the shared AppSdk for the
 * opt-out URL, logs it and loads it. Page progress drives the bar, and a load error goes to
 * showError, which reports it and closes the screen.
 */
package au.net.rentatia.apollo.analytics;

import android.AbcApplication.R;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nielsen.app.sdk.AppSdk;

import unnamed.Analytics;
import unnamed.AnalyticsConstants;
import unnamed.AnalyticsLogger;
import unnamed.AnalyticsScreen;
import unnamed.KotlinChecks;
import unnamed.SdkHolder;
import unnamed.TextUtilsKt;

public class NielsenActivity extends AppCompatActivity {
    public static final int DEFAULT_ERROR_CODE = 0;
    public ProgressBar progressBar;
    public Toolbar toolbar;
    public WebView webView;

    /**
     * Requires SdkHolder to already hold an AppSdk; it is checked non-null before its opt-out URL
     * is read.
     */
    public final void loadOptOutPage(WebView webview) {
        Analytics.getInstance();
        String tag = AnalyticsConstants.tag;
        AppSdk appSdk = SdkHolder.INSTANCE.getAppSdk();
        KotlinChecks.checkNotNull(appSdk);
        String optOutUrl = appSdk.userOptOutURLString();
        AnalyticsLogger.log("AnalyticsController", TextUtilsKt.concat("NielsenOptOutWebViewUrl: ", optOutUrl));
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                NielsenActivity.this.showError(failingUrl);
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                NielsenActivity.this.progressBar.setVisibility(View.VISIBLE);
                NielsenActivity.this.progressBar.setProgress(newProgress);
                if (newProgress > 99) {
                    NielsenActivity.this.progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });
        webview.loadUrl(optOutUrl);
    }

    public final void showError(String url) {
        // Toast duration 1 is Toast.LENGTH_LONG; the report names the URL that failed, and then
        // the activity closes.
        Toast.makeText(this, "Error from Nielsen", 1).show();
        Analytics.getInstance().reportError("Nielsen", "Can't get " + url);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_nielsen_analytics);
        // Window features must be requested before setContentView, or the platform throws.
        getWindow().requestFeature(2);
        setContentView(R.layout.activity_nielsen);
        // Views are bound before loadOptOutPage because its progress callback uses progressBar.
        this.toolbar = findViewById(R.id.toolbar);
        this.webView = findViewById(R.id.nielsen_webview);
        this.progressBar = findViewById(R.id.progressbar);
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().o(true);
            getSupportActionBar().q(R.string.settings_nielsen_analytics);
            getSupportActionBar().m(true);
            getSupportActionBar().n(true);
        }
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        loadOptOutPage(this.webView);
        Analytics.getInstance().trackScreen(AnalyticsScreen.NIELSEN_ANALYTICS, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 16908332 is the platform's android.R.id.home, sent by the toolbar's up button; the event
        // still goes on to super.
        if (item.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Hosts a WebView cover card whose visible state follows page loading. A shimmer placeholder shows
 * while a page loads, the WebView appears when loading finishes, and on an error an error view
 * appears that reloads the page when tapped. refreshCard must run first: it finds the views, turns
 * on JavaScript, disables the cache and installs CoverWebClient. setData and clearCard are empty,
 * so nothing in this class loads a first URL; the card only reacts once a page loads in webView.
 * Card taps reach the CardClickListener through the touch pad view rather than the WebView.
 */
package au.net.rentatia.dls.dlscomponents.cards.views;

import app.ads.model.ArticleSummary;

import app.cardlayout.CardLayoutConfig;

import listeners.CardClickListener;

import app.res.ViewIds;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import cards.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

public class CardCoverWeb extends ConstraintLayout implements CardView<ArticleSummary, CardClickListener> {

    public WebView webView;
    public View touchPad, errorView;
    public ShimmerFrameLayout shimmerView;
    public CardClickListener listener;

    public CardCoverWeb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshCard() {
        webView = findViewById(ViewIds.webView);
        touchPad = findViewById(ViewIds.touchPad);
        shimmerView = findViewById(ViewIds.shimmerView);
        errorView = findViewById(ViewIds.errorViewContainer);
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE sends each load to the network, so a reload from the error view fetches
        // fresh content.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new CoverWebClient());
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // A reload starts a new page load, and onPageStarted then hides the error view again and
        // brings back the shimmer.
        errorView.setOnClickListener(this::reloadWebView);
        // Taps are taken from the touch pad view; the WebView's own clicks are never forwarded to
        // the listener.
        touchPad.setOnClickListener(this::onTouchPadClick);
    }

    @Override
    public void setCardLayoutConfig(CardLayoutConfig config) {
    }

    @Override
    public void setData(ArticleSummary data) {

    }

    @Override
    public void clearCard() {

    }

    private void reloadWebView(View v) {
        if (webView != null) {
            webView.reload();
        }
    }

    public final void onTouchPadClick(View v) {
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void setOnClickListener(CardClickListener listener) {
        this.listener = listener;
    }

    public class CoverWebClient extends WebViewClient {

        /**
         * Loads every navigated URL inside this same WebView. Returning true tells WebView the
         * navigation has been handled, so it does not hand the URL to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            hideErrorView();
            // INVISIBLE rather than GONE keeps the WebView's layout size while the shimmer covers
            // the loading period.
            hideWebView();
            showShimmer();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Replaces the placeholder with the loaded page.
            hideShimmer();
            showWebView();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Shows the error view and stops the shimmer but leaves the WebView's visibility
            // unchanged.
            showErrorView();
            hideShimmer();
        }
    }

    /**
     * These helpers check for null, so calls that arrive before refreshCard has found the views do
     * nothing.
     */
    public final void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }

    public final void showErrorView() {
        if (errorView != null) {
            errorView.setVisibility(VISIBLE);
        }
    }

    public final void showWebView() {
        if (webView != null) {
            webView.setVisibility(VISIBLE);
        }
    }

    public final void hideWebView() {
        if (webView != null) {
            webView.setVisibility(INVISIBLE);
        }
    }

    public final void showShimmer() {
        if (shimmerView != null) {
            shimmerView.setVisibility(VISIBLE);
        }
    }

    public final void hideShimmer() {
        if (shimmerView != null) {
            shimmerView.setVisibility(GONE);
        }
    }
}

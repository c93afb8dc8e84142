/*
 * Plays a live stream page in a full-window WebView sized to the screen. onResume builds the page
 * URL from the screen size in density-independent pixels, larger side first, plus a quality flag
 * that drops to low off Wi-Fi. onPause tears the WebView down and finishes the activity, so each
 * visit starts fresh. The page drives the UI through a JavaScript object named Android: a
 * page-load start shows a cancellable progress dialog, a playing callback hides it, and an error
 * containing GEOBLOCKED swaps the WebView for an error view.
 */
package android.AbcApplication.activities;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;

import java.util.Locale;

@SuppressLint("SetJavaScriptEnabled")
public class News24PlayerActivity extends Activity {
	
	/**
	 * True only between onResume and onPause; checked before the loading dialog is shown.
	 */
	private boolean   			canShowDialog;
	private WebView             n24WebView 			= null;
	private View				n24Error			= null;
	private ProgressDialog 	 	dialog 				= null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        
        // Full screen on Amazon devices
        if (Build.MANUFACTURER.equalsIgnoreCase("Amazon")) {	            
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Keeps the screen on while this activity's window is showing, so playback is not
        // interrupted by the display timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	
    	setContentView(R.layout.news24_view);
    	
    	n24WebView = (WebView) findViewById(R.id.n24webview);
    	n24Error	= (View) findViewById(R.id.n24error);
    	n24WebView.setVisibility(View.VISIBLE);
    	n24Error.setVisibility(View.GONE);
		n24WebView.getSettings().setJavaScriptEnabled(true);
		n24WebView.getSettings().setAllowFileAccess(true);
		
		// Scrollbars overlay outside the content
		n24WebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		n24WebView.setBackgroundColor(Color.BLACK);
		n24WebView.setInitialScale(1);
    	
		// Set our client
    	n24WebView.setWebViewClient(new News24WebViewClient());

    	// Set our own javascript interface
    	n24WebView.addJavascriptInterface(new JavaScriptInterface(), "Android");
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}
	
    @Override
    protected void onPause() {
        super.onPause();
        
    	// Cleared first so a page-start callback arriving during teardown cannot open a new
    	// dialog.
    	canShowDialog = false;
    	
    	// Hide the waiting dialog
    	hideDialog();
    	
    	// Get rid of the WebView
    	if (n24WebView != null) {
    		// Force unload the webview
    		n24WebView.stopLoading();
    		((LinearLayout) n24WebView.getParent()).removeView(n24WebView);

    		// The WebView is stopped, removed from its parent layout, and then destroyed.
    		n24WebView.destroy();
    	}
    	
    	// The activity finishes on every pause, so coming back means launching it again.
    	finish();
    }
    
    @Override
    protected void onResume() {
        super.onResume();

        canShowDialog = true;
        
        // Default quality is medium
        String quality = "med";
        int    width   = 0;
        int    height  = 0;

        // Go through a few steps to calculate width and height    
        DisplayMetrics 	dm 	= new DisplayMetrics();
		
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// For example 1920x1080 at density 3.0 gives 640x360; a portrait 1080x1920 gives 360x640,
		// which the swap below turns into 640x360.
		float dWidth  	= dm.widthPixels;
		float dHeight 	= dm.heightPixels;
		float density  	= dm.density;
		
		// Convert to device independent pixels
		width	= (int)(dWidth / density);
		height	= (int)(dHeight / density);
		
		// Make sure width is the larger dimension
		if (height > width) {
			int th	= height;

			height	= width;
			width	= th;
		}
		
		// Check if we are on wifi, if not then play low quality version
		if (!((ABCApplication) getApplicationContext()).isOnWifi())
			quality = "lo";
		
        if (n24WebView != null) {
            // With the sizes above on Wi-Fi the query string is ?w=640&h=360&q=med.
            n24WebView.loadUrl(getString(R.string.news24_web) + "?w=" + Integer.toString(width) + "&h=" + Integer.toString(height) + "&q=" + quality);
		}			
        
        
        // Logged on every resume, each of which loads the stream page again.
        FlurryAgent.logEvent("ABC News 24 Stream Watched");
	}
    
	@Override
	public void onStart() {
	    super.onStart();
	    FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
	}
	
	@Override
	public void onStop() {
	    super.onStop();
	    FlurryAgent.onEndSession(this);
	}
	
	public void showDialog() {
		// Any earlier dialog is dismissed first so only one is showing; cancelling it finishes the
		// activity.
		hideDialog();
		dialog = ProgressDialog.show(News24PlayerActivity.this, "", getString(R.string.loading_video), true);
		dialog.setCancelable(true);
		
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
	        public void onCancel(DialogInterface dialog) {
	            finish();
	        }
	    });
	}
	
	public void hideDialog() {
		if (dialog != null)
			dialog.dismiss();
	}
	
	// ---------------------------------------------------------------------
	//
	//	Custom WebViewClient - for use with our Webview to give control 
	//		over what happens when user clicks 
	//
	// ---------------------------------------------------------------------
	private class News24WebViewClient extends WebViewClient {
		
		@Override
    	public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every link loads in this same WebView rather than being passed to another app.
			view.loadUrl(url);
    		return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Shows the loading dialog at each page start, but not once onPause has cleared
			// canShowDialog.
			if (canShowDialog)	
				showDialog();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
		}
    }
	
	// -------------------------------------------------------------------------------------
	//
	// 	Javascript interface for the live player page - called when the page reports an error
	// (an error containing "GEOBLOCKED" shows the error view) or when playback starts
	//
	// -------------------------------------------------------------------------------------
	public class JavaScriptInterface {
		@JavascriptInterface
		public void pageError(String errorMsg) {
			
			// Uppercased with an English locale so the match ignores case whatever the device
			// locale is.
			if (errorMsg.toUpperCase(Locale.ENGLISH).contains("GEOBLOCKED")) {
				// JavaScript interface methods run off the UI thread, so view changes are posted
				// with runOnUiThread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showError();
					}
				});
			}
			
		}
		
		@JavascriptInterface
		public void playing () {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideDialog();
				}
			});
		}
	}

	/**
	 * Dismisses the loading dialog and swaps the WebView for the error view, checking each for
	 * null first.
	 */
	private void showError() {
		hideDialog();
		
		if (n24WebView != null) {
	    	n24WebView.setVisibility(View.GONE);
		}
		
		if (n24Error != null)
			n24Error.setVisibility(View.VISIBLE);
	}
	
}

/*
 * Plays a live video stream in a full-screen WebView, asking the stream page for a size that fits
 * the device and a quality that depends on the network. onResume builds the page URL from the
 * screen size in dp and the Wi-Fi state. The WebViewClient shows a loading dialog when a page
 * starts, but only while canShowDialog is set. The page's JavaScript calls the "Android" bridge to
 * hide that dialog once playback starts, or to switch to the error view when the stream is
 * geoblocked. onPause tears down the WebView and finishes the activity, so each visit starts
 * fresh, and an analytics session runs from onStart to onStop.
 */
package android.AbcApplication;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.webtrends.mobile.android.WebtrendsActivity;

import java.util.Locale;

@SuppressLint("SetJavaScriptEnabled")
public class News24PlayerActivity extends WebtrendsActivity  {
	
	private WebView n24WebView;
	private View n24Error;
	private ProgressDialog dialog = null;
	/**
	 * True only between onResume and onPause, so a page start during teardown cannot open a dialog
	 * on a finishing activity.
	 */
	private boolean canShowDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Keeps the display awake while the stream plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
		setContentView(R.layout.news24_view);
		
		n24WebView = (WebView) findViewById(R.id.n24webview);
		n24Error = (View) findViewById(R.id.n24error);
		n24WebView.setVisibility(View.VISIBLE);
		n24Error.setVisibility(View.GONE);
		
		
		// Enable various settings.
		WebSettings n24WebSettings = n24WebView.getSettings();
		// JavaScript must be on for the page to call the bridge methods registered below.
		n24WebSettings.setJavaScriptEnabled(true);
		n24WebSettings.setAllowFileAccess(true);
		n24WebSettings.setPluginsEnabled(true);

		// Scroll settings.
		n24WebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		// Background color.
		n24WebView.setBackgroundColor(Color.BLACK);
		
		// Initial zoom/scale.
		n24WebView.setInitialScale(1);
		
		n24WebView.setWebViewClient(new News24WebViewClient()); // detect page status
		// The page reaches the bridge as window.Android and calls Android.playing() or
		// Android.pageError(msg).
		n24WebView.addJavascriptInterface(new JavaScriptInterface(this), "Android");
       
    }
    

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
	   super.onConfigurationChanged(newConfig);
   }
 
   @Override
   protected void onPause() {
	   super.onPause();
	   // Cleared before the dialog is hidden so onPageStarted cannot show it again during
	   // teardown.
	   canShowDialog = false;
	   hideDialog();
	   n24WebView.stopLoading();
	   ((LinearLayout) n24WebView.getParent()).removeView(n24WebView);
	   n24WebView.destroy();
	   // Finishing here means this instance never reaches onResume again, where it would call
	   // loadUrl on the destroyed WebView.
	   finish();
   }
   

   @Override
   protected void onResume() {
	   super.onResume();  
	   canShowDialog = true;
	   	   
	   DisplayMetrics dm = new DisplayMetrics();
	   getWindowManager().getDefaultDisplay().getMetrics(dm);  
	   float width = (float) dm.widthPixels;
	   float height = (float) dm.heightPixels;
	   float density = dm.density;
	   
	   // Converts pixels to dp, for example 1280x720 px at density 2.0 gives 640x360.
	   int adjWidth = (int) (width/density);
	   int adjHeight = (int) (height/density);
	   // swap values if height > width so width is always the larger dimension
	   if(adjHeight > adjWidth) {
		   int th = adjHeight;
		   adjHeight = adjWidth;
		   adjWidth = th;
	   }
	   String quality = "med";
	   // Any connection that is not Wi-Fi gets the "lo" stream.
	   if(!((ABCApplication)getApplicationContext()).isOnWifi()) {
		   quality = "lo";
	   }
	   
	   // Produces a query such as ?w=640&h=360&q=med.
	   n24WebView.loadUrl(getString(R.string.news24_web) + "?w=" + Integer.toString(adjWidth) + "&h=" + Integer.toString(adjHeight) + "&q=" + quality);
	   
	   FlurryAgent.logEvent("ABC News 24 Stream Watched");

   }
   
   @Override
   public void onStart() {
       super.onStart();
       // Activate metrics tracking
       FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
   }
   
   @Override
   public void onStop() {
       super.onStop();
       // Stop activity tracking
       FlurryAgent.onEndSession(this);
   }

   public void showDialog() {
	   // Any earlier dialog is dismissed first, so at most one is on screen.
	   hideDialog();
	   dialog = ProgressDialog.show(this, "", "Loading Video...", true);
       // Cancelling the dialog, for example with Back, closes the whole player.
       dialog.setCancelable(true);
       dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

           @Override
           public void onCancel(DialogInterface dialogInterface) {
               finish();
           }
       });
   }

   public void hideDialog() {
	   // Only dismisses; the dialog reference is kept until showDialog replaces it.
	   if (dialog != null) {
		   dialog.dismiss();
	   }
   }
   private void showError() {
	   hideDialog();
	   n24WebView.setVisibility(View.GONE);
	   n24Error.setVisibility(View.VISIBLE);
   }

   
   /**
    * Bridge calls arrive off the UI thread, so each method posts its view work with runOnUiThread.
    */
   public class JavaScriptInterface {
       Context mContext;
       
       JavaScriptInterface(Context c) {
           mContext = c;
       }

       public void pageError(String errorMsg){
           // Only messages containing "GEOBLOCKED" in any case switch to the error view; all other
           // errors are ignored. Locale.ENGLISH keeps the upper-casing the same on every device
           // locale.
           if(errorMsg.toUpperCase(Locale.ENGLISH).contains("GEOBLOCKED")) {
        	   runOnUiThread( new Runnable() {
		            public void run() {
		            	showError();
		            }
		        });
           }
       }
       public void playing() {
    	   runOnUiThread( new Runnable() {
	            public void run() {
	            	hideDialog();
	            }
	        });
       }
       
  }
    
   private class News24WebViewClient extends WebViewClient {
		@Override
		// Override all links so that they are always clicked on within this WebView.
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}		
		
		@Override
		public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
			if(canShowDialog) {
				showDialog();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
       }
	}
   
}

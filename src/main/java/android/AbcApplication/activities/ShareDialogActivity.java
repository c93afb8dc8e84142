/*
 * Shows the installed apps that accept a plain-text send intent and shares a notification's
 * subject, body and URL through whichever one the user taps. onCreate reads the three extras and
 * sets up the Facebook share dialog. It then calls share(), which builds the list from a
 * package-manager query and wires up the click handler. Tapping a Facebook app posts only the URL
 * as a link, while any other app gets an explicit ACTION_SEND intent with the subject and body.
 * Every tap logs a Flurry event with the app's label and the URL, then closes the activity, and
 * Flurry sessions follow onStart and onStop.
 */
package android.AbcApplication.activities;

import android.AbcApplication.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.flurry.android.FlurryAgent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareDialogActivity extends FragmentActivity  {
    public static final String NOTIFICATION_SHARE_SUBJECT = "subject";
    public static final String NOTIFICATION_SHARE_BODY = "body";
    public static final String NOTIFICATION_SHARE_URL = "url";

    /**
     * Kept as a field because the click handler and logShareArticle read it after onCreate
     * returns; it is null if the intent carries no url extra.
     */
    String url = "";
    ShareDialog shareDialog;
    CallbackManager callbackManager;
    ListView shareListView;
    
    @Override
    /**
     * Create the share list based on existing installed apps.
     */
    @SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	Intent shareIntent = getIntent();

    	// The SDK must be initialised before the ShareDialog below is constructed.
    	FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog(this);
		
		String subject = shareIntent.getStringExtra(NOTIFICATION_SHARE_SUBJECT);
		String body = shareIntent.getStringExtra(NOTIFICATION_SHARE_BODY);
		url = shareIntent.getStringExtra(NOTIFICATION_SHARE_URL);

    	setContentView(R.layout.share_dialog_layout);

    	// Must run after setContentView and before share(), which sets this list's adapter.
    	shareListView = (ListView) ShareDialogActivity.this.findViewById(R.id.share_list_view);
    	
    	this.setTitle(R.string.share_text);
    	
    	share(subject, body);
    }
    
    @Override
    public void onResume() {
    	super.onResume();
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

	/**
	 * Creates the ShareListAdapter
	 * @param subject
	 * @param body
	 */
    private void share(final String subject, final String body) {
    	Intent shareIntent = new Intent(Intent.ACTION_SEND);
    	shareIntent.setType("text/plain");

		// Flags of 0 return every activity that resolves a text/plain ACTION_SEND; if none match,
		// the list is shown empty.
		final List<ResolveInfo> activities = ShareDialogActivity.this.getPackageManager().queryIntentActivities(shareIntent, 0);

		final int layoutId = R.layout.share_item_holo;
        final ShareIntentListAdapter adapter = new ShareIntentListAdapter(this, 
				layoutId, R.id.shareLabel, R.id.shareLogo, activities.toArray());
        
    	shareListView.setAdapter(adapter);
    	shareListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The position indexes the same array handed to the adapter, so the cast always
				// yields the ResolveInfo of the tapped row.
				ResolveInfo info = (ResolveInfo)adapter.getItem(position);
				// A substring match, so any package whose name contains this text takes the
				// Facebook path.
				if (info.activityInfo.packageName.contains("com.facebook.katana")) {
					// The subject and body are passed as name and description, but postToFacebook
					// only uses the link.
					postToFacebook(subject, url, body, "");
				} else {
		        	Intent intent=new Intent(android.content.Intent.ACTION_SEND);
		            // Naming the exact package and activity sends the intent straight to the
		            // chosen app rather than through the system chooser.
		            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		        	intent.setType("text/plain");
					intent.putExtra(android.content.Intent.EXTRA_SUBJECT,subject);
		        	intent.putExtra(android.content.Intent.EXTRA_TEXT,body);
		        	ShareDialogActivity.this.startActivity(intent);
				}
	        	logShareArticle(info.loadLabel(getPackageManager()).toString());
	        	ShareDialogActivity.this.finish();
			}} );
    }

    private void postToFacebook(String name, String link, String description, String picture) {
    	// When the dialog cannot show link content, nothing is posted, yet the caller still logs
    	// the share and finishes.
    	if (ShareDialog.canShow(ShareLinkContent.class)) {
	    	ShareLinkContent linkContent = new ShareLinkContent.Builder()
	    	        .setContentUrl(Uri.parse(link))
	    	        .build();
	    	
	    	shareDialog.show(linkContent);
	    }
    }
	
    /**
     * Log details of shared article.
     * @param sharedUsing
     */
	private void logShareArticle(String sharedUsing) {
		Map<String, String> parms = new HashMap<String, String>();
		parms.put(getResources().getString(R.string.flurry_parameter_type), sharedUsing);
		parms.put(getResources().getString(R.string.flurry_parameter_url), url);
		// The origin is fixed, so every share from this screen is reported as coming from a
		// notification.
		parms.put(getResources().getString(R.string.flurry_parameter_origin), "Notification");
		FlurryAgent.logEvent(getResources().getString(R.string.flurry_breaking_news_shared), parms, false);
	}
	
	/**
	 * Custom adapter to populate share options list based on availability.
	 *
	 */
    public static class ShareIntentListAdapter extends ArrayAdapter {
		private Context context;
		private Object[] items;
		private int layoutId;
		private int labelId;
		private int imageId;

		public ShareIntentListAdapter(Context context, int layoutId, int labelId, int imageId, Object[] items) {
			super(context, layoutId, items);
			
			this.context = context;
			// The adapter keeps its own copy, and getView indexes that copy rather than the
			// caller's array.
			this.items = Arrays.copyOf(items, items.length);
			this.layoutId = layoutId;
			this.labelId = labelId;
			this.imageId = imageId;
		}

		@Override
		@SuppressLint("ViewHolder")
		public View getView(int pos, View convertView, ViewGroup parent) {  
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = inflater.inflate(layoutId, null);
			TextView label = (TextView)row.findViewById(labelId);        
	       	label.setText(((ResolveInfo)items[pos]).loadLabel(context.getPackageManager()).toString());        

			ImageView image = (ImageView)row.findViewById(imageId);         
			// Uses the owning application's icon rather than the activity's own, so each row shows
			// its app's launcher icon.
			image.setImageDrawable(((ResolveInfo)items[pos]).activityInfo.applicationInfo.loadIcon(context.getPackageManager()));       
			return row;
		}
    }
}

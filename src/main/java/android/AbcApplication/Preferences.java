package android.AbcApplication;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.view.Window;

import com.flurry.android.FlurryAgent;

/**
 * Preferences activity.
 */
public class Preferences extends PreferenceActivity {
	
	/**
	 * The application object, cast once in onCreate, through which the listeners reach ABCData and
	 * app info.
	 */
	ABCApplication app;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this precedes
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		app = (ABCApplication)this.getApplicationContext();

		addPreferencesFromResource(R.xml.preferences);
		
		setContentView(R.layout.preference_screen);
       
		
		// Version pref
		Preference version = (Preference) findPreference("version");
		try {
			// Flag 0 asks only for basic package info, which is enough for versionName; if the
			// lookup fails, the entry keeps its XML title.
			PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
			version.setTitle("Version: " + packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
       
		
		// Privacy Policy pref. Opens website
		Preference privacyPolicy = (Preference) findPreference("privacy_policy");
        privacyPolicy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
        	@Override
			public boolean onPreferenceClick(Preference preference) {
        		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url)));
        		startActivity(browserIntent);
				return true;
			}
        });
       
        
		// Copyright Notice pref. Opens website
		Preference copyrightNotice = (Preference) findPreference("copyright_notice");
        copyrightNotice.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
      	@Override
      		public boolean onPreferenceClick(Preference preference) {
        		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.copyright_notice_url)));
        		startActivity(browserIntent);
      			return true;
      		}
        });
        
        
        // Contact Us pref. Opens email intent
		Preference contactUs = (Preference) findPreference("contact_us");
        contactUs.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
        	@Override
      		public boolean onPreferenceClick(Preference preference) {
      		 		
      	    	String contactEmail = getString(R.string.contact_email);
      	    	String contactSubject = getString(R.string.contact_subject);
      	    	
      			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
      			// EXTRA_EMAIL takes a String array, so the single address is wrapped; the chooser
      			// below lets the user pick the mail app.
      			String[] recipients={contactEmail};
      			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
      			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, app.subjectWithAppInfo(contactSubject, "*"));
      			emailIntent.setType("text/message");

      			Intent mailer = Intent.createChooser(emailIntent, getString(R.string.mail_text));

      			startActivity(mailer);

      			// Flurry log
      			FlurryAgent.logEvent("Contact Us Opened");

      			return true;
      		}
        });
        		
        
        // Refresh Time selector
		final Preference refreshTime = (Preference) findPreference("refresh_time");
		// 0 minutes means manual refresh; see setRefreshSummary.
		int refreshTimeValue = app.getABCData().getRefreshMinutesFromSharedPreferences();
		Log.i("Preferences", "Initial Refresh Minutes : " + Integer.toString(refreshTimeValue));
		refreshTime.setTitle(refreshTitleText(refreshTimeValue));
		refreshTime.setDefaultValue(refreshTimeValue);
		setRefreshSummary(refreshTime, refreshTimeValue);
		refreshTime.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				// The new value arrives as an object whose text must parse as an integer. It is
				// saved first, then title and summary are rebuilt, and returning true accepts the
				// change.
				int rm = Integer.parseInt(newValue.toString());
				
				Log.i("Preferences", "Refresh Minutes : " + Integer.toString(rm));
				
				app.getABCData().saveRefreshMinutesToSharedPreferences(rm);
			
				refreshTime.setTitle(refreshTitleText(rm));
			
				setRefreshSummary(refreshTime, rm);
				
				refreshTime.setDefaultValue(newValue);
				
				return true;
			}
		});
		

        // Stream on Wifi Only pref
		final Preference streamWifi = (Preference) findPreference("wifi_stream_only");
		streamWifi.setDefaultValue(app.getStreamOnWifiOnly());
		streamWifi.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				// Any text other than true, ignoring case, parses as false; the value is saved
				// before the change is accepted.
				boolean sowo = Boolean.parseBoolean(newValue.toString());
			
				app.getABCData().saveStreamOnWifiToSharedPreferences(sowo);

				streamWifi.setDefaultValue(newValue);
				
				return true;
			}
		});

        

	}

	
	
	/**
	 * Only 0 selects the manual summary; every other value, negatives included, gets the timed
	 * summary.
	 */
	public void setRefreshSummary(Preference pref, int refval) {
		if (refval == 0) {
			pref.setSummary(R.string.refresh_summary_manual);
		} else {
			pref.setSummary(R.string.refresh_summary_timed);
		}
	}
	
	

	@Override
	public void onStart()
	{
		super.onStart();
		// Starts the analytics session each time the screen becomes visible; onStop ends it,
		// keeping the two calls paired.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Preferences Opened");
	}


	@Override
    public void onStop()
    {
       super.onStop();
       FlurryAgent.onEndSession(this);
    }



	/**
	 * Looks up newRefreshValue in refresh_time_value and appends the label at the same index of
	 * refresh_time_text, so the two arrays must be aligned and equally long. For example, a value
	 * stored at index 2 gives the base title, a colon and text entry 2. With no match the bare
	 * title is returned, and every value entry must parse as an integer.
	 */
	private String refreshTitleText(int newRefreshValue) {	
		String refreshTitle = "";
		
		refreshTitle = getResources().getString(R.string.refresh_time_title);
       
		String[] refreshTexts = getResources().getStringArray(R.array.refresh_time_text);
		String[] refreshValues = getResources().getStringArray(R.array.refresh_time_value);
       
		for (int i = 0; i < refreshValues.length; i++) {
			if (newRefreshValue == Integer.parseInt(refreshValues[i])) {
				refreshTitle += ": " + refreshTexts[i];
			}
		}
		
		return refreshTitle;
	}

	
	
}

/*
 * Screen for the wake-up alarm, showing the chosen media, time and days, with an on/off switch
 * that stores the status and schedules or cancels the alarm through WakeUpAlarmBroadcastReceiver.
 * The labels are filled from the shared WakeUpAlarmSettings held by the application's data object.
 * They are filled at once, or after the media items list has been fetched as JSON, since the media
 * name can only be resolved once those items exist. Tapping a label opens a dialog fragment that
 * edits the settings and calls setWakeUpText to refresh the labels.
 */
package android.AbcApplication;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.androidquery.AQuery;
import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import de.ankri.views.Switch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WakeUpActivity extends SherlockFragmentActivity {

	private ABCApplication app = null;
	private AQuery aq;
	private WakeUpAlarmBroadcastReceiver wakeupAlarmManager;
	
	private Switch wakeupSwitch;
	
	private TextView wakeupMediaText;
	private TextView wakeupTimeText;
	private TextView wakeupDaysText;
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//Allow network access on the main thread.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			StrictMode.ThreadPolicy policy =            new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy); 
		}		
		
		app = (ABCApplication) this.getApplicationContext();
		
		wakeupAlarmManager = new WakeUpAlarmBroadcastReceiver(); //Alarm Manager
		
		if (app.isHoneycombPlus()) {
			setTheme(R.style.HoloMod);
		} else {
			setTheme(R.style.Theme_Sherlock);
		}		
		
		setContentView(R.layout.wakeup_3);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

	    Drawable bg = getResources().getDrawable(R.drawable.top_bar_bg); 
	    actionBar.setBackgroundDrawable(bg);
		
		wakeupMediaText = (TextView)findViewById(R.id.wakeupMediaText);
		wakeupTimeText = (TextView)findViewById(R.id.wakeupTimeText);
		wakeupDaysText = (TextView)findViewById(R.id.wakeupDaysText);
		
		//Set Fonts
		wakeupMediaText.setTypeface(app.getTypeface("interval", "regular"));
		wakeupTimeText.setTypeface(app.getTypeface("interval", "regular"));
		wakeupDaysText.setTypeface(app.getTypeface("interval", "regular"));
		
		//Status Switch code
		wakeupSwitch = (Switch)findViewById(R.id.wakeupSwitch);
		// The stored status is applied before the listener is attached, so restoring it does not
		// reschedule or cancel the alarm.
		wakeupSwitch.setChecked(app.getABCData().getWakeUpAlarmSettings().getStatus());
		wakeupSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
				//Set the new value of Active and schedule or remove.
				handleAlarmSwitch(isChecked);
				
			}
			
		});

		//Load Media items
		if (app.getABCData().wakeUpMediaItemsLoaded() == false) {
			loadWakeUpMediaItems();
		} else {
			setWakeUpText();
		}
		

		TextView categoryHeader = (TextView)findViewById(R.id.categoryHeader);
		categoryHeader.setTypeface(app.getTypeface("interval", "regular"));
	}	
	

	private void loadWakeUpMediaItems() {
		String wuUrl = getResources().getString(R.string.json2_wakeup);
		// The key is appended to the request URL, while only the bare URL is logged.
		String wakeupUrl = wuUrl + "?API_KEY=" + app.apiKey(wuUrl);		
		
    	Log.i("WakeUpActivity", "URL : " + wuUrl);		 
		
		aq = new AQuery(this);
		// setTimeout is static, so the 30 second limit also applies to later AQuery requests, not
		// only to this one.
		AbstractAjaxCallback.setTimeout(30000);
		AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>();
		// weakHandler calls jsonWakeUpCallback by name through a weak reference to this activity,
		// so that method must keep its name, public access and parameter list; caching is turned
		// off so each load asks the server.
		cb.url(wakeupUrl).type(JSONObject.class).weakHandler(this, "jsonWakeUpCallback").fileCache(false).expire(0);
		aq.ajax(cb);
		
	}
	
	public void jsonWakeUpCallback(String url, JSONObject json, AjaxStatus status) {
		// A null json, as after a failed request, leaves the loaded flag false so the next visit
		// tries again.
		if (json != null) {
			try {
				JSONArray data = json.getJSONArray("data");
				String currentGroup = "";
				
				for (int i = 0; i < data.length(); i++) {
					JSONObject jMediaItem = data.getJSONObject(i);
					
					WakeUpMediaItem wmi = new WakeUpMediaItem();
					wmi.setWakeUpMediaItemFromJSON(jMediaItem);

					boolean topOfSectionFlag = false;
					String group = jMediaItem.getString("group");
					// Marks the first item of each run of equal "group" values, so groups A, A, B,
					// A give true, false, true, true.
					if (group.equals(currentGroup) == false) {
						topOfSectionFlag = true;
						currentGroup = group;
					}
					wmi.setTopOfSection(topOfSectionFlag);
					
					app.getABCData().addWakeUpMediaItem(wmi);
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Set even when parsing stopped at a JSONException, in which case the items added
			// before it are kept.
			app.getABCData().setWakeMediaItemsLoaded(true);
			
			setWakeUpText();
			
		}

	}	
	
	public void setWakeUpText() {
		WakeUpAlarmSettings wuas = app.getABCData().getWakeUpAlarmSettings();
		
		wakeupMediaText.setText(wuas.getMediaName());
		wakeupTimeText.setText(wuas.getAlarmTimeString());
		wakeupDaysText.setText(wuas.selectedDaysString());
		
		// If the stored status differs from the switch, setChecked fires the change listener,
		// which stores the status again and schedules or cancels the alarm.
		wakeupSwitch.setChecked(wuas.getStatus());
		
	}
	
	
	public void wakeupMediaClick(View v) {
		
	    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
	    // Any dialog already under this tag is removed in the same transaction that shows the new
	    // one, so repeated taps leave one dialog; the time and days handlers below follow the same
	    // pattern.
	    Fragment prev = getSupportFragmentManager().findFragmentByTag("wakeup_media_dialog");
	    if (prev != null) {
	        ft.remove(prev);
	    }
	    ft.addToBackStack(null);
	    // Create and show the dialog.
	    WakeUpMediaDialogFragment dialogFragment = WakeUpMediaDialogFragment.newInstance(this);
	    dialogFragment.show(ft, "wakeup_media_dialog");		
	    
	}

	public void wakeupTimeClick(View v) {
		
	    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
	    Fragment prev = getSupportFragmentManager().findFragmentByTag("wakeup_time_dialog");
	    if (prev != null) {
	        ft.remove(prev);
	    }
	    ft.addToBackStack(null);
	    // Create and show the dialog.
	    WakeUpTimeDialogFragment dialogFragment = WakeUpTimeDialogFragment.newInstance(this);
	    dialogFragment.show(ft, "wakeup_time_dialog");
	    
	}	
	
	public void wakeupDaysClick(View v) {
		
	    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
	    Fragment prev = getSupportFragmentManager().findFragmentByTag("wakeup_days_dialog");
	    if (prev != null) {
	        ft.remove(prev);
	    }
	    ft.addToBackStack(null);
	    // Create and show the dialog.
	    WakeUpDaysDialogFragment dialogFragment = WakeUpDaysDialogFragment.newInstance(this);
	    dialogFragment.show(ft, "wakeup_days_dialog");
	    
	}	

	private void handleAlarmSwitch(boolean isChecked) {

		// The status is stored first; when no upcoming day is found, alarmOn cancels instead of
		// scheduling.
		app.getABCData().setWakeUpAlarmStatus(isChecked);
		
		if (isChecked) {
			
			wakeupAlarmManager.alarmOn(this);
			
		} else {
			
			wakeupAlarmManager.alarmOff(this);
		}
		
		
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		}
		return true;
	}
	
	
}

/*
 * Shows today's and tomorrow's weather and an emergency notice, taking its data from the
 * application object, and lets the user pick a location either by search or from the device.
 * onCreate wires views, fonts and an action bar whose custom layout differs on tablets. onResume
 * registers a receiver for two custom broadcasts and then repaints both panels, so data that
 * arrives later still reaches the screen. The device-location path goes from the dialog's positive
 * click to a permission check or request, then to a provider check. That check either starts the
 * application's location manager or offers the location settings screen.
 */
package android.AbcApplication.activities;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.AbcApplication.fragments.WeatherGPSLocationDialogFragment;
import android.AbcApplication.notification.InAppNotification;
import android.AbcApplication.notification.InAppNotificationAction;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.webtrends.mobile.analytics.WTDataCollector;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WeatherActivity extends FragmentActivity implements WeatherGPSLocationDialogFragment.NoticeDialogListener
{
	private static final String LOG_TAG = WeatherActivity.class.getName();

    /**
     * Cast in onCreate; every data, font and location call goes through it, and onResume registers
     * the receiver only when it is set.
     */
    private ABCApplication app = null;

	private TextView weatherLocationLabel;
	private ImageView weatherIconToday;
	private TextView weatherMinToday;
	private TextView weatherMaxToday;
	private TextView weatherDescToday;
	private ImageView weatherIconTomorrow;
	private TextView weatherMinTomorrow;
	private TextView weatherMaxTomorrow;
	private TextView weatherDescTomorrow;

    /**
     * Emergency widget views, filled in by updateAppNotificationInfo and made visible only once an
     * emergency notification is present.
     */
    TextView emergencyTitle;
    TextView emergencySubtitle;
    LinearLayout emergencyWidget;

	private TextView actionBarTitle;

	/** Called when the activity is first created. */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

        /***** Amazon Fire TV Hacks *****/
        // No action bar in app
        if (Build.MANUFACTURER.equalsIgnoreCase("Amazon")) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

		// Permits every operation on this thread, so StrictMode flags nothing done on the main
		// thread after this point.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

        app = (ABCApplication)getApplicationContext();
		
		setContentView(R.layout.weather_view_3);

        emergencyWidget = (LinearLayout) findViewById(R.id.emergency_widget);
        emergencyTitle = (TextView) findViewById(R.id.emergency_title);
        emergencySubtitle = (TextView) findViewById(R.id.emergency_subtitle);
        TextView weatherToday = (TextView) findViewById(R.id.weather_label_today);
        TextView weatherTomorrow = (TextView) findViewById(R.id.weather_label_tomorrow);

        emergencyTitle.setTypeface(app.getTypeface("interval", "regular"));
        emergencySubtitle.setTypeface(app.getTypeface("interval", "regular"));
        weatherToday.setTypeface(app.getTypeface("interval", "regular"));
        weatherTomorrow.setTypeface(app.getTypeface("interval", "regular"));

        emergencyWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notification is read again at tap time, so a tap follows the latest data;
                // null means there is nothing to open.
                InAppNotification notification = app.getABCData().getEmergencyInAppNotification();
                if (notification == null) {
                    return;
                }
                InAppNotificationAction action = notification.getAction();

                // Only a notification with a link logs the event and opens a browser; without a
                // link the tap does nothing.
                if (action.getLink() != null) {
                    //Log Emergency message Flurry Event
                    logFlurryEmergencyTapped();
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(action.getLink()));
                    startActivity(browserIntent);
                }
            }
        });
		
		weatherLocationLabel = (TextView) findViewById(R.id.weatherLocationLabel);
		weatherLocationLabel.setTypeface(app.getTypeface("interval", "regular"));
		
		weatherIconToday = (ImageView) findViewById(R.id.weatherIconToday);
		weatherMinToday = (TextView) findViewById(R.id.weatherMinToday);
        weatherMaxToday = (TextView) findViewById(R.id.weatherMaxToday);
		weatherDescToday = (TextView) findViewById(R.id.weatherDescToday);
		weatherMinToday.setTypeface(app.getTypeface("interval", "regular"));
		weatherMaxToday.setTypeface(app.getTypeface("interval", "regular"));
		weatherDescToday.setTypeface(app.getTypeface("interval", "regular"));

        weatherIconTomorrow = (ImageView) findViewById(R.id.weatherIconTomorrow);
        weatherMinTomorrow = (TextView) findViewById(R.id.weatherMinTomorrow);
        weatherMaxTomorrow = (TextView) findViewById(R.id.weatherMaxTomorrow);
        weatherDescTomorrow = (TextView) findViewById(R.id.weatherDescTomorrow);
        weatherMinTomorrow.setTypeface(app.getTypeface("interval", "regular"));
        weatherMaxTomorrow.setTypeface(app.getTypeface("interval", "regular"));
        weatherDescTomorrow.setTypeface(app.getTypeface("interval", "regular"));

		TextView categoryHeader = (TextView) findViewById(R.id.categoryHeader);
		categoryHeader.setTypeface(app.getTypeface("interval", "regular"));


        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        ColorDrawable bg = new ColorDrawable(getResources().getColor(R.color.top_nav_background));
        // Tablets show the title in the custom action bar and hide the in-page header, so the
        // title appears only once.
        if (app.isTablet()) {
            actionBar.setCustomView(R.layout.action_bar_section_search_tablet);
            actionBarTitle = (TextView) actionBar.getCustomView().findViewById(R.id.section_tablet_title);
            actionBarTitle.setTypeface(app.getTypeface("interval", "regular"));
            String weatherDesc = getResources().getString(R.string.weather_desc);
            actionBarTitle.setText(weatherDesc.toUpperCase(Locale.ENGLISH));

            //Set categoryHeader invisible on tablets
            categoryHeader.setVisibility(View.GONE);
        } else {
            actionBar.setCustomView(R.layout.action_bar_section_search);
        }
        actionBar.setBackgroundDrawable(bg);
        actionBar.setDisplayShowCustomEnabled(true);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// Stops broadcast updates while the activity is in the background; onResume registers the
		// receiver again.
		unregisterReceiver(receiver);
	}
	
	@Override
	public void onResume() {
		super.onResume();
        if (app != null) {
            IntentFilter filter = new IntentFilter();
            // The weather action logs a location-set event and repaints the forecast; the
            // notification action repaints the emergency widget.
            filter.addAction("au.net.rentatia.WEATHERSET");
            filter.addAction("au.net.rentatia.INAPPNOTIFICATIONSET");


            registerReceiver(receiver, filter);
        }

        // Repainting on every resume picks up data that changed while the receiver was
        // unregistered, such as a location chosen in LocationSearchActivity.
        updateWeatherInfo();
        updateAppNotificationInfo();
		logWebtrendsScreenView();
	}

    /** Handling the received Intents **/
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("au.net.rentatia.WEATHERSET")) {
                logFlurryLocationSet();
                updateWeatherInfo();
			}

            // A separate if rather than else, though a single intent carries only one of the two
            // actions.
            if (action.equals("au.net.rentatia.INAPPNOTIFICATIONSET")) {
                updateAppNotificationInfo();
            }
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.weather_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
			case android.R.id.home:
				this.finish();
				break;
			case R.id.weatherSearch:
				searchClick();
				break;
			default: break;
		}
		// Returns true for every item, including ones not matched above.
		return true;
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

    private void updateAppNotificationInfo() {
        // The widget is shown only when notifications are loaded, an emergency exists and the
        // object is non-null; nothing here hides it again.
        if(app.getABCData().inAppNotificationsLoaded()) {
            if (app.getABCData().hasEmergencyInAppNotification()) {
                InAppNotification notificationObject = app.getABCData().getEmergencyInAppNotification();
                if (notificationObject != null) {
                    // The title is upper-cased with an English locale so casing does not depend on
                    // the device language.
                    emergencyTitle.setText(notificationObject.getTitle().toUpperCase(Locale.ENGLISH));
                    emergencySubtitle.setText(notificationObject.getText());
                    emergencyWidget.setVisibility(View.VISIBLE);
                }
            }
        }
    }

	private void updateWeatherInfo()
	{
		// The location label is set even before the forecast loads; index 0 is today and 1 is
		// tomorrow.
		weatherLocationLabel.setText(app.capitaliseFirstLetters(app.getABCData().getWeatherLocation(0)));

		if(app.getABCData().weatherInfoLoaded(0))
		{
			weatherMinToday.setText(app.getABCData().getWeatherMinTemperature(0));
            weatherMaxToday.setText(app.getABCData().getWeatherMaxTemperature(0));
            weatherDescToday.setText(app.getABCData().getWeatherDescription(0));

            int weatherIcon = app.getABCData().getWeatherIconLarge(0);

			// An icon id of 0 means no drawable, so the view is hidden rather than left showing an
			// earlier icon.
			if (weatherIcon != 0) {
                weatherIconToday.setImageDrawable(getResources().getDrawable(weatherIcon));
                weatherIconToday.setVisibility(View.VISIBLE);
			} else {
				weatherIconToday.setVisibility(View.GONE);
			}
		}

        // Mirrors the today block; if tomorrow is not loaded, its views keep their previous text.
        if(app.getABCData().weatherInfoLoaded(1)) {
            weatherMinTomorrow.setText(app.getABCData().getWeatherMinTemperature(1));
            weatherMaxTomorrow.setText(app.getABCData().getWeatherMaxTemperature(1));
            weatherDescTomorrow.setText(app.getABCData().getWeatherDescription(1));

            int weatherIcon = app.getABCData().getWeatherIconLarge(1);

            if (weatherIcon != 0) {
                weatherIconTomorrow.setImageDrawable(getResources().getDrawable(weatherIcon));
                weatherIconTomorrow.setVisibility(View.VISIBLE);
            } else {
                weatherIconTomorrow.setVisibility(View.GONE);
            }
        }
	}

	public void searchClick()
	{
		Intent intent = new Intent(this, LocationSearchActivity.class);
		startActivity(intent);	
	}

    /**
     * Takes a View so it can act as a click handler; the dialog's positive button comes back
     * through onDialogPositiveClick.
     */
    public void setLocationClick(View v) {
        DialogFragment dialog = new WeatherGPSLocationDialogFragment();
        dialog.show(getSupportFragmentManager(), "WeatherGPSLocationDialogFragment");
    }

    private void getCurrentLocation() {
        // Each provider is checked separately; an exception leaves its flag false, so that
        // provider counts as disabled.
        boolean gps_enabled = false;
        boolean network_enabled = false;

        LocationManager locationManager = (LocationManager) getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);

        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        // With both providers off, the user is offered the location settings; if either is on, the
        // application's location manager is started with true.
        if(!gps_enabled && !network_enabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.gps_network_not_enabled);

            builder.setPositiveButton(R.string.open_location_settings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // NEW_TASK is required because the settings screen is started from the
                    // application context, not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            app.startLocationManager(true);
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // Coarse location is the only permission checked; when it is granted, the event is logged
        // and the location is fetched straight away.
        int locationPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        if (locationPermission == PackageManager.PERMISSION_GRANTED) {
            logFlurryLocationSet();
            getCurrentLocation();
        } else {
            requestLocationPermission();
        }
    }

    private void requestLocationPermission() {
        // We don't have permission so prompt the user
        if(ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Request code 1 is the one matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    getCurrentLocation();
                }
            }
        }
    }

    private void logFlurryLocationSet() {
        FlurryAgent.logEvent(getResources().getString(R.string.flurry_location_set));
    }

    private void logFlurryEmergencyTapped() {
        // Formats the tap day as two-digit day and month with a four-digit year, in the default
        // locale.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String dateString = formatter.format(new Date());
        Map<String, String> parms = new HashMap<String, String>();
        parms.put(getResources().getString(R.string.flurry_parameter_date), dateString);
        // The final false logs a plain, untimed event.
        FlurryAgent.logEvent(getResources().getString(R.string.flurry_emergency_tapped), parms, false);
    }

    private void logWebtrendsScreenView() {
        final String eventPath = "/view/weather";
        final String contentGroup = "weather";
        final WTDataCollector wtData = WTDataCollector.getInstance();
        // Logs one screen view per resume, with path "/view/weather" and content group "weather".
        wtData.onScreenView(eventPath, "Weather Page View", "weather view", null, contentGroup);
    }
}

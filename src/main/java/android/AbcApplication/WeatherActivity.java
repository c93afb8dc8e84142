/*
 * Displays today's and tomorrow's forecast from the application's weather data and keeps the
 * display current. onCreate sets the theme, binds the views, applies the typeface, fills the views
 * once and styles the action bar. onResume registers the broadcast receiver and redraws, and
 * onPause unregisters it. All drawing goes through updateWeatherInfo, which reads entries 0 and 1
 * from the app data. The search button opens a location search screen, and the location button
 * shows a GPS dialog whose positive answer starts the app's location manager.
 */
package android.AbcApplication;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * Shows the weather for entry 0 (today) and entry 1 (tomorrow). It redraws whenever the
 * "au.net.rentatia.WEATHERSET" broadcast arrives while the activity is resumed.
 */
public class WeatherActivity extends SherlockFragmentActivity implements WeatherGPSLocationDialogFragment.NoticeDialogListener {

    private ABCApplication app = null;

    private TextView weatherLocationLabel;
    private TextView weatherMinToday;
    private TextView weatherMaxToday;
    private TextView weatherDescToday;
    private ImageView weatherIconToday;

    private TextView weatherMinTomorrow;
    private TextView weatherMaxTomorrow;
    private TextView weatherDescTomorrow;
    private ImageView weatherIconTomorrow;
    /**
     * Registered only between onResume and onPause, so broadcasts sent while paused are missed.
     * onResume redraws to catch up.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("au.net.rentatia.WEATHERSET")) {
                updateWeatherInfo();
            }
        }
    };

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Allow network access on the main thread (Jelly Bean and higher)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // permitAll lifts every StrictMode thread check on this thread, not only the network
            // check.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        app = (ABCApplication) getApplicationContext();
        // The theme is chosen before setContentView, which it must precede to apply to the
        // inflated layout.
        if(app.isHoneycombPlus()) {
            setTheme(R.style.HoloMod);
        } else {
            setTheme(R.style.Theme_Sherlock);
        }

        setContentView(R.layout.weather_view_3);

        weatherLocationLabel = (TextView) findViewById(R.id.weatherLocationLabel);
        // Every label on this screen gets the same typeface from the app, looked up by these two
        // names.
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

        // we need to set this manually
        TextView categoryHeader = (TextView) findViewById(R.id.categoryHeader);
        categoryHeader.setTypeface(app.getTypeface("interval", "regular"));

        // Drawing once here fills the screen on first show; onResume draws again right after.
        updateWeatherInfo();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // apply the action bar background image
        Drawable bg = getResources().getDrawable(R.drawable.top_bar_bg);
        actionBar.setBackgroundDrawable(bg);

        // The custom action bar view comes from a layout and is shown next to the logo, while the
        // title is hidden above.
        actionBar.setCustomView(R.layout.action_bar_section_search);
        actionBar.setDisplayShowCustomEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // app is assigned in onCreate, which runs before onResume, so this guard normally passes.
        // Both the registration and the catch-up redraw sit inside it.
        if (app != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("au.net.rentatia.WEATHERSET");
            registerReceiver(receiver, filter);
            updateWeatherInfo();
        }
    }

    private void updateWeatherInfo() {
        // The location label always comes from entry 0 and is set even when no forecast has
        // loaded.
        weatherLocationLabel.setText(app.getABCData().getWeatherLocation(0));

        // If an entry has not loaded, its views are left untouched and keep whatever text they had
        // from the layout or an earlier draw.
        if (app.getABCData().weatherInfoLoaded(0)) {
            weatherMinToday.setText(app.getABCData().getWeatherMinTemperature(0));
            weatherMaxToday.setText(app.getABCData().getWeatherMaxTemperature(0));
            weatherDescToday.setText(app.getABCData().getWeatherDescription(0));

            int weatherIcon = app.getABCData().getWeatherIconLarge(0);
            // An id of 0 means there is no icon to show, so the icon is hidden instead of keeping
            // an old or empty image. GONE also frees its space.
            if (weatherIcon != 0) {
                weatherIconToday.setImageDrawable(getResources().getDrawable(weatherIcon));
                weatherIconToday.setVisibility(View.VISIBLE);
            } else {
                weatherIconToday.setVisibility(View.GONE);
            }
        }

        if (app.getABCData().weatherInfoLoaded(1)) {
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

    /**
     * Takes a View argument, the form used for click handlers, and just opens
     * LocationSearchActivity.
     */
    public void searchClick(View v) {
        Intent intent = new Intent(WeatherActivity.this, LocationSearchActivity.class);
        startActivity(intent);
    }

    public void setLocationClick(View v) {
        // The tag names this dialog in the fragment manager. Its positive answer comes back to
        // this activity through onDialogPositiveClick.
        DialogFragment dialog = new WeatherGPSLocationDialogFragment();
        dialog.show(getSupportFragmentManager(), "WeatherGPSLocationDialogFragment");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // Only the positive answer is handled here; it starts the application's location manager,
        // passing true.
        app.startLocationManager(true);
    }
}

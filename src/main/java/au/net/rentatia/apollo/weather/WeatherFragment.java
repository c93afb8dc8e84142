/*
 * Shows today's and tomorrow's forecasts on two cards, plus the chosen location, with a presenter
 * that fetches the data and calls back through the WeatherView methods. The presenter is attached
 * to this fragment and refreshed in onCreateView, and it is detached in onDestroyView. Tapping the
 * change-location text opens SetLocationActivity for the current weather location key. A RESULT_OK
 * answer to that request triggers another refresh.
 */
package au.net.rentatia.apollo.weather;

import android.AbcApplication.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.error.MessageType;
import app.preferences.PreferencesStore;
import app.weather.Forecast;

import au.net.rentatia.apollo.base.BaseActivity;
import au.net.rentatia.apollo.setlocation.SetLocationActivity;
import au.net.rentatia.dls.dlscomponents.cards.data.ForecastProperties;
import au.net.rentatia.dls.dlscomponents.cards.views.ForecastCard;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.WeatherFormatter;
import unnamed.WeatherPresenter;
import unnamed.WeatherView;
import unnamed.AnalyticsScreen;

public class WeatherFragment extends BaseFragment implements WeatherView {

    public WeatherPresenter presenter;

    public ForecastCard todayCard;
    public ForecastCard tomorrowCard;

    public TextView locationText;
    public TextView locationChangeButton;


    /**
     * Returns null for a null forecast, so that card is given null data. The max and min
     * temperatures are turned into text with String.valueOf.
     */
    public final ForecastProperties buildForecastProperties(String title, Forecast forecast) {

        if (forecast == null) {
            return null;
        }

        return new ForecastProperties(title, forecast.getPhrase(), String.valueOf(forecast.getMaxTemperature()), String.valueOf(forecast.getMinTemperature()), WeatherFormatter.formatValue(forecast, false), WeatherFormatter.formatValue(forecast, false));
    }

    /**
     * Request code that onActivityResult matches to pick out results from the location screen.
     */
    private static final int EDIT_LOCATION = 1;

    @Override
    public void showError(MessageType errorInfo) {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.showMessage(errorInfo, null, true);
        }
    }

    @Override
    public void showForecast(List<Forecast> forecasts, String location) {

        // Index 0 fills the today card and index 1 the tomorrow card. Extra entries are ignored,
        // and a one-item list leaves the tomorrow card as it was.
        if (forecasts != null) {
            if (forecasts.size() > 0) {
                Forecast forecast = forecasts.get(0);
                todayCard.setData(buildForecastProperties(getString(R.string.weather_today_title), forecast));
            }

            if (forecasts.size() > 1) {
                Forecast forecast = forecasts.get(1);
                tomorrowCard.setData(buildForecastProperties(getString(R.string.weather_tomorrow_title), forecast));
            }
        } else {
            // A null list shows a long error toast instead, but the location text below is still
            // set.
            Toast.makeText(getActivity(), getString(R.string.weather_error_message), Toast.LENGTH_LONG).show();
        }

        locationText.setText(location);
        // ORs in the underline flag and keeps the other paint flags, so repeated calls leave it
        // set only once.
        locationChangeButton.setPaintFlags(locationChangeButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    public void openLocationSettings() {

        Intent intent = new Intent(getActivity(), SetLocationActivity.class);
        // The extra tells SetLocationActivity which stored location key to edit.
        intent.putExtra("location_setting", PreferencesStore.LocationKey.CURRENT_WEATHER_LOCATION.getKey());
        startActivityForResult(intent, EDIT_LOCATION);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as a cancelled location change, leaves the forecast as it
        // is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == EDIT_LOCATION) {
                presenter.refresh();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;

        view = inflater.inflate(R.layout.fragment_weather, container, false);


        // Find controls
        todayCard = view.findViewById(R.id.weather_today);
        tomorrowCard = view.findViewById(R.id.weather_tomorrow);
        locationText = view.findViewById(R.id.weather_location_text);
        locationChangeButton = view.findViewById(R.id.weather_location_change_button);

        // Setup presenter
        presenter.view = this;
        // The views are looked up first, so they are already set if the presenter calls
        // showForecast during this refresh.
        presenter.refresh();

        locationChangeButton.setOnClickListener(v -> openLocationSettings());

        return view;

    }

    @Override
    public void onDestroyView() {
        // Cleared before the view goes away, so the presenter no longer refers to this fragment
        // once its views are gone.
        presenter.view = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen(AnalyticsScreen.WEATHER);
    }

    @Override
    public AnalyticsScreen getScreen() {
        return AnalyticsScreen.WEATHER;
    }
}

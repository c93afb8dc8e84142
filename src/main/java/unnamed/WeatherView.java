package unnamed;

import app.error.MessageType;
import app.weather.Forecast;

import java.util.List;

/** The weather screen as its presenter drives it. */
public interface WeatherView {
    void showError(MessageType errorInfo);

    /** Today's and tomorrow's forecasts, or null when none could be had, for the named location. */
    void showForecast(List<Forecast> forecasts, String location);

    void openLocationSettings();
}

package weather;

import app.weather.ForecastComposeFragment;

/** Injects the ForecastComposeFragment (the fragment component implements it). */
public interface WeatherFragmentInjector {
  void injectForecastComposeFragment(ForecastComposeFragment fragment);
}

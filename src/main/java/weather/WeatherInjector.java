package weather;

import app.weather.WeatherComposeFragment;

/** Injects the WeatherComposeFragment (the fragment component implements it). */
public interface WeatherInjector {
  void injectWeatherComposeFragment(WeatherComposeFragment fragment);
}

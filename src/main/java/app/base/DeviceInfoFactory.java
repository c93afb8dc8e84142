package app.base;

import android.content.Context;

import aurora.weather.WeatherService;

public final class DeviceInfoFactory implements wy.d_2 {
  /**
   * Returns the WeatherService from provideWeatherProvider with the given context.
   */
  public static WeatherService create(AppModule module, Context context) {
    return wy.c_2.d(module.provideWeatherProvider(context));
  }
}

/*
 * Returns the WeatherService the module's provideWeatherProvider builds from the context,
 * rejecting null.
 */
package app.base;

import dagger.internal.Preconditions;
import android.content.Context;

import aurora.weather.WeatherService;

public final class WeatherServiceFactory {
  public static WeatherService create(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideWeatherProvider(context));
  }
}

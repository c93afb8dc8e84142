package app.base;

import android.content.Context;

import au.net.rentatia.aurora.weather.AuroraClient;
import location.SuburbFetcher;

public final class WeatherRepositoryFactory implements wy.d_2 {
  /**
   * Needs an AuroraClient, and returns the SuburbFetcher from provideAuroraCache.
   */
  public static SuburbFetcher create(AppModule module, Context context, AuroraClient client) {
    return wy.c_2.d(module.provideAuroraCache(context, client));
  }
}

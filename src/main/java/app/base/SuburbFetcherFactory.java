/*
 * Static Dagger-style provision that asks the module for a SuburbFetcher and throws, through
 * checkNotNullFromProvides, if the module returns null.
 */
package app.base;

import dagger.internal.Preconditions;
import android.content.Context;

import au.net.rentatia.aurora.weather.AuroraClient;
import location.SuburbFetcher;

public final class SuburbFetcherFactory {
  /**
   * Needs an AuroraClient, and returns the SuburbFetcher from provideAuroraCache.
   */
  public static SuburbFetcher create(AppModule module, Context context, AuroraClient client) {
    return Preconditions.checkNotNullFromProvides(module.provideAuroraCache(context, client));
  }
}

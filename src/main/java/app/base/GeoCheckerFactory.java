/*
 * Returns the GeoChecker the module's provideGeoCheckApi builds from the context, throwing
 * NullPointerException on null.
 */
package app.base;

import dagger.internal.Preconditions;
import android.content.Context;

import app.geo.GeoChecker;

/**
 * A creation functor for {@link GeoChecker}.
 */
public final class GeoCheckerFactory {
  public static GeoChecker create(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideGeoCheckApi(context));
  }
}

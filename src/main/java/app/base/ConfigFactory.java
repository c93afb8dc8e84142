package app.base;

import android.content.Context;

import geo.GeoChecker;

/**
 * A creation functor for {@link GeoChecker}.
 */
public final class ConfigFactory implements wy.d_2 {
  /**
   * Builds the GeoChecker from provideGeoCheckApi with the given context.
   */
  public static GeoChecker create(AppModule module, Context context) {
    return wy.c_2.d(module.provideGeoCheckApi(context));
  }
}

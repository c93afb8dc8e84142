package app.base;

import android.content.Context;

import locator.LocatorApi;

/**
 * A creation functor for {@link LocatorApi}.
 */
public final class SettingsFactory implements wy.d_2 {
  /**
   * Builds the LocatorApi from provideLocatorApi with the given context.
   */
  public static LocatorApi create(AppModule module, Context context) {
    return wy.c_2.d(module.provideLocatorApi(context));
  }
}

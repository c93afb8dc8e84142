package app.base;

import android.content.Context;

import app.renrifen.NetworkChecker;

/**
 * A creation functor for {@link NetworkChecker}.
 */
public final class ClockFactory implements wy.d_2 {
  /**
   * Returns the NetworkChecker produced by the module's provideLocationService.
   */
  public static NetworkChecker create(AppModule module, Context context) {
    return wy.c_2.d(module.provideLocationService(context));
  }
}

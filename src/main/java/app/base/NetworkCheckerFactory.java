package app.base;

import dagger.internal.Preconditions;
import android.content.Context;

import app.renrifen.NetworkChecker;

/**
 * A creation functor for {@link NetworkChecker}.
 */
public final class NetworkCheckerFactory {
  /**
   * Returns the NetworkChecker produced by the module's provideNetworkChecker.
   */
  public static NetworkChecker create(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideNetworkChecker(context));
  }
}

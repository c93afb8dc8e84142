/*
 * Returns the LocatorApi the module's provideLocatorApi builds from the context, throwing
 * NullPointerException on null.
 */
package app.base;

import dagger.internal.Preconditions;
import android.content.Context;

import locator.LocatorApi;

/**
 * A creation functor for {@link LocatorApi}.
 */
public final class LocatorApiFactory {
  public static LocatorApi create(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideLocatorApi(context));
  }
}

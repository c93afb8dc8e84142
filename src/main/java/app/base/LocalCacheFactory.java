/*
 * Returns the module's LocalCache for the context, throwing NullPointerException on null.
 */
package app.base;

import dagger.internal.Preconditions;
import android.content.Context;

import location.LocalCache;

public final class LocalCacheFactory {
  public static LocalCache create(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideLocalCache(context));
  }
}

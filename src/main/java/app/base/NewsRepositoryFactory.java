package app.base;

import android.content.Context;

import location.LocalCache;

public final class NewsRepositoryFactory implements wy.d_2 {
  /**
   * Builds the LocalCache from provideLocalCache with the given context.
   */
  public static LocalCache create(AppModule module, Context context) {
    return wy.c_2.d(module.provideLocalCache(context));
  }
}

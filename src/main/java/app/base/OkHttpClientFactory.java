/*
 * Returns the module's OkHttpClient, throwing NullPointerException when it is null.
 */
package app.base;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory {
  public static OkHttpClient create(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient());
  }
}

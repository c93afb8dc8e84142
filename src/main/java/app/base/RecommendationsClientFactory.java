/*
 * Returns the RecommendationsClient the module builds on the given OkHttpClient, throwing
 * NullPointerException on null.
 */
package app.base;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

import app.recommendations.RecommendationsClient;

public final class RecommendationsClientFactory {
  public static RecommendationsClient create(AppModule module, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(module.provideRecommendationsApi(client));
  }
}

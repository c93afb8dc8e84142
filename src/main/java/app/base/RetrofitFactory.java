package app.base;

import okhttp3.OkHttpClient;

import app.recommendations.RecommendationsClient;

public final class RetrofitFactory implements wy.d_2 {
  /**
   * Builds the RecommendationsClient on top of the OkHttpClient passed in.
   */
  public static RecommendationsClient create(AppModule module, OkHttpClient client) {
    return wy.c_2.d(module.provideRecommendationsApi(client));
  }
}

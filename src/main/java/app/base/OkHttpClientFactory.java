package app.base;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements wy.d_2 {
  /**
   * Returns the OkHttpClient from provideOkHttpClient, which takes no other input.
   */
  public static OkHttpClient create(AppModule module) {
    return wy.c_2.d(module.provideOkHttpClient());
  }
}

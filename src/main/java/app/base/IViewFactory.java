package app.base;

import android.content.Context;

import au.net.rentatia.iviewlibrary.ApiClient;

/**
 * A creation functor for {@link ApiClient}.
 */
public final class IViewFactory implements wy.d_2 {
  /**
   * Builds the ApiClient from provideIViewApi with the given context.
   */
  public static ApiClient create(AppModule module, Context context) {
    return wy.c_2.d(module.provideIViewApi(context));
  }
}

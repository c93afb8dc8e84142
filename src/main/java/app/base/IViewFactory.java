/*
 * Returns the ApiClient the module's provideIViewApi builds from the context; a null result raises
 * NullPointerException.
 */
package app.base;

import dagger.internal.Preconditions;
import android.content.Context;

import au.net.rentatia.iviewlibrary.ApiClient;

/**
 * A creation functor for {@link ApiClient}.
 */
public final class IViewFactory {
  public static ApiClient create(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideIViewApi(context));
  }
}

package app.base;

import dagger.internal.Preconditions;
import android.content.Context;

import au.net.rentatia.aurora.weather.AuroraClient;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A creation functor for {@link AuroraClient}.
 */
public final class AuroraClientFactory {
  /**
   * Builds the AuroraClient from the context and the CoroutineDispatcher dispatcher passed in.
   */
  public static AuroraClient create(AuroraModule module, Context context, CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(module.provideAuroraClient(context, dispatcher));
  }
}

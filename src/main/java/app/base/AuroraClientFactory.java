package app.base;

import dagger.internal.Preconditions;
import android.content.Context;

import au.net.rentatia.aurora.weather.AuroraClient;
import e50.h0_2;

/**
 * A creation functor for {@link AuroraClient}.
 */
public final class AuroraClientFactory {
  /**
   * Builds the AuroraClient from the context and the h0_2 dispatcher passed in.
   */
  public static AuroraClient create(AuroraModule module, Context context, h0_2 dispatcher) {
    return Preconditions.checkNotNullFromProvides(module.provideAuroraClient(context, dispatcher));
  }
}

package app.base;

import android.content.Context;

import au.net.rentatia.aurora.weather.AuroraClient;
import e50.h0_2;

/**
 * A creation functor for {@link AuroraClient}.
 */
public final class AuroraClientFactory implements wy.d_2 {
  /**
   * Builds the AuroraClient from the context and the h0_2 dispatcher passed in.
   */
  public static AuroraClient create(AuroraModule module, Context context, h0_2 dispatcher) {
    return wy.c_2.d(module.provideAuroraClient(context, dispatcher));
  }
}

package app.base;

import dagger.internal.Preconditions;
import terminus.TerminusClient;

public final class NotificationFactory {
  /**
   * Builds a TerminusClient from the ClientConfig through the module's createConfig.
   */
  public static TerminusClient create(TerminusClientModule module, ClientConfig config) {
    return Preconditions.checkNotNullFromProvides(module.createConfig(config));
  }
}

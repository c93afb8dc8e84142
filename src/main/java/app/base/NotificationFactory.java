package app.base;

import dagger.internal.Preconditions;
import terminus.TerminusClient2;

public final class NotificationFactory {
  /**
   * Builds a TerminusClient2 from the ClientConfig through the module's createConfig.
   */
  public static TerminusClient2 create(TerminusClientModule module, ClientConfig config) {
    return Preconditions.checkNotNullFromProvides(module.createConfig(config));
  }
}

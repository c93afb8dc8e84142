package app.base;

import terminus.TerminusClient2;

public final class NotificationFactory implements wy.d_2 {
  /**
   * Builds a TerminusClient2 from the ClientConfig through the module's createConfig.
   */
  public static TerminusClient2 create(TerminusClientModule module, ClientConfig config) {
    return wy.c_2.d(module.createConfig(config));
  }
}

package app.base;

import remoteconfig.RemoteConfig;

public final class DatabaseFactory implements wy.d_2 {
  /**
   * Returns the RemoteConfig from RemoteConfigModule, which takes no other input.
   */
  public static RemoteConfig create(RemoteConfigModule module) {
    return wy.c_2.d(module.getRemoteConfig());
  }
}

/*
 * Returns the module's RemoteConfig, throwing NullPointerException when it is null.
 */
package app.base;

import dagger.internal.Preconditions;
import remoteconfig.RemoteConfig;

public final class RemoteConfigFactory {
  public static RemoteConfig create(RemoteConfigModule module) {
    return Preconditions.checkNotNullFromProvides(module.getRemoteConfig());
  }
}

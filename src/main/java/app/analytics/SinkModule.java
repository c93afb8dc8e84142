/*
 * Supplies the event tracker taken from the remote-config mapper; a null result fails Dagger's
 * provides null check instead of being injected.
 */
package app.analytics;

import app.di.ComponentProvider;
import dagger.internal.Preconditions;
import analytics.events2.CustomEventTracker;

public final class SinkModule implements ComponentProvider {

    public static CustomEventTracker provide(RemoteConfigMapper remoteConfigMapper) {
        return Preconditions.checkNotNullFromProvides(remoteConfigMapper.getAnalytics());
    }
}

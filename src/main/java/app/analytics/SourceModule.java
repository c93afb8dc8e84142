/*
 * Produces the analytics flag configuration by having the mapper read chart flags from Firebase
 * Remote Config; a null result is rejected by Dagger's provides null check.
 */
package app.analytics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.di.ComponentProvider;
import dagger.internal.Preconditions;

public final class SourceModule implements ComponentProvider {
    public static AnalyticsConfig provide(RemoteConfigMapper remoteConfigMapper, FirebaseRemoteConfig remoteConfig) {
        return Preconditions.checkNotNullFromProvides(remoteConfigMapper.loadChartFlags(remoteConfig));
    }
}

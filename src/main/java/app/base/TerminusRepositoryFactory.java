/*
 * Passes the context, enabled flag, tracker, Terminus config and label unchanged to the module's
 * provideTerminusApi and returns its TerminusRepository, throwing NullPointerException on null.
 */
package app.base;

import dagger.internal.Preconditions;
import android.content.Context;

import app.analytics.AnalyticsTracker;
import au.net.rentatia.terminus.domain.TerminusRepository;
import app.config.AppConfig;

public final class TerminusRepositoryFactory {
  public static TerminusRepository create(AppModule module, Context context, boolean enabled,
      AnalyticsTracker tracker, AppConfig.TerminusConfig terminusConfig, String label) {
    return Preconditions.checkNotNullFromProvides(module.provideTerminusApi(context, enabled, tracker, terminusConfig, label));
  }
}

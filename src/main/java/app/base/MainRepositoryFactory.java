/*
 * Builds the MainRepository by passing the context and the analytics tracker to the module's
 * provideAnalyticsSdk; a null result throws NullPointerException.
 */
package app.base;

import dagger.internal.Preconditions;
import android.content.Context;

import app.analytics.AnalyticsTracker;
import search.MainRepository;

/**
 * A creation functor for {@link MainRepository}.
 */
public final class MainRepositoryFactory {
  public static MainRepository create(AppModule module, Context context, AnalyticsTracker tracker) {
    return Preconditions.checkNotNullFromProvides(module.provideAnalyticsSdk(context, tracker));
  }
}

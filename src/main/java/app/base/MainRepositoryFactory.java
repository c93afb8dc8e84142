package app.base;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import search.MainRepository;

/**
 * A creation functor for {@link MainRepository}.
 */
public final class MainRepositoryFactory implements wy.d_2 {
  /**
   * Returns the MainRepository from provideAnalyticsSdk, given a context and the tracker.
   */
  public static MainRepository create(AppModule module, Context context, AnalyticsTracker tracker) {
    return wy.c_2.d(module.provideAnalyticsSdk(context, tracker));
  }
}

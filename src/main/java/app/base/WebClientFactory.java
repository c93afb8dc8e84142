/*
 * Returns the NewsWebContentStateProvider the module's provideWebClient builds from the
 * notification topic repository, throwing NullPointerException when it is null.
 */
package app.base;

import dagger.internal.Preconditions;
import au.net.rentatia.apollo.common.web.NewsWebContentStateProvider;
import app.notifications.NotificationTopicRepository;

/**
 * A creation functor for {@link NewsWebContentStateProvider}.
 */
public final class WebClientFactory {
  public static NewsWebContentStateProvider create(WebModule module,
      NotificationTopicRepository topicRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideWebClient(topicRepository));
  }
}

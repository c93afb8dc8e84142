package app.base;

import au.net.rentatia.apollo.common.web.NewsWebContentStateProvider;
import app.notifications.NotificationTopicRepository;

/**
 * A creation functor for {@link NewsWebContentStateProvider}.
 */
public final class WebClientFactory implements wy.d_2 {
  /**
   * Builds the NewsWebContentStateProvider from provideWebClient with the notification topic
   * repository.
   */
  public static NewsWebContentStateProvider create(WebModule module,
      NotificationTopicRepository topicRepository) {
    return wy.c_2.d(module.provideWebClient(topicRepository));
  }
}

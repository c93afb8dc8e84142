/*
 * Static provider for topic navigation: TopicsModule returns an object that, for each tapped
 * topic, navigates to "topic_teasers/" followed by the URI-encoded JSON of that topic's
 * parameters.
 */
package app.modules;

import app.navigation.NavigationRequest;
import app.navigation.NavigationRequestState;
import app.topics.TopicsRepository;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class TopicsRepositoryFactory implements ComponentProvider {
    /**
     * Returns the TopicsRepository that provideTopicsNavigation builds from the navigation state,
     * after ComponentFactory.checkNotNull.
     */
    public static TopicsRepository provide(TopicsModule module,
            NavigationRequestState<NavigationRequest> state) {
        return ComponentFactory.checkNotNull(module.provideTopicsNavigation(state));
    }
}

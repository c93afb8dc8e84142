/*
 * Static provider for search navigation: SearchModule wraps the shared navigation state so that
 * back becomes NavigateUp, an "Audio" teaser tap in any letter case becomes PlayMedia, and any
 * other tap opens the article route.
 */
package app.modules;

import app.navigation.NavigationRequest;
import app.navigation.NavigationRequestState;
import app.search3.SearchDataSource;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class SearchDataSourceFactory implements ComponentProvider {
    /**
     * Returns the SearchDataSource that provideSearchNavigation builds from the navigation state,
     * after ComponentFactory.checkNotNull.
     */
    public static SearchDataSource provide(SearchModule module,
            NavigationRequestState<NavigationRequest> state) {
        return ComponentFactory.checkNotNull(module.provideSearchNavigation(state));
    }
}

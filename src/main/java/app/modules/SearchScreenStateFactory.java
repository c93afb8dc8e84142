/*
 * Supplies a SearchScreenState by forwarding six dependencies, including the Algolia insights
 * client, to SearchModule.provideSearchViewModel, and returns its result through
 * ComponentFactory.checkNotNull.
 */
package app.modules;

import algolia.insights.InsightsClient;
import app.coroutine.ClosableScope;
import app.search3.SearchDataSource;
import app.search3.SearchRepository;
import app.search3.SearchScreenState;
import app.search3.TeaserOptionsButtonState;
import teaser.TeaserData;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class SearchScreenStateFactory implements ComponentProvider {
    public static SearchScreenState provide(SearchModule module,
            ClosableScope scope,
            SearchRepository repository,
            SearchDataSource dataSource,
            InsightsClient insightsClient,
            TeaserData teaserData,
            TeaserOptionsButtonState syncState) {
        // Forwarding is positional in declaration order. The SearchRepository comes before the
        // SearchDataSource, and the TeaserOptionsButtonState, named syncState, goes last.
        return ComponentFactory.checkNotNull(module.provideSearchViewModel(scope,
                repository,
                dataSource,
                insightsClient,
                teaserData,
                syncState));
    }
}

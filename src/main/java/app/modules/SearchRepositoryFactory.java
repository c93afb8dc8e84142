/*
 * Supplies a SearchRepository built by SearchModule.provideSearchRepository from a SearchClient,
 * which this method names dataSource, and returns it through ComponentFactory.checkNotNull.
 */
package app.modules;

import app.search3.SearchRepository;
import search.SearchClient;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class SearchRepositoryFactory implements ComponentProvider {
    public static SearchRepository provide(SearchModule module,
            SearchClient dataSource) {
        return ComponentFactory.checkNotNull(module.provideSearchRepository(dataSource));
    }
}

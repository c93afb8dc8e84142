package app.searchstore

import app.search.SearchContext

/**
 * The search state kept beside a repository factory, for its search context.
 */
class SearchStore(val searchContext: SearchContext)

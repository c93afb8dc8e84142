/*
 * Pairs a query's text and ID with its article summaries.
 */
package search2

import app.ads.model.ArticleSummary

data class SearchResults(val queryString: String,
                         val queryID: String,
                         val items: List<ArticleSummary>)

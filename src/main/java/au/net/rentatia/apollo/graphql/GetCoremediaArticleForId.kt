/*
 * Fetches a content item by id on the IO dispatcher and maps it to an article, following teaser
 * links by recursing with the target id.
 */
package au.net.rentatia.apollo.graphql

import app.content2.Content
import app.content2.toArticle
import au.net.rentatia.apollo.terminus.TerminusClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import queries.GetArticleDataByIdQuery

suspend fun TerminusClient.getArticleItemForId(id: String): Content.Article? {
    return withContext(Dispatchers.IO) {
        this@getArticleItemForId.query(GetArticleDataByIdQuery(id)).coremedia.onCoremedia.run {
            // A teaser points at another item; resolve its target instead
            val teaserId = onTeaser?.target?.id
            if (teaserId != null) {
                getArticleItemForId(teaserId)
            } else {
                // Checks video, then recipe, then article, and converts the first non-null
                // fragment; returns null if none is present.
                onVideo?.run {
                    toArticle()
                } ?: onRecipe?.run {
                    toArticle()
                } ?: onArticle?.run {
                    toArticle()
                }
            }
        }
    }
}

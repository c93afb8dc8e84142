/*
 * Fetches a teaser by id on the IO dispatcher and converts it, throwing IllegalStateException when
 * the response has no teaser data.
 */
package au.net.rentatia.apollo.graphql

import app.content2.Content
import app.content2.toTeaser
import au.net.rentatia.apollo.terminus.TerminusClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import queries.TeaserTargetQuery

suspend fun TerminusClient.getTeaserItemForId(id: String): Content.Teaser {
    return withContext(Dispatchers.IO) {
        this@getTeaserItemForId.query(TeaserTargetQuery(id)).coremediaTeaser?.onTeaser?.run {
            this.toTeaser()
        } ?: throw IllegalStateException("CoremediaTeaser was null")
    }
}

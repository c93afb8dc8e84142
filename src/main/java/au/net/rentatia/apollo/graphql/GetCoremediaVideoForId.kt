/*
 * Fetches a video by id on the IO dispatcher and converts it, throwing IllegalStateException when
 * the response has no video data.
 */
package au.net.rentatia.apollo.graphql

import app.content2.Content
import app.content2.toVideo
import au.net.rentatia.apollo.terminus.TerminusClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import queries.GetVideoDataByIdQuery

suspend fun TerminusClient.getVideoItemForId(id: String): Content.Video {
    return withContext(Dispatchers.IO) {
        this@getVideoItemForId.query(GetVideoDataByIdQuery(id)).coremediaVideo?.onVideo?.run {
            toVideo()
        } ?: throw IllegalStateException("CoremediaVideo was null")
    }
}

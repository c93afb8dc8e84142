/*
 * Implements HistoryTracker by forwarding each call to the SeesawClient API. Every request passes
 * the slug both as an argument and as a header, together with the user id and fixed source and raw
 * headers. Every call except clear is gated on RemoteConfig.isSeesawUserDataStorageEnabled. When
 * that flag is off, reads return an empty list and writes send nothing.
 */
package history

import app.base.RemoteConfig
import au.net.rentatia.seesawsdk.model.ApiResult
import au.net.rentatia.seesawsdk.model.history.ResponseHistoryItems
import seesaw.SeesawClient

class SeesawHistoryTracker(
    private val seesaw: SeesawClient,
    ) : HistoryTracker {
    companion object {}

    override fun clear() {
        seesaw.clear()
    }

    override suspend fun getHistoryEntries(
        slug: ContentSlug,
        uid: String,
        limit: Int
    ): List<HistoryEntry> {
        // With storage disabled no request is made, and the result is an empty list rather than an
        // error.
        if (!RemoteConfig.isSeesawUserDataStorageEnabled) return emptyList()

        // The limit travels only as a header string; for example, limit 20 is sent as "20".
        val result = seesaw
            .api()
            .getHistoryEntries(
                slug = slug.string,
                headers = mapOf(
                    "UID" to uid,
                    "slug" to slug.string,
                    "source" to "news",
                    "raw" to "1",
                    "limit" to limit.toString()
                )
            )

        // Only a success result is read: its data is cast to ResponseHistoryItems, and each item's
        // key and done flag become a HistoryEntry. Any other result throws what historyError
        // builds, with a null second argument.
        return when (result) {
            is ApiResult.Success<*> -> {
                (result.data as ResponseHistoryItems).data.map { HistoryEntry(it.key, it.done) }
            }
            else -> throw historyError("Failed to obtain the history", null)
        }
    }

    override suspend fun recordConsumption(
        slug: ContentSlug,
        contentSource: String,
        contentType: String?,
        id: String,
        uid: String
    ) {
        if (RemoteConfig.isSeesawUserDataStorageEnabled) {
            seesaw.api()
                .addHistoryEntry(
                    slug = slug.string,
                    contentSource = contentSource,
                    contentType = contentType,
                    id = id,
                    headers = mapOf(
                        "UID" to uid,
                        "raw" to "1",
                        "source" to "news",
                        "slug" to slug.string
                    )
                )
        }
    }

    /**
     * No entry id is sent; the request names only the slug and the user id.
     */
    override suspend fun removeEntry(slug: ContentSlug, uid: String) {
        if (RemoteConfig.isSeesawUserDataStorageEnabled) {
            seesaw.api()
                .deleteHistoryEntries(
                    slug = slug.string,
                    headers = mapOf(
                        "UID" to uid,
                        "slug" to slug.string,
                        "source" to "news",
                        "raw" to "1"
                    )
                )
        }
    }
}

/*
 * Picks the streams, now-playing, recent-tracks and program service entries out of an API
 * ItemContent and bundles their URLs with the station name. apiToDomain asks getService for each
 * entry in turn and returns null as soon as any lookup fails, so a result always carries all four
 * URLs. getService matches entries by source and then by doc type or by the "search" tag.
 */
package au.net.rentatia.terminus.domain.model

import unnamed.ItemContent
import unnamed.ServiceEntry

data class AbcRadioServices(
    val name: String,
    val streamsUrl: String,
    val nowPlayingUrl: String,
    val recentTracksUrl: String,
    val programUrl: String
) {
    companion object {

        private const val STREAMS_DOC_TYPE = "services"
        private const val STREAMS_SOURCE = "papi"
        private const val NOW_PLAYING_DOC_TYPE = "live"
        private const val NOW_PLAYING_SOURCE = "mapi"
        private const val RECENT_TRACKS_SOURCE = "mapi"
        private const val PROGRAM_SOURCE = "papi"

        @JvmStatic
        fun apiToDomain(content: ItemContent): AbcRadioServices? {
            // The station name is taken only from the streams entry.
            val streamsService = getService(content, STREAMS_DOC_TYPE, STREAMS_SOURCE) ?: return null
            val name = streamsService.name
            val streamsUrl = streamsService.endpoint.link.url

            val nowPlayingService = getService(content, NOW_PLAYING_DOC_TYPE, NOW_PLAYING_SOURCE)
                ?: return null
            val nowPlayingUrl = nowPlayingService.endpoint.link.url

            // With a null doc type, this entry is matched by its source plus the "search" tag, so
            // it can differ from the now-playing entry even though both use the same source.
            val recentTracksService = getService(content, null, RECENT_TRACKS_SOURCE) ?: return null
            val recentTracksUrl = recentTracksService.endpoint.link.url

            val programService = getService(content, null, PROGRAM_SOURCE) ?: return null
            val programUrl = programService.endpoint.link.url

            return AbcRadioServices(
                name = name,
                streamsUrl = streamsUrl,
                nowPlayingUrl = nowPlayingUrl,
                recentTracksUrl = recentTracksUrl,
                programUrl = programUrl
            )
        }

        // Without a doc type, the entry from the given source that supports "search" is picked.
        private fun getService(itemContent: ItemContent, docType: String?, source: String): ServiceEntry? {
            // Groups are walked in the map's iteration order, and the first entry that matches is
            // returned.
            itemContent.groups.values.forEach { services ->
                services.forEach {
                    if (source == it.source) {
                        if (docType == null && it.endpoint.hasTag("search")) return it
                        // When docType is null the safe call yields null rather than true, so only
                        // the tag check can match. The comparison is case-sensitive.
                        if (docType?.equals(it.docType) == true) return it
                    }
                }
            }
            return null
        }
    }
}

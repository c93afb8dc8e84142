/*
 * Turns an ID and a content source into a StreamData record by running one Terminus query and
 * mapping the response. fetchStreamFromSource sends CORE_MEDIA IDs to fetchCoremediaStream, which
 * gives non-live items, and PAPI IDs to fetchPapiStream, which gives live items. A null response
 * node throws MissingUpstreamDataException, and a missing stream URL throws
 * MissingStreamUrlException. Optional fields such as thumbnail and canonical URL become null
 * instead.
 */
package app.media

import app.base.RemoteConfig
import app.content.schema.StationId
import app.renrifen.lookupAlias
import app.source.ContentSource
import au.net.rentatia.apollo.media.MissingStreamUrlException
import au.net.rentatia.apollo.media.MissingUpstreamDataException
import au.net.rentatia.apollo.media.UnhandledSourceException
import au.net.rentatia.apollo.terminus.TerminusClient
import queries.GetAudioDataByIdQuery
import queries.PapiServicePlaybackQuery

class StreamFetcher(val terminusClient: TerminusClient) {


    /**
     * Both the coremediaAudio node and its audio node must be present. A missing duration becomes
     * 0.
     */
    suspend fun fetchCoremediaStream(id: String): StreamData {
        val data = terminusClient.query(GetAudioDataByIdQuery(id))
        val coremediaAudio = data.coremediaAudio ?: throw MissingUpstreamDataException()
        val audio = coremediaAudio.audio ?: throw MissingUpstreamDataException()
        // When programID is set and lookupAlias returns a value, that value is used as the
        // thumbnail in place of the image link below.
        val alias = audio.programID?.let { aliasId -> aliasId.toString().lookupAlias() }
        // A null at any step of this chain, or an empty thumb or value list, leaves the thumbnail
        // null.
        val thumbnail = alias ?: audio.thumbnailLink?.images?.thumbnailCrop?.thumb?.firstOrNull()?.value?.firstOrNull()?.url
        return StreamData(
            id = id,
            source = ContentSource.CORE_MEDIA,
            title = audio.audioTitles.title,
            url = audio.uri,
            canonicalUrl = audio.audioContents.canonicalURL,
            streamUrl = audio.renditions.firstOrNull()?.renditions?.url
                ?: throw MissingStreamUrlException(),
            thumbnailUrl = thumbnail,
            isLive = false,
            duration = audio.audioContents.duration ?: 0,
        )
    }

    suspend fun fetchStreamFromSource(id: String, source: ContentSource): StreamData {
        return when (source) {
            ContentSource.CORE_MEDIA -> fetchCoremediaStream(id)
            // For PAPI the id is read as a station name, not a content ID.
            ContentSource.PAPI -> fetchPapiStream(id)
            else -> throw UnhandledSourceException()
        }
    }

    suspend fun fetchPapiStream(service: String): StreamData {
        // The service string must be the name of a StationId. It is also returned unchanged as the
        // StreamData id.
        val stationId = StationId.valueOf(service)
        val data = terminusClient.query(PapiServicePlaybackQuery(stationId))
        val papiService = data.papiService ?: throw MissingUpstreamDataException()
        // Stations always have isStation true and programId 0. An empty audioStreams list throws
        // NoSuchElementException, and a first image with no "1x1" size gives a null thumbnail.
        return StreamData(
            id = service,
            source = ContentSource.PAPI,
            title = getServiceUrl(stationId) ?: papiService.title,
            url = papiService.uri,
            canonicalUrl = papiService.primaryWebpage?.url,
            streamUrl = papiService.outlets.firstOrNull()?.audioStreams?.first()?.url
                ?: throw MissingStreamUrlException(),
            thumbnailUrl = papiService.images.firstOrNull()?.sizes?.firstOrNull { image -> image?.aspectRatio == "1x1" }?.url,
            isLive = true,
            duration = 0,
        )
    }

    /**
     * Looks up the configured override by the station's name. It returns null when none is set,
     * and the title from the response is then used.
     */
    fun getServiceUrl(service: StationId): String? {
        return RemoteConfig.papiServiceTitleOverrides[service.name]
    }

}

/*
 * Builds a Snowplow self-describing JSON media context from playback data: the init block maps the
 * data's fields to lowercase schema keys and stores them as the payload. Cast type is split into
 * two booleans, one each for Chromecast and AirPlay, and absent values are dropped.
 */
package app.snowplow.entities

import analytics2.CastDevice
import analytics2.MediaContextData
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

class MediaContext(data: MediaContextData) :
    SelfDescribingJson(SCHEMA) {
    /**
     * Any time of 1 or less becomes 1, so 0 or -3 gives 1 while 5 stays 5.
     */
    fun clampTime(time: Int): Int = if (time <= 1) 1 else time

    fun populateData(data: MediaContextData) {
        // A null initial buffering time stays null; otherwise it is converted to Int first, so a
        // value converting to 0 is sent as 1.
        val timeSpentBufferingValue = data.timeSpentBufferingInitial?.toInt()?.let { clampTime(it) }
        val map : Map<String, Any?> = mapOf(
            "mediatype" to data.mediaType.value,
            "playtype" to data.playType.value,
            "channel" to data.channel,
            "offline" to data.isOffline,
            "metered" to data.isMetered,
            "captionson" to data.isCaptionsOn,
            "audiodescon" to data.isAudiodescOn,
            "chromecastactive" to (data.castType == CastDevice.CHROMECAST),
            "airplayactive" to (data.castType == CastDevice.AIRPLAY),
            "streamtype" to data.streamType,
            "qualityprofile" to data.qualityProfile?.value,
            "timespentbufferinginitial" to timeSpentBufferingValue,
            "percenttimespentbuffering" to data.percentTimeSpentBuffering
        )
        // Removing null entries leaves absent fields out of the payload instead of sending them as
        // null.
        setData(map.filterValues { it != null })
    }

    companion object {
        const val SCHEMA = "iglu:au.net.rentatia.snowplow/media_context/jsonschema/1-0-0"
    }

    /**
     * The payload is filled during construction, so callers only pass the data.
     */
    init {
        populateData(data)
    }
}

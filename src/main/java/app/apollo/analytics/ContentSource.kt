/*
 * Names where a piece of content came from, each constant carrying its own string value, and maps
 * it to the analytics library's provider enum.
 */
package app.apollo.analytics

import analytics2.ContentProvider
import kotlinx.serialization.SerialName

@SerialName("au.net.rentatia.apollo.common.analytics.ApolloContentSource")
enum class ContentSource(val value: String) {
    ABCAPP("com.example.newsapp"),
    APP("app"),
    IVIEW("iview"),
    CORE_MEDIA("coremedia"),
    TERMINUS("terminus"),
    PAPI("papi"),
    RECOMMENDATION("recommendation"),
    UNKNOWN("unknown"),
    ;

    val analyticsSource: ContentProvider
        get() = when (this) {
            ABCAPP -> ContentProvider.ABCAPP
            APP -> ContentProvider.APP
            IVIEW -> ContentProvider.IVIEW
            CORE_MEDIA -> ContentProvider.CORE_MEDIA
            // TERMINUS has no provider of its own here and reports as CORE_MEDIA.
            TERMINUS -> ContentProvider.CORE_MEDIA
            PAPI -> ContentProvider.PAPI
            RECOMMENDATION -> ContentProvider.RECOMMENDATION
            UNKNOWN -> ContentProvider.UNKNOWN
        }

    companion object {
        /**
         * Matches the exact string value, so "IVIEW" or an unlisted string gives UNKNOWN instead
         * of an exception.
         */
        fun fromValue(value: String): ContentSource = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}

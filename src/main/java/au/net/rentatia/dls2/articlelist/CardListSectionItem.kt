/*
 * Describes one card-list item decoded by Moshi: its heading, optional timestamp and link,
 * rich-media kind and wrapped ContentItem. It also holds enums for media and teaser kinds.
 */
package au.net.rentatia.dls2.articlelist

import android.net.Uri
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import app.content.ContentItem
import time.Timestamp

@JsonClass(generateAdapter = true)
@Keep
data class CardListSectionItem(
    val heading: String,
    val timestamp: Timestamp?,
    val updated: Boolean,
    val actionURL: Uri? = null,
    val richMediaIndicator: RichMediaType,
    val newsItem: ContentItem
) {
    /**
     * No adapter is generated for this enum, so Moshi decodes it through its standard enum
     * handling, which matches by constant name.
     */
    @JsonClass(generateAdapter = false)
    enum class RichMediaType {
        NONE, VIDEO, AUDIO
    }

    /** The kind of story a teaser's title prefix marks (CanvasUtils.teaserType). */
    enum class TeaserType {
        LIVE, OPINION, ANALYSIS, NONE
    }
}

/*
 * Builds a promotional card from a Promotion. It keeps the title, the description, the Android
 * store link and the primary images keyed by aspect ratio.
 */
package app.content4

import app.api.model.Promotion

data class AbcMore(
    val title: String,
    val description: String,
    val storeLink: String?,
    val abcMedia: Map<AspectRatio, String?>?
) {
    companion object {
        fun fromMoreContent(moreContent: Promotion?): AbcMore? {
            // A null promotion gives null. A break anywhere in the media, image or primary chain
            // passes null to mapByRatio.
            if (moreContent == null) return null
            return AbcMore(
                moreContent.title, moreContent.description, moreContent.storeLinks?.android,
                AspectRatio.mapByRatio(moreContent.media?.image?.primary?.images)
            )
        }
    }
}

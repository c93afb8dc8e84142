/*
 * Describes a screen view for analytics events. The primary constructor takes an explicit render
 * context. The secondary constructor, kept by @Keep, derives that context from the referrer link
 * and the content type. The init block registers article keys with the NavArgs base through
 * addKeys. toBundle then layers the title, URI, content type and screen type over the base bundle.
 */
package analytics.events

import android.os.Bundle
import analytics2.ContentType
import analytics2.JustInViewModel
import analytics2.LinkData
import analytics2.MediaContextData
import analytics2.RenderContextData
import analytics2.UserData
import app.analytics3.ArticleKey
import app.analytics3.EventParam

/**
 * screenType and contentType are var, and toBundle reads their current values. The render context
 * is fixed at construction, so it does not follow later changes. Example: with no linkReferrer and
 * the default type, the context is built from "", "", ContentType.SCREEN.value and "app".
 */
open class ScreenEvent(
    val name: String,
    val title: String,
    val group: String,
    val uri: String,
    val value: Double = 0.0,
    val screenDetails: String?,
    var screenType: String,
    var contentType: ContentType = ContentType.SCREEN,
    val linkReferrer: LinkData? = null,
    val mediaContext: MediaContextData? = null,
    mediaMetadata: JustInViewModel? = null,
    val userContext: UserData? = null,
    val renderContext: RenderContextData
) : NavArgs() {

    // Builds the render context from the referrer link and the content type
    @androidx.annotation.Keep
    constructor(
        name: String,
        title: String,
        group: String,
        uri: String,
        value: Double = 0.0,
        screenDetails: String?,
        screenType: String,
        contentType: ContentType = ContentType.SCREEN,
        linkReferrer: LinkData? = null,
        mediaContext: MediaContextData? = null,
        mediaMetadata: JustInViewModel? = null,
        userContext: UserData? = null
    ) : this(
        name,
        title,
        group,
        uri,
        value,
        screenDetails,
        screenType,
        contentType,
        linkReferrer,
        mediaContext,
        mediaMetadata,
        userContext,
        RenderContextData(
            linkReferrer?.contentId ?: "",
            linkReferrer?.contentProvider?.name ?: "",
            contentType.value,
            "app"
        )
    )

    init {
        addKeys(
            ArticleKey.CANONICAL_URL,
            ArticleKey.ID,
            ArticleKey.PROGRAM_ID,
            ArticleKey.PROGRAM_NAME,
            ArticleKey.SERIES_ID,
            ArticleKey.SERIES_NAME,
            ArticleKey.CATEGORIES,
            ArticleKey.SERVICE_NAME,
            ArticleKey.LOCATIONS,
            ArticleKey.SUBJECTS,
            ArticleKey.CONTENT_SOURCE,
            ArticleKey.TA_AUDIO
        )
    }

    /**
     * putString replaces any value the base bundle already holds under the same key, so these four
     * fields win over base entries.
     */
    override fun toBundle(commonArgs: AppConfig): Bundle {
        val bundle = super.toBundle(commonArgs)
        bundle.putString(ArticleKey.TITLE.value, title)
        bundle.putString(ArticleKey.URI.value, uri)
        bundle.putString(ArticleKey.CONTENT_TYPE.value, contentType.value)
        bundle.putString(EventParam.SCREEN_TYPE.value, screenType)
        return bundle
    }

    /**
     * Initialised in declaration order after the init block runs, so code running from that block
     * would still see it as null.
     */
    val mediaMetadata: JustInViewModel? = mediaMetadata
}

/*
 * Describes a read event for an article, built from an existing ArticleViewArgs. It keeps that
 * view's fields and link referrer but replaces the content type and screen type. It also adds
 * generic id, uri, canonical URL, title and info-source parameters. Bundles stack in constructor
 * order, so the article view's entries are copied over the screen event's.
 */
package analytics.events

import android.os.Bundle
import analytics2.ContentType
import app.analytics3.EventParam

open class ReadArgs(
    val articleViewArgs: ArticleViewArgs,
    val readScreenType: String,
    val readContentType: ContentType,
    val readId: String,
    val readUri: String,
    val canonicalUri: String,
    val readTitle: String,
    val readTitleTeaser: String,
    val readTitleShort: String,
    val readInfoSource: String?,
    val status: ReadStatus = ReadStatus.READ
) : ArticleViewArgs(
    articleViewArgs.screenViewArgs,
    articleViewArgs.titleTitle,
    articleViewArgs.titleTeaser,
    articleViewArgs.titleShort,
    articleViewArgs.id,
    articleViewArgs.language,
    articleViewArgs.infoSource,
    articleViewArgs.contentSource,
    articleViewArgs.importance,
    readContentType,
    articleViewArgs.linkReferrer
) {
    init {
        // Runs after the ArticleViewArgs init has copied the screen event's bundle, so entries
        // from articleViewArgs win on equal keys.
        bundle.putAll(articleViewArgs.bundle)
        screenType = readScreenType
    }

    override fun toBundle(commonArgs: AppConfig): Bundle {
        val result = super.toBundle(commonArgs)

        with(result) {
            putString(EventParam.ID.value, readId)
            putString(EventParam.URI.value, readUri)
            putString(EventParam.CANONICAL_URL.value, canonicalUri)
            putString(EventParam.TITLE.value, readTitle)
            putString(EventParam.TITLE_TEASER.value, readTitleTeaser)
            putString(EventParam.TITLE_SHORT.value, readTitleShort)
            // Optional like infoSource; a null readInfoSource leaves the key out.
            readInfoSource?.let { putString(EventParam.INFO_SOURCE.value, it) }
        }

        return result
    }

    enum class ReadStatus {
        ENTER, READ, INTERACT, EXIT
    }
}

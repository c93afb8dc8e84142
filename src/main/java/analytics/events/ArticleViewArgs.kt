/*
 * Describes an article screen view. It reuses an existing ScreenEvent's name, group, uri and
 * details, replaces its title with titleTitle and passes "Article" along, then adds article fields
 * in toBundle. The result stacks whatever ScreenEvent.toBundle yields with these article keys, and
 * later writes replace earlier ones.
 */
package analytics.events

import android.os.Bundle
import analytics2.ContentSource
import analytics2.ContentType
import analytics2.LinkData
import app.analytics3.ArticleKey

open class ArticleViewArgs(
    val screenViewArgs: ScreenEvent,
    val titleTitle: String,
    val titleTeaser: String,
    val titleShort: String,
    val id: String,
    val language: String,
    val infoSource: String?,
    val contentSource: ContentSource,
    val importance: String,
    val articleContentType: ContentType,
    linkData: LinkData?
) : ScreenEvent(
    screenViewArgs.name,
    titleTitle,
    screenViewArgs.group,
    screenViewArgs.uri,
    screenViewArgs.value,
    screenViewArgs.screenDetails,
    "Article",
    screenViewArgs.contentType,
    linkData
) {
    init {
        // Copies the entries already set on the source screen event, so they travel with this
        // event's own bundle.
        bundle.putAll(screenViewArgs.bundle)
    }

    override fun toBundle(commonArgs: AppConfig): Bundle {
        val result = super.toBundle(commonArgs)

        with(result) {
            putString(ArticleKey.ID.value, id)
            putString(ArticleKey.LANGUAGE.value, language)
            // infoSource is optional; when it is null the key is left out of the result.
            infoSource?.let { putString(ArticleKey.INFO_SOURCE.value, it)}
            putString(ArticleKey.CONTENT_SOURCE.value, contentSource.value)
            putString(ArticleKey.IMPORTANCE.value, importance)
            putString(ArticleKey.TITLE_TEASER.value, titleTeaser)
            putString(ArticleKey.TITLE_SHORT.value, titleShort)
        }

        return result
    }
}

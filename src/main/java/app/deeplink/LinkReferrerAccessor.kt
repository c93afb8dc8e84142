/*
 * Reads the article id and the link referrer from a SavedStateHandle. The accessor parameters are
 * only markers, and a missing id throws.
 */
package app.deeplink

import androidx.lifecycle.SavedStateHandle
import tracking.ArticleTrackingInfo

interface LinkReferrerAccessor

object LinkReferrerHelpers {
    fun getArticleId(launchArgs: LinkReferrerAccessor, savedStateHandle: SavedStateHandle): String {
        // Throws IllegalArgumentException when the id argument is absent.
        return savedStateHandle.get<String>("id") ?: throw IllegalArgumentException("ID must not be null")
    }

    fun getLinkReferrer(launchArgs: LinkReferrerAccessor, savedStateHandle: SavedStateHandle): ArticleTrackingInfo? {
        return savedStateHandle.get<ArticleTrackingInfo>("linkReferrer")
    }

}

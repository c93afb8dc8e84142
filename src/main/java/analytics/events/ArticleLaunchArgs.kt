/*
 * Holds the analytics values for an article launch and adds them on top of the common AppConfig
 * parameters.
 */
package analytics.events

import android.os.Bundle
import analytics2.LaunchSource
import app.analytics3.ArticleKey
import app.analytics3.EventParam

class ArticleLaunchArgs(
    val articleId: String,
    val launchSource: LaunchSource,
    val timestamp: Long
) : NavArgs() {
    init {
        // Registers the keys that callers may later set through put(); any other key makes put()
        // throw.
        addKeys(ArticleKey.TITLE, ArticleKey.URI, ArticleKey.CONTENT_TYPE, EventParam.SCREEN_TYPE)
    }

    override fun toBundle(commonArgs: AppConfig): Bundle {
        val result = super.toBundle(commonArgs)

        with(result) {
            putString(ArticleKey.ID.value, articleId)
            putString(ArticleKey.LAUNCH_SOURCE.value, launchSource.value)
            putLong(LaunchKey.TIMESTAMP.value, timestamp)
        }

        // Applies the event bundle last, so a value set through put() replaces any entry written
        // above under the same key.
        if (bundle.size() > 0) result.apply { putAll(bundle) }
        return result
    }

    enum class LaunchKey(val value: String) {
        TIMESTAMP("timestamp")
    }
}

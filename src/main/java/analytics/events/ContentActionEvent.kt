/*
 * Describes a user action on a content module, with optional URI, label, value, collection and
 * referrer details. The init block registers the article and event parameter keys with the NavArgs
 * base through addKeys. toBundle adds nothing of its own, so the bundle is whatever the base
 * builds.
 */
package analytics.events

import android.os.Bundle
import analytics2.CollectionContext
import analytics2.LinkData
import analytics2.ModuleType
import analytics2.UserAction
import app.analytics3.AnalyticsEvent
import app.analytics3.ArticleKey
import app.analytics3.EventParam

class ContentActionEvent(
    val module: ModuleType,
    val uri: String? = null,
    val action: UserAction? = null,
    val label: String? = null,
    val property: String? = null,
    val value: Double? = null,
    val collectionContext: CollectionContext? = null,
    val linkReferrer: LinkData? = null,
    val localEvent: AnalyticsEvent? = null,
    val localCategory: String? = null
) : NavArgs() {

    init {
        addKeys(
                ArticleKey.CONTENT_TYPE,
                ArticleKey.CONTENT_SOURCE,
                ArticleKey.ID,
                ArticleKey.TITLE,
                EventParam.ITEM_TYPE,
                EventParam.ID,
                EventParam.TRIGGER,
                EventParam.SOURCE,
                EventParam.TARGET,
                EventParam.CONTENT_TYPE,
                EventParam.CONTENT_SOURCE,
                EventParam.URI
        )
    }

    /**
     * Only delegates to the base, so none of this class's constructor values are put into the
     * bundle here.
     */
    override fun toBundle(commonArgs: AppConfig): Bundle {
        return super.toBundle(commonArgs)
    }
}

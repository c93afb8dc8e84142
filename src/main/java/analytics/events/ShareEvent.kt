/*
 * Records a share of a content item to a target application. The init block registers episode,
 * series and program keys with the base through addKeys. toBundle then adds the social network,
 * content source, ID and URL. category, value and linkData are held but not written here.
 */
package analytics.events

import android.os.Bundle
import analytics2.ContentSource
import analytics2.LinkData
import analytics2.ShareTarget
import app.analytics3.ArticleKey
import app.analytics3.EventParam

class ShareEvent(
        val category: String?,
        val contentId: String?,
        val contentSource: ContentSource,
        val value: Double?,
        val shareApplication: ShareTarget,
        val linkData: LinkData?,
        val url: String?
) : NavArgs() {

    init {
        addKeys(
                ArticleKey.CONTENT_TYPE,
                ArticleKey.EPISODE_ID,
                ArticleKey.EPISODE_NAME,
                ArticleKey.PROGRAM_NAME,
                ArticleKey.SERIES_ID,
                ArticleKey.SERIES_NAME,
                ArticleKey.SERVICE_NAME,
                ArticleKey.LOCATIONS,
                ArticleKey.SUBJECTS
        )
    }

    /**
     * A null contentId or url is stored as a null entry under its key rather than left out. Each
     * put replaces any base value under the same key.
     */
    override fun toBundle(commonArgs: AppConfig): Bundle {
        val bundle = super.toBundle(commonArgs)
        bundle.putString(EventParam.SOCIAL_NETWORK.value, shareApplication.value)
        bundle.putString(ArticleKey.CONTENT_SOURCE.value, contentSource.value)
        bundle.putString(ArticleKey.ID.value, contentId)
        bundle.putString(EventParam.TARGET.value, url)
        return bundle
    }
}

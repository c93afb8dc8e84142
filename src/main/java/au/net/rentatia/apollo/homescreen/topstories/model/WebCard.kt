/*
 * Describes a top-stories card that shows a web page, read from JSON through Moshi and marked
 * Serializable. Only isEnabled, header, footer and url are constructor data. Every other
 * CardListSectionSource member is a fixed id or a new default object built on each read.
 * sourceType is the one member that depends on url.
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import android.net.Uri
import androidx.annotation.Keep
import au.net.rentatia.dls2.articlelist.CardListSectionSource
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class WebCard(
    val isEnabled: Boolean = false,
    override val header: CardListSectionSource.Header? = null,
    override val footer: CardListSectionSource.Footer? = null,
    val url: String = "",
): Serializable, CardListSectionSource {
    /**
     * Every WebCard gets this same id, so web cards cannot be told apart by id alone.
     */
    override val id: String = "webcard"
    override val displayParameters: CardListSectionSource.DisplayParameters
        get() = CardListSectionSource.DisplayParameters()
    override val coremediaParameters: CardListSectionSource.CoremediaParameters
        get() = CardListSectionSource.CoremediaParameters()
    /**
     * Rebuilt from url on every read. These WebViewParameters are separate from the default ones
     * that webviewParameters returns below.
     */
    override val sourceType: CardListSectionSource.SourceType
        get() = CardListSectionSource.SourceType.WebView(
            Uri.parse(url),
            CardListSectionSource.WebViewParameters("", 300, null)
        )

    override val analyticsTopicId: String?
        get() = null
    override val recommendationsParameters: CardListSectionSource.RecommendationsParameters
        get() = CardListSectionSource.RecommendationsParameters()
    override val webviewParameters: CardListSectionSource.WebViewParameters
        get() = CardListSectionSource.WebViewParameters()
}

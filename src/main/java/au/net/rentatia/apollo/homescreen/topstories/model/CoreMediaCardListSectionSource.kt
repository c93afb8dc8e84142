/*
 * Moshi-parsed definition of one card list section that turns its raw source string and optional
 * URI into a typed CardListSectionSource.SourceType. The resolver uses the two URL filters for the
 * recommendations and coremedia cases and builds the source type from the parameter blocks. Its
 * result is only worked out when sourceType is first read. Parameter blocks missing from the JSON
 * fall back to their no-argument defaults.
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import android.net.Uri
import androidx.annotation.Keep
import annotations.WebViewClientState
import app.renrifen.parseUri
import au.net.rentatia.dls2.articlelist.CardListSectionSource
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class CoreMediaCardListSectionSource(
    override val id: String,
    override val header: CardListSectionSource.Header?,
    override val footer: CardListSectionSource.Footer?,
    override val coremediaParameters: CardListSectionSource.CoremediaParameters = CardListSectionSource.CoremediaParameters(),
    override val displayParameters: CardListSectionSource.DisplayParameters = CardListSectionSource.DisplayParameters(),
    val recommendationsParameters: CardListSectionSource.RecommendationsParameters = CardListSectionSource.RecommendationsParameters(),
    val webviewParameters: CardListSectionSource.WebViewParameters = CardListSectionSource.WebViewParameters(),
    @WebViewClientState val source: String,
    val uri: String?,
    val sectionId: String?
) : Serializable, CardListSectionSource {

    /**
     * Lazy, so resolution runs on the first read and later reads reuse that result.
     */
    override val sourceType: CardListSectionSource.SourceType by lazy {
        resolveSourceType()
    }

    private fun parseCoreMediaUrlOrNull(uri: Uri): Uri? {
        return uri
            .takeIf { it.scheme == "coremedia" }
            ?.takeIf { it.host in listOf("dynamiccollection", "collection") }
            ?.takeIf { it.pathSegments.firstOrNull() != null }
    }

    private fun parseRecommendationsUrlOrNull(uri: Uri): Uri? {
        return uri
            .takeIf { it.scheme == "recommendation" }
            ?.takeIf { it.host == "module" }
            ?.takeIf { it.pathSegments.firstOrNull() != null }
    }

    // Maps the raw source name and URI to a typed source; anything unparseable is unsupported
    private fun resolveSourceType(): CardListSectionSource.SourceType =
        when (source) {
            "recommendations" -> {
                // A null uri, a null from parseUri or a failed filter all fall through to
                // Unsupported.
                uri
                    ?.parseUri()
                    ?.let { parseRecommendationsUrlOrNull(it) }
                    ?.let { CardListSectionSource.SourceType.Recommendations(it, recommendationsParameters) }
                    ?: CardListSectionSource.SourceType.Unsupported
            }
            "coremedia" -> {
                // Unlike the other cases, CoreMedia also carries the section id next to the
                // filtered URI.
                uri
                    ?.parseUri()
                    ?.let { parseCoreMediaUrlOrNull(it) }
                    ?.let { CardListSectionSource.SourceType.CoreMedia(id, it, coremediaParameters) }
                    ?: CardListSectionSource.SourceType.Unsupported
            }
            "local" -> {
                // No scheme or host check here: any URI that parseUri returns non-null is
                // accepted.
                uri?.parseUri()?.let {
                    CardListSectionSource.SourceType.Local(it, coremediaParameters, displayParameters)
                } ?: CardListSectionSource.SourceType.Unsupported
            }
            "remote_config" -> {
                // Only whether sectionId is present is checked; its value isn't passed on, only
                // displayParameters.
                sectionId
                    ?.let { CardListSectionSource.SourceType.RemoteConfig(displayParameters) }
                    ?: CardListSectionSource.SourceType.Unsupported
            }
            "webview" -> {
                // Like local, the URI is not filtered, so any parseable URI becomes a WebView
                // source.
                uri
                    ?.parseUri()
                    ?.let { CardListSectionSource.SourceType.WebView(it, webviewParameters) }
                    ?: CardListSectionSource.SourceType.Unsupported
            }
            else -> CardListSectionSource.SourceType.Unsupported
        }
}

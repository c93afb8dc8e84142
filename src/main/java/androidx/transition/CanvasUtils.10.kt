package androidx.transition

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View
import au.net.rentatia.apollo.homescreen.topstories.model.Section
import au.net.rentatia.dls2.articlelist.CardListSection
import au.net.rentatia.dls2.articlelist.CardListSectionItem
import au.net.rentatia.dls2.articlelist.CardListSectionSource
import au.net.rentatia.recommendations.RecommendationsAPIInterface
import java.lang.reflect.Method
import retrofit2.Retrofit
import unnamed.RemoteConfig
import unnamed.TopStoriesPreferences
import unnamed.UserLocalState
import unnamed.ViewSizeResolver

object CanvasUtils {

    /**
     * Converts a list of [CardListSection] into a list of [Section]
     * Removing any unsupported carousels as decided by feature flag availability
     */
    @JvmStatic
    fun List<CardListSection>.toSections(
        userLocalState: UserLocalState?,
        topStoriesPreferences: TopStoriesPreferences
    ): List<Section> =
        mapNotNull {
            when (it.source.sourceType) {
                is CardListSectionSource.SourceType.Local -> {
                    // Null counts as empty here: a missing location name or a null item list both
                    // lead to the placeholder path, not a carousel.
                    if ((userLocalState?.locationName.isNullOrBlank() != false) || it.inputItems?.isEmpty() != false) {
                        // Display Local News placeholder
                        if (topStoriesPreferences.preferences.getInt("local_news_placeholder_seen_count", 0).toLong()
                            < RemoteConfig.getInstance().getLong("local_news_placeholder_seen_limit")
                        ) Section.LocalNewsPlaceholder(it.source, userLocalState)
                        else null
                    } else Section.Carousel(it.source, it.inputItems)
                }

                is CardListSectionSource.SourceType.WebView -> Section.WebCard(it.source)
                else -> when {
                    // The banner is matched by id before any style or item checks, so it is kept
                    // even when it has no items.
                    it.source.id == "always_on_banner" -> Section.Banner(it.source)
                    (it.source.displayParameters.carouselStyle == CardListSectionSource.CarouselStyle.RapidActions &&
                            !RemoteConfig.getInstance().getBoolean("rapid_actions_enabled")) -> null
                    // A carousel needs both a style and at least one item. When RapidActions is
                    // disabled it was already removed above.
                    it.source.displayParameters.carouselStyle != null && it.inputItems.isNotEmpty() ->
                        Section.Carousel(it.source, it.inputItems)

                    // Sections with no items fall through to null and are dropped by mapNotNull.
                    it.inputItems.isNotEmpty() -> Section.Regular(it.source, it.inputItems)
                    else -> null
                }
            }
        }
}

/*
 * Sends top stories analytics: screen enter, interact and exit reads, section collection views,
 * local news carousel and placeholder events, banner and call to action events, and alerts for
 * missing articles. Events go out through three injected trackers and the shared
 * Analytics.tracker. Two pieces of state, the list of tracked section source ids and the
 * placeholderSeen flag, make section views and the placeholder view report once each until reset
 * is called. Section ids come from sourceIdOf, which both onSectionClicked and trackSection use.
 * trackSectionSafely wraps trackSection so that a tracking failure is logged instead of thrown.
 */
package topstories

import android.os.Bundle
import analytics.events.ContentActionEvent
import analytics.events.PageStatusEvent
import analytics.events.PageStatusEvent.PageStatus
import analytics2.ContentProvider
import analytics2.ContentType
import analytics2.LinkData
import analytics2.ModuleType
import analytics2.UserAction
import app.analytics.AnalyticsTracker
import app.analytics.CollectionContext
import app.analytics.CollectionContextItem
import app.analytics.ContentTracker
import app.analytics.ScreenAnalytics
import analytics.buildAppId
import app.analytics.params.CampaignAnalyticsParams
import app.analytics3.ArticleKey
import app.analytics3.AnalyticsEvent
import app.source.ContentSource
import app.teaser.TeaserViewData
import app.tracking2.Analytics
import au.net.rentatia.dls2.articlelist.CardListSectionSource
import sections.ListSection
import java.util.Locale
import javax.inject.Inject

class TopStoriesTracker @Inject constructor(
        private val analyticsController: AnalyticsTracker,
        private val locationFetcher: CoreMediaRegionResolver,
        private val commonAnalytics: ContentTracker) {
    /**
     * Holds the source ids whose collection view has already been sent. trackSection checks this
     * list and adds to it, and reset clears it.
     */
    private val trackedSectionIds = ArrayList<String>()
    /**
     * The first onPlaceholderSeen call sets this flag, so later calls send nothing until reset.
     */
    private var placeholderSeen = false

    /**
     * Call this when the screen starts over, so each section and the placeholder can be reported
     * again.
     */
    fun reset() {
        trackedSectionIds.clear()
        placeholderSeen = false
    }

    companion object {
        fun topStoriesScreenUrl(): String = buildAppId("://screen/top stories")

        private val LOCAL_NEWS_SECTION = CampaignAnalyticsParams(
            campaignName = "news-app-local-carousel",
            screenType = "top_stories",
            label = "local_news"
        )

        /**
         * Appends an edition query only for the listed region ids. For example, "qld" gives the
         * base path plus "?edition=Qld", while any other id gives the bare base path.
         */
        private fun buildSourceUrl(sourceId: String) =
                "https://www.newsportal.example/news/" +
                        when (sourceId) {
                            "nt" -> "NT"
                            "sa" -> "SA"
                            "wa" -> "WA"
                            "act" -> "ACT"
                            "nsw" -> "NSW"
                            "qld" -> "Qld"
                            "tas" -> "Tas"
                            "vic" -> "Vic"
                            "national" -> "National"
                            else -> null
                        }
                            ?.let {
                                "?edition=$it"
                            }
                            .orEmpty()
    }

    /**
     * Only Local sources are reported, and only when sourceIdOf yields a region id; clicks on
     * other sections send nothing.
     */
    internal fun onSectionClicked(section: ListSection) {
        val sourceId = sourceIdOf(section.source)
        section.source.sourceType.let {
            when (it) {
                is CardListSectionSource.SourceType.Local -> sourceId?.let(::trackLocalItemClicked)
                else -> {
                }
            }
        }
    }

    /**
     * Local sources are keyed by the resolved region id, Recommendations sources by their path,
     * and every other source by its own id. A null result makes trackSection skip the section.
     */
    fun sourceIdOf(source: CardListSectionSource): String? {
        return when (source.sourceType) {
            is CardListSectionSource.SourceType.Local -> locationFetcher.getCoreMediaRegionId()
            is CardListSectionSource.SourceType.Recommendations ->
                (source.sourceType as? CardListSectionSource.SourceType.Recommendations)?.path

            else -> source.id
        }
    }

    /**
     * An empty or null recipe id is sent as the literal text "null". The doc type is lowercased
     * with the root locale, so the result does not vary with the device language.
     */
    fun TeaserViewData.toTrackedItem(recipeId: String?): CollectionContextItem {
        return CollectionContextItem(
            contentId = id,
            contentSource = ContentSource.CORE_MEDIA,
            contentType = docType.lowercase(Locale.ROOT),
            recipeId = recipeId?.takeIf { it.isNotEmpty() } ?: "null",
        )
    }

    fun logMissingArticleInSection(id: String, sectionId: String) {
        analyticsController.trackAlert(
            "Article",
            "Article somehow missing from section when clicked. This shouldn't happen. " +
                    "Article ID: $id, Section ID: $sectionId",
        )
    }

    fun logMissingArticleInCollection(id: String) {
        analyticsController.trackAlert(
            "Article",
            "Article somehow missing from collection when clicked. This shouldn't happen. " +
                    "Article ID: $id",
        )
    }

    /**
     * With no viewed item, the event carries no uri and an empty id. The title is sent as the
     * content type, and the campaign values match LOCAL_NEWS_SECTION.
     */
    open fun trackCarouselItemViewed(title: String, percentage: Double, viewedItem: TeaserViewData?) {
        Analytics.tracker.trackModuleStart(
            ContentActionEvent(
                module = ModuleType.OTHER,
                uri = viewedItem?.let { articleUrl(it) },
                action = UserAction.DISPLAY,
                label = "top_stories_carousel_item",
                property = ContentProvider.APP.value,
                value = percentage,
                null,
                null
            ).apply {
                put(ArticleKey.CONTENT_TYPE, title)
                put(ArticleKey.ID, viewedItem?.id ?: "")
                putAll(Bundle().apply {
                    putString("campaignName", "news-app-local-carousel")
                    putString("screenType", "top_stories")
                })
            }
        )
    }

    internal fun trackSection(section: ListSection.ItemsSection, sectionIndex: Int) {
        // Empty sections return before their id is recorded, so a later non-empty section with the
        // same source can still be reported.
        if (section.items.isEmpty()) {
            return
        }
        val sourceId = section.source.let(this::sourceIdOf) ?: return
        // Each source id is reported once until reset, even if the section reappears at another
        // index.
        if (sourceId in trackedSectionIds) {
            return
        }
        trackedSectionIds.add(sourceId)
        // Local sections also send the carousel seen event, and it is sent before the collection
        // view.
        if (section.source.sourceType is CardListSectionSource.SourceType.Local) {
            trackLocalSeen(sourceId)
        }
        // A missing or empty variant id is sent as the text "null", the same way recipe ids are.
        analyticsController.trackCollectionView(
            contentID = sourceId,
            collectionContext = CollectionContext(
                moduleId = sourceId,
                moduleLabel = section.moduleLabel,
                moduleContext = topStoriesScreenUrl(),
                listPosition = sectionIndex,
                variantId = section.variantId?.takeIf { it.isNotEmpty() } ?: "null",
                itemList = section.items.map { item ->
                    item.toTrackedItem(section.recipeId)
                },
            ),
            contentSource = section.source.toTrackingType(),
        )
    }

    fun trackCtaClick() {
        commonAnalytics.trackEvent("CTA_component_click", emptyMap())
    }

    fun trackCtaView() {
        commonAnalytics.trackEvent("CTA_component_view", emptyMap())
    }

    fun logError(exception: Exception) {
        analyticsController.logError("Error creating card list", exception)
    }

    open fun trackOptinBannerSeen() {
        Analytics.tracker.trackModuleStart(
            ContentActionEvent(
                module = ModuleType.OTHER,
                action = UserAction.DISPLAY,
                label = "beta-optin-banner",
                property = ContentProvider.APP.value,
                value = 0.0,
                localCategory = ContentType.MODULE.value
            )
        )
    }

    open fun trackOptinBannerClicked() {
        Analytics.tracker.trackModuleEnd(ContentActionEvent(
            module = ModuleType.OTHER,
            action = UserAction.TAP,
            label = "news-optinbanner-OptIN",
            property = ContentProvider.APP.value,
            value = 0.0,
            localEvent = AnalyticsEvent.INTERACT,
            localCategory = ContentType.MODULE.value
        ))
    }

    fun trackLocalItemClicked(collectionId: String) {
        Analytics.tracker.trackCustomEvent("local_news_carousel_item_clicked", mapOf(
            "collection_id" to collectionId
        ))
    }

    fun trackLocalSeen(collectionId: String) {
        Analytics.tracker.trackCustomEvent("local_news_carousel_seen", mapOf(
            "collection_id" to collectionId
        ))
    }

    /**
     * Unlike onPlaceholderSeen, clicks are not deduplicated, so every call sends both events.
     */
    fun onPlaceholderClicked() {
        commonAnalytics.trackEvent("local_news_placeholder_clicked", emptyMap())
        analyticsController.trackCampaignInteract(
            params = LOCAL_NEWS_SECTION,
            uriString = "app://button/set-local-news-location",
            contentId = "local_news"
        )
    }

    fun onPlaceholderSeen() {
        if (placeholderSeen) {
            return
        }
        placeholderSeen = true

        commonAnalytics.trackEvent("local_news_placeholder_seen", emptyMap())
        analyticsController.trackCampaignView(
            params = LOCAL_NEWS_SECTION,
            uriString = "app://button/set-local-news-location",
            contentId = "local_news"
        )
    }

    fun logMissingArticleId(articleItem: TeaserViewData) {
        analyticsController.trackAlert("Article", "Article has no ID. $articleItem")
    }

    /**
     * Uses the same canonical uri as trackSourceEnter, so the enter, interact and exit events for
     * one source id line up. A null screen description becomes an empty title.
     */
    open fun trackSourceExit(sourceId: String) {
        analyticsController.trackScreenRead(
            PageStatusEvent(
                canonicalUri = buildSourceUrl(sourceId),
                title = ScreenAnalytics.topStories.description ?: "",
                status = PageStatus.EXIT
            )
        )
    }

    open fun trackSourceInteract(sourceId: String) {
        analyticsController.trackScreenRead(
            PageStatusEvent(
                canonicalUri = buildSourceUrl(sourceId),
                title = ScreenAnalytics.topStories.description ?: "",
                status = PageStatus.INTERACT
            )
        )
    }

    open fun trackSourceEnter(sourceId: String, launchSource: String?) {
        val screen = ScreenAnalytics.topStories

        // Only a launch source equal to NOTIFICATION, ignoring case, attributes the view to
        // notifications. Any other value, or null, sends the screen view with no link data.
        val from = launchSource?.takeIf { it.equals("NOTIFICATION", true) }?.let {
            LinkData(
                contentType = "collection",
                variantId = "notifications",
                contentProvider = ContentProvider.TERMINUS,
                moduleLabel = "Notifications",
                moduleId = "notifications",
                moduleContext = screen.uri
            )
        }

        // The screen view is sent before the ENTER read event.
        analyticsController.trackScreenView(screen, from)

        analyticsController.trackScreenRead(
            PageStatusEvent(
                canonicalUri = buildSourceUrl(sourceId),
                title = screen.description ?: "",
                status = PageStatus.ENTER
            )
        )
    }

    /**
     * Catches any Exception from trackSection, so a failure in id resolution or in the tracker is
     * logged and the caller carries on.
     */
    internal open fun trackSectionSafely(section: ListSection.ItemsSection, sectionIndex: Int) {
        try {
            trackSection(section, sectionIndex)
        } catch (ex: Exception) {
            analyticsController.logError("Failed to track collection due to: ", ex)
        }
    }

    /**
     * Builds the uri sent with carousel item views by appending the item id unchanged.
     */
    fun articleUrl(item: TeaserViewData): String {
        return "coremedia://teaser/" + item.id
    }
}

/*
 * Builds and holds the ordered list of card sections for top stories. It picks the edition's
 * section sources from config and the saved edition preference, or uses a built-in fallback.
 * loadAndPopulateSections records the active source and then, on the IO dispatcher, loads each
 * section in turn and publishes every partial result to the state flow returned by
 * getSectionsFlow. checkHasCoreMediaUpdates reads that same state. hasSourceChanged compares
 * against the source recorded at the last load, so callers can tell when a reload is needed.
 */
package topstories

import app.analytics.AnalyticsTracker
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.right
import au.net.rentatia.apollo.homescreen.topstories.model.AlwaysOnBanner
import au.net.rentatia.apollo.homescreen.topstories.model.CoreMediaCardListSectionSource
import au.net.rentatia.apollo.homescreen.topstories.model.CoreMediaCardListSource
import au.net.rentatia.dls2.articlelist.CardListSection
import au.net.rentatia.dls2.articlelist.CardListSectionSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.preferences.AppPreferences
import app.startup.RemoteConfigInitializer
import app.perf.tracing.CollectionLoadTracker

class TopStoriesRepository(
    val firebaseRemoteConfigInitializer: RemoteConfigInitializer,
    val coreMediaUpdatedFetcher: CoreMediaUpdatedFetcher,
    val coreMediaSectionFetcher: CoreMediaSectionFetcher,
    val recommendationsSectionFetcher: RecommendationsSectionFetcher,
    val localNewsSectionFetcher: LocalNewsSectionFetcher,
    val analyticsController: AnalyticsTracker,
    val collectionLoadTracker: CollectionLoadTracker,
    val preferences: AppPreferences,
    val ioDispatcher: CoroutineDispatcher,
    val config: TopStoriesConfig,
) {
    /**
     * Starts empty and is written only by populateSections.
     */
    private val sectionsState = MutableStateFlow<List<CardListSection>>(listOf())

    /**
     * Set when the repository is built and updated at the start of each load, so hasSourceChanged
     * reports changes since the last load.
     */
    internal var currentCoreMediaSource = getCurrentCoreMediaSource()

    /**
     * Any failure is reported as an alert and yields false, so callers treat it as no updates.
     * This includes having no CoreMedia section currently displayed.
     */
    suspend fun checkHasCoreMediaUpdates(): Boolean = withContext(ioDispatcher) {
        val result = either<Throwable, Boolean> {
            val coreMediaSectionCurrentlyDisplayed = sectionsState.value
                .firstOrNull { it.source.sourceType is CardListSectionSource.SourceType.CoreMedia }
            val source = coreMediaSectionCurrentlyDisplayed?.source?.sourceType as? CardListSectionSource.SourceType.CoreMedia
                ?: raise(IllegalArgumentException("abc uri could not be generated"))

            // Sends up to the first three article ids of the displayed section, or fewer if it
            // holds fewer items.
            val articleIds = coreMediaSectionCurrentlyDisplayed.inputItems.map { it.newsItem.id }.take(3)

            coreMediaUpdatedFetcher.getUpdateStatus(source, articleIds).bind()
        }
        when (result) {
            is Either.Right -> result.value
            is Either.Left -> {
                analyticsController.trackAlert("TopStories: Failed to check for new updates", result.value.localizedMessage.orEmpty())
                // If the check fails, report that there are no updates.
                false
            }
        }
    }

    /**
     * Picks the fetcher by source type. Any other type gets an empty section with only its title,
     * and that result is always a success.
     */
    internal suspend fun loadSectionForSource(source: CardListSectionSource): Either<Throwable, CardListSection> {
        return when (source.sourceType) {
            is CardListSectionSource.SourceType.CoreMedia ->
                coreMediaSectionFetcher.getSection(source, getCurrentCoreMediaSource().name)
            is CardListSectionSource.SourceType.Recommendations ->
                recommendationsSectionFetcher.getSection(source, getCurrentCoreMediaSource().name)
            is CardListSectionSource.SourceType.Local ->
                localNewsSectionFetcher.getSection(source, getCurrentCoreMediaSource().name)
            else ->
                CardListSection(
                    source = source,
                    inputItems = listOf(),
                    moduleLabel = source.sectionTitle(getCurrentCoreMediaSource().name)
                ).right()
        }
    }

    private class AlwaysOnBannerSource(banner: AlwaysOnBanner) : CardListSectionSource {
        override val id: String = "always_on_banner"

        override val sourceType: CardListSectionSource.SourceType = CardListSectionSource.SourceType.AlwaysOnBanner(banner)
    }

    /**
     * Returns null when the banner is disabled or outside its valid time range. The caller then
     * starts the section list empty.
     */
    internal fun createAlwaysOnBannerSection(): CardListSection? {
        val alwaysOnBanner = config.alwaysOnBanner
        if (!alwaysOnBanner.isEnabled || !alwaysOnBanner.isEnabledAndValidTimeRange) {
            return null
        }

        val source = AlwaysOnBannerSource(alwaysOnBanner)
        return CardListSection(
            source = source,
            inputItems = arrayListOf(),
            moduleLabel = source.sectionTitle(getCurrentCoreMediaSource().name),
        )
    }

    fun getSectionsFlow(): StateFlow<List<CardListSection>> = sectionsState

    /**
     * Uses the first configured feed whose id matches the saved edition and that has at least one
     * section. For example, a matching feed with no sections falls through to the fallback.
     */
    private fun getCurrentCoreMediaSource(): CoreMediaCardListSource {
        val topStoriesEditions = config.topStoriesEditions
        val editionId = getEditionId()
        return topStoriesEditions
            .mappedFeeds
            .firstOrNull { feed -> feed.id == editionId && feed.sections.isNotEmpty() }
            ?: fallbackCoreMediaSource()
    }


    private fun fallbackCoreMediaSource() = CoreMediaCardListSource(
        id = "national", name = "National",
        description = "Top local, national and global news chosen by our editors",
        listOf(
            CoreMediaCardListSectionSource(
                id = "6640572",
                header = null,
                footer = null,
                coremediaParameters = CardListSectionSource.CoremediaParameters(),
                displayParameters = CardListSectionSource.DisplayParameters(),
                recommendationsParameters = CardListSectionSource.RecommendationsParameters(),
                webviewParameters = CardListSectionSource.WebViewParameters(),
                source = "coremedia",
                uri = "coremedia://dynamiccollection/6640572",
                sectionId = "top_stories"
            )
        )
    )

    internal fun hasSourceChanged() = getCurrentCoreMediaSource() != currentCoreMediaSource

    /**
     * With no saved edition, "national" is used.
     */
    internal fun getEditionId() =
        preferences.selectedTopStoriesEdition?.id ?: "national"

    internal suspend fun loadAndPopulateSections(errorClosure: suspend () -> Unit) {
        // Recorded before loading starts, so hasSourceChanged returns false as soon as a reload
        // begins.
        currentCoreMediaSource = getCurrentCoreMediaSource()
        withContext(ioDispatcher) {
            populateSections(errorClosure)
        }
    }

    private suspend fun populateSections(errorClosure: suspend () -> Unit) {
        val alwaysOnBannerSection = createAlwaysOnBannerSection()
        val initialState = listOfNotNull(alwaysOnBannerSection)

        // Holds the section ids of the current edition, not an edition id. It is used to filter
        // the sections that are already loaded.
        val editionId = getCurrentCoreMediaSource().sections.map { it.id }

        // Keep only previously loaded sections that belong to the current edition.
        val existingSectionsSet = sectionsState.value
            .filter { section -> editionId.contains(section.source.id) }

        // Sections load one after another in config order. A failed section is logged and skipped,
        // so the other sections still appear.
        getCurrentCoreMediaSource()
            .sections
            .asFlow()
            .map { section ->
                loadSectionForSource(section)
                    .onLeft { AppLogger.error(it, "Failed to fetch section ${section.id}") }
                    .getOrNull()
            }
            .filterNotNull()
            .map {
                // With story packaging off, each section is copied with its source and items but
                // with an empty list as its third field.
                if (config.isStoryPackagingEnabled) it
                else it.copy(it.source, it.inputItems, listOf())
            }
            .runningFold(initialState, List<CardListSection>::plus)
            .map { newSections -> newSections.fold(existingSectionsSet) { acc, result -> acc.replaceSection(result) } }
            .collect { sections ->
                if (sections.any { it.inputItems.isNotEmpty() }) trackEmptyCollectionItems()
                // Runs after trackEmptyCollectionItems, which therefore still sees the previous
                // state.
                sectionsState.value = sections
            }
    }

    /**
     * Replaces the entry with the same source id in place, keeping its position; otherwise
     * appends. For example, merging [b'] into [a, b, c] gives [a, b', c], and merging [d] gives
     * [a, b, c, d].
     */
    private fun List<CardListSection>.replaceSection(result: CardListSection): List<CardListSection> {
        if (none { it.source.id == result.source.id }) {
            return plus(result)
        } else {
            return map { section ->
                if (section.source.id == result.source.id) {
                    result
                } else {
                    section
                }
            }
        }
    }

    /**
     * Records first articles visible only when the state held no items before this emission.
     * Together with the caller's check, this fires on the transition from all-empty to some items.
     */
    private fun trackEmptyCollectionItems() {
        if (sectionsState.value.all { it.inputItems.isEmpty() }) {
            collectionLoadTracker.recordFirstArticlesVisible()
        }
    }

    internal fun refreshRemoteConfig() = firebaseRemoteConfigInitializer.refresh()
}

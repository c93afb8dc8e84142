/*
 * Backs the top-stories feed screen. It maps the repository's section flow into display models and
 * starts a load on creation and on resume. User taps become navigation events, snackbars, survey
 * links and local-news prompts, which reach the UI through flows it collects. Navigation goes
 * through a SharedFlow with no replay, while one-shot UI events go through buffered channels.
 * Analytics calls and preference counters for uplift and local-news placeholders are gated by a
 * 12-day interval.
 */
package topstories

import app.analytics.AnalyticsTracker
import app.analytics.ContentTracker
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import au.net.rentatia.apollo.compose.components.teasers.TeaserNotFoundInCollectionException
import au.net.rentatia.apollo.terminus.TerminusClient
import au.net.rentatia.dls2.articlelist.CardListSection
import au.net.rentatia.dls2.articlelist.CardListSectionSource
import ic.Authentication
import app.base.RemoteConfig
import app.ui.components.SnackbarModel
import app.ui.components.SomethingWentWrong
import app.ui.components.SomethingWentWrongSnackbar
import app.content.ArticleProperties
import app.content2.Content
import au.net.rentatia.apollo.graphql.getTeaserItemForId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.location.search.UserLocation
import app.modules.FutureNewsRepository
import java.time.Duration
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import app.preferences.UserPreferencesDataStore
import app.preferences.showFutureNewsOptOutSurvey
import app.preferences.setFutureNewsOptIn
import app.preferences.setFutureNewsOptOutSurvey
import sections.ListSection
import sections.getCarouselStyle
import sections.isArticleCarousel
import sections.isLocalNews
import app.teaser.MediaContent
import app.teaser.NavigationEvent
import app.teaser.TeaserViewData
import app.teaser.toArticleCollectionEvent
import app.teaser.toOpenArticleEvent
import app.teaser.toOpenAudioEvent
import app.teaser.toOpenVideoEvent
import tracking.ArticleTrackingInfo
import app.uplift.PlaceholderPrefs

class TopStoriesViewModel internal constructor(
	private val topStoriesRepository: TopStoriesRepository,
	private val localNewsLocationFetcher: CoreMediaRegionResolver,
	private val topStoriesAnalytics: TopStoriesTracker,
	private val topStoriesPreferences: PlaceholderPrefs,
	private val dataStore: UserPreferencesDataStore,
	private val terminusClient: TerminusClient,
	private val authentication: Authentication,
	val commonAnalytics: ContentTracker,
	private val analyticsController: AnalyticsTracker,
	val config: TopStoriesConfig,
	private val futureNewsRepository: FutureNewsRepository
) : ViewModel() {

	/**
	 * Reads the repository's value each time it is accessed, so it reflects the sections at the
	 * moment of the click, not a snapshot.
	 */
	private val currentSections: List<CardListSection>
		get() = topStoriesRepository.getSectionsFlow().value

	/**
	 * A source change takes precedence, and location is only checked when the source is unchanged.
	 * Because of the else-if, a source change skips updateLocalNewsLocation for this resume.
	 */
	fun refreshOnResume() {
		if (topStoriesRepository.hasSourceChanged()) {
			refresh()
		} else if (updateLocalNewsLocation()) {
			loadFreshStories()
		}
	}

	/**
	 * Only refreshes remote config and reports whether the repository sees updates; it does not
	 * reload sections or touch the loading state.
	 */
	suspend fun refreshAndWait(): Boolean {
		topStoriesRepository.refreshRemoteConfig()
		return topStoriesRepository.checkHasCoreMediaUpdates()
	}

	/**
	 * Any exception from the fetch, including a ClassCastException when the result is not a
	 * Content.Teaser, yields null, as does a teaser without a target; the caller then emits
	 * nothing.
	 */
	private suspend fun dereferenceTeaserTarget(teaserId: String, linkReferrer: ArticleTrackingInfo): NavigationEvent.OpenArticleEvent? {
		val teaserTarget = try {
			val fetchedTeaser = terminusClient.getTeaserItemForId(teaserId) as Content.Teaser
			fetchedTeaser.target
		} catch (e: Exception) {
			null
		}
		if (teaserTarget == null) {
			return null
		}
		return NavigationEvent.OpenArticleEvent(ArticleProperties(
			teaserTarget.id,
			teaserTarget.canonicalURL,
			teaserTarget.contentType
		), linkReferrer)
	}

	/**
	 * Location, preferences, login state and the rapid-actions flag are read when each section
	 * list is emitted, so changing them alone does not rebuild the models. A failed build is
	 * logged and shown as an empty list. Upstream stays collected for 5 seconds after the last
	 * subscriber leaves.
	 */
	internal val stories = topStoriesRepository.getSectionsFlow().map {
		val sections = try {
			it.buildSectionModels(
				localNewsLocation,
				topStoriesPreferences,
				authentication.isLoggedIn,
				config.isRapidActionsEnabled
			)
		} catch (e: Exception) {
			topStoriesAnalytics.logError(e)
			emptyList()
		}
		sections
	}.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), listOf())

	/**
	 * With no replay or buffer, events emitted while nothing collects are dropped rather than
	 * queued.
	 */
	private val actions = MutableSharedFlow<NavigationEvent>()
	val actionFlow: SharedFlow<NavigationEvent> = actions
	/**
	 * Buffered channels hold each event until collected and deliver it to a single collector, so
	 * one-shot UI events are not replayed after rotation.
	 */
	private val localNewsChannel = Channel<Unit>(Channel.BUFFERED)
	val localNewsFlow = localNewsChannel.receiveAsFlow()
	val surveyDismissedFlow get() = dataStore.showFutureNewsOptOutSurvey

	private val surveyUriChannel = Channel<Uri>(Channel.BUFFERED)
	val surveyUriFlow = surveyUriChannel.receiveAsFlow()
	/**
	 * Initialised before the init block runs, and only replaced by updateLocalNewsLocation.
	 */
	var localNewsLocation: UserLocation? = localNewsLocationFetcher.getUserLocationPreference()
		private set
	private val teaserChannel = Channel<SnackbarModel>(Channel.BUFFERED)
	val teaserFlow = teaserChannel.receiveAsFlow()

	private val loadingState = MutableStateFlow(false)
	val loading = loadingState.asStateFlow()

	/**
	 * Runs after every property above is initialised, so the channels and loading state exist when
	 * the first load launches.
	 */
	init {
		loadFreshStories()
	}

	/**
	 * The error callback queues a snackbar whose retry action calls this method again. The loading
	 * flag is cleared only after loadAndPopulateSections returns.
	 */
	fun loadFreshStories() {
		viewModelScope.launch {
			loadingState.emit(true)
			topStoriesRepository.refreshRemoteConfig()
			topStoriesAnalytics.reset()
			topStoriesRepository.loadAndPopulateSections {
				teaserChannel.send(SomethingWentWrong { loadFreshStories() })
			}
			loadingState.emit(false)
		}
	}

	fun refresh() {
		loadFreshStories()
	}

	fun onUriClicked(uri: Uri) {
		topStoriesAnalytics.trackCtaClick()
		launchDeeplink(uri)
	}

	fun launchDeeplink(uri: Uri) {
		viewModelScope.launch { actions.emit(NavigationEvent.OpenUriEvent(uri)) }
	}

	fun onSurveyDismissed() {
		topStoriesAnalytics.trackOptinBannerClicked()
		dataStore.setFutureNewsOptIn(true)
	}

	fun onLocalNewsButtonClicked() {
		topStoriesAnalytics.onPlaceholderClicked()
		viewModelScope.launch { localNewsChannel.send(Unit) }
	}

	/**
	 * The survey flag is cleared whichever answer is given; the link is only sent when the user
	 * chose to open it.
	 */
	fun onSurveyResponse(openSurvey: Boolean) {
		dataStore.setFutureNewsOptOutSurvey(false)
		if (openSurvey)
			surveyUriChannel.trySend(
				Uri.parse("https://forms.office.com/r/YOUR_FORM_ID")
			)
	}

	/**
	 * Section clicks are tracked before validation, so a teaser with an empty id is still counted
	 * and then reported with a snackbar. indexOfItem throws when the item is absent, which the
	 * catch below turns into a logged error and a snackbar.
	 */
	internal fun onTeaserClicked(
		section: ListSection.ItemsSection,
		item: TeaserViewData,
		sectionIndex: Int
	) {
		topStoriesAnalytics.onSectionClicked(section)
		if (item.id.isEmpty()) {
			topStoriesAnalytics.logMissingArticleId(item)
			viewModelScope.launch { teaserChannel.send(SomethingWentWrongSnackbar) }
			return
		}
		try {
			val linkReferrer = ArticleTrackingInfo(
				section.moduleId,
				section.source.toTrackingType(),
				indexOfItem(section, item),
				section.source.sectionTitle(topStoriesRepository.currentCoreMediaSource.name),
				section.moduleId,
				TopStoriesTracker.topStoriesScreenUrl(),
				section.recipeId,
				section.variantId,
				sectionIndex
			)

			// Rapid-action carousel items only carry a teaser id, so the real article target is
			// fetched before navigating.
			if (section is ListSection.Carousel && section.getCarouselStyle() == CardListSectionSource.CarouselStyle.RapidActions) {
				viewModelScope.launch {
					val event = dereferenceTeaserTarget(item.id, linkReferrer)
					if (event != null) {
						actions.emit(event)
					}
				}
			} else {
				// Audio opens the audio player. Video opens the player only when the video feature
				// is on, otherwise it opens as an article. Items without media open an article
				// collection.
				when (val richMedia = item.richMedia) {
					is MediaContent.AudioMedia -> viewModelScope.launch {
						actions.emit(
							item.toOpenAudioEvent(linkReferrer)
						)
					}
					is MediaContent.VideoMedia -> viewModelScope.launch {
						if (config.isVideoFeatureEnabled){
							actions.emit(
								item.toOpenVideoEvent(linkReferrer)
							)
						} else {
							actions.emit(
								item.toOpenArticleEvent(linkReferrer)
							)
						}
					}
					is MediaContent.NoMedia -> {
						// With the extended flag on and an eligible section and item, the
						// swipeable collection spans unique items across all current sections
						// rather than just this section. The event is built outside launch so a
						// TeaserNotFoundInCollectionException reaches the catch below.
						val event = if (RemoteConfig.isExtendedPelriRexEnabled && canShowSurvey(section, item)) {
							currentSections.collectUniqueItems(section.source.id, item.id, true).toArticleCollectionEvent(
								item
							) { linkReferrer }
						} else {
							section.items.toArticleCollectionEvent(item) { linkReferrer }
						}
						viewModelScope.launch {
							actions.emit(event)
						}
					}
                }
            }
        } catch (ex: IndexOutOfBoundsException) {
            topStoriesAnalytics.logMissingArticleInSection(item.id, section.source.id)
			viewModelScope.launch { teaserChannel.send(SomethingWentWrongSnackbar) }
        } catch (ex: TeaserNotFoundInCollectionException) {
            topStoriesAnalytics.logMissingArticleInCollection(item.id)
			viewModelScope.launch { teaserChannel.send(SomethingWentWrongSnackbar) }
		}
	}

	/**
	 * The CTA view is tracked on every call; counters change only when a limit is given and the
	 * interval has passed. For example, last seen 10 days ago returns early, while 13 days ago
	 * raises a seen count of 3 to 4 and stamps now as last seen.
	 */
	fun maybeShowUplift(maxViewCount: Int?, upliftId: String) {
		topStoriesAnalytics.trackCtaView()

		if (maxViewCount == null) {
			// Do not check count/dates
			return
		}

		// do not show unless an interval has elapsed since the last view
		val lastSeen = topStoriesPreferences.getLastSeen(upliftId)
		// Both instants are compared as UTC local date-times. A last-seen time in the future gives
		// a negative duration, which also returns early.
		val timeSinceLastViewInDays = Duration.between(lastSeen.toJavaLocalDateTime(), Clock.System.now().toLocalDateTime(TimeZone.UTC).toJavaLocalDateTime())
		if (timeSinceLastViewInDays < UPLIFT_INTERVAL) {
			return
		}

		// update counters
		val seenCount = topStoriesPreferences.getSeenCount(upliftId)
		topStoriesPreferences.setSeenCount(upliftId, seenCount + 1)
		topStoriesPreferences.setLastSeen(upliftId, Clock.System.now().toLocalDateTime(TimeZone.UTC))
	}

	fun onItemViewed(
		title: String,
		percentage: Double,
		viewedItem: TeaserViewData?
	) {
		topStoriesAnalytics.trackCarouselItemViewed(
			title,
			percentage,
			viewedItem
		)
	}
	/**
	 * Read anew on each access from the analytics session id.
	 */
	val launchSource get() = analyticsController.getSessionId()
    fun onFeedViewed() {
        topStoriesAnalytics.trackOptinBannerSeen()
    }

	fun hasFutureNews(): Boolean {
		return futureNewsRepository.isFutureNewsEnabled()
	}

	/**
	 * Records the placeholder as seen on every call, then bumps the local-news seen count and
	 * last-seen time at most once per 12 days, using the same UTC comparison as maybeShowUplift.
	 */
	fun maybeShowSurvey() {
		topStoriesAnalytics.onPlaceholderSeen()
		val lastSeen = topStoriesPreferences.localNewsLastSeen
		val timeSinceLastViewInDays = Duration.between(lastSeen.toJavaLocalDateTime(), Clock.System.now().toLocalDateTime(TimeZone.UTC).toJavaLocalDateTime())
		if (timeSinceLastViewInDays < MIN_SURVEY_INTERVAL) {
			return
		}
        topStoriesPreferences.localNewsSeenCount = topStoriesPreferences.localNewsSeenCount + 1
        topStoriesPreferences.localNewsLastSeen = Clock.System.now().toLocalDateTime(TimeZone.UTC)
	}

	/**
	 * The "Current" variants resolve the source id from the repository at call time and delegate
	 * to their explicit-id counterparts.
	 */
	fun trackCurrentSource() {
		trackSource(topStoriesRepository.currentCoreMediaSource.id)
	}

	fun trackSource(sourceId: String) {
		topStoriesAnalytics.trackSourceExit(sourceId)
	}

	fun trackCurrentSourceLaunch() {
		trackSourceLaunch(topStoriesRepository.currentCoreMediaSource.id)
	}

	fun trackSourceLaunch(sourceId: String) {
		topStoriesAnalytics.trackSourceInteract(sourceId)
	}

	fun trackCurrentLaunch(launchSource: String?) {
		trackLaunch(topStoriesRepository.currentCoreMediaSource.id, launchSource)
	}

	fun trackLaunch(sourceId: String, launchSource: String?) {
		topStoriesAnalytics.trackSourceEnter(sourceId, launchSource)
	}

	internal fun trackSectionViewed(section: ListSection.ItemsSection, sectionIndex: Int) {
		topStoriesAnalytics.trackSectionSafely(section, sectionIndex)
	}

	/**
	 * Two null locations count as equal. A differing id or name replaces the stored location, so a
	 * renamed location with the same id still returns true and triggers a reload in
	 * refreshOnResume.
	 */
	fun updateLocalNewsLocation(): Boolean {
		val latestLocation = localNewsLocationFetcher.getUserLocationPreference()
		if (localNewsLocation?.id != latestLocation?.id || localNewsLocation?.name != latestLocation?.name) {
			localNewsLocation = latestLocation
			return true
		}
		return false
	}

	/**
	 * Searches the section's own items first, then, for Regular sections only, each story package
	 * in order. A match inside a package returns its position within that package, not within the
	 * section.
	 */
	private fun indexOfItem(section: ListSection.ItemsSection, item: TeaserViewData): Int {
		with (section) {
			var index = items.indexOfFirst { it.id == item.id }
			if (index == -1 && section is ListSection.Regular) {
				for (sp in section.storyPackages) {
					index = sp.items.indexOfFirst { it.id == item.id }
					if (index != -1) break
				}
			}
			// Not found in any list signals a missing article, which onTeaserClicked catches.
			if (index < 0) throw IndexOutOfBoundsException()
			return index
		}
	}

	companion object {

		const val SECTION_LIMIT = 8

		private val MIN_SURVEY_INTERVAL = Duration.ofDays(12)
		private val UPLIFT_INTERVAL = Duration.ofDays(12)
		fun isEngaged(item: TeaserViewData) = item.isArticle || item.isTeaser

		private fun isSupportedSection(section: ListSection) = section is ListSection.Regular || section.isArticleCarousel()

		/**
		 * Only article or teaser items in Regular sections or article carousels qualify, and
		 * local-news sections never do.
		 */
		private fun canShowSurvey(section: ListSection, item: TeaserViewData): Boolean {
			return isEngaged(item) && !section.isLocalNews() && isSupportedSection(section)
		}
	}

}

/*
 * Exposes top-story sections to the UI and turns taps into article navigation data. On creation it
 * launches collection of the repository's sections flow, copying each list into sections, and then
 * starts a fresh load. loadFreshStories sets loading around a flush, an analytics reset and a
 * repository load, and posts failures to errorResult as one-shot events. buildArticleData turns a
 * tapped card into either a one-article list or the whole section with a start position, plus a
 * referrer.
 */
package au.net.rentatia.apollo.homescreen.topstories

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.transition.CanvasUtils

import au.net.rentatia.apollo.deeplink.AppLink
import au.net.rentatia.apollo.domain.models.ArticleProperties
import au.net.rentatia.apollo.homescreen.topstories.model.ArticleData
import au.net.rentatia.apollo.homescreen.topstories.model.Section
import au.net.rentatia.dls2.articlelist.CardListSectionItem

import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import unnamed.ApiError
import unnamed.Event
import unnamed.LocalNewsLocationFetcher
import unnamed.TopStoriesAnalytics
import unnamed.TopStoriesFlowCollector
import unnamed.TopStoriesPreferences
import unnamed.TopStoriesRepository
import unnamed.sl7

class TopStoriesViewModel(
    val topStoriesRepository: TopStoriesRepository,
    val localNewsLocationFetcher: LocalNewsLocationFetcher,
    val topStoriesAnalytics: TopStoriesAnalytics,
    val topStoriesPreferences: TopStoriesPreferences
) : ViewModel() {

    /**
     * Starts empty and is replaced whole by each list the repository emits.
     */
    val sections = MutableStateFlow(listOf<Section>())

    val articleResult = MutableLiveData<Event<ArticleData>>()
    val appLinkResult = MutableLiveData<Event<AppLink>>()
    val refreshResult = MutableLiveData<Event<Unit>>()
    val errorResult = MutableLiveData<Event<ApiError>>()
    val loading = MutableStateFlow(false)
    val doneResult = MutableLiveData<Event<Unit>>()
    val messageResult = MutableLiveData<Event<String>>()
    /**
     * Read once, when the view model is built.
     */
    var location = localNewsLocationFetcher.getLocation()

    init {
        viewModelScope.launch {
            topStoriesRepository.sections.collect(
                TopStoriesFlowCollector(object : FlowCollector<List<Section>> {
                    override suspend fun emit(value: List<Section>) {
                        sections.emit(value)
                    }
                }, this@TopStoriesViewModel)
            )
        }
        // Runs on every construction, so each new view model flushes cached stories and reloads.
        loadFreshStories()
    }

    fun buildArticleData(section: Section, item: CardListSectionItem, index: Int): ArticleData {
        // When V0 holds for the item's properties, only that item is passed on
        if (with(CanvasUtils) { item.itemProperties.isVideoItem() }) {
            val properties = listOf(
                ArticleProperties(
                    item.itemProperties.id,
                    item.itemProperties.canonicalUrl,
                    item.itemProperties.docType
                )
            )
            // The position given to the referrer is 0 here, matching the one-element list.
            val referrer = topStoriesAnalytics.referrerFor(section.source, index, 0)
            return ArticleData(properties, 0, referrer)
        }

        // Otherwise the whole section is passed on, positioned at the selected item
        val position = section.items.indexOfFirst { it.itemProperties.id == item.itemProperties.id }
        // An item missing from its own section throws instead of yielding a start position of -1.
        if (position < 0) {
            throw IndexOutOfBoundsException()
        }
        // Keeps section order, so position indexes this list directly.
        val sectionProperties = section.items.map {
            ArticleProperties(
                it.itemProperties.id,
                it.itemProperties.canonicalUrl,
                it.itemProperties.docType
            )
        }
        val referrer = topStoriesAnalytics.referrerFor(section.source, index, position)
        return ArticleData(sectionProperties, position, referrer)
    }

    fun loadFreshStories() {
        viewModelScope.launch {
            loading.emit(true)
            // The flush and the analytics reset finish before loadStories begins, because these
            // calls run in sequence inside one coroutine.
            topStoriesRepository.flush()
            topStoriesAnalytics.clearAnalyticsData()
            topStoriesRepository.loadStories {
                // Failures arrive through this callback and are wrapped in Event for the observer.
                errorResult.value = Event(it)
            }
            loading.emit(false)
        }
    }

    companion object {
        val cacheDuration = sl7.a(TypeUtilsKt.i0(12L, 3600), 0)
    }
}

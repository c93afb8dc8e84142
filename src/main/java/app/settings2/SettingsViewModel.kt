/*
 * Keeps the settings screen's state in one Compose MutableState, filled at construction from
 * preferences, the location and custom-URL stores, authentication and app config. Most setters
 * write to their backing store first and then copy a new value into the state, so getUiState
 * follows what was stored. refreshUiState rereads every store-backed field when those stores may
 * have changed elsewhere. A collector started in init mirrors the stored future-news opt-in flag
 * into the state for the ViewModel's lifetime. The history helpers act only when the signed-in
 * user has a uid.
 */
package app.settings2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics3.AnalyticsEvent
import app.base.RemoteConfig
import app.config.AppConfig
import app.modules.FutureNewsRepository
import app.location.search.SavedLocationStore
import app.preferences.AppPreferences
import app.preferences.CustomArticleUrlData
import app.preferences.CustomArticleUrlStore
import app.preferences.ThemeType
import app.preferences.UserPreferencesDataStore
import app.preferences.hasOptedIntoFutureNews
import app.preferences.setFutureNewsOptIn
import app.tracking2.Analytics
import analytics.events.ContentActionEvent
import analytics2.ContentSource
import analytics2.ContentType
import analytics2.ModuleType
import analytics2.UserAction
import ic.Authentication
import ic.LoginSource
import history.ContentSlug
import history.HistoryTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SettingsViewModel internal constructor(
    private val preferences: AppPreferences,
    private val dataStore: UserPreferencesDataStore,
    private val locationPreferences: SavedLocationStore,
    private val devPreferences: CustomArticleUrlStore,
    private val authentication: Authentication,
    private val analyticsController: AnalyticsTracker,
    private val userPreferencesDataStore: UserPreferencesDataStore,
    private val contentConsumptionHistoryTracker: HistoryTracker,
    private val isRestOfWorld: Boolean,
    private val futureNewsRepository: FutureNewsRepository,
) : ViewModel() {
    /**
     * isRestOfWorld, isStaging and isVideoEnabled are set only here, because refreshUiState does
     * not reread them; isOptedIntoFutureNews keeps the SettingsState default until the collector's
     * first emission.
     */
    private val uiState: MutableState<SettingsState> =
        mutableStateOf(
            SettingsState(
                isRestOfWorld = isRestOfWorld,
                isLoggedIn = authentication.isLoggedIn,
                topStoriesEdition = preferences.getSelectedTopStoriesEdition(),
                localNewsLocation = locationPreferences.breakingNewsLocation,
                weatherLocation = locationPreferences.editWeatherLocation,
                removeDuplicates = preferences.shouldRemoveDuplicateTeasers(),
                customArticleUrlData = devPreferences.loadCustomArticleUrlData(),
                isStaging = AppConfig.isStaging,
                isVideoEnabled = RemoteConfig.isVideoFeatureEnabled,
            ),
        )

    init {
        // Collection lasts until viewModelScope is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            dataStore.hasOptedIntoFutureNews.collect(ConsentCollector())
        }
    }

    // Copies the stored future-news opt-in flag into the UI state.
    private inner class ConsentCollector : FlowCollector<Boolean> {
        /**
         * Each emission replaces only isOptedIntoFutureNews; copy keeps every other field.
         */
        override suspend fun emit(value: Boolean) {
            emitOptIn(value)
        }

        private suspend fun emitOptIn(value: Boolean) {
            setUiState(getUiState().copy(isOptedIntoFutureNews = value))
        }
    }

    /**
     * Does nothing, and never calls onComplete, when there is no user or uid. Ids run from "1" to
     * count, so count = 3 records "1", "2" and "3". If count is zero or less the range is empty,
     * and onComplete still runs. onComplete fires only after every recordConsumption call in the
     * coroutine has returned.
     */
    fun addDummyHistoryEntries(
        onComplete: () -> Unit, // Callback to notify completion
        count: Int = 100,
    ) {
        authentication.getUser()?.uid?.let { uid ->
            viewModelScope.launch {
                for (i in 1..count) {
                    contentConsumptionHistoryTracker.recordConsumption(
                        slug = ContentSlug.FEED,
                        contentSource = "dummy_source",
                        contentType = "dummy_type",
                        id = i.toString(),
                        uid = uid,
                    )
                }
                onComplete()
            }
        }
    }

    /**
     * Removes the FEED history for the current uid; it does nothing when there is no uid.
     */
    fun deleteAllHistoryEntries() {
        authentication.getUser()?.uid?.let { uid ->
            viewModelScope.launch {
                contentConsumptionHistoryTracker.removeEntry(
                    slug = ContentSlug.FEED,
                    uid = uid,
                )
            }
        }
    }

    /**
     * Asks for up to 100 FEED entries for the current uid; it does nothing when there is no uid.
     */
    fun getAllHistoryEntries() {
        authentication.getUser()?.uid?.let { uid ->
            viewModelScope.launch {
                contentConsumptionHistoryTracker.getHistoryEntries(
                    slug = ContentSlug.FEED,
                    uid = uid,
                    limit = 100,
                )
            }
        }
    }

    fun getThemeTypeFlow(): Flow<ThemeType> = userPreferencesDataStore.themeType

    /**
     * Reading the MutableState value lets a composable that calls this recompose when the state is
     * replaced.
     */
    fun getUiState(): SettingsState = uiState.value

    fun getAnalyticsId(): String = analyticsController.getSessionId()

    fun isLoggedIn(): Boolean = authentication.isLoggedIn

    fun isFutureNewsEnabled(): Boolean = futureNewsRepository.isFutureNewsEnabled()

    fun onChangeThemeType(themeType: ThemeType) {
        viewModelScope.launch { userPreferencesDataStore.setThemeTypePref(themeType) }
    }

    fun clearPreferences() {
        preferences.clearPromotionCampaigns()
    }

    /**
     * The analytics event is tracked only on opt-in, before the flag is written. This method does
     * not touch the UI state; the state changes only through the collector's emissions.
     */
    fun setNewsOptIn(isOptIn: Boolean) {
        if (isOptIn) {
            val event =
                ContentActionEvent(
                    module = ModuleType.OTHER,
                    action = UserAction.TAP,
                    label = "news-settings-OptIN",
                    property = ContentSource.APP.value,
                    value = 0.0,
                    localEvent = AnalyticsEvent.INTERACT,
                    localCategory = ContentType.MODULE.value,
                )
            Analytics.instance.trackEvent(event)
        }
        dataStore.setFutureNewsOptIn(isOptIn)
    }

    /**
     * The preference is read back after the write, so the state holds the stored value rather than
     * the argument.
     */
    fun setAnalyticsEnabled(removeDuplicates: Boolean) {
        preferences.setRemoveDuplicateTeasers(removeDuplicates)
        setUiState(
            getUiState().copy(removeDuplicates = preferences.shouldRemoveDuplicateTeasers()),
        )
    }

    /**
     * Rereads each store-backed field in one copy, so a single state update replaces them all;
     * other fields are kept.
     */
    fun refreshUiState() {
        setUiState(
            getUiState().copy(
                isLoggedIn = authentication.isLoggedIn,
                topStoriesEdition = preferences.getSelectedTopStoriesEdition(),
                localNewsLocation = locationPreferences.breakingNewsLocation,
                weatherLocation = locationPreferences.editWeatherLocation,
                removeDuplicates = preferences.shouldRemoveDuplicateTeasers(),
                customArticleUrlData = devPreferences.loadCustomArticleUrlData(),
            ),
        )
    }

    fun openManageProfile() {
        authentication.refreshUser(LoginSource.MANAGE_PROFILE)
    }

    /**
     * Sets the flag on the authentication object only; the UI state is not changed.
     */
    fun setManagedAccount(isEnabled: Boolean) {
        authentication.isEnabled = isEnabled
    }

    private fun setUiState(state: SettingsState) {
        uiState.value = state
    }

    /**
     * Unlike the duplicates setter, the state takes the argument directly rather than a value read
     * back from the store.
     */
    fun setThemeType(new: CustomArticleUrlData) {
        devPreferences.saveCustomArticleUrlData(new)
        setUiState(getUiState().copy(customArticleUrlData = new))
    }
}

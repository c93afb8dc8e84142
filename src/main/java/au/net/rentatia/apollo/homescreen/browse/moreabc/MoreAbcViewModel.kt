/*
 * Fetches the list of other apps on request, maps each one to a display item held in a state flow,
 * and reports app and store link clicks to analytics. Nothing loads at construction, so
 * refreshOtherApps must be called before the list fills. Any failure while fetching or mapping
 * emits a generic error instead of throwing.
 */
package au.net.rentatia.apollo.homescreen.browse.moreabc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import au.net.rentatia.apollo.domain.usecase.OtherAppsUseCase
import queries.GetOtherAppsQuery
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import errors.ErrorMessage
import model.OtherApp
import links.AppLinkType
import analytics.AnalyticsController
import events.OpenAppEvent
import otherapps.OtherAppItem

internal class MoreAbcViewModel(
    private val moreAbcUseCase: OtherAppsUseCase,
    private val analyticsController: AnalyticsController,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Starts empty and is replaced whole on each successful refresh; a failed refresh keeps the
     * previous list.
     */
    private val mutableOtherApps = MutableStateFlow<List<OtherAppItem>>(emptyList())
    val otherApps: StateFlow<List<OtherAppItem>> = mutableOtherApps

    private val errorChannel = MutableSharedFlow<ErrorMessage>()
    val errors: SharedFlow<ErrorMessage> = errorChannel

    // Suspends until the use case's single result arrives or fails.
    private suspend fun getOtherApps(): List<OtherApp> {
        // Builds the use-case chain on the injected dispatcher rather than the main thread that
        // viewModelScope uses.
        return withContext(ioDispatcher) {
            suspendCoroutine { continuation ->
                val observer = moreAbcUseCase
                    .execute(GetOtherAppsQuery)
                    .b()
                    .c0()
                // The first lambda resumes with the list and the second rethrows the failure to
                // the caller; the continuation must be resumed at most once.
                observer.r({ continuation.resume(it) }, { continuation.resumeWithException(it) })
            }
        }
    }

    fun refreshOtherApps() {
        viewModelScope.launch {
            try {
                val rawList = getOtherApps()
                mutableOtherApps.emit(rawList.map { it.toOtherAppItem() })
            } catch (exception: Throwable) {
                errorChannel.emit(ErrorMessage.ERROR_SOMETHING_WRONG)
            }
        }
    }

    /**
     * Both click handlers send the same event shape with only the link type differing, and they
     * open nothing themselves.
     */
    fun onAppClicked(app: OtherAppItem) {
        analyticsController.track(OpenAppEvent(app.title, app.url, AppLinkType.APP))
    }

    fun onAppStoreClicked(app: OtherAppItem) {
        analyticsController.track(OpenAppEvent(app.title, app.url, AppLinkType.APPSTORE))
    }
}

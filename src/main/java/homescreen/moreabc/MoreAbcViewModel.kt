/*
 * Loads the list of other apps from the config use case, exposes it as a state flow and reports
 * load failures as one-off message events. refreshOtherApps launches a coroutine that suspends on
 * getOtherApps, maps each AbcMore to view data and emits the result. The two open methods only
 * send click analytics and never touch the list.
 */
package homescreen.moreabc

import analytics.events.ContentItem
import analytics2.OpenTarget
import app.analytics.AnalyticsTracker
import app.analytics.params.EmptyRequest
import app.content4.AbcMore
import app.error.MessageType
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import au.net.rentatia.apollo.domain.usecase.AppConfigUseCase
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

class MoreAbcViewModel(
	private val moreAbcUseCase: AppConfigUseCase,
	private val analyticsController: AnalyticsTracker,
	private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

	/**
	 * Starts empty, so collectors see an empty list until the first successful refresh replaces
	 * it.
	 */
	private val mutableOtherApps: MutableStateFlow<List<AbcAppViewData>> = MutableStateFlow(emptyList())
	private val otherApps: StateFlow<List<AbcAppViewData>> = mutableOtherApps
	/**
	 * Has no replay or buffer, so an error emitted while nothing collects is dropped rather than
	 * delivered later.
	 */
	private val mutableEvents: MutableSharedFlow<MessageType> = MutableSharedFlow()
	private val events: SharedFlow<MessageType> = mutableEvents

	val eventsFlow: SharedFlow<MessageType>
		get() = events

	val otherAppsFlow: StateFlow<List<AbcAppViewData>>
		get() = otherApps

	fun onOpenApp(app: AbcAppViewData) {
		val contentItem = ContentItem(app.storeLink,
				app.title,
				OpenTarget.APP)
		analyticsController.trackExternalClick(contentItem)
	}

	/**
	 * Same as onOpenApp except that the click is tagged with the app store target.
	 */
	fun onOpenAppStore(app: AbcAppViewData) {
		val contentItem = ContentItem(app.storeLink,
				app.title,
				OpenTarget.APPSTORE)
		analyticsController.trackExternalClick(contentItem)
	}


	/**
	 * Bridges the reactive chain to a suspend call on ioDispatcher. toList gathers every emitted
	 * item into one list, which resumes the coroutine; an error resumes it by throwing instead.
	 */
	private suspend fun getOtherApps(): List<AbcMore> = withContext(ioDispatcher) {
		suspendCoroutine { continuation ->
			moreAbcUseCase
					.execute(EmptyRequest.INSTANCE)
					.observe()
					.toList()
					.subscribe({
						continuation.resume(it)
					}, {
						continuation.resumeWithException(it)
					})
		}
	}

	fun refreshOtherApps()
	{
		// Each call starts a separate coroutine in viewModelScope, so overlapping refreshes may
		// emit in either order.
		viewModelScope.launch {
			try {
				val apps = getOtherApps()
						.map { more -> more.toAppViewData() }
				mutableOtherApps.emit(apps)
			} catch (throwable: Throwable) {
				mutableEvents.emit(MessageType.ERROR_SOMETHING_WRONG)
			}
		}
	}
}

/*
 * Queues navigation commands for a WebView and applies them once a view collects them. The public
 * methods launch in the given scope and emit events into a shared flow, and handleNavigationEvents
 * maps each collected event to the matching WebView call on the main thread. Because the flow
 * replays one event, a view that starts collecting late still gets the latest command. Loading and
 * failure flags are held in Compose state.
 */
package app.core

import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WebViewNavigator(val coroutineScope: CoroutineScope) {

	private val loading = mutableStateOf(false)
	private val failed = mutableStateOf(false)

	sealed interface NavigationEvent {
		data object Reload : NavigationEvent
		data class LoadUrl(val url: String, val additionalHttpHeaders: Map<String, String>) : NavigationEvent
		data class LoadHtml(
			val html: String,
			val baseUrl: String?,
			val mimeType: String?,
			val encoding: String?,
			val historyUrl: String?,
		) : NavigationEvent
		data class PostUrl(val url: String, val postData: ByteArray) : NavigationEvent {
			/**
			 * Arrays compare by reference, so equality and the hash use the byte contents instead.
			 */
			override fun equals(other: Any?): Boolean {
				if (this === other) return true
				if (other !is PostUrl) return false
				if (url != other.url) return false
				return postData.contentEquals(other.postData)
			}

			override fun hashCode(): Int {
				var result = url.hashCode()
				result = 31 * result + postData.contentHashCode()
				return result
			}
		}
	}

	/**
	 * With replay = 1, a loadUrl issued before any view collects is kept for it, but only the
	 * newest command survives.
	 */
	private val events = MutableSharedFlow<NavigationEvent>(replay = 1)

	// Applies queued navigation events to the view on the main thread; suspends until cancelled.
	internal suspend fun handleNavigationEvents(view: WebView) {
		withContext(Dispatchers.Main) {
			events.collect { event ->
				when (event) {
					is NavigationEvent.Reload -> view.reload()
					is NavigationEvent.LoadUrl -> view.loadUrl(event.url, event.additionalHttpHeaders)
					is NavigationEvent.LoadHtml -> view.loadDataWithBaseURL(
						event.baseUrl,
						event.html,
						event.mimeType,
						event.encoding,
						event.historyUrl,
					)

					is NavigationEvent.PostUrl -> view.postUrl(event.url, event.postData)
				}
			}
		}
	}

	fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
		// Emitting inside a launched coroutine means callers never have to suspend.
		coroutineScope.launch { events.emit(NavigationEvent.LoadUrl(url, additionalHttpHeaders)) }
	}

	fun reload() {
		coroutineScope.launch { events.emit(NavigationEvent.Reload) }
	}

	fun setFailed(failed: Boolean) {
		this.failed.value = failed
	}

	/**
	 * Reads go through Compose state, so composables that use it recompose when it is set.
	 */
	var isLoading: Boolean
		get() = loading.value
		set(value) {
			loading.value = value
		}
}

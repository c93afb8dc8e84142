/*
 * Backs CyroDexScreen. It maps each CyroDexType to its URL from AppConfig.UrlConfig and to its
 * screen analytics event. It also logs link taps and relays them to the screen through a shared
 * flow.
 */
package cyrodex

import analytics.events.ContentItem
import analytics2.OpenTarget
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.ScreenAnalytics
import app.config.AppConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class CyroDexViewModel(
    private val urlConfig: AppConfig.UrlConfig,
    private val analyticsController: AnalyticsTracker,
) : ViewModel() {
    /**
     * Has no replay or buffer, so a URL emitted while nothing collects is dropped.
     */
    private val urlFlow = MutableSharedFlow<String>()
    val urlState: SharedFlow<String> = urlFlow

    fun getUrl(cyroDexType: CyroDexType): String =
        when (cyroDexType) {
            CyroDexType.TermsAndConditions -> urlConfig.termsConditions
            CyroDexType.PrivacyPolicy -> urlConfig.privacyPolicy
        }

    /**
     * Logs the click with the URL as both url and title. It then emits the URL inside
     * viewModelScope, because emit is a suspending call.
     */
    fun onHandleUrlOverloading(url: String) {
        analyticsController.trackExternalClick(
            ContentItem(
                url = url,
                title = url,
                contentType = OpenTarget.BROWSER
            )
        )

        viewModelScope.launch {
            urlFlow.emit(url)
        }
    }

    fun trackCyroDexView(cyroDexType: CyroDexType) {
        val screenAnalytics = when (cyroDexType) {
            CyroDexType.TermsAndConditions -> ScreenAnalytics.termsAndConditions
            CyroDexType.PrivacyPolicy -> ScreenAnalytics.privacyPolicy
        }
        analyticsController.trackScreenView(screenAnalytics)
    }

}

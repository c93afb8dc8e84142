/*
 * Supplies the URLs of the privacy policy and terms pages and records analytics when one of them
 * is opened. It also passes links that the page tries to load to the screen through a shared flow.
 * onHandleUrlOverloading tracks each link before emitting it, so the event is recorded even if
 * nothing is collecting.
 */
package au.net.rentatia.apollo.settings.cyrodex

import analytics.AnalyticsController
import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import applinks.AppLinkType
import config.AppConfig
import events.OpenAppEvent
import cyrodex.CyroDexType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class CyroDexViewModel(
    val urlConfig: AppConfig.UrlConfig,
    val analyticsController: AnalyticsController
) : ViewModel() {
    /**
     * Has no replay and no buffer: a URL emitted while no one collects is dropped, and otherwise
     * emit suspends until every collector has received it.
     */
    private val mutableUrls = MutableSharedFlow<String>()
    val urls: SharedFlow<String> = mutableUrls

    fun getCyroDexUrl(cyroDexType: CyroDexType): String {
        // There is no else branch, so a new CyroDexType will not compile until it gets a URL
        // here.
        return when (cyroDexType) {
            CyroDexType.PrivacyPolicy -> urlConfig.privacyPolicyUrl()
            CyroDexType.TermsAndConditions -> urlConfig.termsAndConditionsUrl()
        }
    }

    fun onHandleUrlOverloading(url: String) {
        analyticsController.track(OpenAppEvent(url, url, AppLinkType.BROWSER))
        // Emit can suspend, so it runs in viewModelScope, and this method returns before the URL
        // is delivered.
        viewModelScope.launch {
            mutableUrls.emit(url)
        }
    }

    fun trackCyroDexOpened(cyroDexType: CyroDexType) {
        when (cyroDexType) {
            CyroDexType.TermsAndConditions -> {
                analyticsController.trackEvent(AnalyticsEvent.TERMS_AND_CONDITIONS)
            }
            CyroDexType.PrivacyPolicy -> {
                analyticsController.trackEvent(AnalyticsEvent.PRIVACY_POLICY)
            }
        }
    }
}

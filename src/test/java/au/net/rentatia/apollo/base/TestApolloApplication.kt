package au.net.rentatia.apollo.base

import androidx.browser.customtabs.CustomTabsService
import org.robolectric.Shadows.shadowOf

/**
 * The application every test gets (Robolectric uses Test<name> beside the manifest's application class):
 * as on a device with no custom-tabs browser, the sign-in SDK cannot bind the custom-tabs service, and
 * account pages open through a view intent.
 */
class TestApolloApplication : ApolloApplication() {
    override fun onCreate() {
        shadowOf(this).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        super.onCreate()
    }
}

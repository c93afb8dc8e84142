package au.net.rentatia.apollo.base

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.browser.customtabs.CustomTabsService
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The application every test gets (Robolectric uses Test<name> beside the manifest's application class):
 * as on a device with no custom-tabs browser, the sign-in SDK cannot bind the custom-tabs service, and
 * account pages open through a view intent; and the device is online (Robolectric's active network does not
 * say that it reaches the internet unless told). Firebase keeps its default app and remote config's caches in
 * statics, which outlive Robolectric's application of one test: each test starts without them, as a new process
 * does (else the bundled defaults that the app loads at start land late, over the values that a test offered).
 */
class TestApolloApplication : ApolloApplication() {
    override fun onCreate() {
        FirebaseApp.clearInstancesForTest()
        ConfigCacheClient.clearInstancesForTest()
        ConfigStorageClient.clearInstancesForTest()
        shadowOf(this).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        val connectivity = getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        super.onCreate()
    }
}

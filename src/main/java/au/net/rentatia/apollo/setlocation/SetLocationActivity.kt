/*
 * Hosts the Compose set-location screen as its own Hilt component holder. The activity's component
 * manager builds the component, and Hilt's default factories create the view-model. Screen state
 * and navigation events then flow from that view-model into the content. The intent's preference
 * key is turned into a mode extra before the view-model exists.
 */
package au.net.rentatia.apollo.setlocation

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.location.search.FeedSection
import app.location.search.SetLocationScreenContent
import app.location.search.SetLocationViewModel
import app.location.search.withLocationPermission
import app.preferences.PreferencesStore
import au.net.rentatia.apollo.common.web.NavigationEvent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The older set-location screen: sets the location that the caller's "location_setting" preference
 * key names (the weather location, else the local news one) from a search or the device's position.
 * It finishes with RESULT_OK once a location is set, and RESULT_CANCELED when closed.
 */
class SetLocationActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    /**
     * Built on first use, so the activity component is created only when injection or a view-model
     * first asks for it.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view-model reads its mode from the intent's extras.
        val key = intent.getStringExtra("location_setting")
        // Only a key that maps to the current weather location picks weather; a missing or any
        // other key falls back to local news.
        val weather = key != null && PreferencesStore.LocationKey.withKey(key) == PreferencesStore.LocationKey.CURRENT_WEATHER_LOCATION
        intent.putExtra("mode", if (weather) FeedSection.Weather else FeedSection.LocalNews)
        // The extra is written before super.onCreate and before the view-model is made, so its
        // first read of the intent already sees the mode.
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this)[SetLocationViewModel::class.java]
        setContent {
            val screenState by viewModel.screenState.collectAsStateWithLifecycle()
            val navigationState by viewModel.navigationState.collectAsStateWithLifecycle()
            SetLocationScreenContent(withLocationPermission(screenState))
            (navigationState.events.firstOrNull() as? NavigationEvent.NavigateUp)?.let { up ->
                SideEffect {
                    // The event is consumed first so that a recomposition before finish takes
                    // effect does not handle the same navigate-up again.
                    navigationState.onConsumed(up)
                    // A missing result bundle or a missing or false flag counts as not set, giving
                    // RESULT_CANCELED.
                    val set = up.result?.getBoolean("LocationSet") == true
                    setResult(if (set) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }
    }
}

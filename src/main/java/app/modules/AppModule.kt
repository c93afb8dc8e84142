/*
 * Binds app-wide objects for Dagger: navigation request state, a connectivity monitor, snackbar
 * state, the Future News repository, the top bar's title source and the IO dispatcher. The
 * TitleSource uses the injected NavigationRequestState to turn its reset and refresh calls into
 * route requests, and it reads its title and subtitle from the authenticated user flow. The
 * dispatcher from provideCoroutineDispatcher is the one the network monitor receives.
 */
package app.modules

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import ic.Authentication
import app.navigation.NavigationRequest
import app.navigation.NavigationRequestState
import app.network.ConnectivityManagerNetworkMonitor
import app.network.NetworkMonitor
import app.preferences.UserPreferencesDataStore
import app.topappbar.TitleSource
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map

/**
 * Dagger module for app-wide dependencies.
 */
@Module
internal class AppModule {
    /**
     * There is no scope annotation, so Dagger creates a new NavigationRequestState for every
     * injection point.
     */
    @Provides
    fun provideNavigationRequestState(): NavigationRequestState<NavigationRequest> = NavigationRequestState()

    /**
     * Binds NetworkMonitor to a ConnectivityManagerNetworkMonitor that runs on the injected
     * dispatcher, which is Dispatchers.IO from provideCoroutineDispatcher.
     */
    @Provides
    fun provideLocalStorage(
        context: Context,
        ioDispatcher: CoroutineDispatcher,
    ): NetworkMonitor = ConnectivityManagerNetworkMonitor(
        context,
        ioDispatcher,
    )

    @Provides
    fun provideSnackbarState() = SnackbarHostState()

    @Provides
    fun provideFutureNewsRepository(
        firebaseRemoteConfig: FirebaseRemoteConfig,
        userPreferencesDataStore: UserPreferencesDataStore,
    ) = FutureNewsRepository(firebaseRemoteConfig, userPreferencesDataStore)

    @Provides
    fun provideMainTopBarState(
        authentication: Authentication,
        navigationRequestState: NavigationRequestState<NavigationRequest>,
    ): TitleSource = object : TitleSource {
        /** Navigates to the settings page */
        override suspend fun reset() {
            navigationRequestState.navigate(
                NavigationRequest.NavigateToRoute(
                    "settings",
                ),
            )
        }

        /** Navigates to a page that allows user to search the site */
        override suspend fun refresh() {
            navigationRequestState.navigate(
                NavigationRequest.NavigateToRoute(
                    "search",
                ),
            )
        }

        // The title is the user's first name and the subtitle is the avatar URL; the safe call
        // makes both emit null when userFlow emits null.
        override fun titleFlow() = authentication.userFlow.map { it?.firstName }
        override fun subtitleFlow() = authentication.userFlow.map { it?.userAvatarUrl }
    }

    @Provides
    fun provideCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.IO
}

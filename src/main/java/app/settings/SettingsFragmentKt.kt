/*
 * Builds the settings screen as a modal bottom sheet wrapped around a nested NavHost that starts
 * at "settings". Screens inside the nested graph move between themselves with the local
 * navController. Leaving settings for back, an article, login, manage or logout goes through the
 * outer mainNavController instead. The hub's showBottomSheet and the sheet's hideBottomSheet share
 * one sheet state, and both launch its suspend animations in this composition's coroutine scope.
 * An optional arguments bundle selects a section to open when the screen is entered.
 */
package app.settings

import android.os.Bundle
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.deeplink.SettingsDestination as SettingsSection
import app.deeplink.getSettingsDestination
import app.deeplink.navigateToArticle
import app.settings2.SettingsBottomSheet
import app.settings2.SettingsViewModel
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import kotlinx.coroutines.launch
import profile.navigation.navigateToLogin
import profile.navigation.navigateToLogout
import profile.navigation.navigateToManage

@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterialNavigationApi::class)
@Composable
internal fun SettingsDestination(
    mainNavController: NavController,
    arguments: Bundle? = null
) {
    // Passing this navigator to rememberNavController lets the nested graph hold bottom-sheet
    // destinations alongside normal screens.
    val bottomSheetNavigator = rememberBottomSheetNavigator()
    // The sheet starts hidden. Only the hub's account row shows it, and only the sheet's own
    // buttons hide it.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // This controller is separate from mainNavController and only moves between destinations of
    // the nested graph.
    val navController = rememberNavController(bottomSheetNavigator)
    // show and hide are suspend functions, so they are launched here and cancelled if this
    // composable leaves the composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    ModalBottomSheetLayout(
        sheetContent = {
            val themeViewModel = hiltViewModel<SettingsViewModel>()
                SettingsBottomSheet(
                    themeViewModel,
                    hideBottomSheet = {
                        scope.launch {
                            // The sheet's own buttons call this after they act, so the sheet
                            // closes over the hub.
                            sheetState.hide()
                        }
                    },
                    manageProfile = { location, profileConfig ->
                        mainNavController.navigateToManage(
                            profileConfig.returnToUri,
                            profileConfig.source,
                            location
                        )
                    },
                    logout = { location, profileConfig ->
                        mainNavController.navigateToLogout(
                            profileConfig.returnToUri,
                            profileConfig.source,
                            location
                        )
                    }
                )
        },
        sheetState = sheetState
    ) {
        // Transitions are disabled, so moving between nested settings screens swaps content
        // without animation.
        NavHost(
            navController = navController,
            startDestination = "settings",
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
        ) {
            // Every callback except showBottomSheet acts on the outer graph, so those screens
            // leave settings entirely instead of pushing onto the nested stack.
            addSettingsDestinations(
                navigateBack = { mainNavController.navigateUp() },
                navigateToArticle = { event ->
                    mainNavController.navigateToArticle(
                        event.articleData.id,
                        event.linkReferrer
                    )
                },
                navigateToLogin = { location, profileConfig ->
                    mainNavController.navigateToLogin(
                        profileConfig.returnToUri,
                        profileConfig.source,
                        location
                    )
                },
                navigateToCustomTabBrowser = { context.openCustomTab(it) },
                navController = navController,
                showBottomSheet = {
                    scope.launch {
                        // The hub's account row calls this to open the same sheet that
                        // hideBottomSheet closes.
                        sheetState.show()
                    }
                }
            )
        }
    }

    // With no bundle, destination is null, and the effect below takes the else branch.
    val destination = arguments?.let { bundle ->
        bundle.getSettingsDestination()
    }

    // Keyed on destination, so the section opens once on entry and again only if the computed
    // value changes. A recomposition with the same value does not navigate a second time.
    LaunchedEffect(destination) {
        // For example, a bundle that resolves to NOTIFICATIONS calls openNotifications on top of
        // the "settings" start destination.
        when (destination) {
            SettingsSection.MY_TOPICS -> navController.openMyTopics()
            SettingsSection.NOTIFICATIONS -> navController.openNotifications()
            SettingsSection.TOP_STORIES_EDITION -> navController.openTopStoriesEdition()
            // A null destination or any other section falls to else and leaves the hub showing.
            SettingsSection.SAVED -> navController.openSaved()
            else -> {}
        }
    }
}

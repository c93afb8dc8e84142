/*
 * Wires the top stories screen into navigation. It shows the screen, a no-network snackbar and an
 * opt-out survey dialog, and it opens the teaser options bottom sheet whenever the article view
 * model emits a selected teaser id. Results from that sheet come back through the current back
 * stack entry's SavedStateHandle. ObserveBottomSheetResult copies them into Compose state, and
 * TopStoriesResult turns each one into a snackbar. ObserveNavigation clears the stored result when
 * the user moves to a destination that is neither the sheet nor top stories, or when it leaves
 * composition while no snackbar is showing. Undoing a more/less choice writes a Message result
 * back into the same handle, which then travels this same path again.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package topstories

import androidx.compose.material.AlertDialog
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.analytics.LocalCommonAnalytics
import app.navigation3.AppNavGraph
import app.navigation4.isTopStoriesSelected
import app.profile.ProfileSource
import app.resources.StringResources
import app.ui.components.ShowNoNetworkSnackbar
import nordadex.NordaDexMessageSnackbarHandler
import nordadex.NordaDexMoreLessSnackbarHandler
import nordadex.NordaDexViewModel
import nordadex.BottomSheetResult
import nordadex.clearResult
import nordadex.observeResult
import nordadex.setResult
import app.browser.openCustomTab
import profile.navigation.navigateToLogin
import theme2.ThemedContent

/**
 * @param navController Used for navigation
 * @param viewModel The ViewModel for the top stories. This is injected by default
 * @param articleViewModel The ViewModel for the article bottom sheet. This is injected by default
 */
@Composable
fun TopStoriesDestination(
    navController: NavController,
    viewModel: TopStoriesViewModel = viewModel<TopStoriesViewModel>(),
    articleViewModel: NordaDexViewModel = viewModel<NordaDexViewModel>(),
) {
    // Descendants that read LocalCommonAnalytics get the top stories view model's analytics
    // instance.
    CompositionLocalProvider(LocalCommonAnalytics provides viewModel.commonAnalytics) {
        ThemedContent(false) {
            // The effect is keyed on the flow object, so collection restarts only when a different
            // flow instance is supplied. Null ids are skipped, so only a non-null selection opens
            // the sheet.
            LaunchedEffect(articleViewModel.selectedTeaserId) {
                articleViewModel.selectedTeaserId.collect { selectedId ->
                    selectedId?.let {
                        articleViewModel.navigateToTeaserOptionsBottomSheet(
                            teaserId = it,
                            navController = navController,
                        )
                    }
                }
            }

            // An options click tracks the teaser action and then updates the selected id. That
            // update reaches the collector above, which is what actually navigates to the bottom
            // sheet.
            val screenState = rememberTopStoriesScreenState(
                navController = navController,
                navigateToLogin = {
                    val source = ProfileSource.TOP_STORIES
                    navController.navigateToLogin(
                        returnUri = source.returnToUri,
                        source = source.source,
                        snowplowId = viewModel.launchSource
                    )
                },
                navigateToOptOutSurvey = { intent -> navController.context.openCustomTab(intent) },
                onArticleOptionsClick = {
                    articleViewModel.trackTeaserAction(it)
                    articleViewModel.updateSelectedTeaserId(it)
                }
            )

            // This one host is shared by the screen, the no-network snackbar and the bottom sheet
            // result handlers, so their snackbars queue on the same scaffold.
            val snackbarHostState = screenState.scaffoldState.snackbarHostState

            TopStoriesScreen(
                topStoriesScreenState = screenState,
                shouldStartMainActivity = viewModel.hasFutureNews()
            )

            ShowNoNetworkSnackbar(
                snackbarHostState = snackbarHostState
            )

            // Starts as false, so the dialog stays hidden until the flow emits true. Every way out
            // of the dialog reports through onSurveyResponse.
            val isOptOutVisible by viewModel.surveyDismissedFlow.collectAsState(false)
            if (isOptOutVisible) {
                OptOutSurvey(viewModel::onSurveyResponse)
            }

            // Observe any message/undo result coming back from the more/less sheet
            val provider = navController.currentBackStackEntry?.savedStateHandle
            // With no current back stack entry there is no handle to read, so bottom sheet results
            // are not observed at all.
            provider?.let {
                ObserveBottomSheetResult(provider, snackbarHostState, articleViewModel, navController)
            }
        }
    }
}

@Composable
private fun ObserveBottomSheetResult(
    savedStateHandle: SavedStateHandle,
    snackbarHostState: SnackbarHostState,
    viewModel: NordaDexViewModel,
    navController: NavController,
) {
    // When navigating to other navigation graph to handle snackbar we want to clear the savedStateHandle
    ObserveNavigation(savedStateHandle = savedStateHandle, snackbarHostState = snackbarHostState, navController = navController)

    // Holds the last result the LiveData delivered. It is never reset to null here, so the handler
    // keeps getting the last value until a new one arrives.
    var bottomSheetResult by rememberSaveable { mutableStateOf<BottomSheetResult?>(null) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on both the handle and the lifecycle owner, so a change to either removes the old
    // observer and registers a new one. Because the observer is bound to lifecycleOwner, results
    // are delivered only while that owner is active.
    DisposableEffect(savedStateHandle, lifecycleOwner) {
        val resultLiveData = savedStateHandle.observeResult()
        val observer = Observer<BottomSheetResult?> {
            bottomSheetResult = it
        }
        resultLiveData.observe(lifecycleOwner, observer)
        onDispose {
            resultLiveData.removeObserver(observer)
        }
    }
    bottomSheetResult?.let {
        TopStoriesResult(
            it,
            savedStateHandle,
            snackbarHostState,
            viewModel
        )
    }
}

@Composable
private fun OptOutSurvey(onOption: (Boolean) -> Unit) {
    // Tapping outside or pressing back counts as a "false" answer, the same as the dismiss button.
    AlertDialog(
        onDismissRequest = {
            onOption(false)
        },
        confirmButton = {
            TextButton(
                onClick = {
                    onOption(true)
                }
            ) {
                Text(text = stringResource(StringResources.opt_out_survey_prompt_confirm))
            }
        },
        dismissButton = {
            TextButton(
                onClick = {
                    onOption(false)
                }
            ) {
                Text(text = stringResource(StringResources.opt_out_survey_prompt_dismiss))
            }
        },
        title = {
            Text(text = stringResource(StringResources.opt_out_survey_prompt_title))
        },
        text = {
            Text(text = stringResource(StringResources.opt_out_survey_prompt_description))
        }
    )
}

@Composable
private fun ObserveNavigation(
    savedStateHandle: SavedStateHandle,
    snackbarHostState: SnackbarHostState,
    navController: NavController
) {
    DisposableEffect(navController) {
        // For example, opening the NordaDex sheet or staying on top stories keeps the result so
        // its snackbar can still appear. Moving to any other destination clears it.
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            if (!AppNavGraph.isNordaDexDestination(destination) && !destination.isTopStoriesSelected()) {
                savedStateHandle.clearResult()
            }
        }
        navController.addOnDestinationChangedListener(listener)
        onDispose {
            navController.removeOnDestinationChangedListener(listener)
            // If a snackbar is still on screen when this leaves composition, the result is kept
            // rather than cleared.
            if (snackbarHostState.currentSnackbarData == null) {
                savedStateHandle.clearResult()
            }
        }
    }
}

@Composable
private fun TopStoriesResult(
    bottomSheetResult: BottomSheetResult,
    savedStateHandle: SavedStateHandle,
    snackbarHostState: SnackbarHostState,
    viewModel: NordaDexViewModel
) {
    // A Message result shows its text as a snackbar. A MoreLessSelection result shows the
    // more/less snackbar, with an undo action only when the config allows it.
    when (bottomSheetResult) {
        is BottomSheetResult.Message -> {
            NordaDexMessageSnackbarHandler(
                snackbarHostState,
                bottomSheetResult,
            )
        }

        is BottomSheetResult.MoreLessSelection -> {
            // The string is resolved here because stringResource is composable and cannot be
            // called inside the undo callback.
            val undoString = stringResource(StringResources.article_sheet_undone)
            NordaDexMoreLessSnackbarHandler(
                snackbarHostState,
                bottomSheetResult,
                // Undo is only offered when the config allows it
                if (viewModel.config.isMoreLessUndoSnackbarEnabled) {
                    {
                        // Undo tracks the opposite action: a "more" choice is undone through
                        // trackHideSubject and a "less" choice through trackSubjectOpen. The
                        // Message written next replaces the stored result, so the observer
                        // switches to a snackbar showing the undone text.
                        if (bottomSheetResult.moreSelected) {
                            viewModel.trackHideSubject(bottomSheetResult.subjectId)
                        } else {
                            viewModel.trackSubjectOpen(bottomSheetResult.subjectId)
                        }
                        savedStateHandle.setResult(BottomSheetResult.Message(undoString))
                    }
                } else {
                    // Passing null means the more/less snackbar offers no undo action.
                    null
                },
            )
        }
    }
}

/*
 * Reads the teaser and its actions from the navigation bundle and draws a sheet in two steps.
 * First it shows the action list. Once MORE or LESS is picked, it shows the subject list, and the
 * header and body switch together on the saveable moreLess state. Taps go to the view-model for
 * tracking, sharing, saving and unsaving. Save, unsave and a subject pick store a result on the
 * previous back-stack entry, then pop. Share instead closes the sheet once the view-model's state
 * carries a share-sheet event.
 */
package nordadex

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.article.common.ShareSheetAction
import app.article.common.labelList
import app.article.common.sheetLayout
import app.article.common.titleText
import app.navigation2.NavigationEffect
import app.navigation3.NordaDexTeaserViewDataType
import app.resources.StringResources
import au.net.rentatia.apollo.common.web.NavigationEvent

/**
 * The story options sheet of a teaser (route `article_bottom_sheet/{nordaDexTeaserViewData}`): the
 * actions the feed chose for it, then, for "more" or "less", the teaser's subjects. Its outcome goes
 * to the screen below as a [BottomSheetResult], which shows it in a snackbar.
 */
@Composable
fun NordaDexScreen(
    navController: NavController,
    navArgs: Bundle?,
    viewModel: NordaDexViewModel = hiltViewModel(),
) {
    // A missing bundle or missing teaser data returns before anything is drawn, so the sheet
    // composes empty instead of failing.
    val data = navArgs?.let { NordaDexTeaserViewDataType.get(it, "nordaDexTeaserViewData") } ?: return
    val teaser = data.teaser
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest state.
    val navigationState by viewModel.teaserOptionsState.collectAsStateWithLifecycle()
    NavigationEffect(navigationState, navController)
    // The sheet opens the chooser for its own share event (above), then closes.
    val sharing = navigationState.events.any { it is NavigationEvent.ShareSheet }
    // The effect is keyed on the boolean, so the pop runs once when sharing turns true, not on
    // every recomposition that sees the same events.
    LaunchedEffect(sharing) { if (sharing) navController.popBackStack() }

    val context = LocalContext.current
    val focusRequester = remember { FocusRequester() }
    // MORE or LESS once the reader picked one of them; the sheet then lists the subjects.
    var moreLess by rememberSaveable { mutableStateOf<ShareSheetAction?>(null) }
    // Falls back to the target's subjects only when the teaser has none; a teaser with no subjects
    // and no target gives an empty subject list.
    val subjects = teaser.subjects.ifEmpty { teaser.target?.subjects.orEmpty() }
    // The result is written before popping because previousBackStackEntry names the screen below
    // only while this sheet is still on top. A null result, from cancel, just pops.
    val finish: (BottomSheetResult?) -> Unit = { result ->
        result?.let { navController.previousBackStackEntry?.savedStateHandle?.setResult(it) }
        navController.popBackStack()
    }

    sheetLayout(
        header = {
            val selection = moreLess
            if (selection == null) {
                titleText(stringResource(StringResources.article_sheet_title), stringResource(StringResources.article_sheet_subtitle), focusRequester)
            } else {
                ComposableSingletons.moreLessIconLambda()
                titleText(
                    stringResource(selection.titleResourceId),
                    stringResource(if (selection == ShareSheetAction.MORE) StringResources.article_sheet_show_more_subtitle else StringResources.article_sheet_show_less_subtitle),
                    focusRequester,
                )
            }
        },
        sheetContent = {
            val selection = moreLess
            if (selection == null) {
                // The labels are mapped from data.actions in order, so the tapped index points
                // back into the same list.
                labelList(data.actions.map { stringResource(it.titleResourceId) }) { index ->
                    when (data.actions[index]) {
                        // MORE and LESS keep the sheet open and only switch it to subjects; of the
                        // two, only MORE is tracked at this step.
                        ShareSheetAction.MORE, ShareSheetAction.LESS -> {
                            if (data.actions[index] == ShareSheetAction.MORE) viewModel.trackLinkAction(teaser.id)
                            moreLess = data.actions[index]
                        }
                        // Share does not call finish; the sheet closes through the sharing effect
                        // above once the view-model emits its event.
                        ShareSheetAction.SHARE -> viewModel.shareArticle(teaser.url, teaser.id, teaser.contentType, teaser.contentSource)
                        // The message is resolved with context.getString because this callback
                        // runs outside composition, where stringResource cannot be called.
                        ShareSheetAction.SAVE -> {
                            viewModel.saveArticle(teaser)
                            finish(BottomSheetResult.Message(context.getString(StringResources.article_sheet_story_added_to_saved)))
                        }
                        ShareSheetAction.UNSAVE -> {
                            viewModel.unsaveArticle(teaser)
                            finish(BottomSheetResult.Message(context.getString(StringResources.article_sheet_story_removed_from_saved)))
                        }
                    }
                }
            } else {
                labelList(subjects.map { viewModel.toHashtag(it.name) }) { index ->
                    val subject = subjects[index]
                    viewModel.trackSubjectAction(teaser.id, subject.id)
                    // True means MORE; for example, picking subject id s1 after LESS sends
                    // MoreLessSelection(false, s1) to the screen below.
                    finish(BottomSheetResult.MoreLessSelection(selection == ShareSheetAction.MORE, subject.id))
                }
            }
        },
        footer = {
            TextButton(
                onClick = {
                    viewModel.trackBottomSheetDismiss(teaser.id)
                    finish(null)
                },
                modifier = Modifier.fillMaxWidth(),
                content = { ComposableSingletons.cancelIconLambda() },
            )
        },
    )
}

/**
 * The same sheet as a destination of the Compose shell's graph, with the view-model of its entry.
 */
@Composable
fun nordaDexScreen(navController: NavController, navArgs: Bundle?) = NordaDexScreen(navController, navArgs)

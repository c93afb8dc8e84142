/*
 * Turns each NavigationRequest into an action on a NavController or the Android context. The
 * actions are in-app navigation by route, URI or deep link, opening external views, relaunching
 * the app's launch intent, playing media through a bound audio service, and showing a share
 * chooser. handleRequest picks the branch by request type and passes media, sharing and top-level
 * tabs to helper functions. Every branch runs inside attempt, so a non-fatal exception goes to
 * onNavigationFailure, wrapped with its request, instead of propagating.
 */
package app.navigation

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import external.ExternalIntents
import app.foryou.navigateToForYou
import app.home.navigateToHome
import app.modules.NavDestination
import app.navigation.NavigationRequest.NavigateExternal
import app.navigation.NavigationRequest.NavigateToFreshState
import app.navigation.NavigationRequest.NavigateToIntentAction
import app.navigation.NavigationRequest.PlayMedia
import app.navigation.NavigationRequest.NavigateToRoute
import app.navigation.NavigationRequest.DisplayShareSheet
import app.navigation.NavigationRequest.NavigateToTopLevel
import app.navigation.NavigationRequest.NavigateUp
import app.navigation.NavigationRequest.NavigateToUri
import app.renrifen.addCampaignParams
import app.topics.navigateToTopics
import au.net.rentatia.apollo.common.ui.navigation.ShareBroadcastReceiver
import au.net.rentatia.apollo.media.AudioPlayerService.LocalBinder
import justin.navigateToJustIn
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.navOptions
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right

/**
 * Only the PlayMedia branch reads audioPlayer; the other branches ignore it.
 */
fun NavController.handleRequest(
    request: NavigationRequest,
    audioPlayer: LocalBinder?,
    onNavigationFailure: (NavigationException) -> Unit,
) {
    when (request) {
        is NavigateExternal -> attempt(request, onNavigationFailure) {
            val uri = Uri.parse(request.uri.toString())
            // URIs that match a deep link in this graph stay inside the app. Unmatched ones leave
            // it, as a custom tab when browserTab is true, or else as an ACTION_VIEW intent for
            // whatever app handles the URI.
            if (graph.hasDeepLink(uri)) {
                navigate(uri)
            } else {
                when (request.browserTab) {
                    true -> ExternalIntents.openCustomTab(context, uri)
                    false -> context
                        .startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            }
        }

        is NavigateToFreshState -> attempt(request, onNavigationFailure) {
            // The package's own launch intent is started again with clear-top and clear-task flags
            // added.
            context.also { context ->
                context.startActivity(
                    context.packageManager.getLaunchIntentForPackage(context.packageName)
                        ?.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK,
                        ),
                )
            }
        }

        is PlayMedia -> playAudio(
            request = request,
            audioPlayer = audioPlayer,
            onNavigationFailure = onNavigationFailure,
        )

        is NavigateToRoute -> attempt(request, onNavigationFailure) {
            navigate(request.route)
        }

        is DisplayShareSheet -> shareContent(context, request, onNavigationFailure)

        is NavigateToTopLevel -> handleTopLevelRequest(
            request,
            onNavigationFailure,
        )

        is NavigateUp -> attempt(request, onNavigationFailure) {
            navigateUp()
        }

        is NavigateToUri -> attempt(request, onNavigationFailure) {
            val uri = request.uri.toString().toUri()
            navigate(uri)
        }

        is NavigateToIntentAction -> attempt(request, onNavigationFailure) {
            // The action string alone selects the target; no data or extras are attached.
            context.startActivity(Intent(request.action))
        }
    }
}

fun playAudio(
    request: PlayMedia,
    audioPlayer: LocalBinder?,
    onNavigationFailure: (NavigationException) -> Unit,
) {
    // A null audioPlayer makes this a no-op with no failure reported, because the safe call yields
    // null without throwing.
    attempt(request = request, onNavigationFailure = onNavigationFailure) {
        audioPlayer?.playFromMediaId(request.id, request.source, request.linkReferrer)
    }
}

fun shareContent(
    context: Context,
    request: DisplayShareSheet,
    onNavigationFailure: (NavigationException) -> Unit,
) {
    // Request code 0 and a fixed component mean each share reuses one PendingIntent.
    // FLAG_UPDATE_CURRENT overwrites its extras with this request's values, and FLAG_MUTABLE lets
    // the chooser add the chosen component when it fires.
    attempt(request, onNavigationFailure) {
        // Broadcast receiver for when the user chooses to share from the share sheet.
        val shareSheetReceiver = PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, ShareBroadcastReceiver::class.java).apply {
                putExtra("shared_url", request.url.toString())
                putExtra("content_id", request.contentId)
                putExtra("content_type", request.contentType)
                putExtra("content_source", request.contentSource)
            },
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
        )
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            // Only the text sent to the target app gets campaign parameters; the receiver's
            // shared_url extra keeps the plain URL.
            putExtra(
                Intent.EXTRA_TEXT,
                request.url.addCampaignParams().toString(),
            )
            type = "text/plain"
        }

        // The chooser fires the receiver's IntentSender after the user picks a target.
        context.startActivity(
            Intent.createChooser(sendIntent, null, shareSheetReceiver.intentSender),
        )
    }
}

fun NavController.handleTopLevelRequest(
    request: NavigateToTopLevel,
    onNavigationFailure: (NavigationException) -> Unit,
) = attempt(request, onNavigationFailure) {
    // Navigation options shared by every top-level destination
    val navOptions = navOptions {
        // Popping to the start destination without removing it keeps that destination as the base
        // of the back stack, so switching tabs never piles tabs up. Single-top avoids a duplicate
        // copy on top, and restoreState false opens each tab fresh instead of restoring its saved
        // state.
        launchSingleTop = true
        restoreState = false
        popUpTo(this@handleTopLevelRequest.graph.findStartDestination().id) {
            inclusive = false
        }
    }

    when (request.destination) {
        NavDestination.HOME -> navigateToHome(navOptions)
        NavDestination.FOR_YOU -> navigateToForYou(navOptions)
        NavDestination.JUST_IN -> navigateToJustIn(navOptions)
        NavDestination.TOPICS -> navigateToTopics(navOptions)
    }
}

private inline fun attempt(
    request: NavigationRequest,
    onNavigationFailure: (NavigationException) -> Unit,
    block: () -> Unit,
) {
    // Non-fatal throwables from the block are reported as a navigation failure
    val result = try {
        block().right()
    } catch (throwable: Throwable) {
        // nonFatalOrThrow rethrows fatal throwables, such as VirtualMachineError or coroutine
        // cancellation, so only the remaining ones become a Left.
        throwable.nonFatalOrThrow().left()
    }
    // Only a Left result reaches onNavigationFailure, carrying the original request; a Right
    // is ignored.
    when (result) {
        is Either.Left -> onNavigationFailure(NavigationException(request, result.value))
        is Either.Right -> Unit
    }
}

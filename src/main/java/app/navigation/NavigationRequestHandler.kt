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
import app.navigation.NavigationRequest.ExternalNavigation
import app.navigation.NavigationRequest.FreshStateNavigation
import app.navigation.NavigationRequest.IntentActionNavigation
import app.navigation.NavigationRequest.MediaPlaybackNavigation
import app.navigation.NavigationRequest.RouteNavigation
import app.navigation.NavigationRequest.ShareSheetNavigation
import app.navigation.NavigationRequest.TopLevelNavigation
import app.navigation.NavigationRequest.UpNavigation
import app.navigation.NavigationRequest.UriNavigation
import app.renrifen.addCampaignParams
import app.topics.navigateToTopics
import au.net.rentatia.apollo.common.ui.navigation.ShareBroadcastReceiver
import au.net.rentatia.apollo.media.AudioPlayerService.LocalBinder
import justin.navigateToJustIn
import s8.e0_2
import s8.w_2
import s8.z_2
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right

fun z_2.handleRequest(
    request: NavigationRequest,
    audioPlayer: LocalBinder?,
    onNavigationFailure: (NavigationException) -> Unit,
) {
    when (request) {
        is ExternalNavigation -> attempt(request, onNavigationFailure) {
            // Rebuilt from its string form to get an android.net.Uri.
            val uri = Uri.parse(request.uri.toString())
            if (G().I(uri)) {
                R(uri)
            } else {
                when (request.browserTab) {
                    true -> ExternalIntents.openCustomTab(uri = uri, context = B())
                    false -> B()
                        .startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            }
        }

        is FreshStateNavigation -> attempt(request, onNavigationFailure) {
            B().also { context ->
                context.startActivity(
                    B().packageManager.getLaunchIntentForPackage(B().packageName)
                        ?.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK,
                        ),
                )
            }
        }

        is MediaPlaybackNavigation -> playAudio(
            request = request,
            audioPlayer = audioPlayer,
            onNavigationFailure = onNavigationFailure,
        )

        is RouteNavigation -> attempt(request, onNavigationFailure) {
            Y(request.route)
        }

        is ShareSheetNavigation -> shareContent(B(), request, onNavigationFailure)

        is TopLevelNavigation -> handleTopLevelRequest(
            request,
            onNavigationFailure,
        )

        is UpNavigation -> attempt(request, onNavigationFailure) {
            a0()
        }

        is UriNavigation -> attempt(request, onNavigationFailure) {
            val uri = request.uri.toString().toUri()
            R(uri)
        }

        is IntentActionNavigation -> attempt(request, onNavigationFailure) {
            // Only an action is set; if no activity handles it, the thrown
            // ActivityNotFoundException is reported through attempt.
            B().startActivity(Intent(request.action))
        }
    }
}

fun playAudio(
    request: MediaPlaybackNavigation,
    audioPlayer: LocalBinder?,
    onNavigationFailure: (NavigationException) -> Unit,
) {
    attempt(request = request, onNavigationFailure = onNavigationFailure) {
        // With no bound audio player this does nothing and reports no failure.
        audioPlayer?.playFromMediaId(request.id, request.source, request.linkReferrer)
    }
}

fun shareContent(
    context: Context,
    request: ShareSheetNavigation,
    onNavigationFailure: (NavigationException) -> Unit,
) {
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
            putExtra(
                Intent.EXTRA_TEXT,
                addCampaignParams(url = request.url).toString(),
            )
            type = "text/plain"
        }

        // A null title keeps the chooser's default title; the IntentSender fires only when a
        // target is picked.
        context.startActivity(
            Intent.createChooser(sendIntent, null, shareSheetReceiver.intentSender),
        )
    }
}

fun z_2.handleTopLevelRequest(
    request: TopLevelNavigation,
    onNavigationFailure: (NavigationException) -> Unit,
) = attempt(request, onNavigationFailure) {
    // Navigation options shared by every top-level destination
    val navOptions = e0_2.a {
        d(true)
        g(false)
        c(w_2.M.a(this@handleTopLevelRequest.G()).u()) {
            c(false)
        }
    }

    // Must cover every NavDestination, so a new value needs its own branch here.
    when (request.destination) {
        NavDestination.HOME -> navigateToHome(navOptions)
        NavDestination.FOR_YOU -> navigateToForYou(navOptions)
        NavDestination.JUST_IN -> navigateToJustIn(navOptions)
        NavDestination.TOPICS -> navigateToTopics(navOptions)
    }
}

/**
 * Inline, so block runs in the caller's frame; any throwable it raises becomes a
 * NavigationException passed to onNavigationFailure.
 */
private inline fun attempt(
    request: NavigationRequest,
    onNavigationFailure: (NavigationException) -> Unit,
    block: () -> Unit,
) {
    // Non-fatal throwables from the block are reported as a navigation failure
    val result = try {
        block().right()
    } catch (throwable: Throwable) {
        throwable.nonFatalOrThrow().left()
    }
    // Only an Either.Left result reaches onNavigationFailure, carrying the original request; Either.Right
    // is ignored.
    when (result) {
        is Either.Left -> onNavigationFailure(NavigationException(request, result.value))
        is Either.Right -> Unit
    }
}

/*
 * Takes the first queued event from a NavigationState and carries it out inside a SideEffect.
 * Depending on the event type, it navigates the NavController, opens a share chooser, follows a
 * deep link or starts media on the bound audio service. After the action, the same event is passed
 * to onConsumed. Later events in the queue are read only on a later composition, once the state
 * has reacted to that call.
 */
package app.navigation2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.link.AppLink
import app.link.LinkType
import miniplayer.rememberAudioPlayerService
import au.net.rentatia.apollo.common.web.NavigationEvent
import app.navigation3.NavigationState
import app.navigation3.setResult
import app.renrifen.addCampaignParams
import app.renrifen.hasOpenOnlineParam
import au.net.rentatia.apollo.common.ui.navigation.ShareBroadcastReceiver
import au.net.rentatia.apollo.deeplink.DeepLinkActivity
import au.net.rentatia.apollo.media.AudioPlayerService

@Composable
fun NavigationEffect(
    navigationState: NavigationState,
    navController: NavController,
    resultKey: String? = null,
    context: Context = LocalContext.current,
    audioPlayerService: AudioPlayerService.LocalBinder? = rememberAudioPlayerService()
) {
    // Handles the pending navigation event, then reports it as consumed.
    navigationState.events.firstOrNull()?.run {
        // SideEffect runs after the composition is applied, so navigation and activity starts
        // happen outside composition itself.
        SideEffect {
            when (this) {
                is NavigationEvent.NavigateUp -> {
                    // A result is handed back only when the caller supplied a resultKey. A null
                    // result skips setResult, but the screen still navigates up.
                    if (resultKey != null) {
                        result?.let { navController.setResult(resultKey, it) }
                    }
                    navController.navigateUp()
                }
                is NavigationEvent.Route -> navController.navigate(route)
                is NavigationEvent.DeepLink -> {
                    // Navigates in-app only when the graph has a matching deep link and the URL
                    // does not ask to open online. Otherwise it goes through app links, and if
                    // AppLink.parse returns null nothing opens.
                    val doInternalDeepLink = navController.graph
                        .hasDeepLink(url)
                            && !url.hasOpenOnlineParam
                    if (doInternalDeepLink) {
                        navController.navigate(url)
                    } else {
                        // not handled internally, so handle via app links
                        AppLink.parse(url)?.let { link ->
                            DeepLinkActivity
                                .start(context, link, LinkType.INTERNAL)
                        }
                    }
                }
                is NavigationEvent.ShareSheet -> {
                    // These extras describe the shared item for ShareBroadcastReceiver. The
                    // chooser fires that receiver through the IntentSender below once a target is
                    // picked.
                    val shareBroadcastIntent = Intent(context, ShareBroadcastReceiver::class.java)
                    shareBroadcastIntent.putExtra("shared_url", url.toString())
                    shareBroadcastIntent.putExtra("content_id", contentId)
                    shareBroadcastIntent.putExtra("content_type", contentType)
                    shareBroadcastIntent.putExtra("content_source", contentSource)

                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                    // replaces its extras on each share. FLAG_MUTABLE lets the chooser add the
                    // chosen component when it fires.
                    val pendingReceiver = PendingIntent.getBroadcast(
                        context,
                        0,
                        shareBroadcastIntent,
                        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    val shareSendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        // Only the text sent to the target app carries campaign parameters. The
                        // receiver gets the plain url.
                        putExtra(Intent.EXTRA_TEXT, url.addCampaignParams().toString())
                        type = "text/plain"
                    }
                    // A null title leaves the chooser with its default heading.
                    val shareIntent = Intent.createChooser(
                        shareSendIntent,
                        null,
                        pendingReceiver.intentSender
                    )
                    context.startActivity(shareIntent)
                }
                is NavigationEvent.PlayMedia -> audioPlayerService?.playFromMediaId(id, source, null)
            }
            // This runs for every branch, including PlayMedia when the service binder is null. In
            // that case the event is consumed without playing anything.
            navigationState.onConsumed(this)
        }
    }
}

/*
 * Maps web-layer navigation events onto navigation requests, and converts Android Uris into
 * java.net.URIs for external deep links. A deep link whose URL cannot be parsed maps to null
 * instead of a request, after the parse failure is reported through the app logger.
 */
package app.navigation

import android.net.Uri
import au.net.rentatia.apollo.common.web.NavigationEvent
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import logging.AppLogger
import java.net.URI

fun NavigationEvent.toNavigationRequest(): NavigationRequest? {
    return when (this) {
        is NavigationEvent.DeepLink -> url.toJavaUri()?.let { NavigationRequest.NavigateExternal(it) }
        is NavigationEvent.NavigateUp -> NavigationRequest.NavigateUp
        is NavigationEvent.PlayMedia -> NavigationRequest.PlayMedia(source, id)
        is NavigationEvent.Route -> NavigationRequest.NavigateToRoute(route)
        is NavigationEvent.ShareSheet -> NavigationRequest.DisplayShareSheet(url, contentId, contentType, contentSource)
    }
}

fun Uri.toJavaUri(): URI? {
    val result: Either<Throwable, URI> = try {
        URI(toString()).right()
    } catch (e: Throwable) {
        // nonFatalOrThrow rethrows fatal throwables such as VirtualMachineError or cancellation,
        // so only recoverable parse failures become a Left.
        e.nonFatalOrThrow().left()
    }
    if (result.isLeft()) {
        AppLogger.reportException((result as Either.Left).value)
    }
    // Null on the Left path, which was already reported above.
    return result.getOrNull()
}

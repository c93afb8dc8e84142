/*
 * Turns an incoming Firebase message into a PushNotification, or returns null when nothing should
 * be shown. buildNotification reads a content id and a message id, first from a JSON string under
 * "data" and then from top-level keys. It strips everything after "#" and picks a builder. A
 * delivered Firebase notification is used as it is, a non-numeric id is treated as an applink, and
 * a numeric id triggers a teaser fetch through the use case. That fetch bridges an Rx Single into
 * the coroutine through TeaserCallback, and any exception on the way is logged and yields null.
 */
package au.net.rentatia.apollo.push.firebase

import android.util.Log
import app.analytics.params.SectionRequest
import app.base.RemoteConfig
import app.push.PushHandler
import app.content4.AspectRatio
import app.content4.ContentUri
import app.content4.Teaser
import app.logging.AppLogger
import app.renrifen.StringResource
import app.renrifen.isSiteHost
import app.renrifen.parseUri
import app.resources.ColorResources
import app.resources.DrawableIds
import app.resources.StringResources
import au.net.rentatia.apollo.domain.usecase.UseCase.PlaceUseCase
import au.net.rentatia.apollo.push.model.NotificationChannelType
import au.net.rentatia.apollo.push.model.NotificationStyle
import au.net.rentatia.apollo.push.model.PushNotification
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

class ApolloPushHandler(private val getContentByUriUseCase: PlaceUseCase) : PushHandler {

    override suspend fun buildNotification(
        data: Map<String, String>,
        firebaseNotification: RemoteMessage.Notification?,
    ): PushNotification? {
        // This outer catch also receives fetch failures, because TeaserCallback resumes the
        // coroutine with the exception and articleNotificationFromTeaser rethrows it here.
        return try {
            var contentId: String
            var messageId: String
            // A missing "data" entry becomes "", on which JSONObject throws. Either key missing
            // also throws, and both ids are then re-read from the top level, which discards an aID
            // that had already been parsed.
            try {
                val dataPayloadMap = JSONObject(data["data"].orEmpty())
                contentId = dataPayloadMap.getString("aID")
                messageId = dataPayloadMap.getString("mID")
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                contentId = data["aID"].orEmpty()
                messageId = data["mID"].orEmpty()
            }
            // "12345#top" becomes "12345"; an empty id stays "", because splitting "" yields a
            // single empty element.
            val cleanContentId = contentId.split("#").first()
            when {
                // A Firebase notification payload is used as delivered.
                firebaseNotification != null -> {
                    notificationFromFirebase(
                        notification = firebaseNotification,
                        contentId = cleanContentId,
                        messageId = messageId,
                        data = data
                    )
                }
                // This is reached only when there is no Firebase notification, and with no id
                // there is nothing to build.
                cleanContentId.isEmpty() -> null
                // External applinks are delivered as notification data and that can only contains
                // valid url and message to construct the notification instead of constructing
                // using the content api.
                cleanContentId.isNumeric().not() -> notificationFromData(messageId, data)
                // To construct the notification, content api is required to get the teaser.
                else -> articleNotificationFromTeaser(
                    contentId = cleanContentId,
                    messageId = messageId,
                    data = data
                )
            }
        } catch (throwable: Throwable) {
            AppLogger.error("Error occurred handling push notification", throwable)
            null
        }
    }

    private fun notificationFromFirebase(
        notification: RemoteMessage.Notification,
        contentId: String,
        messageId: String,
        data: Map<String, String>,
    ): PushNotification {
        // A missing topic or url defaults to "", so the notification is still built without them.
        val topic = data.getOrDefault("tp", "")
        val channelType = NotificationChannelType.valueFromChannelId(data["android_channel_id"])
        val url = data.getOrDefault("url", "")
        // articleTitle keeps the raw title, or "" if it is null, while the heading falls back to
        // the national title resource only when the title is null.
        val teaserTitle = notification.title.orEmpty()
        val title = notification.title.resolveTitle()
        val message = notification.body.orEmpty()

        val pushNotification = PushNotification(
            contentId = contentId,
            messageId = messageId,
            topic = topic,
            channel = channelType,
            canonicalUrl = url,
            articleTitle = teaserTitle,
            heading = title,
            message = message,
            logoResId = DrawableIds.ic_status_bar_notification,
            accentColor = ColorResources.abc_dark_mode_notification,
            thumbnailURI = null,
            style = NotificationStyle.styleFromString(data["style"]),
            wideImageURI = notification.imageUrl?.toString()
        )
        return pushNotification
    }

    /**
     * Applink push notifications are accepted only when enabled remotely and only from the app's own domain.
     */
    private fun notificationFromData(messageId: String, data: Map<String, String>): PushNotification? {
        if (!RemoteConfig.isPushNotificationExternalApplink) {
            return null
        }
        // A missing url returns null before the host check. Applink notifications carry no content
        // id, article title or image.
        val url = data["url"] ?: return null
        if (url.parseUri().isSiteHost.not()) return null
        val topic = data.getOrDefault("tp", "")
        val channelType = NotificationChannelType.valueFromChannelId(data["android_channel_id"])
        val title = data["title"].resolveTitle()
        val message = data.getOrDefault("message", "")

        val pushNotification = PushNotification(
            contentId = "",
            messageId = messageId,
            topic = topic,
            channel = channelType,
            canonicalUrl = url,
            articleTitle = "",
            heading = title,
            message = message,
            logoResId = DrawableIds.ic_status_bar_notification,
            accentColor = ColorResources.abc_dark_mode_notification,
            thumbnailURI = null,
            style = NotificationStyle.styleFromString(data["style"]),
            wideImageURI = null
        )
        return pushNotification
    }

    private suspend fun articleNotificationFromTeaser(
        contentId: String,
        messageId: String,
        data: Map<String, String>
    ): PushNotification {
        // Suspends until the use case reports back; a failure throws out of this method.
        val teaser = fetchTeaser(contentId)

        val topic = data.getOrDefault("tp", "")
        val channelType = NotificationChannelType.valueFromChannelId(data["android_channel_id"])
        // The url comes from the fetched teaser, while the heading, message, topic and style come
        // from the push data.
        val url = teaser.canonicalUrl.orEmpty()
        val teaserTitle = teaser.title
        val title = data["title"].resolveTitle()
        val message = data.getOrDefault("message", "")

        val pushNotification = PushNotification(
            contentId = contentId,
            messageId = messageId,
            topic = topic,
            channel = channelType,
            canonicalUrl = url,
            articleTitle = teaserTitle,
            heading = title,
            message = message,
            logoResId = DrawableIds.ic_status_bar_notification,
            accentColor = ColorResources.abc_dark_mode_notification,
            thumbnailURI = null,
            style = NotificationStyle.styleFromString(data["style"]),
            wideImageURI = teaser.getImageUrl(AspectRatio.sixteenByNine)
        )
        return pushNotification
    }

    /**
     * Picks the widest image for the ratio, counting a null width as 0. It returns null when there
     * is no thumbnail, no entry for the ratio, or an empty list.
     */
    private fun Teaser.getImageUrl(aspectRatio: AspectRatio): String? {
        return this.thumbnail?.images?.get(aspectRatio)
            ?.maxByOrNull { it?.width ?: 0 }
            ?.url
    }

    /**
     * suspendCoroutine resumes once, from whichever of onSuccess or onError the callback receives.
     */
    private suspend fun fetchTeaser(contentId: String): Teaser = suspendCoroutine { continuation ->
        getContentByUriUseCase.execute(SectionRequest(ContentUri.ofArticle(contentId)))
            .toSingle()
            .subscribe(TeaserCallback(continuation))
    }

    /**
     * Adapts the Rx single result to the suspended continuation. It either resumes with the teaser
     * or resumes with the error.
     */
    private class TeaserCallback(private val continuation: Continuation<Teaser>) : SingleObserver<Teaser> {

        override fun onSubscribe(d: Disposable) {
            // no op.
        }

        override fun onSuccess(abcNewsTeaser: Teaser) {
            continuation.resume(abcNewsTeaser)
        }

        override fun onError(e: Throwable) {
            // The error is logged and then passed on, so it surfaces in buildNotification's catch.
            Log.e(tag, "Error fetching images for content ID: ", e)
            continuation.resumeWithException(e)
        }
    }

    /**
     * A null string becomes the national title resource, while any non-null string, even "", is
     * used literally.
     */
    private fun String?.resolveTitle() =
        this?.let { StringResource.createLiteral(it) }
            ?: StringResource.createResource(StringResources.notification_title_national)

    /**
     * "123" gives true, while "12a" and "" give false. Only the ASCII digits 0 to 9 count.
     */
    private fun String.isNumeric(): Boolean {
        return this.isNotEmpty() && this.all { it in '0'..'9' }
    }

    private companion object {
        /**
         * Used as the log tag in TeaserCallback.
         */
        private val tag: String = ApolloPushHandler::class.java.simpleName
    }
}

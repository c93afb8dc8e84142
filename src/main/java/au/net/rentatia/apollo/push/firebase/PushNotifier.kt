/*
 * Builds and posts an Android notification for a push message. showNotification first picks the
 * tap target: the future-news MainActivity when that flag is set, otherwise HomeScreenActivity. It
 * wraps that target in a PendingIntent carrying NotificationAnalyticsData, then applies the shared
 * settings, the posting time, an optional save-for-later action and the style-specific text or
 * picture, and finally calls NotificationManager.notify. Order matters because later builder calls
 * override earlier ones, as with the time. Wide-image pictures come from the injected
 * pictureLoader, which defaults to a blocking Picasso load.
 */
package au.net.rentatia.apollo.push.firebase

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import analytics2.LaunchSource
import app.renrifen.pathWithoutFragment
import app.renrifen.matchesArticleUrl
import app.resources.DrawableIds
import app.resources.StringResources
import au.net.rentatia.apollo.futurenews.MainActivity
import au.net.rentatia.apollo.homescreen.HomeScreenActivity
import au.net.rentatia.apollo.push.model.NotificationStyle
import au.net.rentatia.apollo.push.model.PushNotification
import au.net.rentatia.apollo.push.model.toAnalyticsData
import com.squareup.picasso.Picasso
import tracking.ArticleTrackingInfo
import tracking.ContentSource
import tracking.ModuleContextManager
import logging.AppLogger
import news.article.buildArticleRoute
import time.Clock
import kotlinx.datetime.Instant
import time.toEpochMillis
import java.util.Date

/**
 * Displays a notification to the user for the [PushNotification] provided.
 *
 * Standard notifications use BigTextStyle; wide-image notifications use BigPictureStyle.
 */
class PushNotifier
{
    private val context: Context
    private val notificationManager: NotificationManager
    private val moduleContextManager: ModuleContextManager
    private val pictureLoader: (Uri) -> Bitmap

    // pictureLoader can be replaced by any Uri-to-Bitmap function; the default is
    // defaultImageLoader in the companion.
    constructor(context: Context, notificationManager: NotificationManager, moduleContextManager: ModuleContextManager, pictureLoader: (Uri) -> Bitmap = Companion::defaultImageLoader)
    {
        this.context = context
        this.notificationManager = notificationManager
        this.moduleContextManager = moduleContextManager
        this.pictureLoader = pictureLoader
    }
    
    // The notification is posted under notificationId. Because the default ID is seconds since the
    // epoch, two calls within the same second share an ID, and the second notification replaces
    // the first. collectionIds are used only when building the future-news route.
    fun showNotification(notification: PushNotification, notificationId: Int = newNotificationId(), collectionIds: List<String> = emptyList<String>(), futureNewsEnabled: Boolean = false, timestamp: Instant = Clock.now())
    {
        AppLogger.info("PUSH - creating notification. ID: $notificationId")
        val supportBuilder = NotificationCompat.Builder(context, notification.channel.id)
        val pendingIntent = when {
            futureNewsEnabled -> buildFutureNewsIntent(notification, notificationId, collectionIds)
            else              -> buildHomeScreenIntent(notification, notificationId)
        }
        applyCommonSettings(supportBuilder, notification, pendingIntent)
        // Must stay after applyCommonSettings, which sets the time to the current clock; this call
        // replaces that value with timestamp.
        supportBuilder.setWhen(timestamp.toEpochMillis())
        // The save-for-later action needs a content ID, so messages without one get no action
        // button.
        if (notification.contentId.isNotEmpty())
        {
            addSaveForLaterAction(supportBuilder, context, notification.contentId, notificationId)
        }
        when (notification.style) {
            NotificationStyle.STANDARD   -> applyStandardStyle(supportBuilder, notification)
            NotificationStyle.WIDE_IMAGE -> applyWideImageStyle(supportBuilder, notification)
        }
        val builtNotification = supportBuilder.build()
        return notificationManager.notify(notificationId, builtNotification)
    }
    
    // Sets what every style shares; auto-cancel dismisses the notification once it is tapped.
    private fun applyCommonSettings(builder: NotificationCompat.Builder, notification: PushNotification, pendingIntent: PendingIntent)
    {
        builder.setSmallIcon(notification.logoResId)
        builder.setContentIntent(pendingIntent)
        builder.setColor(ContextCompat.getColor(context, notification.accentColor))
        builder.setWhen(System.currentTimeMillis())
        builder.setAutoCancel(true)
    }
    
    private fun buildFutureNewsIntent(notification: PushNotification, notificationId: Int, collectionIds: List<String>): PendingIntent
    {
        // Non-article URLs reach MainActivity unchanged; only URLs matching an article are
        // rewritten into an in-app route.
        var terminusUri = Uri.parse(notification.canonicalUrl)
        val tracking = ArticleTrackingInfo("notifications", ContentSource.TERMINUS, 0, "Notifications", "notifications", moduleContextManager.moduleContext)
        if (terminusUri.matchesArticleUrl)
        {
            val path = terminusUri.pathWithoutFragment
            terminusUri = Uri.parse("newsapp://futurenews/${buildArticleRoute(path, tracking, collectionIds)}")
        }
        val intent = MainActivity.createLaunchIntent(context, terminusUri, LaunchSource.NOTIFICATION)
        return intent.toPendingIntent(notificationId, notification)
    }
    
    // putExtra returns the same Intent, so the analytics extra is attached in place. Using
    // notificationId as the request code keeps a separate PendingIntent per notification, because
    // Android matches PendingIntents by request code and Intent but not by extras.
    fun Intent.toPendingIntent(notificationId: Int, notification: PushNotification): PendingIntent
    {
        val notificationData = notification.toAnalyticsData(context)
        val intent = putExtra("notificationAnalyticsData", notificationData)
        return PendingIntent.getActivity(context, notificationId, intent, NOTIFICATION_FLAGS)
    }
    
    private fun buildHomeScreenIntent(notification: PushNotification, notificationId: Int): PendingIntent
    {
        val terminusUri = Uri.parse(notification.canonicalUrl)
        val intent = HomeScreenActivity.createIntent(context, terminusUri, LaunchSource.NOTIFICATION)
        return intent.toPendingIntent(notificationId, notification)
    }
    
    private fun applyStandardStyle(builder: NotificationCompat.Builder, notification: PushNotification)
    {
        val style = NotificationCompat.BigTextStyle().bigText(notification.message)
        builder.setStyle(style)
        builder.setContentText(notification.message)
        builder.setContentTitle(resolveHeading(context, notification))
    }
    
    // Title and text are set before the image load so they survive a failure. Any exception from
    // parsing the URI or loading the bitmap falls back to BigTextStyle, the same layout as the
    // standard style. On success, the picture becomes the expanded view.
    private fun applyWideImageStyle(builder: NotificationCompat.Builder, notification: PushNotification)
    {
        builder.setContentTitle(resolveHeading(context, notification))
        builder.setContentText(notification.message)
        try
        {
            val imageUri = Uri.parse(notification.wideImageURI)
            imageUri?.let {
                pictureLoader(it)?.let {
                    val bigPictureStyle = NotificationCompat.BigPictureStyle().bigPicture(it)
                    builder.setStyle(bigPictureStyle)
                }
            }
        }
        catch (e: Exception)
        {
            AppLogger.debug("Unable to create bitmap for ${notification.wideImageURI}. Error=${e.localizedMessage}")
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(notification.message))
        }
    }
    
    // Adds a button that hands the content and notification IDs to SaveForLaterReceiver. The
    // empty-contentId guard repeats the caller's check, so the method does nothing for an empty
    // ID.
    private fun addSaveForLaterAction(builder: NotificationCompat.Builder, context: Context, contentId: String, notificationId: Int)
    {
        if (contentId.isEmpty()) return
        val intent = SaveForLaterReceiver.createPendingIntent(context, contentId, notificationId)
        builder.addAction(DrawableIds.ic_saved_outline, context.getString(StringResources.notification_save_for_later), intent)
    }
    
    // Falls back to the breaking-news heading when the resource resolves to null or to an empty
    // string. For example, a heading resolving to "" becomes null in emptyToNull, so the default
    // string is used.
    fun resolveHeading(context: Context, notification: PushNotification) = notification.heading.resolve(context)?.emptyToNull() ?: context.getString(StringResources.abc_breaking_news_heading)
    
    // Only the empty string maps to null; whitespace such as " " is kept and shown as the heading.
    fun String.emptyToNull() = when
    {
        this.isEmpty() -> null
        else           -> this
    }
    
    companion object
    {
        
        // FLAG_IMMUTABLE stops other apps from altering the Intent. FLAG_CANCEL_CURRENT replaces a
        // matching PendingIntent instead of keeping its old extras.
        const val NOTIFICATION_FLAGS: Int = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        
        // Seconds since the epoch, wrapped to fit in an Int.
        fun newNotificationId(): Int = (Date().time / 1_000L % Integer.MAX_VALUE).toInt()
        
        // Picasso's get() loads synchronously, so this blocks the calling thread until the bitmap
        // arrives, or throws if loading fails.
        private fun defaultImageLoader(imageUri: Uri): Bitmap = Picasso.get().load(imageUri).get()
    }
    
}

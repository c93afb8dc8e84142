/*
 * Turns incoming push messages into system notifications and keeps them refreshed while the
 * service lives. Each message is built by the handler, tracked for analytics, posted under a fresh
 * id and stored in an in-memory map under that id. From onCreate, a loop re-posts every stored
 * notification still in the status bar every five minutes, keeping its original post time, then
 * drops map entries no longer shown. The loop runs only when both the repository flag and a remote
 * config flag are on. The map is shared by the message coroutines and the loop, and new tokens are
 * passed to the topic subscriber.
 */
package au.net.rentatia.apollo.push.firebase

import android.app.NotificationManager
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import app.analytics.AnalyticsTracker
import push.BundleParamMapper
import app.push.PushHandler
import app.push.topics.TopicSubscriber
import app.modules.FutureNewsRepository
import au.net.rentatia.apollo.push.model.PushNotification
import au.net.rentatia.apollo.push.model.toAnalyticsData
import com.google.firebase.messaging.RemoteMessage
import arrow.core.Either
import tracking.ModuleContextManager
import logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.time.Duration.Companion.minutes
import pelrirex.CollectionIdsFetcher
import remoteconfig.RemoteConfig

class ApolloMessagingService :
    BundleParamMapper(), LifecycleOwner {

    /**
     * ServiceLifecycleDispatcher needs its onServicePreSuper hook called before each matching
     * super call, so lifecycle observers get events in order.
     */
    private val lifecycleRegistry = ServiceLifecycleDispatcher(this)
    override val lifecycle = lifecycleRegistry.lifecycle

    /**
     * These are assigned from outside; coroutineScope must be set before onCreate, which launches
     * the loop on it at once.
     */
    lateinit var analyticsController: AnalyticsTracker
    lateinit var topicSubscriber: TopicSubscriber
    lateinit var handler: PushHandler
    lateinit var moduleContextManager: ModuleContextManager
    lateinit var coroutineScope: CoroutineScope
    internal lateinit var futureNewsRepository: FutureNewsRepository
    lateinit var pelriRexBuilder: CollectionIdsFetcher
    lateinit var config: RemoteConfig

    /**
     * Kept so onDestroy can cancel the loop; null until onCreate.
     */
    var refreshJob: Job? = null
    /**
     * Written by message coroutines and read and pruned by the refresh loop; a new service
     * instance starts with it empty.
     */
    private val notifications = mutableMapOf<Int, PushNotification>()

    override fun onCreate() {
        lifecycleRegistry.onServicePreSuperOnCreate()
        super.onCreate()
        startNotificationsRefreshJob()
    }

    override fun onDestroy() {
        lifecycleRegistry.onServicePreSuperOnDestroy()
        // The scope comes from outside, so the loop is stopped here rather than with the service.
        refreshJob?.cancel()
        super.onDestroy()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val params = remoteMessage.data
        coroutineScope.launch {
            // A null from the handler drops the message: no analytics and no notification.
            val notification = handler.buildNotification(params, remoteMessage.notification) ?: return@launch
            val notificationsAnalytics = notification.toAnalyticsData(this@ApolloMessagingService)
            analyticsController.trackNotificationReceived(notificationsAnalytics)

            // The same id keys the map, so the loop can match status-bar entries back to stored
            // notifications.
            val notificationId = PushNotifier.newNotificationId()
            sendNotification(
                notification = notification,
                notificationId = notificationId,
                timestamp = null,
            )
            // Stored only after posting; if sendNotification throws, the notification is never
            // refreshed.
            notifications[notificationId] = notification
        }
    }

    override fun onNewToken(token: String) {
        AppLogger.log("FCM Token Refreshed")
        coroutineScope.launch {
            // Registration runs in a coroutine so this callback returns immediately.
            topicSubscriber.registerToken(token)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onStart(intent: Intent?, startId: Int) {
        lifecycleRegistry.onServicePreSuperOnStart()
        @Suppress("DEPRECATION")
        super.onStart(intent, startId)
    }

    /**
     * Shows the notification. A null timestamp marks a new notification; otherwise the
     * notification is only shown again while it is still active.
     */
    private suspend fun sendNotification(
        notification: PushNotification,
        notificationId: Int,
        timestamp: Instant? = null,
    ) {
        // If this is null nothing is shown, though the flag and ids are still fetched.
        val notificationManager =
            ContextCompat.getSystemService(this, NotificationManager::class.java)
        val pelriRexEnabled = futureNewsRepository.enabledFlow.first()
        // A failed fetch falls back to an empty list; the notification is still shown.
        val collectionIds = when (val result = pelriRexBuilder.fetchCollectionIds()) {
            is Either.Right -> result.value
            is Either.Left -> emptyList()
        }
        notificationManager?.let { manager ->
            val isExistingNotification = manager.activeNotifications.any {
                it.id == notificationId
            }
            // A refresh for a notification the user dismissed after the loop read the status bar
            // finds no active id and is skipped, so it is not brought back.
            if (timestamp == null || isExistingNotification) {
                PushNotifier(this, manager, moduleContextManager).showNotification(
                    notification = notification,
                    notificationId = notificationId,
                    collectionIds = collectionIds,
                    futureNewsEnabled = pelriRexEnabled,
                    timestamp = timestamp ?: Clock.System.now()
                )
            }
        }
    }

    // Every five minutes re-posts the active notifications and forgets those no longer shown.
    private fun startNotificationsRefreshJob() {
        refreshJob = coroutineScope.launch {
            val notificationManager =
                ContextCompat.getSystemService(this@ApolloMessagingService, NotificationManager::class.java)
            // Runs until cancelled; delay is the cancellation point between passes.
            while (true) {
                val isEnabled = futureNewsRepository.enabledFlow.first()
                if (isEnabled && config.isEnabled("android_future_news_notifications_refresh_enabled")) {
                    // A null manager gives an empty list, so the pruning below then clears the
                    // whole map.
                    val active = notificationManager?.activeNotifications.orEmpty()
                    active.forEach { statusBarNotification ->
                        notifications[statusBarNotification.id]?.let { notification ->
                            sendNotification(
                                notification = notification,
                                notificationId = statusBarNotification.id,
                                timestamp = Instant.fromEpochMilliseconds(statusBarNotification.notification.`when`),
                            )
                        }
                    }
                    // Iterates a snapshot so removals don't change the map mid-loop; e.g. map ids
                    // {1, 2} with only 2 active leaves {2}.
                    notifications.toList().forEach { (key, _) ->
                        if (active.find { it.id == key } == null) notifications.remove(key)
                    }
                }
                // The first pass runs straight after onCreate, later ones five minutes apart.
                delay(5.minutes)
            }
        }
    }
}

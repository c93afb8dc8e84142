/*
 * Handles main-screen work that needs no view: in-app update checks, the future-news flag,
 * starting the main activity, and launch analytics. handleLaunchIntent reads the launch source,
 * content id and notification data through private Intent extensions and reports them to the two
 * trackers. checkForAppUpdate hands its result to handleAppUpdateInfo asynchronously, so the
 * launcher passed in must still be usable when the lookup completes.
 */
package app.home2

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import analytics2.LaunchSource
import app.analytics.AnalyticsTracker
import app.analytics.ContentTracker
import app.base.RemoteConfig
import androidx.core.content.IntentCompat
import app.modules.FutureNewsRepository
import app.modules.startMainActivity
import app.renrifen.ArticleIdExtractor
import app.renrifen.ArticleUrls
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import au.net.rentatia.apollo.push.model.NotificationAnalyticsData
import kotlinx.coroutines.flow.first

class MainViewModel internal constructor(
    private val commonAnalytics: ContentTracker,
    private val analyticsController: AnalyticsTracker,
    private val appUpdateManager: AppUpdateManager,
    private val futureNewsRepository: FutureNewsRepository,
) : ViewModel() {

    private fun handleAppUpdateInfo(
        activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
        info: AppUpdateInfo,
    ) {
        // Starts the update flow when the availability is 2, preferring update type 0 over type 1.
        if (info.updateAvailability() == 2) {
            // With no else branch, nothing starts when neither type is allowed, and type 0 wins
            // when both are.
            when {
                info.isUpdateTypeAllowed(0) -> appUpdateManager.startUpdateFlowForResult(
                    info,
                    activityResultLauncher,
                    AppUpdateOptions.newBuilder(0).build()
                )
                info.isUpdateTypeAllowed(1) -> appUpdateManager.startUpdateFlowForResult(
                    info,
                    activityResultLauncher,
                    AppUpdateOptions.newBuilder(1).build()
                )
            }
        }
    }

    fun checkForAppUpdate(activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        // Only a successful lookup reaches handleAppUpdateInfo, because no failure listener is
        // attached.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { handleAppUpdateInfo(activityResultLauncher, it) }
    }

    /**
     * Suspends until the flow emits, then returns that first value.
     */
    suspend fun hasFutureNews() = futureNewsRepository.enabledFlow.first()

    fun initPush(context: Context) {
        context.startMainActivity()
    }

    /**
     * Yields an empty string, never null, when the intent has no data URI or no article id can be
     * extracted.
     */
    private fun Intent.getContentId(): String {
        val uri = this.data ?: return ""
        return ArticleIdExtractor.extractArticleId(uri) ?: ""
    }

    private val Intent.launchSource
        get(): LaunchSource {
            // A missing extra means DIRECT without logging. A value that is not an exact enum
            // constant name, such as "notification", is logged and also becomes DIRECT.
            val launchSource = getStringExtra("au.net.rentatia.apollo.launch_source") ?: return LaunchSource.DIRECT
            val parsedLaunchSource = launchSource.runCatching { LaunchSource.valueOf(this) }
            parsedLaunchSource.exceptionOrNull()?.apply {
                analyticsController.logMessage("Couldn't get LaunchSource for value: $message.")
            }
            return parsedLaunchSource.getOrNull() ?: LaunchSource.DIRECT
        }

    private fun Intent.getNotificationAnalyticsData(): NotificationAnalyticsData? {
        // The class loader is set only when the remote flag is on, and before the parcelable is
        // read.
        if (RemoteConfig.isOverrideExtrasClassLoader) {
            setExtrasClassLoader(NotificationAnalyticsData::class.java.classLoader)
        }
        return IntentCompat.getParcelableExtra(this, "notificationAnalyticsData", NotificationAnalyticsData::class.java)
    }

    /**
     * launchSource is a getter, so each use reparses the extra, and the cold-launch branch reads
     * it twice.
     */
    fun handleLaunchIntent(isColdLaunch: Boolean, intent: Intent) {
        if (intent.launchSource == LaunchSource.NOTIFICATION) {
            commonAnalytics.trackContentLaunch(
                contentID = intent.getContentId(),
                launchSource = LaunchSource.NOTIFICATION,
            )

            // The notification open is tracked only when the analytics parcel is present, while
            // the content launch above is tracked either way.
            intent.getNotificationAnalyticsData()?.let { data ->
                analyticsController.trackNotificationOpen(
                    data.articleTitle,
                    ArticleUrls.getAppArticleUrlByFullUrl(data.canonicalUrl),
                    data,
                )
            }
        } else if (isColdLaunch) {
            // Ensure that the very first content launch is tracked.
            commonAnalytics.trackContentLaunch(intent.getContentId(), intent.launchSource)
        }

        // Every intent with a data URI is reported as a deep link, whether or not a branch above
        // tracked it.
        intent.data?.let { analyticsController.trackDeepLink(it) }
    }
}

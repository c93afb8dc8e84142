/*
 * Handles home screen start-up work: it checks Play for an app update, reads launch details from
 * the starting intent, and reports launches, notification opens, deep links and acknowledgement
 * status to analytics. trackLaunchIntent is the main entry point. It pulls the launch source,
 * content id and notification data through the intent helpers before handing them to
 * CommonAnalytics and AnalyticsController. No state is kept between calls, and update and
 * acknowledgement results arrive through listeners and callbacks rather than return values.
 */
package au.net.rentatia.apollo.homescreen

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModel

import au.net.rentatia.apollo.push.model.NotificationAnalyticsData

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

import acknowledgement.AcknowledgementCallback
import acknowledgement.AcknowledgementManager

import analytics.AnalyticsController
import analytics.AnalyticsProduct
import analytics.CommonAnalytics

import config.FeatureConfig

import launchsource.ABCLaunchSource

import status.AcknowledgementStatus

import util.ArticleUrlUtils
import util.UriUtils

class HomeScreenViewModel(private val commonAnalytics: CommonAnalytics,
                          private val analyticsController: AnalyticsController,
                          private val appUpdateManager: AppUpdateManager): ViewModel() {

    /**
     * The info is fetched asynchronously and only a success listener is attached, so a failed
     * lookup, or any status other than UPDATE_AVAILABLE, starts no flow.
     */
    fun checkForAppUpdate(activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>){
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // FLEXIBLE is tried first and IMMEDIATE only when flexible is not allowed; if
                // neither is allowed, nothing happens.
                when {
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                            activityResultLauncher,
                            AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE)
                                .build()
                        )
                    }
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                            activityResultLauncher,
                            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                        )
                    }
                }
            }
        }
    }

    fun getLaunchSource(intent: Intent): ABCLaunchSource {
            // A missing extra returns DIRECT without logging. A value matching no enum constant
            // makes valueOf throw, which is logged and then falls back to the same DIRECT.
            return kotlin.runCatching {
                ABCLaunchSource.valueOf(
                    intent.getStringExtra("au.net.rentatia.apollo.launch_source")
                        ?: return@runCatching ABCLaunchSource.DIRECT
                )
            }.onFailure {

                analyticsController.logError("Couldn't get ABCLaunchSource for value: ${it.message}.")
            }.getOrDefault(ABCLaunchSource.DIRECT)
    }

    fun getNotificationAnalyticsData(intent: Intent): NotificationAnalyticsData? {
        // When the flag is on, the class loader is set first so the extra can be unmarshalled as
        // NotificationAnalyticsData; null is returned if the extra is absent.
        if (FeatureConfig.shouldSetExtrasClassLoader()) {
            intent.setExtrasClassLoader(NotificationAnalyticsData::class.java.classLoader)
        }
        return IntentCompat.getParcelableExtra(intent, "notificationAnalyticsData", NotificationAnalyticsData::class.java)
    }

    /**
     * Returns an empty string, never null, when the intent has no data URI or UriUtils finds no id
     * in it.
     */
    fun getContentId(intent: Intent): String{
        val uri = intent.data
        if(uri != null){
            val id: String? = UriUtils.contentId(uri)
            if(id != null){
                return id
            }
        }
        return ""
    }

    fun acknowledgeNotification() {
        if (!FeatureConfig.isAcknowledgementEnabled())  return

        val ackHelper = AcknowledgementManager()
        if (!ackHelper.isAvailable()) return

        // onFailure does nothing; a non-null result is stored as a user property under the
        // notification product's property name.
        ackHelper.retrieve(object : AcknowledgementCallback{
            override fun onFailure() {
            }

            override fun onResult(s: String?) {
                s?.let {
                    analyticsController.setUserProperty(
                        it,
                        AnalyticsProduct.PRODUCT_NOTIFICATION.property
                    )
                }
            }
        })
        // Runs right after retrieve is started, without waiting for either callback.
        analyticsController.trackAcknowledgementStatus(AcknowledgementStatus.ACKNOWLEDGED)

    }

    /**
     * Notification launches are tracked every time and other sources only on first launch; deep
     * links are tracked for any intent carrying data, whatever its source.
     */
    fun trackLaunchIntent(isFirstLaunch: Boolean,intent: Intent){

        //Analytics
        if (getLaunchSource(intent) == ABCLaunchSource.NOTIFICATION) {
            commonAnalytics.trackLaunch(getContentId(intent), ABCLaunchSource.NOTIFICATION)

            getNotificationAnalyticsData(intent)?.let {
                analyticsController.trackNotificationOpen(
                    it.id(),
                    ArticleUrlUtils.getAppArticleUrlByFullUrl(it.fullUrl()),
                    it
                )
            }
        } else if(isFirstLaunch) {
            commonAnalytics.trackLaunch(getContentId(intent), getLaunchSource(intent))
        }

        intent.data?.let {
            analyticsController.trackDeepLink(it)
        }
    }

}

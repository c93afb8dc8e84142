/*
 * Reads the article screen's launch values from a SavedStateHandle: the id, the collection
 * context, the referrer, the URI fragment and the launch source. The launch source comes from an
 * extra on the stored deep link intent. The helpers take a LaunchArgs for the current id and the
 * id list, and most of them read the handle directly.
 */
package app.deeplink

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import analytics.events2.CustomEventTracker
import app.base.RemoteConfig
import tracking.ArticleTrackingInfo
import logging.AppLogger

/**
 * Implementers supply the full id list and the current id that the index and context helpers rely
 * on.
 */
interface LaunchArgs {
    fun getIds(savedStateHandle: SavedStateHandle): List<String>
    fun getCurrentId(savedStateHandle: SavedStateHandle): String
}

object LaunchArgsHelpers {

    // Puts the current id in front of the collection context when it is not already part of it.
    fun getCollectionContext(
        launcherArguments: LaunchArgs,
        savedStateHandle: SavedStateHandle,
    ): List<String> {
        val linkedContext = savedStateHandle.get<List<String>>("collectionContext") ?: emptyList()
        // Example: context ["a","b"] with current id "c" gives ["c","a","b"]; with current id "b"
        // the list is returned as is.
        return if (!linkedContext.contains(launcherArguments.getCurrentId(savedStateHandle))) {
            listOf(launcherArguments.getCurrentId(savedStateHandle)) + linkedContext
        } else linkedContext
    }

    fun getId(launchArgs: LaunchArgs, savedStateHandle: SavedStateHandle): String {
        // This reads the id argument directly and throws when the handle has no id.
        return savedStateHandle.get<String>("id") ?: throw IllegalArgumentException("ID must not be null")
    }

    fun getIndex(launchArgs: LaunchArgs, savedStateHandle: SavedStateHandle): Int {
        // Returns -1 when the current id is not in the list.
        return launchArgs.getIds(savedStateHandle).indexOf(launchArgs.getCurrentId(savedStateHandle))
    }

    fun getLaunchSource(
        launchArgs: LaunchArgs,
        savedStateHandle: SavedStateHandle,
        customEventTracker: CustomEventTracker?,
    ): String? {
        // Any Throwable from reading the intent or its extras is caught, logged and tracked, and
        // the result falls back to null.
        return try {
            // Reads the launch source extra from the deep link intent kept by the navigation component.
            val intent = savedStateHandle.get<Intent>("android-support-nav:controller:deepLinkIntent")
            // When the remote flag is on, the intent's extras class loader is set before the
            // extras are read.
            val extras = if (intent != null && RemoteConfig.isOverrideExtrasClassLoader) {
                intent.apply { setExtrasClassLoader(SavedStateHandle::class.java.classLoader) }.extras
            } else {
                intent?.extras
            }

            // The intent and the extras may each be missing, and either case yields null.
            extras?.getString("au.net.rentatia.apollo.launch_source")
        } catch (exception: Throwable) {
            AppLogger.d("Unexpected error occurred when calling SavedStateHandle.getLaunchSource", exception)
            customEventTracker?.trackCustomEvent(
                "get_launch_source_failed",
                mapOf("exception" to exception.toString()),
            )
            null
        }
    }

    fun getLinkReferrer(
        launchArgs: LaunchArgs,
        savedStateHandle: SavedStateHandle,
    ): ArticleTrackingInfo? {
        return savedStateHandle.get<ArticleTrackingInfo>("linkReferrer")
    }

    fun getFragment(launchArgs: LaunchArgs, savedStateHandle: SavedStateHandle): String? {
        return savedStateHandle.get<String>("fragment")
    }

    fun isNotificationLaunch(
        launchArgs: LaunchArgs,
        savedStateHandle: SavedStateHandle,
        customEventTracker: CustomEventTracker?,
        ): Boolean {
        // The nullable equals returns false for a null source, so failed or missing lookups count
        // as a non-notification launch.
        return getLaunchSource(launchArgs, savedStateHandle, customEventTracker).equals("NOTIFICATION", ignoreCase = true)
    }

    fun isWidgetLaunch(
        launchArgs: LaunchArgs,
        savedStateHandle: SavedStateHandle,
        customEventTracker: CustomEventTracker?,
    ): Boolean {
        // The comparison ignores case, so "widget" and "WIDGET" both match.
        return getLaunchSource(launchArgs, savedStateHandle, customEventTracker).equals("WIDGET", ignoreCase = true)
    }
}

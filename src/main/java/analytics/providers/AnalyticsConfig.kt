/*
 * Holds the shared settings for one analytics backend: each subclass fixes its platform and builds
 * its tracker and optional settings object from the Application, while the base class derives a
 * package name from the app variant.
 */
package analytics.providers

import android.app.Application

import analytics.events.AppConfig

import analytics2.AnalyticsSettings

import app.analytics2.BaseTracker

import app.analytics3.AppVariant

import app.tracking2.AnalyticsPlatform

abstract class AnalyticsConfig(val analyticsModule: AnalyticsPlatform, val commonArgs: AppConfig, val isLogLevelDebug: Boolean = false, val isInitiallyEnabled:Boolean = true) {

    /**
     * This is recomputed on each read from commonArgs.app. The when has no else branch, so any new
     * AppVariant value needs its own entry here.
     */
    val appPackageName:String get()=when(commonArgs.app){
        AppVariant.IVIEW->"com.example.video"
        AppVariant.IVIEW_INTERNATIONAL->"com.example.videointernational"
        AppVariant.ABC->"android.ExampleApplication"
        AppVariant.KIDS_IVIEW->"com.example.kidsvideo"
        AppVariant.ABC_ME->"com.example.teen"
        AppVariant.TRIPLE_J->"com.example.youthradio"
        AppVariant.LISTEN->"com.example.radio"
        AppVariant.KIDS_LISTEN->"com.example.kidsradio"
    }

    abstract fun createTrackingConfig(): AnalyticsSettings?
    abstract fun createProvider(application: Application): BaseTracker


}

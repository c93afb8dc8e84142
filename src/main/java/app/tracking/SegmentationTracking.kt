/*
 * Configures the segmentation analytics provider. It passes the shared app config and the logging
 * and enable flags to AnalyticsTrackingConfig under AnalyticsPlatform.SEGMENTATION, and keeps the
 * consent and progress-tracking flags itself. The endpoint is a brand value picked from the app
 * variant and platform when the object is built. Both the endpoint and the environment can be
 * overridden only when debug logging is on. createProvider gives this config and the Application
 * to a new SegmentationPlugin.
 */
package app.tracking

import android.app.Application
import analytics.events.AppConfig
import analytics.providers.AnalyticsTrackingConfig
import analytics.tealium.ContentBrand
import analytics.tealium.ContentBrandId
import analytics.tealium.Environment
import analytics2.AnalyticsSettings
import app.analytics3.AppVariant
import app.analytics3.PlatformValues
import app.tracking2.AnalyticsPlatform

public class SegmentationTracking(
    commonArgs: AppConfig,
    internal val automaticProgressTracking: Boolean,
    isLogLevelDebug: Boolean,
    isInitiallyEnabled: Boolean,
    internal val trackingConsent: Boolean,
    internal val trackingConsentInLaunchToggle: Boolean
) : AnalyticsTrackingConfig(
    provider = AnalyticsPlatform.SEGMENTATION,
    commonArgs = commonArgs,
    isLogLevelDebug = isLogLevelDebug,
    isInitiallyEnabled = isInitiallyEnabled
) {
    /**
     * Starts as null; nothing in this class assigns it.
     */
    internal var identifier: String? = null

    override var analyticsSettings: AnalyticsSettings? = null

    // Only changeable while debug logging is enabled.
    internal var environment: Environment = Environment.MAIN
        set(value) {
            // With debug logging off, the new value is silently dropped and environment stays
            // MAIN.
            if (!this.isLogLevelDebug) return
            field = value
        }

    /**
     * Runs once during construction, while environment is still MAIN, so it holds a ContentBrand
     * value. Changing environment later does not recompute it.
     */
    internal var endpoint: String = defaultEndpoint()
        private set

    /**
     * MAIN gives ContentBrand values and SANDBOX gives the matching ContentBrandId values. For
     * example, IVIEW on ANDROID_TV gives ContentBrand.IVIEW_TV.value under MAIN.
     */
    internal fun defaultEndpoint(): String = when (environment) {
        Environment.MAIN -> when (commonArgs.app) {
            AppVariant.KIDS_IVIEW -> ContentBrand.KIDS_IVIEW.value
            AppVariant.KIDS_LISTEN -> ContentBrand.KIDS_LISTEN.value
            AppVariant.LISTEN -> ContentBrand.ABC_LISTEN.value
            AppVariant.IVIEW_INTERNATIONAL -> ContentBrand.IVIEW_INTERNATIONAL.value
            AppVariant.ABC_ME -> ContentBrand.ABC_ME.value
            AppVariant.TRIPLE_J -> ContentBrand.TRIPLE_J.value
            AppVariant.ABC -> ContentBrand.ABC.value
            // Only IVIEW also depends on the platform. Any other platform throws here, and because
            // endpoint's initializer calls this method, construction throws too.
            AppVariant.IVIEW -> when (commonArgs.platform) {
                PlatformValues.ANDROID_TV -> ContentBrand.IVIEW_TV.value
                PlatformValues.ANDROID -> ContentBrand.IVIEW.value
                else -> throw IllegalArgumentException("commonArgs.platform should be one of: PlatformValues.ANDROID, PlatformValues.ANDROID_TV")
            }
        }
        Environment.SANDBOX -> when (commonArgs.app) {
            AppVariant.KIDS_IVIEW -> ContentBrandId.KIDS_IVIEW.value
            AppVariant.KIDS_LISTEN -> ContentBrandId.KIDS_LISTEN.value
            AppVariant.LISTEN -> ContentBrandId.ABC_LISTEN.value
            AppVariant.IVIEW_INTERNATIONAL -> ContentBrandId.IVIEW_INTERNATIONAL.value
            AppVariant.ABC_ME -> ContentBrandId.ABC_ME.value
            AppVariant.TRIPLE_J -> ContentBrandId.TRIPLE_J.value
            AppVariant.ABC -> ContentBrandId.ABC.value
            AppVariant.IVIEW -> when (commonArgs.platform) {
                PlatformValues.ANDROID_TV -> ContentBrandId.IVIEW_TV.value
                PlatformValues.ANDROID -> ContentBrandId.IVIEW.value
                else -> throw IllegalArgumentException("commonArgs.platform should be one of: PlatformValues.ANDROID, PlatformValues.ANDROID_TV")
            }
        }
    }

    // Only changeable while debug logging is enabled.
    internal fun setEndpoint(endpoint: String) {
        // Uses the same debug guard as environment, so without debug logging the constructed
        // endpoint is kept.
        if (!this.isLogLevelDebug) return
        this.endpoint = endpoint
    }

    /**
     * The plugin receives this config object itself, not copies of its values.
     */
    override fun createProvider(application: Application): SegmentationPlugin {
        return SegmentationPlugin(
            config = this,
            application = application
        )
    }
}

/*
 * Describes the running app (variant, version, environment, content source, platform) and turns it
 * into analytics data. `buildUrl` maps the variant to a URL scheme. `params` is built once, during
 * construction, from the constructor values and the current time zone offset; the content source
 * is added only when it is present.
 */
package analytics.events

import analytics2.ContentSource
import analytics2.toAnalyticsLabel
import analytics2.toSiteSection
import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.gtm.AppInfo
import app.analytics3.AnalyticsAttribute
import app.analytics3.AppAttribute
import app.analytics3.AppVariant
import app.analytics3.ArticleKey
import app.analytics3.Environment
import app.analytics3.LocationKey
import app.analytics3.Platform
import app.papi.PapiStationIdentity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The constructor is internal, so concrete subclasses can be created only inside this module.
 */
abstract class AppConfig internal constructor(
    val app: AppVariant,
    val appVersion: String,
    val appVersionCode: String,
    val environment: Environment,
    val contentSource: ContentSource?,
    val platform: Platform = Platform.ANDROID,
    val terminusConfig: PapiStationIdentity? = null,
    var isAnonymous: Boolean = true,
) {

    fun buildUrl(base: String, path: String): String {
        val prefix = when (app) {
            AppVariant.KIDS_IVIEW -> "kidsiview"
            AppVariant.IVIEW -> "iview"
            AppVariant.IVIEW_INTERNATIONAL -> "abciviewaustralia"
            AppVariant.ABC_ME -> "abcme"
            AppVariant.TRIPLE_J -> "triplej"
            AppVariant.ABC -> "abcapp"
            AppVariant.KIDS_LISTEN -> "kidslisten"
            AppVariant.LISTEN -> "listen"
        }
        return "$prefix://$base/$path"
    }

    val isKidsApp: Boolean
        get() = app == AppVariant.KIDS_IVIEW || app == AppVariant.KIDS_LISTEN

    /**
     * Evaluated once, in declaration order, after the constructor properties are set. The timezone
     * value is therefore fixed when the object is created and not refreshed later.
     */
    val params: Bundle = AppInfo.create(app).let { appInfo ->
        bundleOf(
            AnalyticsAttribute.PLATFORM.value to platform.value,
            AnalyticsAttribute.BRAND.value to app.toSiteSection().value,
            AnalyticsAttribute.PRODUCT.value to app.toAnalyticsLabel(platform),
            AnalyticsAttribute.ENVIRONMENT.value to environment.value,
            AnalyticsAttribute.GENERATOR_NAME.value to appInfo.generatorName,
            AnalyticsAttribute.GENERATOR_VERSION.value to appVersion,
            AppAttribute.APP_NAME.value to appInfo.appName,
            AppAttribute.APP_VERSION.value to appVersion,
            LocationKey.TIMEZONE.value to timezoneOffset(),
        )
    }.apply {
        // Uses `putString` after `bundleOf` so that a null source leaves no key at all.
        this@AppConfig.contentSource?.let { src ->
            putString(ArticleKey.CONTENT_SOURCE.value, src.value)
        }
    }

    fun timezoneOffset(): String {
        val timeZone = TimeZone.getTimeZone("GMT")
        val calendar = Calendar.getInstance(timeZone, Locale.getDefault())
        val offsetStr = SimpleDateFormat("Z").format(calendar.time)
        // SimpleDateFormat formats in its own default zone, not the calendar's, so this is the
        // device's current offset. "Z" gives a sign plus four digits, so "+1000" becomes "+10:00".
        return offsetStr.substring(0, 3) + ":" + offsetStr.substring(3, 5)
    }
}

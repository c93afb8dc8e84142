package app.analytics.gtm

import analytics2.toSiteSection
import app.analytics3.AppVariant

/**
 * The app name and the generator name that every event reports for an app variant.
 */
class AppInfo(val appName: String, val generatorName: String) {
    companion object {
        /**
         * Named after the variant's site section: ABC gives "news" and "news-app-android".
         */
        fun create(app: AppVariant): AppInfo {
            val name = app.toSiteSection().value.lowercase().replace(' ', '-')
            return AppInfo(name, "$name-app-android")
        }
    }
}

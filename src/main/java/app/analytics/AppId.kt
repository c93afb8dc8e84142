/*
 * Prefixes the receiver with a package name, choosing the staging one only when both staging flags
 * are true.
 */
package app.analytics

import app.base.RemoteConfig
import app.config.AppConfig

fun String.buildAppId() =
    buildString {
        append(
            if (AppConfig.isStaging && RemoteConfig.isAppStagingValueInAnalytics) {
                "com.example.newsapp.staging"
            } else {
                "com.example.newsapp"
            },
        )
        append(this@buildAppId)
    }

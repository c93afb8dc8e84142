/*
 * Lets navigation arguments carry ArticleTrackingInfo: bundles hold it as a Parcelable, and string
 * values from routes are turned into it by ArticleTrackingInfoParser.
 */
package app.navigation3

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavType
import app.apollo.analytics.ArticleTrackingInfo
import content.ArticleTrackingInfoParser

class NavigateUpNavType : NavType<ArticleTrackingInfo>(true) {
    override fun put(bundle: Bundle, key: String, value: ArticleTrackingInfo) {
        bundle.putParcelable(key, value)
    }

    /**
     * Returns null when the key is missing, which the nullable flag passed to NavType allows.
     */
    override fun get(bundle: Bundle, key: String): ArticleTrackingInfo? {
        return BundleCompat.getParcelable(bundle, key, ArticleTrackingInfo::class.java)
    }

    override fun parseValue(value: String): ArticleTrackingInfo {
        return ArticleTrackingInfoParser.parse(value)
    }
}

/*
 * Lets navigation carry tracking info: Bundles hold it as a Parcelable, while string arguments are
 * parsed from JSON.
 */
package app.apollo.analytics

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavType

/**
 * Passing true lets the argument be null.
 */
class ReferrerNavType : NavType<ArticleTrackingInfo>(true) {
    override fun get(
        bundle: Bundle,
        key: String
    ): ArticleTrackingInfo? = BundleCompat.getParcelable(bundle, key, ArticleTrackingInfo::class.java)

    override fun parseValue(value: String): ArticleTrackingInfo {
        return value.fromJson()
    }

    override fun put(
        bundle: Bundle,
        key: String,
        value: ArticleTrackingInfo
    ) = bundle.putParcelable(key, value)
}

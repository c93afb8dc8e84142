/*
 * Lets navigation carry TeaserParams, stored in bundles as a Parcelable and read from route text
 * as JSON.
 */
package app.teaser.options

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavType

/** Navigation type for passing [TeaserParams] via a navigation argument. */
internal class TeaserParamsNavType : NavType<TeaserParams>(isNullableAllowed = false) {
    /**
     * Gives null when the bundle holds no TeaserParams under key.
     */
    override fun get(bundle: Bundle, key: String): TeaserParams? {
        return BundleCompat.getParcelable(bundle, key, TeaserParams::class.java)
    }

    /**
     * Route text must be JSON that parseTeaserParams accepts.
     */
    override fun parseValue(value: String): TeaserParams {
        return parseTeaserParams(value)
    }

    override fun put(bundle: Bundle, key: String, value: TeaserParams) {
        bundle.putParcelable(key, value)
    }
}

package app.apollo.analytics

import android.os.Bundle
import s8.f0_2

class ReferrerNavType : f0_2<ArticleTrackingInfo>(true) {
    override fun a(
        bundle: Bundle,
        key: String
    ): ArticleTrackingInfo? = i4.b_2.a(bundle, key, ArticleTrackingInfo::class.java)

    /**
     * Expects the JSON that toJson writes.
     */
    override fun f(value: String): ArticleTrackingInfo {
        return value.fromJson()
    }

    /**
     * Stored as a Parcelable, which the read above restores by class.
     */
    override fun h(
        bundle: Bundle,
        key: String,
        value: ArticleTrackingInfo
    ) = bundle.putParcelable(key, value)
}

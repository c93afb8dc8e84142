package app.content3

import com.apollographql.apollo3.api.Fragment

/**
 * The feature crops of an image: each crop has a key and its URLs. Entries of either list may be
 * null.
 */
data class FeatureCropList(
    val feature: List<CropFeature?>
) : Fragment.Data {

    data class CropFeature(val key: String?, val value: List<FeatureUrl?>)

    data class FeatureUrl(val url: String?)
}

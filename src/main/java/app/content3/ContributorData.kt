package app.content3

import com.apollographql.apollo3.api.Fragment

/**
 * The contributors fragment: each item is a person (first and last name, pictures) or another
 * type that carries only its __typename. A picture holds its crops directly ("image") or through
 * a proxied picture ("imageproxy").
 */
data class ContributorData(
    val contributorItems: List<ContributorItem?>
) : Fragment.Data {

    data class ContributorItem(val __typename: String, val onCoremediaPerson: PersonDetails?)

    data class PersonDetails(val firstName: String?, val lastName: String?, val pictures: List<PictureData?>)

    data class PictureData(val contentType: String, val cropInfo: List<CropInfo?>, val picture: PictureCrops?)

    data class CropInfo(val values: List<CropUrl?>)

    data class CropUrl(val url: String?)

    data class PictureCrops(val cropInfo: List<CropInfoGroup?>)

    data class CropInfoGroup(val values: List<CropUrlItem?>)

    data class CropUrlItem(val url: String?)
}

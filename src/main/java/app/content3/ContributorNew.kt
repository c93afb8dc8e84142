/*
 * Models a contributor fragment as nested immutable data: each ContributorItem has a type name and
 * optional person details, whose pictures reach nullable URL values through crop info lists,
 * either directly or via an optional nested picture with its own crop info.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


data class ContributorNew(
    val contributorItems: List<ContributorItem?>
) : Fragment.Data {
    data class Value(val url: String?)

    data class Value1(val url: String?)


    data class Picture1(
        val cropInfo: List<CropInfo1?>,
    )

    data class CropInfo1(
        val value: List<Value1?>,
    )

    data class CropInfo(
        val value: List<Value?>,
    )

    data class Picture(
        val contentType: String,
        val cropInfo: List<CropInfo?>,
        val picture: Picture1?,
    )

    data class OnCoremediaPerson(
        val firstName: String?,
        val lastName: String?,
        val pictures: List<Picture?>,
    )

    data class ContributorItem(
        val __typename: String,
        val onCoremediaPerson: OnCoremediaPerson?,
    )
}

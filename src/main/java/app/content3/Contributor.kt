/*
 * Holds the fragment data for contributors: each item carries its __typename and nullable person
 * data with names and pictures, whose crop info lists hold image URLs.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


public data class Contributor(
  val contributorItems: List<ContributorItem>,
) : Fragment.Data {
  public data class ContributorItem(
    val __typename: String,
    val onCoremediaPerson: OnCoremediaPerson?,
  )

  public data class OnCoremediaPerson(
    val firstName: String?,
    val lastName: String?,
    val pictures: List<Picture>,
  )

  public data class Picture(
    val contentType: String,
    val cropInfo: List<CropInfo>,
    val picture: Picture1?,
  )

  public data class CropInfo(
    val value: List<Value>,
  )

  public data class Value(
    val url: String?,
  )

  /**
   * Picture1, CropInfo1 and Value1 repeat the crop-info shape one level down as separate types.
   */
  public data class Picture1(
    val cropInfo: List<CropInfo1>,
  )

  public data class CropInfo1(
    val value: List<Value1>,
  )

  public data class Value1(
    val url: String?,
  )
}

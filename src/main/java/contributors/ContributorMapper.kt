package contributors

import app.content3.ContributorNew
import arrow.core.Either

/**
 * Parse API response into a [ContributorItem] domain. Any format discrepancies will return a left side [UnsupportedOperationException].
 */
fun ContributorNew.OnCoremediaPerson.parseContributor(): Either<UnsupportedOperationException, ContributorItem> {
    var imageUrl: String? = null
    // Only the first picture is used, and later ones are ignored.
    val pictureNew = pictures?.firstOrNull()
    // A contributor without a picture maps to no image
    if (pictureNew != null) {
        // A picture with no usable URL or another content type fails the whole contributor rather
        // than dropping only the image.
        when (pictureNew.contentType) {
            "image" -> {
                imageUrl = pictureNew.cropInfo
                    ?.firstOrNull()?.value?.firstOrNull()?.url
                    ?: return Either.Left(UnsupportedOperationException("Image is missing"))
            }

            "imageproxy" -> {
                // An image proxy keeps its crop info one level deeper, under picture.
                imageUrl = pictureNew.picture?.cropInfo?.firstOrNull()?.value?.firstOrNull()?.url
                    ?: return Either.Left(UnsupportedOperationException("Image Proxy is missing"))
            }

            else -> {
                return Either.Left(UnsupportedOperationException("Unsupported contentType"))
            }
        }
    }
    return Either.Right(
        ContributorItem(
            firstName,
            lastName,
            imageUrl,
        )
    )
}

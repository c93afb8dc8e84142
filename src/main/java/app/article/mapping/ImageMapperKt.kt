/*
 * Builds Contributor values from person details, taking the image URL from the first crop value of
 * the first picture. toImages goes through the person entries of the first contributor block and
 * stops at the first error.
 */
package app.article.mapping

import arrow.core.Either
import arrow.core.raise.either
import app.content.Contributor
import app.content3.ContributorData

fun ContributorData.PersonDetails.toImage(): Either<Throwable, Contributor> = either {
    val firstName = this@toImage.firstName
    val lastName = this@toImage.lastName
    val pictures = this@toImage.pictures.firstOrNull()

    val image = if (pictures != null) {
        // Plain images hold crop data directly, and proxied images hold it one level down under
        // picture. Any other type, or a missing URL, fails the whole contributor.
        when (pictures.contentType) {
            "image" -> {
                pictures.cropInfo.firstOrNull()?.values?.firstOrNull()?.url
                    ?: raise(UnsupportedOperationException("Image is missing"))
            }
            "imageproxy" -> {
                pictures.picture?.cropInfo?.firstOrNull()?.values?.firstOrNull()?.url
                    ?: raise(UnsupportedOperationException("Image Proxy is missing"))
            }
            else -> {
                raise(UnsupportedOperationException("Unsupported contentType"))
            }
        }
    } else {
        // Without a picture the contributor has no image.
        null
    }

    Contributor(firstName, lastName, image)
}

fun List<ContributorData>.toImages(): Either<Throwable, List<Contributor>> = either {
    val contributor = firstOrNull()
    val items = contributor?.contributorItems

    // No block or no items gives an empty list, and entries without person details are skipped.
    if (contributor == null || items == null) emptyList()
    else items.filterNotNull().mapNotNull { it.onCoremediaPerson?.toImage()?.bind() }
}

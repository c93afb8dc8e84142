/*
 * Maps a taxonomy entry to a SubjectItem, keeping its id and name.
 */
package subjects

import app.content3.SubjectTaxonomyNew
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull

/**
 * A null name yields Left(NoSuchElementException); otherwise the result is Right with the item.
 */
fun SubjectTaxonomyNew.toSubjectItem(): Either<NoSuchElementException, SubjectItem> = either {
    SubjectItem(
        id = id,
        name = ensureNotNull(name) { NoSuchElementException("Name is null") },
    )
}

/*
 * Converts a subject taxonomy into a Subject, failing when the name is null.
 */
package app.article.mapping

import app.content.Subject
import app.content3.SubjectTaxonomy
import arrow.core.Either
import arrow.core.raise.either

internal fun SubjectTaxonomy.toContributor(): Either<Throwable, Subject> =
    either {
        Subject(
            id = id,
            name = name ?: raise(NoSuchElementException("name was null")),
        )
    }

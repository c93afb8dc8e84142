package app.navigation3

import app.content2.Content

/**
 * A missing canonical URL becomes an empty string. The target chain is mapped recursively.
 */
fun Content.Teaser.toTeaser(): NordaDexTeaser =
    NordaDexTeaser(
        id = id,
        url = canonicalURL ?: "",
        // Subjects without a name fall back to their id
        subjects = subjects.map { NordaDexTeaserSubject(it.id, it.name ?: it.id) },
        contentSource = contentSource,
        contentType = contentType,
        target = target?.toTeaser()
    )

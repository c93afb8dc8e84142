/*
 * Builds Content.Teaser values from remote teaser records. OnTeaser.toTeaser maps the teaser
 * itself and calls OnTeaser.Target.toTeaser for its optional target. That call takes its subjects
 * from whichever of four subject groups is present, via toSubjects. Nesting stops at one level,
 * since a target's own target is set to null.
 */
package app.content2

import app.content3.OnTeaser

/*

  extract the subjects of a teaser target.
 */
fun OnTeaser.Target.toSubjects(): List<Subject> {

    // The branches are checked in order, so when several groups are non-null only the first is
    // used; for example, article subjects win over audio subjects. With no group present the list
    // is empty.
    val subjects = when {

        articleSubjects != null -> articleSubjects.subject.map { it?.subject }

        audioSubjects != null -> audioSubjects.subject.map { it?.subject }

        teaserSubjects != null -> teaserSubjects.subject.map { it?.subject }

        videoSubjects != null -> videoSubjects.subject.map { it?.subject }

        else -> emptyList()
    }

    // Null subjects are skipped, but one without a name throws and fails the whole teaser.
    return subjects.filterNotNull().map { subject ->

        Subject(

            id = subject.id,

            name = requireNotNull(subject.name)

        )
    }

}



/**
 * A target has no dates or nested target, so firstUpdated, lastUpdated and target stay null. Fields read
 * from a missing onTeasable are null.
 */
fun OnTeaser.Target.toTeaser(): Content.Teaser {

    return try {

        Content.Teaser(

            id = id,

            contentSource = contentSource,

            contentType = contentType,

            canonicalURI = onTeasable?.canonicalURI,

            canonicalURL = onTeasable?.canonicalURL,

            firstUpdated = null,

            lastUpdated = null,

            shortTeaserTitle = onTeasable?.shortTeaserTitle,

            subjects = toSubjects(),

            target = null,

            teaserText = onTeasable?.teaserText?.plainText,

            teaserTitle = onTeasable?.teaserTitle
        )

    } catch (e: Throwable) {

        throw IllegalArgumentException("Error parsing: ${e.message}")
    }

}



/**
 * Subjects come from the teaser's own subject list rather than from toSubjects. Null entries are
 * skipped, and a null name throws.
 */
fun OnTeaser.toTeaser(): Content.Teaser {

    return try {

        Content.Teaser(

            id = id,

            contentSource = contentSource,

            contentType = contentType,

            canonicalURI = onTeasable.canonicalURI,

            canonicalURL = onTeasable.canonicalURL,

            firstUpdated = teaserDates.firstUpdated,

            lastUpdated = teaserDates.lastUpdated,

            shortTeaserTitle = onTeasable.shortTeaserTitle,

            subjects = subject.filterNotNull().map { subject ->

                Subject(

                    id = subject.subject.id,

                    name = requireNotNull(subject.subject.name)

                )
            },

            target = target?.toTeaser(),

            teaserText = onTeasable.teaserText?.plainText,

            teaserTitle = onTeasable.teaserTitle
        )

    } catch (e: Throwable) {

        // A failure in the nested target arrives here already prefixed, so its message gets a
        // second 'Error parsing: ' prefix.
        throw IllegalArgumentException("Error parsing: ${e.message}")
    }

}

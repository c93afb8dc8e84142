package app.content3

/** A subject's id and name, under the name the subject fragments give it. */
typealias SubjectSummary = Subject

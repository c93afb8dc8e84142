package analytics2

/**
 * The source of a piece of content: the ContentProvider entries.
 */
typealias ContentSource = ContentProvider

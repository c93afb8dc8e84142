package analytics2

/**
 * The local category of an interaction: the ContentType entries.
 */
typealias EventCategory = ContentType

/**
 * The property an interaction is reported under: the ContentProvider entries.
 */
typealias PropertyType = ContentProvider

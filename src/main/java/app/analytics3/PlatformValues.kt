package app.analytics3

/**
 * The platforms that commonArgs.platform is matched against: the Platform entries.
 */
typealias PlatformValues = Platform

package au.net.rentatia.recommendations3.models

/**
 * A location to recommend for.
 */
data class Location(val latitude: Float, val longitude: Float)

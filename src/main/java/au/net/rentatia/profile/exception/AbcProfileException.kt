package au.net.rentatia.profile.exception

import java.io.Serializable

/**
 * Exception wrapper for AbcProfile SDK
 */
open class AbcProfileException(message: String) : Exception(message), Serializable

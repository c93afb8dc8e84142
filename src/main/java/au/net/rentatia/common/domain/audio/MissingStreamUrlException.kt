/*
 * Exception subclass with no extra state and a message that defaults to null.
 */
package au.net.rentatia.common.domain.audio

class MissingStreamUrlException(message: String? = null) : Exception(message)

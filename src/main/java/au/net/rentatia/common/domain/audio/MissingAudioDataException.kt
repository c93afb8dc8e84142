/*
 * Exception subclass whose only state is a required, non-null message.
 */
package au.net.rentatia.common.domain.audio

class MissingAudioDataException(message: String) : Exception(message)

/*
 * Subclass of AbcProfileException that carries only a message string and adds no fields.
 */
package au.net.rentatia.profile.exception

class AbcUserParsingException(message: String) : AbcProfileException(message)

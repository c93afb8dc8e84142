/*
 * AbcProfileException subclass carrying only a message, so catch blocks can tell it apart by type.
 */
package au.net.rentatia.profile.exception

class LoginException(message: String) : AbcProfileException(message)

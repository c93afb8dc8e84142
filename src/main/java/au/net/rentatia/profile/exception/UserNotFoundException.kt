package au.net.rentatia.profile.exception

/***
 * Not caused by a server error, just that no User data exists locally
 */
class UserNotFoundException(message: String) : AbcProfileException(message)

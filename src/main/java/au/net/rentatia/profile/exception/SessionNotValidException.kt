package au.net.rentatia.profile.exception

/***
 * Last server call failed on not being logged-in
 */
class SessionNotValidException(message: String) : AbcProfileException(message)

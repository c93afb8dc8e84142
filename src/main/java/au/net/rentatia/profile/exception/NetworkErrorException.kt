package au.net.rentatia.profile.exception

/***
 * Server was not reached
 */
class NetworkErrorException(message: String) : AbcProfileException(message)

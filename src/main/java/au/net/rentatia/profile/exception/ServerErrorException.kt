package au.net.rentatia.profile.exception

/***
 * Server was unreachable or unhappy
 */
class ServerErrorException(message: String) : AbcProfileException(message)

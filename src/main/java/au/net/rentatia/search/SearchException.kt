/*
 * Sealed search failure type with server and network cases, each carrying an optional message.
 */
package au.net.rentatia.search

sealed class SearchException(
    val errorMessage: String?
) : Exception() {
    data class ServerException(override val message: String?) : SearchException(message)
    data class NetworkException(override val message: String?) : SearchException(message)
}

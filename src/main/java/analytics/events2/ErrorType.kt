/*
 * Sealed error categories, each exposing a message; Other defaults its message to Unknown.
 */
package analytics.events2

sealed class ErrorType {
    abstract val message: String

    data class Other(
        val kind: String = "Other",
        override val message: String = "Unknown",
        val stack: String? = null,
        val url: String? = null,
    ) : ErrorType()
}

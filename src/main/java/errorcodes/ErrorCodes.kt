/*
 * Classifies integer result codes as success, known server errors, or other codes above 500000.
 */
package errorcodes

object ErrorCodes {
    fun isServerError(errorCode: Int) = errorCode == 500_000 || errorCode == 500_026
    fun isErrorCode206001(errorCode: Int) = 206001 == errorCode
    /**
     * 500000 itself is excluded by the strict comparison, and 500026 by the server-error check.
     */
    fun isUnknownServerError(errorCode: Int) = errorCode > 500_000 && !isServerError(errorCode)

    fun isSuccess(errorCode: Int) = errorCode == 0
}

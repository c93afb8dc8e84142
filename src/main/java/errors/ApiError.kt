package errors

/** A content API request that the repository refuses or the API fails, with its error code. */
class ApiError(message: String, val code: Int) : Exception(message)

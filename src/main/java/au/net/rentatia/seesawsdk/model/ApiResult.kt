/*
 * Non-generic sealed result holding either success data or an error, each nullable Serializable.
 */
package au.net.rentatia.seesawsdk.model

import java.io.Serializable

sealed class ApiResult {
    data class Success<out T : Serializable?>(val data: T) : ApiResult()
    data class Error<out E : Serializable?>(val error: E) : ApiResult()
}

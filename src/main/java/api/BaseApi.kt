/*
 * Wraps a suspending Retrofit call so callers get an ApiResult instead of a raw Response. Before
 * the request, any UID and source entries from the params are pushed to SessionStore. A successful
 * body is checked for auth data, which is saved, and then returned as ApiResult.Success. A failed
 * response is turned into ApiResult.Error by ResponseParser.
 */
package api

import au.net.rentatia.seesawsdk.model.ApiResult
import au.net.rentatia.seesawsdk.model.Auth
import ex.f_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import parser.ResponseParser
import retrofit2.Response
import session.SessionStore
import java.io.Serializable

abstract class BaseApi {

    suspend fun <T : Serializable> safeApiCall(param: Map<String, String>? = null, call: suspend () -> Response<T>): ApiResult {
        //前置判断
        if (param != null) {
            // Only the UID and source keys pass the filter; for example {UID=7, page=2} stores
            // just UID=7.
            val preParam = param.filter { (s, _) -> "UID" == s || "source" == s }
            SessionStore.updateParams(preParam)
        }
        //请求API
        val response = call.invoke()
        //成功处理
        if (response.isSuccessful) {
            saveAuthToken(response.body())
            return ApiResult.Success(response.body())
        }
        //失败处理
        return ApiResult.Error(ResponseParser.parseError(response))
    }

    private suspend fun <T> saveAuthToken(response: T) {
        var decodeAuth: Auth? = null
        // Auth parsing runs on Dispatchers.Default, and nothing is saved when parseAuth returns
        // null.
        withContext(Dispatchers.Default) {
            val json = f_2().w(response).toString()
            decodeAuth = ResponseParser.parseAuth(json)
        }
        decodeAuth?.let { SessionStore.saveAuth(it) }
    }

}

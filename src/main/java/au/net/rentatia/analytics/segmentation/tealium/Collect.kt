package au.net.rentatia.analytics.segmentation.tealium

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The Tealium collect service: takes one event, as the JSON body of a POST to /event. */
interface Collect : network.AbcNetworkInterface {
    @POST("event")
    suspend fun send(@Body body: RequestBody): Response<ResponseBody>
}

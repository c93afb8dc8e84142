/*
 * Retrofit interface with one suspending PUT to update-user that sends a PostContentRequest body
 * and returns the parsed PostContentResponse.
 */
package au.net.rentatia.profile.domain

import au.net.rentatia.profile.model.api.PostContentRequest
import au.net.rentatia.profile.model.api.PostContentResponse
import retrofit2.http.Body
import retrofit2.http.PUT

internal interface ProfilesAPI {

    @PUT("update-user")
    suspend fun updateUserDetails(@Body request: PostContentRequest): PostContentResponse
}

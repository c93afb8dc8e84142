package params

import au.net.rentatia.apollo.domain.usecase.UseCase

/**
 * A stream to authenticate: its URL, the id of its item and the platform asking.
 */
data class StreamRequest(val url: String?, val id: String, val platform: String) : UseCase.UseCaseParams

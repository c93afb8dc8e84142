/*
 * Joins event reporting and credentials into one client type, whose Configuration holds timeouts,
 * an optional default user token and timestamp generation.
 */
package algolia.insights

import client.Credentials
import com.algolia.search.model.insights.UserToken

internal interface InsightsClient : InsightsEvents, Credentials {
    class Configuration(
        val connectTimeoutInMilliseconds: Long = 5000,
        val readTimeoutInMilliseconds: Long = 5000,
        val defaultUserToken: UserToken? = null,
        val generateTimestamps: Boolean = true
    )
}

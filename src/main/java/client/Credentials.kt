/*
 * Exposes the application ID and API key that each client carries.
 */
package client

import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID

interface Credentials {

    val applicationID: ApplicationID

    val apiKey: APIKey
}

package client

import com.algolia.search.model.APIKey

/**
 * Identifies the account; both Client and CompressedClient inherit it.
 */
interface Credentials {

    val applicationID: vm.a_2

    val apiKey: APIKey
}

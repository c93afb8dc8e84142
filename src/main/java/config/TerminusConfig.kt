package config

/** Where the analytics library's TerminusClient sends its GraphQL queries, and the key it sends. */
interface TerminusConfig {
    val apiKey: String
    val serverUrl: String
}

package app.base

/**
 * Where the Terminus content API is and the key it is called with (ConfigLoader reads both from
 * the config resource).
 */
interface TerminusConfig {
    val apiKey: String
    val baseUrl: String
}

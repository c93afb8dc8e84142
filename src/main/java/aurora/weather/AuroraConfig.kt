/*
 * Holds the connection settings for the weather GraphQL endpoint.
 */
package aurora.weather

data class AuroraConfig(
    val hostname: String,
    val apiKey: String
)

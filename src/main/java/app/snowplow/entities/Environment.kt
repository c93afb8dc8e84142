/*
 * Lists deployment environments, each paired with the lowercase string it reports.
 */
package app.snowplow.entities

enum class Environment(val value: String) {
    PRODUCTION("production"),
    STAGING("staging"),
    TESTING("testing"),
    DEVELOPMENT("development"),
    LOCAL("local"),
    UAT("uat")
}

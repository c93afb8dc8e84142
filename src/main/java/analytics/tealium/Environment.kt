/*
 * Names the two environments, each carrying its lowercase string value.
 */
package analytics.tealium

enum class Environment(val value: String) {
    MAIN("main"),
    SANDBOX("sandbox")
}

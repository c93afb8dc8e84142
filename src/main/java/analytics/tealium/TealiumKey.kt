/*
 * Defines the Tealium field names used as map keys by TealiumDataMapper.
 */
package analytics.tealium

enum class TealiumKey(val value: String) {
    ACCOUNT("tealium_account"),
    PROFILE("tealium_profile"),
    DATASOURCE("tealium_datasource"),
    TEALIUM_EVENT("tealium_event"),
    TEALIUM_VISITOR_ID("tealium_visitor_id"),
    TRACE_ID("tealium_trace_id")
}

package analytics.tealium

/**
 * The Tealium account, profile and data source that every event is sent under.
 */
class TealiumConfig(val account: String, val profile: String, val datasource: String)

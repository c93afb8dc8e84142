package analytics.tealium

/**
 * The Tealium account, profile and data source that every event is sent under, and the collect
 * service's address (the setting R.string.tealium_collect_url).
 */
class TealiumConfig(val account: String, val profile: String, val datasource: String, val collectUrl: String)

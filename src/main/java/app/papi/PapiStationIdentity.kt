package app.papi

/**
 * The minimum a station exposes: its id and display name.
 */
interface PapiStationIdentity : config.TerminusConfig {
    val stationId: String
    val stationName: String

    // The analytics library's Terminus client reads its URL from the name.
    override val serverUrl: String get() = stationName
}

package app.papi

/**
 * The minimum a station exposes: its id and display name.
 */
interface PapiStationIdentity {
    val stationId: String
    val stationName: String
}

package analytics2

/**
 * Empty class that carries only the annotation and holds no state.
 */
@p10.e_2
class AnalyticsMarker {}

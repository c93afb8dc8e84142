package analytics2

/**
 * The signed-in user the trackers report. hasConsent is the user's consent to tracking.
 */
data class User(
    val id: String?,
    val hasConsent: Boolean,
    val variant: AbcVariant? = null,
    val tracking: TrackingStatus? = null,
    val isSyncedProfile: Boolean = false
) {
    fun isConsentGiven(): Boolean = hasConsent
}

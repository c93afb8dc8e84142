package unnamed

/** What a reported error is about. */
sealed class ReportDetails {
    /** An error with no more particular details. */
    class Generic : ReportDetails()
}

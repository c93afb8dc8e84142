package analytics.events2

/**
 * Interface for user subject tracking and authentication
 */
interface SubjectTracker {
    /**
     * Set user subject ID for tracking
     * @param subjectId User subject ID
     */
    fun setSubjectId(subjectId: String)

    /**
     * Clear user subject ID
     * @param subjectId User subject ID to clear
     */
    fun clearSubjectId(subjectId: String)
}

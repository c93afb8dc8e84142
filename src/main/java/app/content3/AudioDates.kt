package app.content3

/**
 * Any of the three dates may be null, independently of the others.
 */
data class AudioDates(
        val firstUpdated: String?,
        val lastUpdated: String?,
        val publicationDate: String?) : jn.f0_2.a_2

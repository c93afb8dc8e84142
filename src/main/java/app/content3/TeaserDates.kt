package app.content3

import jn.f0_2

/**
 * Both dates are optional and kept as unparsed strings.
 */
data class TeaserDates(
    val firstUpdated: String?,
    val lastUpdated: String?
) : f0_2.a_2

package app.content3

import jn.f0_2

/**
 * teaserTitle is the only field and may be null.
 */
data class Topic(
    val teaserTitle: String?,
) : f0_2.a_2

package app.content3

import jn.f0_2

/**
 * All four titles are nullable; none is guaranteed present.
 */
data class AudioTitles (
    val shortTeaserTitle: String?,
    val sortTitle: String?,
    val teaserTitle: String?,
    val title: String?,
) : f0_2.a_2

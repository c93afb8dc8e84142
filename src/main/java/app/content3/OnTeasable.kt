package app.content3

/**
 * Every field may be null, including plainText inside teaserText.
 */
data class OnTeasable(
        val canonicalURI: String?,
        val canonicalURL: String?,
        val shortTeaserTitle: String?,
        val teaserTitle: String?,
        val teaserText: TeaserText?
) : jn.f0_2.a_2 {

    data class TeaserText(

            val plainText: String?
    )

}

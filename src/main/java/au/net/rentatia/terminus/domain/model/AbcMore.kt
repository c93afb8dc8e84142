package au.net.rentatia.terminus.domain.model

import unnamed.ApiMoreContent

/**
 * Data class to hold data about items to be presented in the UX
 */

data class AbcMore(
        val title: String,
        val description: String,
        val storeLink: String?,
        val abcMedia: Map<AbcAspectRatios, String>?
) {
    companion object {
        /**
         * Convert API data class to domain data class
         */
        @JvmStatic
        fun apiToDomain(moreContent: ApiMoreContent?) = moreContent?.let {
            // Returns null when moreContent is null. storeLink stays null when the API gives no
            // store link; the whole rendition chain may be null.
            AbcMore (
                    title = it.title(),
                    description = it.description(),
                    storeLink = it.storeLink()?.url(),
                    abcMedia = AbcAspectRatios.generateImages(it.media()?.item()?.renditions()?.images())
            )
        }
    }
}

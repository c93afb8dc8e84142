package au.net.rentatia.terminus.domain.model

import unnamed.ApiPresenter

/**
 * Data class to hold presenter data to be presented in the UX
 */

data class AbcPresenter (
        val name: String?,
        val images: Map<AbcAspectRatios, String>
) {
    companion object {
        /**
         * Convert API data class to domain data class
         */
        fun apiToDomain(presenter: ApiPresenter?) = presenter?.let {
            // Returns null for a null presenter. images is passed the rendition chain even when
            // any link in it is null.
            AbcPresenter(
                    name = it.info().name(),
                    images = AbcAspectRatios.generateImages(it.media()?.item()?.renditions()?.images())
            )
        }
    }
}

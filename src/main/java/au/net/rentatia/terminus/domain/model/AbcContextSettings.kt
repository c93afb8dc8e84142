/*
 * Maps the API context settings to the domain type, copying only the renderAsOdyssey flag; a null
 * input gives null.
 */
package au.net.rentatia.terminus.domain.model

import unnamed.ApiContextSettings

data class AbcContextSettings(val renderAsOdyssey: Boolean) {
    companion object {
        @JvmStatic
        fun apiToDomain(content: ApiContextSettings?): AbcContextSettings? {
            return if (content == null) null else AbcContextSettings(
                content.renderAsOdyssey
            )
        }
    }
}

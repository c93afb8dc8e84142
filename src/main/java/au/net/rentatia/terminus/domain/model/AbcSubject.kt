/*
 * Maps an API subject to a domain subject and recurses through parent, so the whole ancestor chain
 * is converted; a null subject, or the end of the chain, gives null.
 */
package au.net.rentatia.terminus.domain.model

import unnamed.ApiSubject

data class AbcSubject(val id: String, val title: String, val parent: AbcSubject? = null) {

    companion object {

        @JvmStatic
        fun apiToDomain(content: ApiSubject?): AbcSubject? {
            return content?.let {
                AbcSubject(
                    id = content.id,
                    title = content.title,
                    parent = content.parent?.let { apiToDomain(it) }

                )
            }
        }
    }
}

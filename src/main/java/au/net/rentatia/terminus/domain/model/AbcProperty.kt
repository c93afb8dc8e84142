/*
 * Holds one program property as a name and an untyped value, copied field by field from the API
 * ProgramProperty.
 */
package au.net.rentatia.terminus.domain.model

import unnamed.ProgramProperty

data class AbcProperty(
    val name: String,
    val value: Any
) {

    companion object {
        fun apiToDomain(property: ProgramProperty): AbcProperty {
            return AbcProperty(
                name = property.name,
                value = property.value
            )
        }
    }
}

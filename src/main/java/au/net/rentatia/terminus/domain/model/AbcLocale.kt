/*
 * Locale name with a url that, unlike name, can be reassigned.
 */
package au.net.rentatia.terminus.domain.model

data class AbcLocale(
    val name: String,
    var url: String
)

/*
 * Holds a country's name and id, both nullable, so absent values stay null.
 */
package au.net.rentatia.profile.model

data class AbcCountry(
	val name: String?,
	val id: String?
)

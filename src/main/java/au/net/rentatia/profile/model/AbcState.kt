/*
 * Name and id pair for a state, both nullable, shaped like AbcCountry.
 */
package au.net.rentatia.profile.model

data class AbcState(
	val name: String?,
	val id: String?
)

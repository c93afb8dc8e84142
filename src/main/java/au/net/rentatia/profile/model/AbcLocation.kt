/*
 * Location record nesting region, country and state objects, with postcode and coordinates held as
 * nullable strings rather than numbers.
 */
package au.net.rentatia.profile.model

data class AbcLocation(
	val abcRegion: AbcRegion?,
	val country: AbcCountry?,
	val postcode: String?,
	val suburb: String?,
	val id: String?,
	val state: AbcState?,
	val lat: String?,
	val long: String?
)

/*
 * Nullable personal profile fields, with the location nested as AbcLocation and year of birth and
 * phone kept as strings.
 */
package au.net.rentatia.profile.model

data class AbcDataProfile(
	val preferredName: String?,
	val lastName: String?,
	val gender: String?,
	val primaryLocation: AbcLocation?,
	val yearOfBirth: String?,
	val contactPhone: String?,
	val avatarURL: String?
)
